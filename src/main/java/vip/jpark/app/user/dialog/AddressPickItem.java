package vip.jpark.app.user.dialog;

import java.util.List;

/**
 * One node of the address tree in the asset address_new.json: a province, city, area or street,
 * with its code and the next level below it.
 */
public class AddressPickItem {

    public String code;
    public String name;
    public List<AddressPickItem> children;
}
