/*
 * Carries the generic list type of address items for Gson parsing.
 */
package vip.jpark.app.user.dialog;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AddressListTypeToken extends TypeToken<List<AddressPickItem>> {

    AddressListTypeToken(AddressPickDialog dialog) {
    }
}
