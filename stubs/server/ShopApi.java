// Part of the stand-in for the app's backend (see StubServer): in-memory, for runs and tests on 127.0.0.1.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;

import static server.LiveKit.arr;
import static server.LiveKit.find;
import static server.LiveKit.money;
import static server.LiveKit.str;

/**
 * The store owner's home: dashboard, messages, project applications, study config, share codes,
 * membership purchase; courses and lessons are in {@link ShopCourses}.
 *
 * <p>State in the seed (seed-shop.json): storeOrders, storeCustomers, storeBranches,
 * projectApplies, configs, advertCustomize, shareInfos, memberLevels, memberOrders; shopMessages
 * are joined to the seed's "messages" (read by AppApi's unread count), shopAdverts to its
 * "adverts"; the balance and withdrawals are UserApi's ("finance", "withdrawals").
 */
final class ShopApi {

    private ShopApi() {
    }

    static void register(StubServer s) {
        Store store = s.store;
        for (String name : new String[]{"storeOrders", "storeCustomers", "storeBranches", "shopMessages"}) {
            LiveKit.settleTimes(store, name);
        }
        for (String picture : new String[]{"course.png", "share.png"}) LiveKit.picture(store, picture, picture);
        joinMessages(store);
        arr(store, "adverts").addAll(arr(store, "shopAdverts"));
        ShopCourses.register(s);

        LiveKit.on(s, "shopKeeper/findShopUserDetailByToken", r -> {
            Store.Session session = r.requireSession();
            JsonObject user = session.user.deepCopy();
            JsonObject role = LiveRooms.role(store, session.userId(), true);
            user.addProperty("anchorStatus", str(role, "anchorStatus"));
            return user;
        });
        LiveKit.on(s, "storeIndex/index", r -> dashboard(store, r.requireSession().userId()));
        LiveKit.on(s, "shopProject/applyList", r -> {
            String me = r.requireSession().userId();
            JsonArray out = new JsonArray();
            for (JsonObject a : LiveKit.page(find(store, "projectApplies", o -> me.equals(str(o, "shopUserId"))),
                    LiveKit.intParam(r, "pageNum", 1), LiveKit.intParam(r, "pageSize", 10))) {
                out.add(a);
            }
            return out;
        });
        LiveKit.on(s, "cf/data/getConfigObjByKey", r -> {
            JsonElement v = store.seed.getAsJsonObject("configs").get(r.require("key"));
            if (v == null) throw new StubServer.ApiError("配置不存在");
            return v;
        });
        LiveKit.on(s, "index/advertCustomize", r -> {
            JsonObject a = LiveKit.first(store, "advertCustomize", o -> r.param("codeValue") != null
                    && r.param("codeValue").equals(str(o, "codeValue"))
                    && (r.param("portType") == null || r.param("portType").equals(str(o, "portType"))));
            if (a == null) throw new StubServer.ApiError("暂无内容");
            return a;
        });

        // -- messages --
        LiveKit.on(s, "shopMessage/queryMyShopMessage", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : LiveKit.page(myMessages(store, r.requireSession().userId()),
                    LiveKit.intParam(r, "pageNum", 1), LiveKit.intParam(r, "pageSize", 20))) {
                out.add(messageView(m));
            }
            return out;
        });
        // readFlag 1 marks the message of that id, readFlag 2 all the caller's messages
        LiveKit.on(s, "shopMessage/updateShopMessageReadFlag", r -> {
            List<JsonObject> mine = myMessages(store, r.requireSession().userId());
            String id = r.param("id");
            if ("2".equals(r.param("readFlag"))) {
                for (JsonObject m : mine) m.addProperty("read", true);
            } else {
                JsonObject m = mine.stream().filter(o -> id != null && id.equals(str(o, "id"))).findFirst().orElse(null);
                if (m == null) throw new StubServer.ApiError("消息不存在");
                m.addProperty("read", true);
            }
            JsonArray out = new JsonArray();
            for (JsonObject m : mine) out.add(messageView(m));
            return out;
        });

        // -- sharing --
        LiveKit.on(s, "share/getShareInfoByUrl", r -> {
            String url = r.require("url");
            return LiveKit.first(store, "shareInfos", o -> url.equals(str(o, "url")));
        });
        // a mini-program code for the page and scene, served as a picture
        LiveKit.on(s, "wechat/maCode/getCodeUnlimitBytes", r -> {
            String scene = r.require("scene");
            String page = String.valueOf(r.param("pagePath"));
            return LiveKit.picture(store, "macode-" + Integer.toHexString((page + "?" + scene).hashCode()) + ".png", page + scene);
        });
        LiveKit.on(s, "contentRecommendation/generateRecommendationCode", r -> {
            String id = r.require("id");
            JsonObject rec = LiveKit.byId(store, "contentRecommendations", "id", id);
            if (rec == null) throw new StubServer.ApiError("内容不存在");
            JsonObject o = new JsonObject();
            o.addProperty("shareId", id);
            o.addProperty("title", str(rec, "titleName"));
            o.addProperty("mallMainTitle", str(rec, "titleName"));
            o.addProperty("mallSubTitle", str(rec, "intro"));
            o.addProperty("intro", str(rec, "intro"));
            o.addProperty("shareCopy", str(rec, "shareCopy"));
            o.addProperty("classifyType", LiveKit.num(rec, "classifyType"));
            JsonArray media = new JsonArray();
            JsonElement pictures = rec.get("pictureUrls");
            if (pictures != null && pictures.isJsonArray()) {
                for (JsonElement e : pictures.getAsJsonArray()) {
                    JsonObject p = e.getAsJsonObject();
                    if (str(p, "url") == null || str(p, "url").isEmpty()) continue;
                    JsonObject m = new JsonObject();
                    m.addProperty("type", LiveKit.num(p, "type"));
                    m.addProperty("url", str(p, "url"));
                    media.add(m);
                }
            }
            o.add("shareImgVideoUrlDtos", media);
            String page = String.valueOf(r.param("pagePath"));
            o.addProperty("shareCodeUrl", LiveKit.picture(store, "rec-" + id + "-" + Integer.toHexString(page.hashCode()) + ".png", page + id));
            return o;
        });
        // the caller's shop card with its code
        LiveKit.on(s, "distributionStore/getDistributionStoreShare", r -> {
            Store.Session session = r.requireSession();
            String page = String.valueOf(r.param("pathUrl"));
            String shopName = str(session.user, "shopName");
            JsonObject o = new JsonObject();
            o.addProperty("shopName", shopName);
            o.addProperty("img", str(session.user, "fileKey"));
            o.addProperty("title", shopName + "的小店");
            o.addProperty("shareCopy", "来" + shopName + "的小店逛逛吧");
            o.addProperty("shareCodeUrl", LiveKit.picture(store, "shop-" + session.userId() + "-"
                    + Integer.toHexString(page.hashCode()) + ".png", page + session.userId()));
            JsonArray media = new JsonArray();
            JsonObject m = new JsonObject();
            m.addProperty("type", 0);
            m.addProperty("url", LiveKit.picture(store, "shop-card.png", "shop-card"));
            media.add(m);
            o.add("shareImgVideoUrlDtos", media);
            return o;
        });

        // a membership level bought by WeChat Pay: an unpaid order and its prepay request
        LiveKit.on(s, "weixin/purchaseMemberPay", r -> {
            Store.Session session = r.requireSession();
            String type = r.require("memberLevelType");
            JsonObject level = LiveKit.byId(store, "memberLevels", "memberLevelType", type);
            if (level == null) throw new StubServer.ApiError("会员等级不存在");
            String id = store.newId();
            JsonObject order = new JsonObject();
            order.addProperty("id", id);
            order.addProperty("userId", session.userId());
            order.addProperty("memberLevelType", type);
            order.addProperty("price", str(level, "price"));
            order.addProperty("paid", false);
            order.addProperty("createTime", LiveKit.now());
            arr(store, "memberOrders").add(order);
            JsonObject pay = new JsonObject();
            pay.addProperty("appid", str(store.seed.getAsJsonObject("wxPay"), "appid"));
            pay.addProperty("partnerid", str(store.seed.getAsJsonObject("wxPay"), "partnerid"));
            // The prepay id is built from the new order's id here. WeChat Pay would issue it from
            // its own unified-order call, so it means nothing outside this server.
            pay.addProperty("prepayid", "wx" + id);
            pay.addProperty("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
            pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.addProperty("package", "Sign=WXPay");
            // This sign is only the hex hash code of the prepay id and level type. A WeChat Pay
            // signature is computed over the payment fields with the merchant's key, so it will
            // not verify against WeChat's rules.
            pay.addProperty("sign", Integer.toHexString(("wx" + id + type).hashCode()).toUpperCase());
            return pay;
        });
    }

    /** The store's figures, worked out from its orders, customers, branch shops, balance and withdrawals. */
    static JsonObject dashboard(Store store, String me) {
        BigDecimal orderMoney = BigDecimal.ZERO;
        BigDecimal settled = BigDecimal.ZERO;
        BigDecimal pending = BigDecimal.ZERO;
        int orders = 0;
        for (JsonObject o : find(store, "storeOrders", o -> me.equals(str(o, "shopUserId")))) {
            String status = str(o, "status");
            if ("cancelled".equals(status) || "unpaid".equals(status)) continue;
            orders++;
            orderMoney = orderMoney.add(money(str(o, "amount")));
            if ("finished".equals(status)) settled = settled.add(money(str(o, "commission")));
            else pending = pending.add(money(str(o, "commission")));
        }
        // withdrawals and the available balance are the "my" pages' (UserApi: finance, withdrawals; status 2 paid)
        BigDecimal withdrawn = BigDecimal.ZERO;
        for (JsonObject w : find(store, "withdrawals", o -> me.equals(str(o, "userId")) && "2".equals(str(o, "status")))) {
            withdrawn = withdrawn.add(money(str(w, "amount")));
        }
        JsonObject finance = LiveKit.first(store, "finance", o -> me.equals(str(o, "userId")));
        JsonObject h = new JsonObject();
        h.addProperty("orderNum", String.valueOf(orders));
        h.addProperty("orderMoney", money(orderMoney));
        h.addProperty("commissionAmount", money(settled));
        h.addProperty("advanceMoney", money(pending));
        h.addProperty("withdrawalsAmount", money(money(str(finance, "balance"))));
        h.addProperty("withdrawalsEndAmount", money(withdrawn));
        counts(h, find(store, "storeCustomers", o -> me.equals(str(o, "shopUserId"))), "UserNum");
        counts(h, find(store, "storeBranches", o -> me.equals(str(o, "shopUserId"))), "ShopNum");
        return h;
    }

    private static void counts(JsonObject h, List<JsonObject> list, String suffix) {
        h.addProperty("total" + suffix, String.valueOf(list.size()));
        h.addProperty("today" + suffix, String.valueOf(list.stream().filter(o -> LiveKit.daysAgo(str(o, "createTime")) == 0).count()));
        h.addProperty("yesterday" + suffix, String.valueOf(list.stream().filter(o -> LiveKit.daysAgo(str(o, "createTime")) == 1).count()));
    }

    /** shopMessages join the seed's "messages" (userId, read) that the unread count reads; entries get an id and time. */
    private static void joinMessages(Store store) {
        JsonArray messages = arr(store, "messages");
        messages.addAll(arr(store, "shopMessages"));
        for (JsonElement e : messages) {
            JsonObject m = e.getAsJsonObject();
            if (!m.has("id")) m.addProperty("id", store.newId());
            if (!m.has("content")) m.addProperty("content", str(m, "title"));
            if (!m.has("createTime")) m.addProperty("createTime", LiveKit.now());
            if (!m.has("read")) m.addProperty("read", false);
            if (!m.has("type")) m.addProperty("type", 2);
        }
    }

    /** The caller's messages, newest first. */
    static List<JsonObject> myMessages(Store store, String me) {
        List<JsonObject> mine = find(store, "messages", o -> me.equals(str(o, "userId")));
        mine.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime")).reversed());
        return mine;
    }

    private static JsonObject messageView(JsonObject m) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "content", "createTime", "creator", "type", "orderId", "orderNo", "jparkUserId"}) {
            o.add(key, m.get(key));
        }
        o.addProperty("readFlag", LiveKit.bool(m, "read") ? 1 : 0);
        return o;
    }
}
