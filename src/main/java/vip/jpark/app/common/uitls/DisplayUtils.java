/*
 * Caches the app context and display metrics captured by init, and uses them to convert between
 * dp, sp and px. It also reads screen sizes, looks up colours and drawables, and changes system UI
 * visibility. init must run first: dpToPx, pxToDp, spToPx and spToDp read displayMetrics,
 * dpToPxFast reads density, and getAppContext throws until appContext is set. getColor and
 * getDrawable go through AppGlobals instead. screenMinSide and screenMaxSide are also read by
 * HeaderInterceptor.
 */
package vip.jpark.app.common.uitls;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.content.ContextCompat;

public class DisplayUtils {

	private static Context appContext;
	private static DisplayMetrics displayMetrics;
	/**
	 * Copy of displayMetrics.density taken in init, used by dpToPxFast.
	 */
	public static float density;

	/**
	 * Shorter and longer screen side in pixels as of init, whatever the orientation; 1080x2340 or
	 * 2340x1080 both give 1080 and 2340.
	 */
	public static int screenMinSide;
	public static int screenMaxSide;

	/**
	 * dp转换像素
	 */
	public static int dpToPx(float dpValues) {
		final float scale = displayMetrics.density;
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
		// density 2.75 gives 27.5 + 0.5 = 28px.
		return (int) (dpValues * scale + 0.5f);
	}

	public static int getColor(int resColorId) {
		return ContextCompat.getColor(AppGlobals.getContext(), resColorId);
	}

	/**
	 * 获取屏幕高度
	 */
	public static int getScreenHeight(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}

	/**
	 * 初始化，必须要先执行这个方法
	 *
	 * @param context context
	 */
	public static void init(Context context) {
		// Conversions read this stored metrics object, so init has to run before any of them.
		displayMetrics = context.getResources().getDisplayMetrics();
		density = displayMetrics.density;
		int densityDpi = displayMetrics.densityDpi;
		float scaledDensity = displayMetrics.scaledDensity;
		int widthPixels = displayMetrics.widthPixels;
		int heightPixels = displayMetrics.heightPixels;
		if (widthPixels < heightPixels) {
			screenMinSide = widthPixels;
			screenMaxSide = heightPixels;
		} else {
			screenMinSide = heightPixels;
			screenMaxSide = widthPixels;
		}

		// Keeps the application context rather than the given one, so the stored reference is not
		// tied to an activity.
		appContext = context.getApplicationContext();
		new Handler(){};

	}

	/**
	 * 像素转换dp
	 */
	public static int pxToDp(float pxValues) {
		final float scale = displayMetrics.density;
		return (int) (pxValues / scale + 0.5f);
	}

	/**
	 * 沉浸式模式
	 */
	public static void setImmersive(Activity activity) {
		if (activity == null) {
			return;
		}
		View decorView;
		// API 12 to 18 and API 19 and above get different fixed flag values; at API 11 or below
		// nothing is changed.
		if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
			decorView = activity.getWindow().getDecorView();
			decorView.setSystemUiVisibility(8);
		} else if (Build.VERSION.SDK_INT >= 19) {
			int uiOptions = 12802;
			decorView = activity.getWindow().getDecorView();
			decorView.setSystemUiVisibility(uiOptions);
		}
	}

	public static int spToDp(float sp) {
		// Converts sp to px with scaledDensity, then px back to dp with density, rounding at each
		// step: 14sp with scaledDensity 3 and density 2 gives 42px, then 21dp.
		return pxToDp(spToPx(sp));
	}

	public static int spToPx(float spValue) {
		final float scale = displayMetrics.scaledDensity;
		return (int) (spValue * scale + 0.5f);
	}

	public static int dpToPxFast(float dp) {
		int pxReturned;
		// Same rounding as dpToPx, but reads the static density field instead of displayMetrics.
		return pxReturned = (int) ((dp * density) + 0.5f);
	}

	/**
	 * 获取屏幕宽度
	 */
	public static int getScreenWidth(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		return width;
	}

	public static Context getAppContext() {
		if (appContext == null) {
			// Reached when init has not been called yet.
			throw new NullPointerException("u should init first");
		}
		return appContext;
	}


	public static Resources getAppResources() {
		return getAppContext().getResources();
	}

	public static Drawable getDrawable(int drawableId) {
		return ContextCompat.getDrawable(AppGlobals.getContext(), drawableId);
	}

	/**
	 * Prefixes 游客 to the device id and cuts the result to seven characters, so at most five id
	 * characters remain; an id of 12345678 gives 游客12345.
	 */
	public static String getGuestName(Context context) {
		String name = "游客" + DeviceIdUtils.getDeviceId(context);
		if (name.length() > 7) {
			return name.substring(0, 7);
		}
		return name;
	}

	/**
	 * 设置系统UI显示模式，API 12~18 时固定为0
	 */
	public static void setStatusBarVisibility(Activity activity, int mode) {
		final View decorView = activity.getWindow().getDecorView();
		int flag;
		// API 12 to 18 always get 0, whatever mode is passed; below API 12 the method returns
		// without touching the decor view.
		if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
			flag = 0;
		} else if (Build.VERSION.SDK_INT >= 19) {
			flag = mode;
		} else {
			return;
		}
		decorView.setSystemUiVisibility(flag);
	}
}
