/*
 * Public mutable fields that mostly have defaults, so a new instance already holds "无" text, empty
 * strings, 0 and 1 values and classifyType 3. Only titleName, intro, liveRoomForm and the three
 * map lists start null.
 */
package vip.jpark.app.live.bean;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Map;

@Keep
public class ContentRecommendationBean {
    public String content = "无";//String 内容概述
    public int adaptEnd = 0;
    public int adaptRange = 0;
    public int classifyType = 3;
    public List<Map<String, String>> coverImgs;
    public String contentNumberId = "";
    public CreateLiveRoomReqBean liveRoomForm;
    public String remark = "";//String 备注
    public List<Map<String, String>> shopGoodsInfoDtos;
    public String smallVideos = "";//String 小视频
    /**
     * status is a String starting at "0", while saveStatus below is a separate int starting at 1.
     */
    public String status = "0";
    public String keyword = "无";//String 标签
    public String intervalTime = "";// String 播出间隔时间
    public boolean isTimeInterval = false;
    public String shareCopy = "";//String 分享文案

    public String titleName;
    public String intro;
    public List<Map<String, String>> pictureUrls;

    public int saveStatus = 1;//(int) 保存状态
}
