/*
 * Tests the course screens by starting from the course tab's H5 page and calling its bridge, as
 * that page would, and not by tapping inside the web view. A test first gets the bridge through
 * courseTabBridge, which signs in and switches to the tab. It then calls openLesson, which calls
 * goClassDetail with a chapter id and waits until the LessonDetailActivity has loaded its data.
 * After that the test taps views and checks texts, drawable resource ids, toasts and dialogs,
 * using the host and server fields inherited from AppTestCase. Any RecyclerView in a dialog must
 * go through layOut before its rows can be read or tapped.
 */
package vip.jpark.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import vip.jpark.app.baseui.ui.webview.JSInterface;
import vip.jpark.app.pay.PayActivity;
import vip.jpark.app.shop.home.dialog.CourseListDialog;
import vip.jpark.app.shop.home.study.LessonDetailActivity;
import vip.jpark.app.shop.home.study.SubmitOrderActivity;
import vip.jpark.app.shop.webpage.CourseFragment;

/**
 * Jobs C2 to C6: a lesson opened from the course tab's H5 page (its "web_app" bridge),
 * played, resumed and recorded; full screen and brightness; the chapter list of a bought course;
 * collecting; claiming coupons; buying a free course and a paid one with a coupon up to the cashier.
 * Seed (stubs/server/seed-shop.json): course 4001 is free (chapters 4101 trial, 4102), course 4002
 * costs 199.00 (chapters 4201 trial, 4202, 4203); coupons 4501 (100 less 20), 4502 (15% off 4002),
 * 4503 (300 less 50).
 */
public class CourseTest extends AppTestCase {

    /**
     * The phone number every test signs in with through host.signIn.
     */
    private static final String MAKER = "13800000001";

    /**
     * Two things are checked here: the player position is stored when the page is left, and it is
     * read back when the same chapter is opened again from the same bridge.
     */
    @Test
    public void aLessonPlaysRecordsItsProgressAndResumesThere() {
        JSInterface bridge = courseTabBridge();
        LessonDetailActivity lesson = openLesson(bridge, "4101");
        assertTrue(AppHost.texts(lesson.getWindow().getDecorView()).contains("认识贵金属"));
        assertEquals("免费领取", text(lesson, R.id.goPay));

        playButton(lesson).performClick();
        assertTrue(lesson.videoPlayerView.isPlaying());
        // The clock moves forward 95 s at once, so the player reports about 95000 ms of progress
        // without real waiting.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(95));
        // leaving the page records where the video is
        host.back();
        assertTrue(lesson.isFinishing());

        // The same bridge is used again, because the course page still sits under the lesson page
        // that was closed. Chapter 4101 should now start from the stored position.
        LessonDetailActivity again = openLesson(bridge, "4101");
        int at = again.videoPlayerView.getCurrentProgress();
        // 95 s is 95000 ms. The upper bound of 100000 lets the stored value be up to just under 5
        // s later than the clock advance.
        assertTrue("resumed at " + at, at >= 95000 && at < 100000);
    }

    /**
     * Checks the landscape layout and the brightness gesture, then checks that portrait brings the
     * title bar back.
     */
    @Test
    public void turningThePhoneFillsTheScreenAndDraggingSetsTheBrightness() {
        LessonDetailActivity lesson = openLesson(courseTabBridge(), "4201");
        View titleBar = lesson.findViewById(R.id.titleBar);

        // After the qualifiers change, the new configuration is passed to the activity directly,
        // so its full-screen handling runs in this test.
        RuntimeEnvironment.setQualifiers("+land");
        lesson.onConfigurationChanged(lesson.getResources().getConfiguration());
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, lesson.getResources().getConfiguration().orientation);
        assertEquals(View.GONE, titleBar.getVisibility());
        // A player height of MATCH_PARENT means it fills the screen once the title bar is GONE.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, lesson.videoPlayerView.getLayoutParams().height);
        // In landscape the chapter title of 4201 shows inside the player view itself.
        assertTrue(AppHost.texts(lesson.videoPlayerView).contains("种水与颜色"));

