/*
 * Moves a shared LiveView into a new container and decides whether its player must restart. All
 * the work happens in the constructor. It binds the view to the given lifecycle, compares the
 * incoming LiveWindowParams with the view's current room data, detaches the view from its current
 * parent, adds it full size to the container, applies the params and, when needed, restarts
 * playback.
 */
package vip.jpark.app.live.utils;

import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import thirdparty.json.core.JsonConverter;

import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.live.widget.LiveView;
import vip.jpark.app.live.widget.livewindow.LiveWindowParams;

public class LiveViewAttacher {

    public LiveViewAttacher(LifecycleOwner lifecycleOwner, LiveView liveView, LiveWindowParams params, ViewGroup container) {
        liveView.bindLifecycle(lifecycleOwner);
        // A restart is needed when there is no room data, when nothing is playing, or when the
        // view is playing a different source; while playing, the comparison below alone sets the
        // value.
        boolean restartPlayer = false;

        // 第一次进来
        if (liveView.getRoomData() == null) {
            restartPlayer = true;
            Logger.logInfo("----------第一次进来");
        }

        if (!liveView.isPlaying()) { // 没在播
            restartPlayer = true;
            Logger.logInfo("----------我没开播");
        }

        // 如果player是播放状态，判断一下是不是相同的流地址,如果不相同，应该重新播放
        if (liveView.isPlaying()) {
            if (params.isLive) {
                restartPlayer = !params.pullUrl.equals(liveView.getRoomData().pullUrl);
                if (restartPlayer) Logger.logInfo("----------拉流链接不一样");

            } else {
                boolean hasNoVideoUrl = params.videoUrlList == null || params.videoUrlList.isEmpty();
                if (hasNoVideoUrl) {
                    ToastUtils.show("当前无播放链接");
                    // This returns before the view is moved, so it stays in its old parent and the
                    // new params are never applied.
                    return;
                }
                // List.equals compares element by element in order, so the same URLs in a
                // different order still count as a change.
                restartPlayer = !params.videoUrlList.equals(liveView.getRoomData().videoUrlList);
                if (restartPlayer) {
                    Logger.logInfo("----------" + new JsonConverter().toJson(params.videoUrlList));
                    Logger.logInfo("----------" + new JsonConverter().toJson(liveView.getRoomData().videoUrlList));
                    Logger.logInfo("----------播放链接不一样");
                }
            }
        }

        // 布局还得重造哦，不然addView的时候会闪退哦
        if (liveView.getParent() != null) {
            Logger.logInfo("----------1:" + liveView.getParent());
            if (liveView.getParent() instanceof ViewGroup) {
                ViewGroup fromViewGroup = (ViewGroup) liveView.getParent();
                Logger.logInfo("----------2:" + fromViewGroup);
                fromViewGroup.removeView(liveView);
            } else {
                // If the parent is not a ViewGroup, it cannot remove the view, so the detach is
                // left to FloatWindowManager.
                Logger.logInfo("----------3:");
                FloatWindowManager instance = FloatWindowManager.getInstance();
                instance.detachLiveView();
            }
        }
        container.addView(liveView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The new params are applied before onEmptyHook and restartPlayer run.
        liveView.setLiveData(params);

        // 需要重新播放时，先回调一下
        if (restartPlayer) {
            liveView.onEmptyHook();
            Logger.logInfo("----------我开始了");
            liveView.restartPlayer();
        }
    }
}
