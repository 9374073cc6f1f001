/*
 * Thin entry point that opens the customer-service chat through CustomerServiceHelper.
 */
package vip.jpark.app.common.uitls;

import android.content.Context;

public class CustomerServiceLauncher {
    public static void start(Context context) {
        CustomerServiceHelper.openCustomerService(context);
    }
}