        // a drag down on the left half of the player dims the window (it starts from the system's 255)
        drag(lesson.videoPlayerView, 20f, 120f);
        float dimmed = lesson.getWindow().getAttributes().screenBrightness;
        // The empty string turns the float into the assertion's message. The value must be a
        // fraction strictly between 0 and 1.
        assertTrue("" + dimmed, dimmed > 0f && dimmed < 1f);
        // Dragging up from y 120 to 60 should make the window brighter than the dimmed value just
        // read.
        drag(lesson.videoPlayerView, 120f, 60f);
        assertTrue(lesson.getWindow().getAttributes().screenBrightness > dimmed);

        RuntimeEnvironment.setQualifiers("+port");
        lesson.onConfigurationChanged(lesson.getResources().getConfiguration());
        assertEquals(View.VISIBLE, titleBar.getVisibility());
    }

    /**
     * Claims free course 4001 through its goPay button, then switches chapters from the chapter
     * list dialog.
     */
    @Test
    public void aClaimedFreeCourseOffersItsChapterList() {
        LessonDetailActivity lesson = openLesson(courseTabBridge(), "4101");
        assertEquals(View.GONE, lesson.findViewById(R.id.courseList).getVisibility());

        // For this free course the button reads "免费领取", as the first test checks, so a tap claims
        // the course and pays nothing.
        lesson.findViewById(R.id.goPay).performClick();
        host.waitUntil(() -> lesson.findViewById(R.id.courseList).getVisibility() == View.VISIBLE);
        // The settle lets the success toast and the bottom-bar change finish before they are
        // checked.
        host.settle();
        assertEquals(View.GONE, lesson.findViewById(R.id.bottomCly).getVisibility());
        assertEquals(R.drawable.get_course_success, toastImage());

        lesson.findViewById(R.id.courseList).performClick();
        host.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CourseListDialog);
        Dialog chapters = ShadowDialog.getLatestDialog();
        host.settle();
        // Course 4001 has the two chapters 4101 and 4102, so the header count and the child count
        // below are both 2.
        assertTrue(AppHost.texts(chapters.getWindow().getDecorView()).contains("全部课时(2)"));
        RecyclerView list = chapters.findViewById(R.id.recyclerView);
        layOut(list);
        assertEquals(2, list.getChildCount());
        // Row 1 is chapter 4102. Picking it closes the dialog and reloads the same lesson page
        // with that chapter's name and lecturer.
        list.getChildAt(1).performClick();
        assertFalse(chapters.isShowing());
        host.waitUntil(() -> "钻石4C".equals(text(lesson, R.id.name)));
        assertEquals("讲师：林老师", text(lesson, R.id.lecturer));
    }

    /**
     * Collects and uncollects course 4002, checking the heart's drawable and toast after each tap.
     */
    @Test
    public void theHeartCollectsAndUncollectsTheCourse() {
        LessonDetailActivity lesson = openLesson(courseTabBridge(), "4201");
        lesson.findViewById(R.id.goCollect).performClick();
        host.waitUntil(() -> "收藏成功~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.course_collect_true, imageOf(lesson.findViewById(R.id.goCollect)));

        // the server keeps it: a new page shows it collected, and a tap there takes it back
        host.back();
        // The user is already signed in and the main screen is on top again after back, so only
        // the bridge is read again.
        LessonDetailActivity again = openLesson(courseTabBridge2(), "4201");
        assertEquals(R.drawable.course_collect_true, imageOf(again.findViewById(R.id.goCollect)));
        again.findViewById(R.id.goCollect).performClick();
        host.waitUntil(() -> "取消收藏~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.course_collect_false, imageOf(again.findViewById(R.id.goCollect)));
    }

    /**
     * Uses the coupon sheet of paid course 4002, which lists the three seeded coupons in the order
     * 4501, 4502, 4503.
     */
    @Test
    public void couponsAreClaimedOnceFromTheCouponRow() {
        LessonDetailActivity lesson = openLesson(courseTabBridge(), "4201");
        // the row names the money-off coupons (not the rate one)
        assertEquals("满100减20", text(lesson, R.id.coupon1));
        assertEquals("满300减50", text(lesson, R.id.coupon2));

        lesson.findViewById(R.id.couponLl).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        layOut(list);
        // Three rows, one for each seeded coupon. Row 1 is 4502, the 15%-off coupon, which the
        // sheet shows as "8.5折" (pay 85%).
        assertEquals(3, list.getChildCount());
        TextView get = list.getChildAt(1).findViewById(R.id.getTv);
        assertEquals("立即领取", get.getText().toString());
        assertTrue(AppHost.texts(list.getChildAt(1)).contains("8.5折"));

        get.performClick();
        // The row is looked up again on every poll, because claiming may rebind the row's views.
        host.waitUntil(() -> "已领取".equals(((TextView) list.getChildAt(1).findViewById(R.id.getTv)).getText().toString()));
        host.settle();
        assertEquals(R.drawable.get_course_success, toastImage());

        // a held coupon's button sends nothing more
        ShadowToast.reset();
        ((TextView) list.getChildAt(1).findViewById(R.id.getTv)).performClick();
        host.settle();
        assertNull(ShadowToast.getLatestToast());
    }

    /**
     * Claims rows 0 (4501, 20 off) and 1 (4502, 15% off), so the order page has two coupons to
     * choose from.
     */
    @Test
    public void buyingAPaidCourseTakesTheBestCouponToTheCashier() {
        LessonDetailActivity lesson = openLesson(courseTabBridge(), "4201");
        claimCoupons(lesson, 0, 1);

        lesson.findViewById(R.id.goPay).performClick();
        Activity submit = host.settle();
        assertTrue(submit instanceof SubmitOrderActivity);
        host.waitUntil(() -> "翡翠课程8.5折".equals(text(submit, R.id.couponName)));
        // 199.00 less 15% (29.85) beats 20 off
        assertEquals("-￥29.85", text(submit, R.id.sale));
        // 199.00 minus 29.85 is 169.15.
        assertEquals("总计：¥169.15", text(submit, R.id.totalPrice));

        submit.findViewById(R.id.go_pay).performClick();
        host.waitUntil(() -> host.top() instanceof PayActivity);
        Activity pay = host.settle();
        assertTrue(pay instanceof PayActivity);
        // The cashier shows the same discounted total that the order page showed.
        assertEquals("¥169.15", text(pay, R.id.price));
        // The order page closes once the cashier has opened.
        assertTrue(submit.isFinishing());
    }

    /**
     * Only row 0 (4501, 20 off) is claimed, so that coupon is the one the order page chooses by
     * itself.
     */
    @Test
    public void withoutACouponTheFullPriceIsOrdered() {
        LessonDetailActivity lesson = openLesson(courseTabBridge(), "4201");
        claimCoupons(lesson, 0);
        lesson.findViewById(R.id.goPay).performClick();
        Activity submit = host.settle();
        host.waitUntil(() -> "新人立减20元".equals(text(submit, R.id.couponName)));

        // choosing "no coupon" in the coupon sheet brings the total back
        submit.findViewById(R.id.couponLly).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.recyclerView);
        layOut(list);
        // The last row of the sheet is taken as the "no coupon" choice, wherever it falls in the
        // list.
        list.getChildAt(list.getChildCount() - 1).performClick();
        host.settle();
        assertEquals("不使用优惠", text(submit, R.id.couponName));
        assertEquals("总计：¥199.00", text(submit, R.id.totalPrice));

        submit.findViewById(R.id.go_pay).performClick();
        host.waitUntil(() -> host.top() instanceof PayActivity);
        assertEquals("¥199.00", text(host.settle(), R.id.price));
    }

    /**
     * Chapter 4202 of course 4001 is not a trial, and the course was not claimed in this test.
     */
    @Test
    public void aLockedChapterPlaysOnlyAfterBuying() {
        LessonDetailActivity lesson = openLesson(courseTabBridge(), "4202");
        // not a trial and not bought: the play button asks to buy
        playButton(lesson).performClick();
        assertFalse(lesson.videoPlayerView.isPlaying());
        // The play tap opens the order page instead of starting the video.
        assertTrue(host.settle() instanceof SubmitOrderActivity);
    }

    // ---- helpers ----

    /** Signs in, opens the course tab and returns the "web_app" bridge of the tab's H5 page. */
    private JSInterface courseTabBridge() {
        // signIn returns the main screen, where the course tab icon is tapped.
        host.signIn(server, MAKER).findViewById(R.id.courseIv).performClick();
        return courseTabBridge2();
    }

    /** The bridge of the course tab shown on the main screen now on top. */
    private JSInterface courseTabBridge2() {
        Activity main = host.settle();
        // This fails early if the tab did not switch. AppHost.bridge then finds the bridge inside
        // the fragment's view.
        assertTrue(AppHost.shownFragment(main) instanceof CourseFragment);
        return AppHost.bridge(AppHost.shownFragment(main).getView());
    }

    /** What the course page does when a lesson is tapped: the bridge's goClassDetail. */
    private LessonDetailActivity openLesson(JSInterface bridge, String chapterId) {
        bridge.goClassDetail(chapterId);
        // Waiting for courseNum to have text makes sure the lesson's data has arrived, not only
        // that the activity started. Text lookups made earlier would read empty views.
        host.waitUntil(() -> host.top() instanceof LessonDetailActivity
                && ((TextView) host.top().findViewById(R.id.courseNum)).getText().length() > 0);
        return (LessonDetailActivity) host.settle();
    }

    /** Claims the coupons at these rows of the lesson's coupon sheet. */
    private void claimCoupons(LessonDetailActivity lesson, int... rows) {
        // Opens the coupon sheet of the lesson page. The sheet is taken to be the latest dialog.
        lesson.findViewById(R.id.couponLl).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        for (int row : rows) {
            // The list is laid out again before each claim, because a claim rebinds rows and the
            // next row to tap must exist as a child.
            layOut(list);
            list.getChildAt(row).findViewById(R.id.getTv).performClick();
            // Each claim must show the claimed label before the next row is tapped, so the claims
            // go out one at a time.
            host.waitUntil(() -> "已领取".equals(((TextView) list.getChildAt(row).findViewById(R.id.getTv)).getText().toString()));
        }
        // Closing the sheet and settling leaves the lesson page on top for the caller's next tap.
        dialog.dismiss();
        host.settle();
    }

    /**
     * Treats the last child of the player as its play button, so this depends on the order of the
     * player's children.
     */
    static View playButton(LessonDetailActivity lesson) {
        ViewGroup player = lesson.videoPlayerView;
        return player.getChildAt(player.getChildCount() - 1);
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the id is
     * not found.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Compares drawables by the resource id that Robolectric's shadow records, because the
     * drawable objects themselves cannot be compared with R.drawable ids.
     */
    static int imageOf(View image) {
        return Shadows.shadowOf(((android.widget.ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /**
     * Assumes the latest toast has a custom view that is an ImageView. With no toast shown, this
     * throws NullPointerException.
     */
    static int toastImage() {
        View v = ShadowToast.getLatestToast().getView();
        return imageOf(v);
    }

    /**
     * Measures the view 1080 px wide and at most 1920 px tall, then places it at the measured
     * height. This gives a RecyclerView the rows that fit in that space as children.
     */
    static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /**
     * Sends a down, a move and an up at x 10, 50 ms apart, all sharing the same down time. This
     * makes one vertical drag from fromY to toY on the left side of the view.
     */
    static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10f, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10f, toY, 0));
    }

}
