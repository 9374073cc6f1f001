/*
 * Chooses a file path for a picked LocalMedia: the Android Q copy path when it is non-empty,
 * otherwise the real path when non-empty, otherwise the plain path.
 */
package vip.jpark.app.common.uitls;

import com.luck.picture.lib.entity.LocalMedia;

import kotlin.jvm.internal.Intrinsics;

public final class MediaPathKt {
    public static final String getMediaPath(LocalMedia localMedia) {
        String str;
        // Throws NullPointerException if localMedia is null, before any getter runs.
        Intrinsics.checkNotNullParameter(localMedia, "$this$getMediaPath");
        String androidQToPath = localMedia.getAndroidQToPath();
        if (!(androidQToPath == null || androidQToPath.length() == 0)) {
            str = localMedia.getAndroidQToPath();
            Intrinsics.checkNotNullExpressionValue((Object) str, "this.androidQToPath");
        } else if (localMedia.getRealPath() == null || localMedia.getRealPath().length() == 0) {
            str = localMedia.getPath();
        } else {
            str = localMedia.getRealPath();
        }
        // If the chosen value is null, as when all three paths are empty or null and getPath()
        // returns null, this check throws instead of returning null.
        Intrinsics.checkNotNullExpressionValue((Object) str, "if (this.realPath==null|…  this.realPath\n        }");
        return str;
    }
}
