/*
 * Carries a course info id in a public field and a getter. @Keep keeps the class from removal or
 * renaming by code shrinking.
 */
package vip.jpark.app.common.event;

import androidx.annotation.Keep;

@Keep
public class StudyCourseEvent {

    public String courseInfoId;

    public StudyCourseEvent(String courseInfoId) {
        this.courseInfoId = courseInfoId;
    }

    public String getCourseInfoId() {
        return courseInfoId;
    }

}
