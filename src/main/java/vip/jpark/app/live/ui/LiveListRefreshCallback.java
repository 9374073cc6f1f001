/*
 * On a successful API call, sets the owning activity's page back to 1 and calls loadMyLives, so
 * the list reloads from its first page.
 */
package vip.jpark.app.live.ui;

import app.api.BaseApiCallback;

class LiveListRefreshCallback extends BaseApiCallback<Object> {

    final MyLiveListActivity.ItemActionListener owner;

    LiveListRefreshCallback(MyLiveListActivity.ItemActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        MyLiveListActivity activity = owner.activity;
        activity.page = 1;
        activity.loadMyLives();
    }
}
