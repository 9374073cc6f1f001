/*
 * Opens an APK file with the system package installer through a view intent.
 */
package vip.jpark.app.baseui.dialog.type;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public final class ApkInstaller {

    public static final void install(Context context, File file) {
        Intent localIntent = new Intent(Intent.ACTION_VIEW);
        String authority = context.getPackageName() + ".FileProvider";
        Uri uri;
        // From API 24, plain file URIs can't be handed to other apps, so a content URI from the
        // FileProvider registered under the package name plus ".FileProvider" is used instead;
        // older versions take the file URI directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, authority, file);
        } else {
            uri = Uri.fromFile(file);
        }
        localIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets this start from a non-Activity context.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the installer read the content URI it is given.
        localIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(localIntent);
    }
}
