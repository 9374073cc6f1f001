/*
 * Deletes the address being edited by passing the id of activity.addressInfo to deleteAddress;
 * addressInfo must be non-null when clicked.
 */
package vip.jpark.app.user.ui.address;

import android.view.View;

class DeleteAddressClickListener implements View.OnClickListener {

    final AddAddressActivity activity;

    DeleteAddressClickListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteAddress(activity.addressInfo.id);
    }
}
