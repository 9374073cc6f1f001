/*
 * Contract for starting a screen from a Context with its parameters in a Bundle.
 */
package app.service;

import android.content.Context;
import android.os.Bundle;

public interface ActivityLauncher {
    void launch(Context context, Bundle params);
}
