/*
 * Turns two-finger pinch gestures and double taps into integer zoom levels for a
 * SeekProgressListener. onTouchEvent passes multi-touch events to a ScaleGestureDetector and every
 * event to a GestureDetector. The scale listener moves a float zoom factor up or down and clamps
 * it between 1 and maxZoom, and the double-tap listener reports -1. Nothing is reported unless the
 * owner sets the callback and forwards its view's touch events.
 */
package vip.jpark.app.live.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import app.player.callback.SeekProgressListener;

public final class ZoomGestureHelper {
    /**
     * Starts at 1.0 and is clamped after each scale event; the callback receives it truncated to
     * int.
     */
    private float zoomFactor;
    private SeekProgressListener zoomCallback;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector.OnScaleGestureListener scaleListener;

    private final GestureDetector.OnDoubleTapListener doubleTapListener;
    private final ZoomGestureListener gestureListener;

    public ZoomGestureHelper(Context context, final int maxZoom) {
        this.zoomFactor = 1.0f;
        // Each onScale step adds 0.5 when the fingers spread and subtracts 2 otherwise, whatever
        // the size of the scale factor. Example with maxZoom 4: from 1.0, two spreading events
        // give 1.5 then 2.0, reported as 1 then 2; one pinch from 2.0 gives 0.0, which is clamped
        // to 1.
        this.scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                ScaleGestureDetector scaleDetector = getScaleDetector();
                if (scaleDetector != null) {
                    float scaleFactor = scaleDetector.getScaleFactor();
                    if (scaleFactor > (float) 1) {
                        setZoomFactor(ZoomGestureHelper.this, getZoomFactor(ZoomGestureHelper.this) + 0.5F);
                    } else {
                        setZoomFactor(ZoomGestureHelper.this, getZoomFactor(ZoomGestureHelper.this) - 2.0f);
                    }

                    // The lower clamp runs before the upper one, so if maxZoom is below 1 the
                    // factor ends at maxZoom.
                    if (getZoomFactor(ZoomGestureHelper.this) <= (float) 1) {
                        setZoomFactor(ZoomGestureHelper.this, 1.0f);
                    }

                    // An IllegalStateException from the callback is swallowed, and the next scale
                    // event is still handled.
                    try {
                        if (getZoomFactor(ZoomGestureHelper.this) >= (float) maxZoom) {
                            setZoomFactor(ZoomGestureHelper.this, (float) maxZoom);
                        }

                        SeekProgressListener callback = getZoomCallback();
                        if (callback != null) {
                            callback.onTick((int) getZoomFactor(ZoomGestureHelper.this));
                        }
                    } catch (IllegalStateException ignored) {
                    }
                }
                // Returning false makes the detector keep measuring from the span at which the
                // gesture started rather than from the last event; only the direction counts here.
                return false;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true lets the detector go on to deliver onScale events for this
                // gesture.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }

        };

        this.doubleTapListener = new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                SeekProgressListener callback = getZoomCallback();
                if (callback != null) {
                    // -1 signals a double tap and lies outside the 1-to-maxZoom range of zoom
                    // values; the zoom factor itself is not reset.
                    callback.onTick(-1);
                }
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent event) {
                return false;
            }
        };

        this.gestureListener = new ZoomGestureListener();
        this.scaleDetector = new ScaleGestureDetector(context, this.scaleListener);
        this.gestureDetector = new GestureDetector(context, this.gestureListener);
        this.gestureDetector.setOnDoubleTapListener(this.doubleTapListener);
    }

    /**
     * Static accessors the anonymous scale listener uses to read and write the factor.
     */
    public static final float getZoomFactor(ZoomGestureHelper helper) {
        return helper.zoomFactor;
    }

    public static final void setZoomFactor(ZoomGestureHelper helper, float zoomFactor) {
        helper.zoomFactor = zoomFactor;
    }

    public final ScaleGestureDetector getScaleDetector() {
        return this.scaleDetector;
    }

    public final void onTouchEvent(MotionEvent motionEvent) {
        //处理缩放
        if (motionEvent.getPointerCount() >= 2) {
            ScaleGestureDetector scaleDetector = this.scaleDetector;
            if (scaleDetector != null) {
                scaleDetector.onTouchEvent(motionEvent);
            }
        }

        //处理双击
        GestureDetector gestureDetector = this.gestureDetector;
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(motionEvent);
        }
    }

    public final void setZoomCallback(SeekProgressListener callback) {
        this.zoomCallback = callback;
    }

    public final SeekProgressListener getZoomCallback() {
        return this.zoomCallback;
    }


}
