/*
 * Supplies a shared callback that calls logout on the AccountService it receives. When onEmpty
 * fires instead, it hands this same instance to CallbackDispatcher.dispatch.
 */
package vip.jpark.app.user.ui.setting;

import app.service.AccountService;
import app.service.callback.CallbackDispatcher;
import app.service.callback.ServiceCallback;

final class LogoutCallback<T> implements ServiceCallback<AccountService> {
    public static final LogoutCallback INSTANCE = new LogoutCallback();

    @Override
    public void onEmpty() {
        CallbackDispatcher.dispatch((ServiceCallback) this);
    }

    @Override
    public void onResult(AccountService it) {
        this.performLogout(it);
    }

    public final void performLogout(AccountService service) {
        service.logout();
    }
}
