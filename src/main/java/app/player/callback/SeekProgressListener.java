/*
 * Single callback that passes one int, named as seek milliseconds.
 */
package app.player.callback;

public interface SeekProgressListener {

    void onTick(int seekMillis);
}
