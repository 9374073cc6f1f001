// Part of the stand-in for the app's backend (see StubServer): in-memory, for runs and tests on 127.0.0.1.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.MallKit.arr;
import static server.MallKit.fmt;
import static server.MallKit.intParam;
import static server.MallKit.money;
import static server.MallKit.num;
import static server.MallKit.obj;
import static server.MallKit.on;
import static server.MallKit.param;
import static server.MallKit.str;

/**
 * Orders: buy now, order from the cart, the order list and detail, cancel / confirm receipt,
 * comments, J-coin deduction, delivery methods, logistics and the pay-info of WeChat / Alipay
 * (which never marks an order paid by itself).
 *
 * <p>Order status: 1 unpaid, 2 paid (to ship), 3 shipped, 4 received (to comment), 5 cancelled,
 * 7 commented.
 */
final class MallOrder {

    private MallOrder() {
    }

    static void register(StubServer s) {
        Store store = s.store;
        // the seed's orders keep a copy of their delivery address, as new orders do
        for (JsonObject o : MallKit.rows(store, "orders")) {
            JsonObject a = MallKit.first(store, "addresses", "id", str(o, "addressId"));
            if (o.get("address") == null && a != null) o.add("address", a.deepCopy());
        }
        on(s, "deliveryMethod/findList", r -> {
            String status = param(r, "status");
            JsonArray out = new JsonArray();
            for (JsonObject d : MallKit.rows(store, "deliveryMethods")) if (status == null || status.equals(str(d, "status"))) out.add(d);
            return out;
        });
        // the J coins the user may spend on an order of this amount; the key binds the offer to the order
        on(s, "user/getJAmonnt", r -> {
            String userId = MallKit.userId(r);
            JsonObject rule = store.seed.getAsJsonObject("jCoinRule");
            int perYuan = num(rule, "coinsPerYuan", 100);
            int count = num(UserApi.finance(store, userId), "jCurrency", 0);
            BigDecimal total = money(r.require("orderTotalMoney"));
            int cap = total.multiply(money(str(rule, "maxRate"))).multiply(BigDecimal.valueOf(perYuan)).intValue();
            int use = count < num(rule, "useCondition", 0) ? 0 : Math.min(count, cap);
            BigDecimal amount = BigDecimal.valueOf(use).divide(BigDecimal.valueOf(perYuan), 2, RoundingMode.DOWN);
            String key = UUID.randomUUID().toString().replace("-", "");
            for (JsonObject k : MallKit.where(store, "jCoinKeys", "userId", userId)) MallKit.remove(store, "jCoinKeys", k);
            MallKit.table(store, "jCoinKeys").add(obj("key", key, "userId", userId, "coins", use, "amount", fmt(amount)));
            return obj("count", count, "availableUse", use, "useCondition", num(rule, "useCondition", 0),
                    "availableAmount", fmt(amount), "useJCurrent", String.valueOf(use), "checkEquity", true,
                    "jCurrentDeductedRule", str(rule, "text"), "key", key);
        });
        // one goods bought at once (also group buys and flash sales)
        on(s, "order/buynow", r -> {
            String userId = MallKit.userId(r);
            JsonObject g = MallKit.goods(store, r.require("actId"));
            if (g == null) throw new StubServer.ApiError("商品不存在");
            JsonObject line = obj("shopId", str(g, "shopId"), "skuId", r.require("skuId"), "num", intParam(r, "num", 1));
            int actType = intParam(r, "activityType", 0);
            JsonObject a = MallKit.activity(g);
            JsonObject group = null;
            if (a != null && actType == 3 && num(a, "activityType", 0) == 3 && str(a, "activityId").equals(r.param("activityId"))) {
                line.addProperty("activityType", 3);
                group = joinGroup(store, r, g, a, userId);
            } else if (a != null && actType == 4 && num(a, "activityType", 0) == 4
                    && num(a, "activityStock", 0) - num(a, "activitySold", 0) >= num(line, "num", 1)) {
                line.addProperty("activityType", 4);
            }
            List<JsonObject> lines = new ArrayList<>();
            lines.add(line);
            JsonObject order = create(store, r, userId, lines);
            if (group != null) {
                order.addProperty("isGroupBuy", 1);
                order.addProperty("groupNo", str(group, "groupNo"));
            }
            return nowBuy(order);
        });
        // the cart rows given by cartIds become one order and leave the cart
        on(s, "order/submitorder", r -> {
            String userId = MallKit.userId(r);
            List<JsonObject> rows = new ArrayList<>();
            for (String id : MallKit.list(r, "cartIds")) rows.add(MallCart.cartRow(store, userId, id));
            if (rows.isEmpty()) throw new StubServer.ApiError("请选择要结算的商品");
            List<JsonObject> lines = new ArrayList<>();
            for (JsonObject c : rows) lines.add(obj("shopId", str(c, "shopId"), "skuId", str(c, "skuId"), "num", num(c, "num", 1)));
            JsonObject order = create(store, r, userId, lines);
            for (JsonObject c : rows) MallKit.remove(store, "cart", c);
            return nowBuy(order);
        });
        // status: the tab ("0" all, "1".."4"); start: the 1-based page; length: its size; isRecruit:
        // the keeper's recruitment orders (maker packages) rather than the shop orders
        on(s, "order/queryMyOrder", r -> {
            String userId = MallKit.userId(r);
            String status = param(r, "status");
            int type = intParam(r, "type", 0);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : MallKit.where(store, "orders", "userId", userId)) {
                if (status != null && !"0".equals(status) && !status.equals(str(o, "status"))) continue;
                if (type != 0 && type != num(o, "type", 0)) continue;
                if (MallKit.bool(o, "isRecruit") != "true".equals(r.param("isRecruit"))) continue;
                l.add(o);
            }
            l.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject o : MallKit.page(l, intParam(r, "start", 1), intParam(r, "length", 10))) out.add(orderModel(store, o));
            return out;
        });
        on(s, "order/detial", r -> detail(store, shown(store, r, r.require("headId"))));
        // status "5" + remark cancels an unpaid / unshipped order; status "4" confirms receipt
        on(s, "order/cancellationOfOrder", r -> {
            JsonObject o = order(store, r, r.require("orderId"));
            String to = r.require("status");
            JsonObject c = o.getAsJsonObject("customize");
            if ("5".equals(to)) {
                if (c != null) {
                    if (num(c, "status", 0) >= 7) throw new StubServer.ApiError("订单已进入生产，无法取消");
                    c.addProperty("status", 15);
                    c.addProperty("statText", "已取消");
                } else {
                    if (!"1".equals(str(o, "status")) && !"2".equals(str(o, "status"))) throw new StubServer.ApiError("当前订单不可取消");
                    giveBack(store, o);
                }
                o.addProperty("status", "5");
                o.addProperty("remark", r.param("remark"));
            } else if ("4".equals(to)) {
                if (c != null) {
                    if (num(c, "status", 0) != 10) throw new StubServer.ApiError("订单尚未发货");
                    c.addProperty("status", 11);
                    c.addProperty("statText", "待评价");
                } else if (!"3".equals(str(o, "status"))) {
                    throw new StubServer.ApiError("订单尚未发货");
                }
                o.addProperty("status", "4");
                o.addProperty("receiveTime", MallKit.now());
            } else {
                throw new StubServer.ApiError("不支持的操作");
            }
            return true;
        });
        // the comments of a received order: each goods gets one; the order becomes "commented"
        on(s, "order/commentRecordForMiniapp", r -> {
            JsonObject o = order(store, r, r.require("orderId"));
            if (!"4".equals(str(o, "status"))) throw new StubServer.ApiError("当前订单不可评价");
            JsonObject user = r.requireSession().user;
            for (JsonElement e : arr(MallKit.body(r), "commentList")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject line = line(o, str(c, "lineId"));
                if (line == null) throw new StubServer.ApiError("订单商品不存在");
                String text = str(c, "commentdtl");
                if (text == null || text.trim().isEmpty()) throw new StubServer.ApiError("请填写评论内容");
                List<String> pics = new ArrayList<>();
                for (int i = 1; i <= 6; i++) if (str(c, "pic" + i + "Url") != null) pics.add(str(c, "pic" + i + "Url"));
                MallKit.table(store, "goodsComments").add(obj("id", store.newId(), "shopId", num(line, "shopId", 0),
                        "goodsId", num(line, "goodsId", 0), "lineId", str(line, "lineId"), "userId", str(o, "userId"),
                        "nickName", str(user, "nickname"), "userName", str(user, "userName"), "headportrait", str(user, "fileKey"),
                        "commentDtl", text, "starVal", num(c, "starval", 5), "picList", MallKit.strings(pics),
                        "commentTime", MallKit.now(), "orderNo", str(o, "orderNo"), "goodsName", str(line, "goodsName"),
                        "price", str(line, "price"), "masterPicUrl", linePic(store, line)));
                line.addProperty("commented", true);
            }
            o.addProperty("status", "7");
            return true;
        });
        on(s, "order/applyInvoiceByOrder", r -> {
            JsonObject o = order(store, r, r.require("headId"));
            JsonObject inv = UserApi.invoice(store, MallKit.userId(r), r.require("invoiceId"));
            JsonObject copy = inv.deepCopy();
            copy.addProperty("status", 1);
            o.add("invoiceDto", copy);
            return copy;
        });
        // custom orders: the address the finished piece goes to
        on(s, "order/saveInvoiceAndAddress", r -> {
            JsonObject o = order(store, r, r.require("id"));
            JsonObject a = UserApi.address(store, MallKit.userId(r), r.require("addressId"));
            o.addProperty("addressId", r.param("addressId"));
            o.add("address", a.deepCopy());
            return true;
        });
        on(s, "express/queryExpress", r -> {
            JsonObject t = MallKit.first(store, "expressTracks", "expressId", r.require("expressId"));
            if (t == null) throw new StubServer.ApiError("暂无物流信息");
            return obj("com", str(t, "com"), "nu", str(t, "expressId"), "tel", str(t, "tel"), "state", num(t, "state", 0),
                    "ischeck", str(t, "ischeck"), "condition", str(t, "condition"), "data", arr(t, "data"));
        });
        on(s, "alipay/aliAppPay", r -> {
            BigDecimal amount = payable(store, r);
            Map<String, String> biz = new LinkedHashMap<>();
            biz.put("out_trade_no", r.require("orderId"));
            biz.put("total_amount", fmt(amount));
            biz.put("subject", r.param("payName"));
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            StringBuilder content = new StringBuilder("{");
            for (Map.Entry<String, String> e : biz.entrySet()) {
                if (content.length() > 1) content.append(',');
                content.append('"').append(e.getKey()).append("\":\"").append(e.getValue()).append('"');
            }
            content.append('}');
            String unsigned = "app_id=2021000000000000&biz_content=" + content + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&sign_type=RSA2&timestamp=" + MallKit.now() + "&version=1.0";
            // The sign here is the hex SHA-256 digest of the unsigned parameter string. Alipay's
            // RSA2 sign is different: it is an SHA256withRSA signature over that same sorted,
            // unencoded string, made with the app's private key and Base64-encoded. A client that
            // checks this value as an RSA2 signature will not accept it.
            String signed = "app_id=2021000000000000&biz_content=" + enc(content.toString()) + "&charset=utf-8"
                    + "&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + enc(MallKit.now()) + "&version=1.0"
                    + "&sign=" + enc(sha256(unsigned));
            payment(store, r, "alipay", amount);
            return obj("body", signed);
        });
        on(s, "weixin/wxAppPrePay", r -> {
            BigDecimal amount = payable(store, r);
            String prepay = "wx" + store.newId() + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String ts = String.valueOf(System.currentTimeMillis() / 1000);
            payment(store, r, "wechat", amount);
            // This reply differs from a WeChat Pay app-payment reply in three ways. The prepayid
            // is made up locally, with no call to WeChat's unified order. The package field
            // ("Sign=WXPay") is missing. The sign is the first 32 upper-cased hex digits of an
            // SHA-256 over prepayid, nonce and timestamp joined together, whereas WeChat signs the
            // sorted key=value pairs plus the API key with MD5 or HMAC-SHA256.
            return obj("appid", "wx0000000000000000", "partnerid", "1900000109", "prepayid", prepay, "noncestr", nonce,
                    "timestamp", ts, "sign", sha256(prepay + nonce + ts).substring(0, 32).toUpperCase());
        });
    }

    // ---- orders ----

    /** The user's order by its id, its order number or (custom orders) its customisation id. */
    static JsonObject order(Store store, StubServer.Request r, String id) throws StubServer.ApiError, StubServer.Unauthorized {
        String userId = MallKit.userId(r);
        for (JsonObject o : MallKit.where(store, "orders", "userId", userId)) {
            JsonObject c = o.getAsJsonObject("customize");
            if (id.equals(str(o, "orderId")) || id.equals(str(o, "orderNo")) || c != null && id.equals(str(c, "id"))) return o;
        }
        throw new StubServer.ApiError("订单不存在");
    }

    /** The order a detail page shows: one that a message of the caller points at (a new order in their store), or their own. */
    private static JsonObject shown(Store store, StubServer.Request r, String id) throws StubServer.ApiError, StubServer.Unauthorized {
        for (JsonObject m : MallKit.where(store, "messages", "userId", MallKit.userId(r))) {
            JsonObject o = id.equals(str(m, "orderId")) ? MallKit.first(store, "orders", "orderId", id) : null;
            if (o != null) return o;
        }
        return order(store, r, id);
    }

    static JsonObject line(JsonObject order, String lineId) {
        for (JsonElement e : arr(order, "lines")) if (str(e.getAsJsonObject(), "lineId").equals(lineId)) return e.getAsJsonObject();
        return null;
    }

    static String linePic(Store store, JsonObject line) {
        if (str(line, "picUrl") != null) return str(line, "picUrl");
        JsonObject g = MallKit.goods(store, str(line, "shopId"));
        return g == null ? null : MallKit.picUrl(store, g, 0);
    }

    private static JsonObject nowBuy(JsonObject order) {
        return obj("orderId", str(order, "orderId"), "orderNo", str(order, "orderNo"), "amount", str(order, "amount"));
    }

    /**
     * Prices the lines (sku or running activity price), takes the coupon, the J coins and the
     * freight into account, takes the stock and saves the order: unpaid, or paid when nothing is due.
     */
    private static JsonObject create(Store store, StubServer.Request r, String userId, List<JsonObject> lines)
            throws StubServer.ApiError {
        JsonObject address = UserApi.address(store, userId, param(r, "addressId"));
        BigDecimal goodsAmount = BigDecimal.ZERO;
        Map<String, BigDecimal> byGoods = new LinkedHashMap<>();
        JsonArray orderLines = new JsonArray();
        int points = 0;
        for (JsonObject l : lines) {
            JsonObject g = MallKit.goods(store, str(l, "shopId"));
            JsonObject sku = g == null ? null : MallKit.sku(g, str(l, "skuId"));
            if (sku == null || !MallKit.bool(g, "putaway")) throw new StubServer.ApiError("商品已下架！");
            int n = num(l, "num", 1);
            if (n < 1 || n > num(sku, "stock", 0)) throw new StubServer.ApiError(str(g, "goodsName") + " 库存不足");
            int actType = num(l, "activityType", 0);
            BigDecimal price = actType != 0 ? money(str(MallKit.activity(g), "activityPrice")) : money(str(sku, "price"));
            BigDecimal total = price.multiply(BigDecimal.valueOf(n));
            goodsAmount = goodsAmount.add(total);
            byGoods.merge(str(g, "shopId"), total, BigDecimal::add);
            points += num(g, "givePoint", 0) * n;
            orderLines.add(obj("lineId", store.newId(), "shopId", num(g, "shopId", 0), "goodsId", num(g, "goodsId", 0),
                    "skuId", num(sku, "skuId", 0), "goodsName", str(g, "goodsName"), "prop", MallKit.skuText(g, sku),
                    "price", fmt(price), "num", n, "activityType", actType, "status", 0));
        }
        // coupon
        BigDecimal coupon = BigDecimal.ZERO;
        JsonObject ticket = null;
        String couponNo = param(r, "couponNo");
        if (couponNo != null) {
            for (JsonObject t : MallCart.usableTickets(store, userId)) if (couponNo.equals(str(t, "couponNo"))) ticket = t;
            if (ticket == null) throw new StubServer.ApiError("优惠券不可用");
            JsonObject tpl = MallKit.first(store, "coupons", "serialNo", str(ticket, "serialNo"));
            BigDecimal base = MallCart.applicableTotal(tpl, byGoods);
            if (base.signum() <= 0 || base.compareTo(money(str(tpl, "useContidion"))) < 0) throw new StubServer.ApiError("未达到优惠券使用条件");
            coupon = MallCart.deduction(tpl, base);
        }
        // J coins: the offer made by getJAmonnt under this key
        BigDecimal jAmount = BigDecimal.ZERO;
        JsonObject jKey = null;
        if (param(r, "deductibleAmount") != null) {
            jKey = MallKit.first(store, "jCoinKeys", "key", param(r, "key"));
            if (jKey == null || !userId.equals(str(jKey, "userId")) || money(str(jKey, "amount")).compareTo(money(r.param("deductibleAmount"))) != 0) {
                throw new StubServer.ApiError("J币抵扣已失效，请重新选择");
            }
            if (num(UserApi.finance(store, userId), "jCurrency", 0) < num(jKey, "coins", 0)) throw new StubServer.ApiError("J币余额不足");
            jAmount = money(str(jKey, "amount"));
        }
        // delivery
        JsonObject delivery = param(r, "expressMethodId") == null ? null
                : MallKit.first(store, "deliveryMethods", "id", param(r, "expressMethodId"));
        BigDecimal freight = delivery != null && num(delivery, "deliveryType", 0) == 1 ? money(str(delivery, "freight")) : BigDecimal.ZERO;
        BigDecimal amount = goodsAmount.subtract(coupon).subtract(jAmount).max(BigDecimal.ZERO).add(freight);
        JsonObject invoice = param(r, "invoiceId") == null ? null : UserApi.invoice(store, userId, param(r, "invoiceId")).deepCopy();
        // the order is valid: take stock, coupon and coins
        for (JsonElement e : orderLines) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = MallKit.goods(store, str(l, "shopId"));
            JsonObject sku = MallKit.sku(g, str(l, "skuId"));
            sku.addProperty("stock", num(sku, "stock", 0) - num(l, "num", 0));
            g.addProperty("sales", num(g, "sales", 0) + num(l, "num", 0));
            if (num(l, "activityType", 0) != 0) {
                JsonObject a = g.getAsJsonObject("activity");
                a.addProperty("activitySold", num(a, "activitySold", 0) + num(l, "num", 0));
            }
        }
        String orderId = store.newId();
        if (ticket != null) {
            ticket.addProperty("used", true);
            ticket.addProperty("orderId", orderId);
        }
        if (jKey != null) {
            JsonObject f = UserApi.finance(store, userId);
            f.addProperty("jCurrency", num(f, "jCurrency", 0) - num(jKey, "coins", 0));
            MallKit.remove(store, "jCoinKeys", jKey);
        }
        if (invoice != null) invoice.addProperty("status", 1);
        boolean free = amount.signum() == 0;
        JsonObject order = obj("orderId", orderId, "orderNo", MallKit.nextNo(store, "P"), "userId", userId, "type", 0,
                "status", free ? "2" : "1", "createTime", MallKit.now(), "payTime", free ? MallKit.now() : null, "payType", 0,
                "goodsAmount", fmt(goodsAmount), "couponNo", couponNo, "couponAmount", ticket == null ? "" : fmt(coupon),
                "jParkAmount", fmt(jAmount), "jCoins", jKey == null ? 0 : num(jKey, "coins", 0),
                "expressAmount", freight.signum() == 0 ? "" : fmt(freight), "amount", fmt(amount),
                "expressMethodId", delivery == null ? null : str(delivery, "id"),
                "expressMethod", delivery == null ? null : str(delivery, "shippingName"), "expressType", param(r, "expressType"),
                "expressId", "", "expressText", delivery == null ? null : str(delivery, "expressName"),
                "addressId", str(address, "id"), "address", address.deepCopy(), "invoiceDto", invoice, "orderNote", r.param("orderNote"),
                "deliveryTime", param(r, "serviceTime"), "remark", "", "isGroupBuy", 0, "givePoint", points,
                "roomId", param(r, "roomId"), "orderSource", param(r, "orderSource"), "lines", orderLines);
        MallKit.table(store, "orders").add(order);
        return order;
    }

    /** Opens a group for the buyer or joins the one named by groupNo. */
    private static JsonObject joinGroup(Store store, StubServer.Request r, JsonObject g, JsonObject a, String userId)
            throws StubServer.ApiError {
        String groupNo = param(r, "groupNo");
        if (groupNo != null) {
            JsonObject grp = MallKit.first(store, "groups", "groupNo", groupNo);
            if (grp == null || !str(grp, "shopId").equals(str(g, "shopId"))) throw new StubServer.ApiError("拼团不存在");
            JsonArray members = arr(grp, "members");
            if (members.size() >= num(grp, "groupMemberNumber", 2)) throw new StubServer.ApiError("该团已满员");
            if (members.contains(new com.google.gson.JsonPrimitive(userId))) throw new StubServer.ApiError("您已在该团中");
            members.add(userId);
            return grp;
        }
        JsonObject user = r.session == null ? null : r.session.user;
        JsonArray members = new JsonArray();
        members.add(userId);
        JsonObject grp = obj("groupNo", "G" + store.newId(), "activityId", num(a, "activityId", 0), "shopId", num(g, "shopId", 0),
                "userName", user == null ? null : str(user, "nickname"), "userPicUrl", user == null ? null : str(user, "fileKey"),
                "members", members, "groupMemberNumber", num(a, "groupMemberNumber", 2), "createTime", MallKit.now(),
                "groupEndTime", java.time.LocalDateTime.now().plusHours(num(a, "groupTimeLiness", 24)).format(MallKit.TIME));
        MallKit.table(store, "groups").add(grp);
        return grp;
    }

    /** Cancelling gives back stock, the group-buy place, the coupon and the J coins. */
    private static void giveBack(Store store, JsonObject o) {
        for (JsonElement e : arr(o, "lines")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = MallKit.goods(store, str(l, "shopId"));
            JsonObject sku = g == null ? null : MallKit.sku(g, str(l, "skuId"));
            if (sku != null) sku.addProperty("stock", num(sku, "stock", 0) + num(l, "num", 0));
            if (g != null && num(l, "activityType", 0) != 0 && g.get("activity") != null) {
                JsonObject a = g.getAsJsonObject("activity");
                a.addProperty("activitySold", Math.max(0, num(a, "activitySold", 0) - num(l, "num", 0)));
            }
        }
        JsonObject grp = str(o, "groupNo") == null ? null : MallKit.first(store, "groups", "groupNo", str(o, "groupNo"));
        if (grp != null) {
            arr(grp, "members").remove(new com.google.gson.JsonPrimitive(str(o, "userId")));
            if (arr(grp, "members").size() == 0) MallKit.remove(store, "groups", grp);
        }
        if (str(o, "couponNo") != null) {
            JsonObject t = MallKit.first(store, "userCoupons", "couponNo", str(o, "couponNo"));
            if (t != null) t.addProperty("used", false);
        }
        if (num(o, "jCoins", 0) > 0) {
            JsonObject f = UserApi.finance(store, str(o, "userId"));
            f.addProperty("jCurrency", num(f, "jCurrency", 0) + num(o, "jCoins", 0));
        }
    }

    /** OrderModel: a row of the order list. */
    static JsonObject orderModel(Store store, JsonObject o) {
        JsonArray goods = new JsonArray();
        int count = 0;
        for (JsonElement e : arr(o, "lines")) {
            JsonObject l = e.getAsJsonObject();
            count += num(l, "num", 0);
            goods.add(obj("actId", str(l, "shopId"), "actJoinId", 0, "actName", str(l, "goodsName"), "areaType", "0",
                    "costPrice", str(l, "price"), "givePoint", "0", "goodId", str(l, "goodsId"), "lineId", str(l, "lineId"),
                    "luckyNo", "", "masterPicUrl", linePic(store, l), "num", num(l, "num", 0), "orderNo", str(o, "orderNo"),
                    "payPoint", "0", "periodsNo", "0", "pid", "", "prop", str(l, "prop"), "setId", str(l, "shopId")));
        }
        JsonElement c = o.get("customize");
        return obj("amount", str(o, "amount"), "count", count, "createTime", str(o, "createTime"), "expressId", str(o, "expressId"),
                "givePoint", String.valueOf(num(o, "givePoint", 0)), "orderId", str(o, "orderId"), "orderNo", str(o, "orderNo"),
                "payPoint", "0", "shipping", str(o, "expressAmount") == null || str(o, "expressAmount").isEmpty() ? "0.00" : str(o, "expressAmount"),
                "status", str(o, "status"), "type", num(o, "type", 0), "remark", str(o, "remark"), "isGroupBuy", num(o, "isGroupBuy", 0),
                "customizeDto", c, "delivery", null, "goodsInfoList", goods);
    }

    /** OrderDetailModel: the order page. */
    static JsonObject detail(Store store, JsonObject o) {
        JsonElement snap = o.get("address");
        JsonObject a = snap != null && snap.isJsonObject() ? snap.getAsJsonObject()
                : str(o, "addressId") == null ? null : MallKit.first(store, "addresses", "id", str(o, "addressId"));
        JsonArray buy = new JsonArray();
        for (JsonElement e : arr(o, "lines")) {
            JsonObject l = e.getAsJsonObject();
            buy.add(obj("goodsName", str(l, "goodsName"), "masterPicUrl", linePic(store, l), "price", str(l, "price"),
                    "skuName", str(l, "prop"), "shopId", str(l, "shopId"), "num", num(l, "num", 0),
                    "activityType", num(l, "activityType", 0), "status", num(l, "status", 0), "orderLineId", str(l, "lineId"),
                    "payAmount", fmt(money(str(l, "price")).multiply(BigDecimal.valueOf(num(l, "num", 0)))), "goodsId", str(l, "goodsId")));
        }
        JsonElement inv = o.get("invoiceDto");
        JsonObject invoice = inv != null && inv.isJsonObject() ? inv.getAsJsonObject() : null;
        return obj("headId", str(o, "orderId"), "orderNo", str(o, "orderNo"), "createTime", str(o, "createTime"),
                "status", str(o, "status"), "payAmount", str(o, "amount"), "payType", num(o, "payType", 0), "payTime", str(o, "payTime"),
                "addressee", a == null ? null : str(a, "consignee"), "phone", a == null ? null : str(a, "mobile"),
                "site", a == null ? null : site(a),
                "invoice", invoice == null ? null : num(invoice, "invoiceTitle", 1) == 2 ? str(invoice, "companyName") : str(invoice, "drawer"),
                "invoiceDto", invoice, "jParkAmount", str(o, "jParkAmount") == null ? "0.00" : str(o, "jParkAmount"),
                "couponAmount", str(o, "couponAmount"), "discountAmount", "0.00", "expressAmount", str(o, "expressAmount"),
                "expressType", str(o, "expressType"), "expressMethod", str(o, "expressMethod"), "expressId", str(o, "expressId"),
                "expressText", str(o, "expressText"), "expressTime", str(o, "expressTime"), "deliveryTime", str(o, "deliveryTime"),
                "remark", str(o, "remark"), "orderNote", str(o, "orderNote"), "isGroupBuy", num(o, "isGroupBuy", 0),
                "commissionAmount", null, "source", null, "registerPhone", null, "registerName", null, "delivery", null,
                "buyList", buy, "customize", o.get("customize"));
    }

    private static String site(JsonObject a) {
        StringBuilder b = new StringBuilder();
        for (String k : new String[]{"province", "city", "area", "street", "address"}) if (str(a, k) != null) b.append(str(a, k));
        return b.toString();
    }

    // ---- payment ----

    /** The amount to pay: the user's own course or mall order, unpaid, and the amount its own. */
    private static BigDecimal payable(Store store, StubServer.Request r) throws StubServer.ApiError, StubServer.Unauthorized {
        String orderId = r.require("orderId");
        BigDecimal amount = money(r.require("payAmount"));
        if (amount.signum() <= 0) throw new StubServer.ApiError("支付金额有误");
        for (JsonObject c : MallKit.where(store, "courseOrders", "userId", MallKit.userId(r))) {
            if (!orderId.equals(str(c, "id")) && !orderId.equals(str(c, "code"))) continue;
            if (MallKit.bool(c, "paid")) throw new StubServer.ApiError("订单状态已变更");
            if (money(str(c, "currentPrice")).compareTo(amount) != 0) throw new StubServer.ApiError("支付金额有误");
            return amount;
        }
        JsonObject o = order(store, r, orderId);
        if (!"1".equals(str(o, "status"))) throw new StubServer.ApiError("订单状态已变更");
        if (money(str(o, "amount")).compareTo(amount) != 0) throw new StubServer.ApiError("支付金额有误");
        return amount;
    }

    /** The pay request is kept (unpaid); only the payment platform's notice could mark it paid. */
    private static void payment(Store store, StubServer.Request r, String channel, BigDecimal amount) throws StubServer.Unauthorized {
        MallKit.table(store, "payments").add(obj("orderId", r.param("orderId"), "orderType", r.param("orderType"),
                "userId", MallKit.userId(r), "channel", channel, "amount", fmt(amount), "paid", false, "createTime", MallKit.now()));
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static String sha256(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
