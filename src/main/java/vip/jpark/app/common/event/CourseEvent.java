/*
 * Carries a course id, readable through the public field or getCourseId.
 */
package vip.jpark.app.common.event;

public class CourseEvent {

    public String courseId;

    public CourseEvent(String courseId, boolean flag) {
        this.courseId = courseId;
    }

    public String getCourseId() {
        return courseId;
    }

}
