package vip.jpark.app.live.utils;

import android.view.GestureDetector;

/**
 * Base gesture listener of ZoomGestureHelper's GestureDetector. It handles no single gesture
 * itself; the detector is there for the double-tap listener set on it.
 */
final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
}
