// Part of the stand-in for the app's backend (see StubServer): in-memory, for runs and tests on 127.0.0.1.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;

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
 * After-sales (refund / return / exchange of an order line), the user's own comments and the
 * custom (gem) orders' steps: confirming a design, sending one's own gem, settling the balance.
 *
 * <p>After-sale status: 1 under review, 6 approved (send the goods back), 8 returned (refund under
 * way), 11 done, 13 exchange sent (confirm receipt). Order-line status: 0 normal, 1 in after-sale,
 * 2 after-sale done.
 */
final class UserAfterSale {

    private UserAfterSale() {
    }

    static void register(StubServer s) {
        Store store = s.store;
        on(s, "afterSaleReason/queryByType", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject x : MallKit.where(store, "afterSaleReasons", "type", r.require("type"))) {
                out.add(obj("id", num(x, "id", 0), "name", str(x, "name")));
            }
            return out;
        });
        on(s, "express/queryExpressCompany", r -> {
            String q = param(r, "condition");
            JsonArray out = new JsonArray();
            for (JsonObject c : MallKit.rows(store, "expressCompanies")) {
                if (q == null || str(c, "expressName").contains(q) || str(c, "expressCode").equalsIgnoreCase(q)) out.add(c);
            }
            return out;
        });
        // mode 1 refund, 2 exchange, 3 return and refund; one open request per order line
        on(s, "afterSale/applyAfterSale", r -> {
            String userId = MallKit.userId(r);
            JsonObject o = MallOrder.order(store, r, r.require("orderHeadId"));
            if (!"2".equals(str(o, "status")) && !"3".equals(str(o, "status")) && !"4".equals(str(o, "status"))
                    && !"7".equals(str(o, "status"))) {
                throw new StubServer.ApiError("当前订单不可申请售后");
            }
            JsonObject line = MallOrder.line(o, r.require("orderLineId"));
            if (line == null) throw new StubServer.ApiError("订单商品不存在");
            if (num(line, "status", 0) != 0) throw new StubServer.ApiError("该商品已申请售后");
            int mode = intParam(r, "mode", 1);
            int n = Math.min(Math.max(intParam(r, "num", 1), 1), num(line, "num", 1));
            if (mode == 2) UserApi.address(store, userId, param(r, "userAddressId"));
            if (param(r, "reasonName") == null) throw new StubServer.ApiError("请选择售后原因");
            String now = MallKit.now();
            JsonObject a = obj("id", store.newId(), "userId", userId, "afterSaleNo", MallKit.nextNo(store, "AS"),
                    "orderId", str(o, "orderId"), "lineId", str(line, "lineId"), "mode", mode, "status", 1,
                    "reasonId", intParam(r, "reasonId", 0), "reasonName", r.param("reasonName"), "accountfor", r.param("accountfor"),
                    "num", n, "refundPrice", mode == 2 ? "0.00" : fmt(money(str(line, "price")).multiply(BigDecimal.valueOf(n))),
                    "createTime", now, "updateTime", now, "userAddressId", param(r, "userAddressId"),
                    "proofUrl1", param(r, "proofUrl1"), "proofUrl2", param(r, "proofUrl2"), "proofUrl3", param(r, "proofUrl3"),
                    "userExpressName", null, "userExpressOrder", null, "userExpressId", 0, "expressId", 0, "expressName", null,
                    "expressOrder", null);
            MallKit.table(store, "afterSales").add(a);
            line.addProperty("status", 1);
            return str(a, "id");
        });
        on(s, "afterSale/queryList", r -> {
            List<JsonObject> l = MallKit.where(store, "afterSales", "userId", MallKit.userId(r));
            l.sort(Comparator.comparing((JsonObject a) -> str(a, "createTime")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject a : MallKit.page(l, intParam(r, "pageNo", 1), intParam(r, "pageSize", 10))) {
                out.add(obj("id", str(a, "id"), "num", num(a, "num", 1), "refundPrice", str(a, "refundPrice"),
                        "status", num(a, "status", 1), "orderLineDto", lineDto(store, a)));
            }
            return out;
        });
        on(s, "afterSale/getById", r -> {
            JsonObject a = afterSale(store, r, r.require("id"));
            JsonObject d = a.deepCopy();
            JsonObject m = store.seed.getAsJsonObject("afterSaleMerchant");
            for (String k : new String[]{"merchantName", "merchantPhone", "merchantAddress"}) d.addProperty(k, str(m, k));
            d.add("orderLineDto", lineDto(store, a));
            return d;
        });
        // withdraws a request still under review; the order line may be applied for again
        on(s, "afterSale/revocationApply", r -> {
            JsonObject a = afterSale(store, r, r.require("id"));
            if (num(a, "status", 0) > 3) throw new StubServer.ApiError("售后已处理，无法撤销");
            MallKit.remove(store, "afterSales", a);
            JsonObject line = orderLine(store, a);
            if (line != null) line.addProperty("status", 0);
            return true;
        });
        // the express of the goods sent back (approved requests): the return is under way
        on(s, "afterSale/fillExpress", r -> {
            JsonObject a = param(r, "id") != null ? afterSale(store, r, r.param("id"))
                    : afterSaleByNo(store, r, r.require("orderNo"));
            if (num(a, "status", 0) != 6 && num(a, "status", 0) != 7) throw new StubServer.ApiError("当前售后状态不可填写物流");
            if (param(r, "expressOrder") == null || param(r, "expressName") == null) throw new StubServer.ApiError("请填写物流信息");
            a.addProperty("userExpressName", r.param("expressName"));
            a.addProperty("userExpressOrder", r.param("expressOrder"));
            a.addProperty("userExpressCode", r.param("expressCode"));
            a.addProperty("status", 8);
            a.addProperty("updateTime", MallKit.now());
            return true;
        });
        // the exchanged goods arrived: done
        on(s, "afterSale/confirmReceipt", r -> {
            JsonObject a = afterSale(store, r, r.require("condition"));
            if (num(a, "status", 0) != 13) throw new StubServer.ApiError("当前售后状态不可确认收货");
            a.addProperty("status", 11);
            a.addProperty("updateTime", MallKit.now());
            JsonObject line = orderLine(store, a);
            if (line != null) line.addProperty("status", 2);
            return true;
        });

        // the user's comments, newest first; start is the 1-based page
        on(s, "comment/getMyComments", r -> {
            List<JsonObject> l = MallKit.where(store, "goodsComments", "userId", MallKit.userId(r));
            l.sort(Comparator.comparing((JsonObject c) -> str(c, "commentTime")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject c : MallKit.page(l, intParam(r, "start", 1), intParam(r, "length", 10))) {
                JsonObject g = MallKit.goods(store, str(c, "shopId"));
                out.add(obj("goodsComments", obj("commentDtl", str(c, "commentDtl"), "commentTime", str(c, "commentTime"),
                        "goodsName", g == null ? str(c, "goodsName") : str(g, "goodsName"),
                        "masterPicUrl", g == null ? str(c, "masterPicUrl") : MallKit.picUrl(store, g, 0),
                        "price", str(c, "price") != null ? str(c, "price") : g == null ? null : str(g, "labelPrice"),
                        "picList", arr(c, "picList"))));
            }
            return out;
        });

        registerCustom(s);
    }

    private static JsonObject afterSale(Store store, StubServer.Request r, String id) throws StubServer.ApiError, StubServer.Unauthorized {
        JsonObject a = MallKit.first(store, "afterSales", "id", id);
        if (a == null || !MallKit.userId(r).equals(str(a, "userId"))) throw new StubServer.ApiError("售后单不存在");
        return a;
    }

    private static JsonObject afterSaleByNo(Store store, StubServer.Request r, String no) throws StubServer.ApiError, StubServer.Unauthorized {
        // the app sends the request's id under "orderNo"
        JsonObject a = MallKit.first(store, "afterSales", "afterSaleNo", no);
        if (a == null) a = MallKit.first(store, "afterSales", "id", no);
        if (a == null) throw new StubServer.ApiError("售后单不存在");
        return afterSale(store, r, str(a, "id"));
    }

    private static JsonObject orderLine(Store store, JsonObject afterSale) {
        JsonObject o = MallKit.first(store, "orders", "orderId", str(afterSale, "orderId"));
        return o == null ? null : MallOrder.line(o, str(afterSale, "lineId"));
    }

    /** OrderLineData of the request's order line. */
    private static JsonObject lineDto(Store store, JsonObject afterSale) {
        JsonObject l = orderLine(store, afterSale);
        if (l == null) return null;
        return obj("id", num(l, "lineId", 0), "actId", num(l, "shopId", 0), "goodsName", str(l, "goodsName"),
                "masterPicUrl", MallOrder.linePic(store, l), "prop", str(l, "prop"), "price", str(l, "price"));
    }

    // ---- custom (gem) orders: customize status 6 designing, 7 producing, 8 balance due, 9 to ship, 10 shipped ----

    private static JsonObject custom(Store store, StubServer.Request r, String customizeId)
            throws StubServer.ApiError, StubServer.Unauthorized {
        JsonObject o = MallOrder.order(store, r, customizeId);
        if (o.getAsJsonObject("customize") == null) throw new StubServer.ApiError("定制单不存在");
        return o;
    }

    /** The caller's custom order holding this gem: the gem-sending screen sends its gem's id as "customizeId". */
    private static JsonObject gemOrder(Store store, StubServer.Request r, String gemId) throws StubServer.ApiError, StubServer.Unauthorized {
        for (JsonObject o : MallKit.where(store, "orders", "userId", MallKit.userId(r))) {
            JsonObject c = o.getAsJsonObject("customize");
            if (c == null) continue;
            for (JsonElement g : arr(c.getAsJsonObject("customizeStyleDto"), "customizeGemDtos")) {
                if (gemId.equals(str(g.getAsJsonObject(), "id"))) return o;
            }
        }
        throw new StubServer.ApiError("定制单不存在");
    }

    private static void registerCustom(StubServer s) {
        Store store = s.store;
        // the customer picks one of the designer's drafts: production starts
        on(s, "customize/confirmCustomizeDesignStyle", r -> {
            String styleId = r.require("customizeStyleId");
            String productionId = r.require("productionId");
            for (JsonObject o : MallKit.where(store, "orders", "userId", MallKit.userId(r))) {
                JsonObject c = o.getAsJsonObject("customize");
                if (c == null || !styleId.equals(str(c.getAsJsonObject("customizeStyleDto"), "id"))) continue;
                if (num(c, "status", 0) != 6) throw new StubServer.ApiError("当前状态不可确认设计稿");
                JsonElement design = c.getAsJsonObject("customizeStyleDto").get("customizeStyleDesignDto");
                boolean found = false;
                if (design != null && design.isJsonObject()) {
                    for (JsonElement p : arr(design.getAsJsonObject(), "designProductionOutDtos")) {
                        JsonObject po = p.getAsJsonObject();
                        boolean chosen = productionId.equals(str(po, "productionId"));
                        po.addProperty("flag", chosen ? "1" : "0");
                        found |= chosen;
                    }
                }
                if (!found) throw new StubServer.ApiError("设计稿不存在");
                c.addProperty("status", 7);
                c.addProperty("statText", "生产中");
                c.addProperty("canCancel", false);
                return true;
            }
            throw new StubServer.ApiError("定制单不存在");
        });
        on(s, "customize/getSendGemAddress", r -> {
            JsonElement a = gemOrder(store, r, r.require("customizeId")).get("gemAddress");
            if (a == null || !a.isJsonObject()) throw new StubServer.ApiError("该定制单无需寄送宝石");
            return a;
        });
        on(s, "customize/getSendGemDetail", r -> {
            JsonObject o = gemOrder(store, r, r.require("customizeId"));
            return obj("customizeExpressDtos", arr(o, "gemExpress"), "customizeGemQcDtos", arr(o, "gemQc"));
        });
        // the customer sends their own gem to the workshop
        on(s, "customize/sendGem", r -> {
            JsonObject o = gemOrder(store, r, r.require("customizeId"));
            JsonObject c = o.getAsJsonObject("customize");
            if (!MallKit.bool(c, "canSend")) throw new StubServer.ApiError("当前无需寄送宝石");
            if (param(r, "expressNo") == null || param(r, "expressCompany") == null) throw new StubServer.ApiError("请填写快递信息");
            JsonArray sent = arr(o, "gemExpress");
            sent.add(obj("id", Integer.parseInt(store.newId()), "address", r.param("address"), "consignee", r.param("consignee"),
                    "mobile", r.param("mobile"), "expressCompany", r.param("expressCompany"), "expressNo", r.param("expressNo"),
                    "sendTime", MallKit.now(), "receiveTime", null, "customizeLinkDtos", new JsonArray()));
            o.add("gemExpress", sent);
            c.addProperty("canSend", false);
            for (JsonElement g : arr(c.getAsJsonObject("customizeStyleDto"), "customizeGemDtos")) {
                if (num(g.getAsJsonObject(), "type", 0) == 2) g.getAsJsonObject().addProperty("isDelivery", 1);
            }
            return true;
        });
        // the tracking of a gem the customer sent (by its express id or number)
        on(s, "customize/getSendGemLogistics", r -> {
            String id = r.require("expressId");
            for (JsonObject o : MallKit.where(store, "orders", "userId", MallKit.userId(r))) {
                for (JsonElement e : arr(o, "gemExpress")) {
                    JsonObject x = e.getAsJsonObject();
                    if (!id.equals(str(x, "id")) && !id.equals(str(x, "expressNo"))) continue;
                    JsonArray data = new JsonArray();
                    if (str(x, "receiveTime") != null) {
                        data.add(obj("time", str(x, "receiveTime"), "fTime", str(x, "receiveTime"), "context", "定制中心已签收"));
                    }
                    data.add(obj("time", str(x, "sendTime"), "fTime", str(x, "sendTime"),
                            "context", str(x, "expressCompany") + " 已揽收，寄往 " + str(x, "address")));
                    return obj("com", str(x, "expressCompany"), "nu", str(x, "expressNo"), "tel", null,
                            "state", str(x, "receiveTime") == null ? 0 : 3, "ischeck", str(x, "receiveTime") == null ? "0" : "1",
                            "condition", null, "data", data);
                }
            }
            throw new StubServer.ApiError("暂无物流信息");
        });
        // nothing left to pay on the balance: settle it, the piece is ready to ship
        on(s, "customize/payZeroTailAmount", r -> {
            JsonObject o = custom(store, r, r.require("customizeId"));
            JsonObject c = o.getAsJsonObject("customize");
            if (num(c, "status", 0) != 8 || money(str(c, "canPayAmount")).signum() != 0) throw new StubServer.ApiError("当前状态不可结算");
            if (str(o, "addressId") == null || str(o, "addressId").isEmpty()) throw new StubServer.ApiError("请选择收货地址");
            c.addProperty("status", 9);
            c.addProperty("statText", "待发货");
            c.addProperty("canPay", false);
            return true;
        });
    }
}
