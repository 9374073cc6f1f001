/*
 * Data holder for one lesson of a course: its descriptive fields, video location and ordering,
 * plus the user's progress in courseLearningInfoDto.
 */
package vip.jpark.app.shop.home.data;

import androidx.annotation.Keep;

import vip.jpark.app.common.bean.CourseLearningInfoDto;

@Keep
public class ChapterInfo {
    /**
     * 课时简介
     */
    public String content;
    public String id;
    /**
     * 课时封面
     */
    public String imgFileUrl;
    /**
     * 是否开放试听课
     */
    public boolean isTry;
    /**
     * 授课讲师
     */
    public String lecturer;
    /**
     * 课时名称
     */
    public String name;
    /**
     * 课时排序
     */
    public int sort;
    /**
     * 状态
     */
    public int status;
    /**
     * 视频链接地址
     */
    public String videoFileUrl;
    /**
     * 视频播放时长
     */
    public String videoPlaybackTime;

    public String courseInfoId;

    public String code;

    public CourseLearningInfoDto courseLearningInfoDto;
}
