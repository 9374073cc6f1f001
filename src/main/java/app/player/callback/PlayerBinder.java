/*
 * Relays playback, network and orientation events from a LiveRoomView to one PlayerStateListener.
 * bindListeners returns at once on a null view. Otherwise it posts a task to the UI thread that
 * registers seven adapters on the view, one per event source. Each adapter forwards to a generic
 * PlayerStateListener slot.
 */
package app.player.callback;

import com.aliyun.player.IPlayer;

import vip.jpark.app.common.uitls.ThreadUtils;
import vip.jpark.app.live.bean.ScreenSize;
import vip.jpark.app.live.widget.liveroom.LiveRoomView;

public class PlayerBinder {

  /**
   * The listener may be null, because every adapter checks it when the event fires.
   */
  public static void bindListeners(
      final LiveRoomView roomView, final PlayerStateListener listener) {
    // With no view there is nothing to attach to, so nothing is posted and the listener never
    // receives events.
    if (null == roomView) return;
    // The setters run inside the posted Runnable, so attaching happens on the UI thread and may
    // finish after this method returns.
    ThreadUtils.runOnUiThread(
        new Runnable() {
          @Override
          public void run() {
            roomView.setOnPreparedListener(
                new IPlayer.OnPreparedListener() {
                  @Override
                  public void onPrepared() {
                    if (null != listener) listener.onPrepared();
                  }
                });
            // A connection is reported as onStarted, and a network change as onFlag, which is true
            // when the new network is mobile.
            roomView.setNetConnectedListener(
                new LiveRoomView.NetConnectedListener() {

                  @Override
                  public void onConnected() {
                    if (null != listener) listener.onStarted();
                  }

                  @Override
                  public void onConnectionChanged(boolean isMobileNet) {
                    if (null != listener) listener.onFlag(isMobileNet);
                  }
                });
            roomView.setOnCompletionListener(
                new IPlayer.OnCompletionListener() {
                  @Override
                  public void onCompletion() {
                    if (null != listener) listener.onCompletion();
                  }
                });
            // The first rendered frame is reported as onRendering.
            roomView.setOnFirstFrameStartListener(
                new IPlayer.OnRenderingStartListener() {
                  @Override
                  public void onRenderingStart() {
                    if (null != listener) listener.onRendering();
                  }
                });
            // isLand becomes the flag and the ScreenSize becomes the untyped data, so receivers
            // cast it back to ScreenSize.
            roomView.setOrientationChangeListener(
                new LiveRoomView.OrientationListener() {
                  @Override
                  public void onOrientationChanged(boolean isLand, ScreenSize screenSize) {
                    if (null != listener) listener.onFlagResult(isLand, screenSize);
                  }
                });

            // The int play state is autoboxed, so onResult receives an Integer inside an Object.
            roomView.setOnPlayStateBtnClickListener(
                new LiveRoomView.PlayStateListener() {

                  @Override
                  public void onPlayStateBtnClick(int playState) {
                    if (null != listener) listener.onResult(playState);
                  }
                });

            roomView.setOnSeekCompleteListener(
                new IPlayer.OnSeekCompleteListener() {
                  @Override
                  public void onSeekComplete() {
                    if (null != listener) listener.onSeekComplete();
                  }
                });
          }
        });
  }
}
