/*
 * Static helper whose single method accepts an avatar dialog listener and does nothing with it.
 */
package app.res.dialog;

public final class AvatarDialogUtils {

    public static void attachListener(AvatarDialog.AvatarDialogListener listener) {
    }
}
