/*
 * Single callback that passes one int progress value.
 */
package app.player.callback;

public interface ProgressListener {

  void onProgress(int progress);
}
