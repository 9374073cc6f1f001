// Part of the stand-in for the app's backend (see StubServer): in-memory, for runs and tests on 127.0.0.1.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.LiveKit.arr;
import static server.LiveKit.byId;
import static server.LiveKit.find;
import static server.LiveKit.first;
import static server.LiveKit.money;
import static server.LiveKit.str;

/**
 * Courses: details with chapters, learning records, collects, course coupons and course orders.
 *
 * <p>State in the seed (seed-shop.json): courses (each with its chapters), courseCoupons (what may
 * be claimed), courseUserCoupons (claimed: used or not), courseOrders (paid when free; a payment
 * sets "paid"), courseCollects, courseLearning.
 */
final class ShopCourses {

    private ShopCourses() {
    }

    static void register(StubServer s) {
        Store store = s.store;
        LiveKit.on(s, "courseInfo/queryCourseInfoDetails", r -> courseView(store, course(store, r.require("courseInfoId")), r.session));
        LiveKit.on(s, "courseOrderInfo/queryChaptersInfo", r -> {
            String id = r.require("id");
            for (JsonObject c : find(store, "courses", o -> true)) {
                for (JsonElement e : c.getAsJsonArray("chapters")) {
                    if (id.equals(str(e.getAsJsonObject(), "id"))) return chapterView(store, c, e.getAsJsonObject(), r.session);
                }
            }
            throw new StubServer.ApiError("课程章节不存在");
        });
        // the play position (seconds) of a chapter: progress only grows, full length finishes it
        LiveKit.on(s, "courseLearningInfo/recordPeriodLearning", r -> {
            String me = r.requireSession().userId();
            String id = r.require("courseChaptersInfoId");
            JsonObject chapter = null;
            for (JsonObject c : find(store, "courses", o -> true)) {
                for (JsonElement e : c.getAsJsonArray("chapters")) {
                    if (id.equals(str(e.getAsJsonObject(), "id"))) chapter = e.getAsJsonObject();
                }
            }
            if (chapter == null) throw new StubServer.ApiError("课程章节不存在");
            BigDecimal at = money(r.param("videoPlaybackTime")).max(BigDecimal.ZERO);
            BigDecimal length = money(str(chapter, "videoPlaybackTime"));
            int percent = length.signum() == 0 ? 100
                    : at.multiply(BigDecimal.valueOf(100)).divide(length, 0, RoundingMode.DOWN).min(BigDecimal.valueOf(100)).intValue();
            JsonObject rec = first(store, "courseLearning", o -> me.equals(str(o, "userId")) && id.equals(str(o, "chapterId")));
            if (rec == null) {
                rec = new JsonObject();
                rec.addProperty("userId", me);
                rec.addProperty("chapterId", id);
                arr(store, "courseLearning").add(rec);
            }
            percent = Math.max(percent, LiveKit.num(rec, "learningCercentage"));
            rec.addProperty("videoPlaybackTime", at.stripTrailingZeros().toPlainString());
            rec.addProperty("learningCercentage", percent);
            rec.addProperty("status", percent >= 100 ? 2 : 1);
            return true;
        });
        // toggles the caller's collect of the course
        LiveKit.on(s, "courseCollect/collectOperating", r -> {
            String me = r.requireSession().userId();
            String id = course(store, r.require("courseInfoId")).get("id").getAsString();
            JsonArray collects = arr(store, "courseCollects");
            for (int i = 0; i < collects.size(); i++) {
                JsonObject c = collects.get(i).getAsJsonObject();
                if (me.equals(str(c, "userId")) && id.equals(str(c, "courseInfoId"))) {
                    collects.remove(i);
                    return true;
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("userId", me);
            c.addProperty("courseInfoId", id);
            collects.add(c);
            return true;
        });

        // -- coupons --
        // coupons of the course that may be claimed, "have" when the caller holds one
        LiveKit.on(s, "courseCoupon/getUsableCourseCouponList", r -> {
            String courseId = r.require("courseId");
            String me = r.session == null ? null : r.session.userId();
            JsonArray out = new JsonArray();
            for (JsonObject t : find(store, "courseCoupons", o -> fits(o, courseId))) {
                JsonObject o = couponView(t);
                String id = str(t, "id");
                o.addProperty("have", me != null && first(store, "courseUserCoupons",
                        c -> me.equals(str(c, "userId")) && id.equals(str(c, "couponId"))) != null);
                out.add(o);
            }
            return out;
        });
        LiveKit.on(s, "courseCoupon/receiveCoupon", r -> {
            String me = r.requireSession().userId();
            String id = r.require("couponId");
            JsonObject t = byId(store, "courseCoupons", "id", id);
            if (t == null) throw new StubServer.ApiError("优惠券不存在");
            if (first(store, "courseUserCoupons", c -> me.equals(str(c, "userId")) && id.equals(str(c, "couponId"))) != null) {
                throw new StubServer.ApiError("您已领取过该优惠券");
            }
            JsonObject held = new JsonObject();
            held.addProperty("id", store.newId());
            held.addProperty("userId", me);
            held.addProperty("couponId", id);
            held.addProperty("used", false);
            held.addProperty("receiveTime", LiveKit.now());
            arr(store, "courseUserCoupons").add(held);
            JsonObject item = new JsonObject();
            item.addProperty("serialNo", id);
            item.addProperty("couponNo", str(held, "id"));
            item.addProperty("name", str(t, "couponName"));
            item.addProperty("acount", str(t, "couponDenomination"));
            item.addProperty("useContidion", str(t, "couponThreshold"));
            item.addProperty("useStartTime", str(t, "startTime"));
            item.addProperty("useEndTime", str(t, "endTime"));
            item.addProperty("isGotten", "1");
            item.addProperty("type", LiveKit.num(t, "type"));
            return item;
        });
        // the caller's unused coupons that fit the course and reach their threshold at this amount
        LiveKit.on(s, "courseCoupon/getCurrentUsableCourseCouponList", r -> {
            String me = r.requireSession().userId();
            String courseId = r.require("courseId");
            BigDecimal amount = money(r.param("amount"));
            JsonArray out = new JsonArray();
            for (JsonObject held : find(store, "courseUserCoupons", c -> me.equals(str(c, "userId")) && !LiveKit.bool(c, "used"))) {
                JsonObject t = byId(store, "courseCoupons", "id", str(held, "couponId"));
                if (t == null || !fits(t, courseId) || money(str(t, "couponThreshold")).compareTo(amount) > 0) continue;
                JsonObject o = couponView(t);
                o.addProperty("id", str(held, "id"));
                o.addProperty("couponId", str(held, "id"));
                o.addProperty("receiveTime", str(held, "receiveTime"));
                o.addProperty("have", true);
                out.add(o);
            }
            return out;
        });

        // -- orders --
        // an order for the course at its price less the coupon; a free one is paid at once
        LiveKit.on(s, "courseOrder/submitOrder", r -> {
            Store.Session session = r.requireSession();
            String me = session.userId();
            JsonObject course = course(store, r.require("courseInfoId"));
            String courseId = str(course, "id");
            if (bought(store, me, courseId)) throw new StubServer.ApiError("您已购买该课程");
            BigDecimal price = money(str(course, "androidCurrentPrice"));
            BigDecimal discount = BigDecimal.ZERO;
            String couponId = r.param("couponId");
            JsonObject held = null;
            if (couponId != null && !couponId.isEmpty() && !"-1".equals(couponId)) {
                held = first(store, "courseUserCoupons", c -> me.equals(str(c, "userId")) && couponId.equals(str(c, "id")));
                JsonObject t = held == null ? null : byId(store, "courseCoupons", "id", str(held, "couponId"));
                if (t == null || LiveKit.bool(held, "used") || !fits(t, courseId)
                        || money(str(t, "couponThreshold")).compareTo(price) > 0) {
                    throw new StubServer.ApiError("优惠券不可用");
                }
                discount = LiveKit.num(t, "type") == 4
                        ? price.multiply(BigDecimal.ONE.subtract(money(str(t, "couponDenomination")))).setScale(2, RoundingMode.DOWN)
                        : money(str(t, "couponDenomination"));
            }
            BigDecimal pay = price.subtract(discount).max(BigDecimal.ZERO);
            if (held != null) held.addProperty("used", true);
            String id = store.newId();
            JsonObject order = new JsonObject();
            order.addProperty("id", id);
            order.addProperty("code", "KC" + System.currentTimeMillis() + id);
            order.addProperty("userId", me);
            order.addProperty("courseInfoId", courseId);
            order.addProperty("courseInfoCode", str(course, "code"));
            order.addProperty("courseInfoName", str(course, "name"));
            order.addProperty("originalPrice", money(price));
            order.addProperty("currentPrice", money(pay));
            order.addProperty("couponId", held == null ? null : str(held, "id"));
            order.addProperty("phone", str(session.user, "phone"));
            order.addProperty("source", r.param("source"));
            order.addProperty("paid", pay.signum() == 0);
            order.addProperty("createTime", LiveKit.now());
            arr(store, "courseOrders").add(order);
            return order;
        });
    }

    static JsonObject course(Store store, String id) throws StubServer.ApiError {
        JsonObject c = byId(store, "courses", "id", id);
        if (c == null) throw new StubServer.ApiError("课程不存在");
        return c;
    }

    static boolean bought(Store store, String me, String courseId) {
        return me != null && first(store, "courseOrders", o -> me.equals(str(o, "userId"))
                && courseId.equals(str(o, "courseInfoId")) && LiveKit.bool(o, "paid")) != null;
    }

    /** A coupon for every course (no courseId) or for this one. */
    private static boolean fits(JsonObject coupon, String courseId) {
        String only = str(coupon, "courseId");
        return only == null || only.equals(courseId);
    }

    private static JsonObject couponView(JsonObject t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(t, "id"));
        o.addProperty("couponId", str(t, "id"));
        for (String key : new String[]{"couponName", "couponDenomination", "couponThreshold", "startTime", "endTime"}) {
            o.addProperty(key, str(t, key));
        }
        for (String key : new String[]{"type", "timeType", "timeDays"}) o.addProperty(key, LiveKit.num(t, key));
        return o;
    }

    static JsonObject courseView(Store store, JsonObject course, Store.Session session) {
        String me = session == null ? null : session.userId();
        String id = str(course, "id");
        JsonObject o = course.deepCopy();
        o.remove("chapters");
        o.addProperty("isBuy", bought(store, me, id));
        o.addProperty("collectStatus", me != null && first(store, "courseCollects",
                c -> me.equals(str(c, "userId")) && id.equals(str(c, "courseInfoId"))) != null);
        List<JsonObject> chapters = new ArrayList<>();
        for (JsonElement e : course.getAsJsonArray("chapters")) chapters.add(e.getAsJsonObject());
        chapters.sort(Comparator.comparingInt(c -> LiveKit.num(c, "sort")));
        JsonArray list = new JsonArray();
        for (JsonObject c : chapters) list.add(chapterView(store, course, c, session));
        o.add("courseChaptersInfoDtos", list);
        return o;
    }

    /** A chapter with the caller's learning record of it. */
    static JsonObject chapterView(Store store, JsonObject course, JsonObject chapter, Store.Session session) {
        JsonObject o = chapter.deepCopy();
        o.addProperty("courseInfoId", str(course, "id"));
        String me = session == null ? null : session.userId();
        JsonObject rec = me == null ? null : first(store, "courseLearning",
                l -> me.equals(str(l, "userId")) && str(chapter, "id").equals(str(l, "chapterId")));
        o.addProperty("status", rec == null ? 0 : LiveKit.num(rec, "status"));
        if (rec != null) {
            JsonObject dto = new JsonObject();
            dto.addProperty("courseChaptersInfoId", str(chapter, "id"));
            dto.addProperty("courseChaptersInfoCode", str(chapter, "code"));
            dto.addProperty("name", str(chapter, "name"));
            dto.addProperty("imgFileUrl", str(chapter, "imgFileUrl"));
            dto.addProperty("learningCercentage", LiveKit.num(rec, "learningCercentage"));
            dto.addProperty("status", LiveKit.num(rec, "status"));
            dto.addProperty("videoPlaybackTime", str(rec, "videoPlaybackTime"));
            o.add("courseLearningInfoDto", dto);
        }
        return o;
    }
}
