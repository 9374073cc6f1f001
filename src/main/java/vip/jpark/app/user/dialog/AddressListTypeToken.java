package vip.jpark.app.user.dialog;

import d.k.c.a0.TypeToken;

import java.util.List;

/**
 * Subclass keeps List<AddressPickItem> as a runtime type for parsing the address file.
 */
class AddressListTypeToken extends TypeToken<List<AddressPickItem>> {

    AddressListTypeToken(AddressPickDialog dialog) {
    }
}
