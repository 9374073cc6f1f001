/*
 * Binds LiveRoomData entries to rows of a live-room list and chooses which badges, counters and
 * texts appear from liveStatus and auditStatus. convert first hides the start tag and the time
 * label, and cancels any countdown the recycled row is still running. It then takes one branch:
 * liveStatus 0 first, then auditStatus 0, 2, or 1 together with liveStatus 1, and finally
 * liveStatus 2 or 4. Countdowns are RxJava disposables kept in countdownTimers and also stored as
 * the row view's tag, so a row can cancel its own countdown and releaseTimers can cancel them all.
 */
package vip.jpark.app.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.drawable.DrawableIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.resource.StringIds;
import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.uitls.AppGlobals;
import vip.jpark.app.live.utils.LiveRoomUtils;

public class MyLiveAdapter extends BaseQuickAdapter<LiveRoomData, BaseViewHolder> implements LifecycleObserver {

  /**
   * Collects every countdown started by convert. An entry is removed when its row is rebound, or
   * when releaseTimers clears the set.
   */
  CompositeDisposable countdownTimers = new CompositeDisposable();
  /**
   * Used for the animated live badge; dontAnimate turns off Glide's transition when the image
   * appears.
   */
  private RequestOptions livingOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontAnimate();
  /**
   * Each status has its own fallback image, shown while the banner loads and when the load fails.
   */
  private RequestOptions livingPlaceholderOptions = new RequestOptions().placeholder(DrawableIds.live_ic_living_placeholder).error(DrawableIds.live_ic_living_placeholder);
  private RequestOptions waitingPlaceholderOptions = new RequestOptions().placeholder(DrawableIds.live_ic_bg_wait_to_live).error(DrawableIds.live_ic_bg_wait_to_live);
  private RequestOptions finishedPlaceholderOptions = new RequestOptions().placeholder(DrawableIds.live_ic_bg_live_finish).error(DrawableIds.live_ic_bg_live_finish);

  /**
   * Parses liveTime in the device's default time zone. SimpleDateFormat is not thread-safe, and
   * here it is used only from convert.
   */
  private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

