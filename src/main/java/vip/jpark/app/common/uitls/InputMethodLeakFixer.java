/*
 * Walks a fixed list of private View fields inside the system InputMethodManager by reflection.
 * Each field whose View belongs to the given Context is set to null, so the manager no longer
 * holds that Context's views. A null context or a missing manager ends the call at once.
 */
package vip.jpark.app.common.uitls;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class InputMethodLeakFixer {

    public static void fix(Context context) {
        if (context == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        String[] reflectionList = new String[]{
                "mCurRootView",
                "mServedView",
                "mNextServedView",
                "mLastSrvView"

        };

        for (String reflection : reflectionList) {
            // Field names are looked up by exact spelling. A name that is absent on the running
            // platform throws; the catch at the end logs it and the loop moves on to the next
            // name.
            try {
                Field declaredField = imm.getClass().getDeclaredField(reflection);
                if (declaredField == null) {
                    continue;
                }

                if (!declaredField.isAccessible()) {
                    declaredField.setAccessible(true);
                }
                Object obj_get = declaredField.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    // Compares by identity, so only views created with exactly this Context are
                    // cleared and views of other screens stay referenced.
                    if (v_get.getContext() == context) {
                        // 被InputMethodManager持有引用的context是想要目标销毁的
                        declaredField.set(imm, null);
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
