/*
 * Single callback that hands over an Aliyun player MediaInfo object.
 */
package app.player.callback;

import com.aliyun.player.nativeclass.MediaInfo;

public interface MediaInfoListener {

  void onMediaInfo(MediaInfo mediaInfo);
}