  public MyLiveAdapter(List<LiveRoomData> data, androidx.lifecycle.LifecycleOwner owner) {
    super(LayoutIds.live_my_item, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, LiveRoomData item) {

    helper.setText(ViewIds.categoryTv, item.categoryname);
    // An empty viewer count shows as 0 instead of going through the formatter.
    helper.setText(ViewIds.audienceCountTv, String.format("%s人围观",
            TextUtils.isEmpty(item.viewingNumber) ? "0" : AppGlobals.formatCountFromString(item.viewingNumber)));
    helper.setText(ViewIds.likeCountTv, String.format("%s人点赞",
            TextUtils.isEmpty(item.thumbupqty) ? "0" : AppGlobals.formatCountFromString(item.thumbupqty)));
    helper.setText(ViewIds.titleTv, item.roomname);

    // Both views start gone on every bind and only later branches show them again, so a recycled
    // row never keeps a stale time label.
    helper.setGone(ViewIds.startTag, false);
    helper.setGone(ViewIds.liveTimeTv, false);
    // The tag holds the countdown started for the item this row showed before. It is disposed,
    // dropped from countdownTimers and the tag cleared, so a row keeps at most one.
    Object oldTimer = helper.itemView.getTag();
    if (oldTimer instanceof Disposable) {
      ((Disposable) oldTimer).dispose();
      countdownTimers.delete((Disposable) oldTimer);
      helper.itemView.setTag(null);
    }

    // The banner first loads with the live placeholder. The auditStatus 0 branch loads again into
    // the same ImageView with the waiting placeholder, and that request replaces this one.
    Glide.with(mContext).asBitmap().load(item.bannerUrl).apply(livingPlaceholderOptions).into((ImageView) helper.getView(ViewIds.videoIv));
    int liveStatus = item.liveStatus;
    // liveStatus 0 is tested before any audit state, so auditStatus is ignored for these rows.
    if (liveStatus == 0) {
      helper.setVisible(ViewIds.iv_share, true);
      Glide.with(mContext).load(Integer.valueOf(app.resource.ResourceIds.live_ic_living)).apply(livingOptions).into((ImageView) helper.getView(ViewIds.livingAnimIv));
      helper.setGone(ViewIds.livingLl, true);
      helper.setGone(ViewIds.audienceCountTv, true);
      helper.setGone(ViewIds.likeCountTv, true);
      helper.setGone(ViewIds.goodsTv, true);
      helper.setGone(ViewIds.liveExamineIv, false);
      helper.setGone(ViewIds.liveReadyIv, false);
      helper.setGone(ViewIds.liveRefuseLl, false);
      helper.setGone(ViewIds.liveEndTv, false);
    } else {
      int auditStatus = item.auditStatus;
      if (auditStatus == 0) {
        helper.setVisible(ViewIds.iv_share, false);
        Glide.with(mContext).asBitmap().load(item.bannerUrl).apply(waitingPlaceholderOptions).into((ImageView) helper.getView(ViewIds.videoIv));
        helper.setGone(ViewIds.goodsTv, true);
        helper.setGone(ViewIds.liveExamineIv, true);
        helper.setGone(ViewIds.audienceCountTv, false);
        helper.setGone(ViewIds.likeCountTv, false);
        helper.setGone(ViewIds.livingLl, false);
        helper.setGone(ViewIds.liveReadyIv, false);
        helper.setGone(ViewIds.liveRefuseLl, false);
        helper.setGone(ViewIds.liveEndTv, false);
      } else if (auditStatus == 2) {
        helper.setVisible(ViewIds.iv_share, false);
        helper.setGone(ViewIds.goodsTv, true);
        helper.setGone(ViewIds.liveRefuseLl, true);
        // String concatenation turns a null auditOpinion into the text null.
        helper.setText(ViewIds.liveRefuseTv, "拒绝原因：" + item.auditOpinion);
        helper.setGone(ViewIds.audienceCountTv, false);
        helper.setGone(ViewIds.likeCountTv, false);
        helper.setGone(ViewIds.livingLl, false);
        helper.setGone(ViewIds.liveReadyIv, false);
        helper.setGone(ViewIds.liveExamineIv, false);
        helper.setGone(ViewIds.liveEndTv, false);
      } else if (auditStatus == 1 && liveStatus == 1) {
        helper.setVisible(ViewIds.iv_share, true);
        helper.setGone(ViewIds.goodsTv, true);
        helper.setGone(ViewIds.liveReadyIv, true);
        helper.setGone(ViewIds.startTag, true);
        helper.setGone(ViewIds.audienceCountTv, false);
        helper.setGone(ViewIds.likeCountTv, false);
        helper.setGone(ViewIds.livingLl, false);
        helper.setGone(ViewIds.liveExamineIv, false);
        helper.setGone(ViewIds.liveRefuseLl, false);
        helper.setGone(ViewIds.liveEndTv, false);
        try {
          // A countdown or start-time message appears only when liveTimeOption is the string "1"
          // and a time is present. Otherwise the time label stays gone.
          if ("1".equals(item.liveTimeOption) && item.liveTime != null) {
            long currentTime = new Date().getTime();
            long liveTime = dateFormat.parse(item.liveTime).getTime();
            // Milliseconds until the start. For example, a start 90 s away gives delta 90000 and
            // runs a countdown, while 800 ms or a time in the past goes to the else branch.
            long delta = liveTime - currentTime;
            if (delta > 1000) {
              helper.setGone(ViewIds.liveTimeTv, true);
              // 倒计时
              Disposable disposable = LiveRoomUtils.startCountdown((TextView) helper.getView(ViewIds.liveTimeTv), delta);
              countdownTimers.add(disposable);
              // With this tag, the next convert on this view can find and dispose this countdown
              // before the TextView is reused.
              helper.itemView.setTag(disposable);

            } else {
              helper.setGone(ViewIds.liveTimeTv, true);
              // The start time has been reached or passed, so a fixed string resource replaces the
              // countdown.
              helper.setText(ViewIds.liveTimeTv, StringIds.live_over_spe_live_time);
            }
          }
        } catch (ParseException e) {
          // An unparseable liveTime is only logged, and the row keeps its defaults with the time
          // label gone.
          e.printStackTrace();
        }
      } else if (liveStatus == 2) {
        helper.setVisible(ViewIds.iv_share, true);
        helper.setGone(ViewIds.goodsTv, true);
        helper.setGone(ViewIds.liveEndTv, true);
        helper.setText(ViewIds.liveEndTv, mContext.getString(StringIds.live_finish));
        helper.setGone(ViewIds.audienceCountTv, true);
        helper.setGone(ViewIds.likeCountTv, true);
        helper.setGone(ViewIds.livingLl, false);
        helper.setGone(ViewIds.liveExamineIv, false);
        helper.setGone(ViewIds.liveRefuseLl, false);
        helper.setGone(ViewIds.liveReadyIv, false);
      } else if (liveStatus == 4) {
        helper.setVisible(ViewIds.iv_share, true);
        helper.setGone(ViewIds.goodsTv, true);
        helper.setGone(ViewIds.liveEndTv, false);
        helper.setText(ViewIds.liveEndTv, mContext.getString(StringIds.live_finish));
        helper.setGone(ViewIds.audienceCountTv, false);
        helper.setGone(ViewIds.likeCountTv, false);
        helper.setGone(ViewIds.livingLl, false);
        helper.setGone(ViewIds.liveExamineIv, false);
        helper.setGone(ViewIds.liveRefuseLl, false);
        helper.setGone(ViewIds.liveReadyIv, false);

        helper.setGone(ViewIds.liveTimeTv, true);
        helper.setText(ViewIds.liveTimeTv, StringIds.live_over_spe_live_time);

      }
    }

    // Registers goods and share as child-click targets, which are handled by whatever
    // item-child-click listener is set on the adapter.
    helper.addOnClickListener(ViewIds.goodsTv);
    helper.addOnClickListener(ViewIds.iv_share);
  }

  /**
   * Clears every collected countdown, whether or not its row is still on screen.
   */
  public void releaseTimers() {
    // clear disposes each countdown and empties the set. Row tags still point at the disposed
    // objects, and disposing them again in convert has no effect.
    countdownTimers.clear();
  }
}
