// Part of the stand-in for the app's backend (see StubServer): in-memory, for runs and tests on 127.0.0.1.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.MallKit.arr;
import static server.MallKit.intParam;
import static server.MallKit.num;
import static server.MallKit.obj;
import static server.MallKit.on;
import static server.MallKit.str;

/**
 * The user's cart, favourites (collections) and coupons (templates in "coupons", tickets a user
 * received in "userCoupons").
 */
final class MallCart {

    private MallCart() {
    }

    static void register(StubServer s) {
        Store store = s.store;
        on(s, "shopping/cart/list", r -> cart(store, MallKit.userId(r)));
        // adds num of a sku; the same sku again raises the row's count
        on(s, "shoppingcart/add", r -> {
            String userId = MallKit.userId(r);
            JsonObject g = MallKit.goods(store, r.require("actId"));
            JsonObject sku = g == null ? null : MallKit.sku(g, r.require("skuId"));
            if (sku == null || !MallKit.bool(g, "putaway")) throw new StubServer.ApiError("商品已下架");
            int n = intParam(r, "num", 1);
            JsonObject row = null;
            for (JsonObject c : MallKit.where(store, "cart", "userId", userId)) {
                if (str(c, "shopId").equals(str(g, "shopId")) && str(c, "skuId").equals(str(sku, "skuId"))) row = c;
            }
            int total = n + (row == null ? 0 : num(row, "num", 0));
            if (n < 1 || total > num(sku, "stock", 0)) throw new StubServer.ApiError("库存不足");
            if (row == null) {
                row = obj("id", Long.parseLong(store.newId()), "userId", userId, "shopId", num(g, "shopId", 0),
                        "skuId", num(sku, "skuId", 0), "num", total, "addTime", MallKit.now());
                MallKit.table(store, "cart").add(row);
            } else {
                row.addProperty("num", total);
            }
            return obj("shoppingCartNum", cartCount(store, userId));
        });
        on(s, "shoppingcart/updatenum", r -> {
            JsonObject row = cartRow(store, MallKit.userId(r), r.require("cartId"));
            JsonObject g = MallKit.goods(store, str(row, "shopId"));
            JsonObject sku = MallKit.sku(g, str(row, "skuId"));
            int n = intParam(r, "num", 0);
            if (n < 1) throw new StubServer.ApiError("请至少选择一件商品");
            if (sku == null || n > num(sku, "stock", 0)) throw new StubServer.ApiError("库存不足");
            row.addProperty("num", n);
            return true;
        });
        on(s, "shoppingcart/delete", r -> {
            MallKit.remove(store, "cart", cartRow(store, MallKit.userId(r), r.require("cartId")));
            return true;
        });
        // body: a JSON array of cart ids
        on(s, "shoppingcart/deletelist", r -> {
            String userId = MallKit.userId(r);
            List<JsonObject> rows = new ArrayList<>();
            if (r.body != null && r.body.isJsonArray()) {
                for (JsonElement id : r.body.getAsJsonArray()) rows.add(cartRow(store, userId, id.getAsString()));
            }
            for (JsonObject row : rows) MallKit.remove(store, "cart", row);
            return true;
        });

        // favourites: add one (or remove it when collectionId is given), add several, list, delete
        on(s, "collection/addCollection", r -> {
            String userId = MallKit.userId(r);
            String shopId = r.require("actId");
            String collectionId = MallKit.param(r, "collectionId");
            if (collectionId != null && !"0".equals(collectionId)) {
                JsonObject c = MallKit.first(store, "collections", "id", collectionId);
                if (c == null || !userId.equals(str(c, "userId"))) throw new StubServer.ApiError("收藏不存在");
                MallKit.remove(store, "collections", c);
                return true;
            }
            return str(addCollection(store, userId, shopId), "id");
        });
        on(s, "collection/addCollectionList", r -> {
            String userId = MallKit.userId(r);
            for (String shopId : MallKit.list(r, "actIdList")) addCollection(store, userId, shopId);
            return true;
        });
        on(s, "collection/queryMyCollection", r -> {
            String userId = MallKit.userId(r);
            List<JsonObject> l = MallKit.where(store, "collections", "userId", userId);
            l.sort(Comparator.comparing((JsonObject c) -> str(c, "createTime")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject c : MallKit.page(l, intParam(r, "pageNum", 1), intParam(r, "pageSize", 10))) {
                JsonObject g = MallKit.goods(store, str(c, "shopId"));
                if (g == null) continue;
                JsonObject card = MallApi.card(store, g, userId);
                card.addProperty("collectionId", num(c, "id", 0));
                out.add(card);
            }
            return out;
        });
        on(s, "collection/deleteCollection", r -> {
            String userId = MallKit.userId(r);
            for (String id : MallKit.list(r, "collectionIdList")) {
                JsonObject c = MallKit.first(store, "collections", "id", id);
                if (c != null && userId.equals(str(c, "userId"))) MallKit.remove(store, "collections", c);
            }
            return true;
        });

        // coupons: receive one (couponNo carries the template's serialNo), list those of goods, list usable ones
        on(s, "coupon/getCoupon", r -> {
            String userId = MallKit.userId(r);
            JsonObject t = MallKit.first(store, "coupons", "serialNo", r.require("couponNo"));
            if (t == null) throw new StubServer.ApiError("优惠券不存在");
            String now = MallKit.now();
            if (now.compareTo(str(t, "getStartTime")) < 0 || now.compareTo(str(t, "getEndTime")) > 0) {
                throw new StubServer.ApiError("不在领取时间内");
            }
            if (gotten(store, userId, str(t, "serialNo"))) throw new StubServer.ApiError("您已领取过该优惠券");
            JsonObject ticket = obj("userId", userId, "couponNo", "T" + store.newId(), "serialNo", str(t, "serialNo"),
                    "used", false, "receiveTime", now);
            MallKit.table(store, "userCoupons").add(ticket);
            return ticket;
        });
        // body: a JSON array of goods (shop) ids
        on(s, "coupon/listCouponProductByGoodsIds", r -> {
            String userId = r.session == null ? null : r.session.userId();
            Map<String, JsonObject> out = new LinkedHashMap<>();
            if (r.body != null && r.body.isJsonArray()) {
                for (JsonElement id : r.body.getAsJsonArray()) {
                    JsonObject g = MallKit.goods(store, id.getAsString());
                    if (g == null) continue;
                    for (JsonElement c : couponsOf(store, g, userId)) out.put(str(c.getAsJsonObject(), "serialNo"), c.getAsJsonObject());
                }
            }
            return new ArrayList<>(out.values());
        });
        // body: {skuId or shopId: line total, ..., source, activityId, activityType}; the user's unused
        // tickets that apply to these goods and whose threshold the goods reach
        on(s, "coupon/listCouponNotUseByGoodsIds", r -> {
            String userId = MallKit.userId(r);
            JsonObject b = MallKit.body(r);
            boolean bySku = "shoppingCart".equals(str(b, "source"));
            Map<String, BigDecimal> lines = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : b.entrySet()) {
                if (e.getKey().equals("source") || e.getKey().equals("activityId") || e.getKey().equals("activityType")) continue;
                JsonObject g = bySku ? MallKit.goodsOfSku(store, e.getKey()) : MallKit.goods(store, e.getKey());
                if (g != null) lines.merge(str(g, "shopId"), MallKit.money(e.getValue().getAsString()), BigDecimal::add);
            }
            JsonArray out = new JsonArray();
            for (JsonObject ticket : usableTickets(store, userId)) {
                JsonObject t = MallKit.first(store, "coupons", "serialNo", str(ticket, "serialNo"));
                BigDecimal base = applicableTotal(t, lines);
                if (base.signum() <= 0 || base.compareTo(MallKit.money(str(t, "useContidion"))) < 0) continue;
                JsonObject item = couponItem(t, true);
                item.addProperty("couponNo", str(ticket, "couponNo"));
                item.addProperty("couponAcount", MallKit.fmt(base.subtract(deduction(t, base))));
                out.add(item);
            }
            return out;
        });
        // path "coupon/goodsList/<serialNo>"
        on(s, "coupon/goodsList/", r -> {
            JsonObject tpl = MallKit.first(store, "coupons", "serialNo", r.endpoint.substring("coupon/goodsList/".length()));
            if (tpl == null) throw new StubServer.ApiError("优惠券不存在");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : MallApi.filter(store, null, null, null, null, null)) if (appliesTo(tpl, str(g, "shopId"))) l.add(g);
            return MallApi.cards(store, r, l);
        });
    }

    // ---- cart ----

    static int cartCount(Store store, String userId) {
        int n = 0;
        for (JsonObject c : MallKit.where(store, "cart", "userId", userId)) n += num(c, "num", 0);
        return n;
    }

    static JsonObject cartRow(Store store, String userId, String id) throws StubServer.ApiError {
        JsonObject row = MallKit.first(store, "cart", "id", id);
        if (row == null || !userId.equals(str(row, "userId"))) throw new StubServer.ApiError("购物车商品不存在");
        return row;
    }

    /** CartBean: rows that can be bought, rows that no longer can (off sale, gone, sold out). */
    static JsonObject cart(Store store, String userId) {
        JsonArray valid = new JsonArray();
        JsonArray invalid = new JsonArray();
        List<JsonObject> rows = MallKit.where(store, "cart", "userId", userId);
        rows.sort(Comparator.comparing((JsonObject c) -> str(c, "addTime")).reversed());
        for (JsonObject c : rows) {
            JsonObject g = MallKit.goods(store, str(c, "shopId"));
            JsonObject sku = g == null ? null : MallKit.sku(g, str(c, "skuId"));
            if (g == null || sku == null) continue;
            boolean putaway = MallKit.bool(g, "putaway");
            boolean soldOut = num(sku, "stock", 0) == 0;
            JsonArray skuList = new JsonArray();
            skuList.add(obj("skuId", num(sku, "skuId", 0), "name", MallKit.skuText(g, sku), "price", str(sku, "price"),
                    "stock", num(sku, "stock", 0), "goodId", num(g, "goodsId", 0), "actId", num(g, "shopId", 0)));
            JsonObject m = obj("id", num(c, "id", 0), "custId", Long.parseLong(userId), "setid", num(g, "shopId", 0),
                    "goodsId", num(g, "goodsId", 0), "skuId", num(sku, "skuId", 0), "addnum", num(c, "num", 1),
                    "goodsName", str(g, "goodsName"), "goodsUrl", MallKit.picUrl(store, g, 0), "labelPrice", str(sku, "price"),
                    "costPrice", str(sku, "price"), "propsel", MallKit.skuText(g, sku), "soldOut", soldOut, "putaway", putaway,
                    "givePoint", num(g, "givePoint", 0), "periodsNo", "0", "areatype", 0, "activityType", 0,
                    "sku", obj("skuList", skuList), "addTime", str(c, "addTime"), "createTime", str(c, "addTime"));
            (putaway && !soldOut ? valid : invalid).add(m);
        }
        return obj("valid", valid, "invalid", invalid, "validGroup", new JsonArray());
    }

    // ---- collections ----

    static JsonObject collection(Store store, String userId, String shopId) {
        for (JsonObject c : MallKit.where(store, "collections", "userId", userId)) if (shopId.equals(str(c, "shopId"))) return c;
        return null;
    }

    private static JsonObject addCollection(Store store, String userId, String shopId) throws StubServer.ApiError {
        JsonObject g = MallKit.goods(store, shopId);
        if (g == null) throw new StubServer.ApiError("商品不存在");
        JsonObject c = collection(store, userId, shopId);
        if (c == null) {
            c = obj("id", store.newId(), "userId", userId, "shopId", num(g, "shopId", 0), "createTime", MallKit.now());
            MallKit.table(store, "collections").add(c);
        }
        return c;
    }

    // ---- coupons ----

    static boolean appliesTo(JsonObject template, String shopId) {
        JsonArray ids = arr(template, "shopIds");
        if (ids.size() == 0) return true;
        for (JsonElement e : ids) if (e.getAsString().equals(shopId)) return true;
        return false;
    }

    static boolean gotten(Store store, String userId, String serialNo) {
        for (JsonObject t : MallKit.where(store, "userCoupons", "userId", userId)) if (serialNo.equals(str(t, "serialNo"))) return true;
        return false;
    }

    /** The user's tickets not yet used and still in their use period. */
    static List<JsonObject> usableTickets(Store store, String userId) {
        List<JsonObject> out = new ArrayList<>();
        String now = MallKit.now();
        for (JsonObject ticket : MallKit.where(store, "userCoupons", "userId", userId)) {
            JsonObject t = MallKit.first(store, "coupons", "serialNo", str(ticket, "serialNo"));
            if (t == null || MallKit.bool(ticket, "used")) continue;
            if (now.compareTo(str(t, "useStartTime")) < 0 || now.compareTo(str(t, "useEndTime")) > 0) continue;
            out.add(ticket);
        }
        return out;
    }

    /** The part of the order (shopId -> line total) the coupon applies to. */
    static BigDecimal applicableTotal(JsonObject template, Map<String, BigDecimal> lines) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map.Entry<String, BigDecimal> e : lines.entrySet()) if (appliesTo(template, e.getKey())) sum = sum.add(e.getValue());
        return sum;
    }

    /** The amount a coupon takes off: a rate for discount coupons (type 4), else its face value. */
    static BigDecimal deduction(JsonObject template, BigDecimal base) {
        BigDecimal d = num(template, "type", 0) == 4
                ? base.multiply(BigDecimal.ONE.subtract(MallKit.money(str(template, "acount")))).setScale(2, RoundingMode.DOWN)
                : MallKit.money(str(template, "acount"));
        return d.min(base);
    }

    static JsonObject couponItem(JsonObject t, boolean gotten) {
        return obj("serialNo", str(t, "serialNo"), "couponNo", null, "acount", str(t, "acount"), "name", str(t, "name"),
                "useContidion", str(t, "useContidion"), "getStartTime", str(t, "getStartTime"), "getEndTime", str(t, "getEndTime"),
                "useStartTime", str(t, "useStartTime"), "useEndTime", str(t, "useEndTime"), "isGotten", String.valueOf(gotten),
                "type", num(t, "type", 0));
    }

    /** The coupons that can be received for the goods now, marked when the user has one. */
    static JsonArray couponsOf(Store store, JsonObject g, String userId) {
        JsonArray out = new JsonArray();
        String now = MallKit.now();
        for (JsonObject t : MallKit.rows(store, "coupons")) {
            if (!appliesTo(t, str(g, "shopId"))) continue;
            if (now.compareTo(str(t, "getStartTime")) < 0 || now.compareTo(str(t, "getEndTime")) > 0) continue;
            out.add(couponItem(t, userId != null && gotten(store, userId, str(t, "serialNo"))));
        }
        return out;
    }
}
