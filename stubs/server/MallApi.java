// Part of the stand-in for the app's backend (see StubServer): in-memory, for runs and tests on 127.0.0.1.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static server.MallKit.arr;
import static server.MallKit.intParam;
import static server.MallKit.num;
import static server.MallKit.obj;
import static server.MallKit.on;
import static server.MallKit.param;
import static server.MallKit.rows;
import static server.MallKit.str;

/**
 * The mall: goods, search, cart, orders, coupons, group buys, O2O and customised gems.
 * This file holds the catalogue (home, categories, search, goods detail, group buys, gems, O2O
 * services); MallCart and MallOrder hold the cart, coupons and orders.
 */
final class MallApi {

    private MallApi() {
    }

    static void register(StubServer s) {
        Store store = s.store;
        MallKit.servePictures(store);
        MallCart.register(s);
        MallOrder.register(s);

        on(s, "miniapp/index/getClassifyList", r -> obj("classifyList", MallKit.table(store, "categories")));
        on(s, "index/spotMallIndex", r -> store.seed.getAsJsonObject("mallIndex"));
        on(s, "index/gemIndex", r -> store.seed.getAsJsonObject("gemIndex"));
        on(s, "HotSearch/selectList", r -> MallKit.table(store, "hotSearch"));
        on(s, "index/findDemonstrationList", r -> {
            String type = param(r, "type");
            JsonArray out = new JsonArray();
            for (JsonObject d : rows(store, "demonstration")) if (type == null || type.equals(str(d, "type"))) out.add(d);
            return out;
        });
        // "random" goods of a type (1 spot, 2 gem), optionally of one class: shuffled anew for each
        // first page; the later pages follow that shuffle
        Map<String, Long> shuffles = new java.util.concurrent.ConcurrentHashMap<>();
        on(s, "index/findRandShopGoods", r -> {
            List<JsonObject> l = filter(store, r.param("goodsType"), param(r, "classifyId"), null, null, null);
            String key = r.param("goodsType") + "/" + param(r, "classifyId");
            int pageNum = intParam(r, "pageNum", 1);
            if (pageNum == 1 || !shuffles.containsKey(key)) shuffles.put(key, new Random().nextLong());
            Collections.shuffle(l, new Random(shuffles.get(key)));
            return cards(store, r, MallKit.page(l, pageNum, intParam(r, "pageSize", 20)));
        });
        on(s, "hot/getHot", r -> {
            List<JsonObject> l = filter(store, null, null, null, null, null);
            l.sort(Comparator.comparingInt((JsonObject g) -> num(g, "sales", 0)).reversed());
            return obj("hotList", cards(store, r, MallKit.page(l, 1, 6)));
        });
        on(s, "search/byCondition", r -> {
            List<JsonObject> l = filter(store, r.param("goodsType"), param(r, "classifyId"), param(r, "keyword"),
                    param(r, "labelId"), param(r, "property"));
            BigDecimal min = param(r, "minPrice") == null ? null : MallKit.money(r.param("minPrice"));
            BigDecimal max = param(r, "maxPrice") == null ? null : MallKit.money(r.param("maxPrice"));
            l.removeIf(g -> min != null && price(g).compareTo(min) < 0 || max != null && price(g).compareTo(max) > 0);
            String sort = param(r, "sort");
            Comparator<JsonObject> bySales = Comparator.comparingInt(g -> num(g, "sales", 0));
            Comparator<JsonObject> byPrice = Comparator.comparing(MallApi::price);
            if ("1".equals(sort)) l.sort(bySales.reversed());
            else if ("2".equals(sort)) l.sort(bySales);
            else if ("3".equals(sort)) l.sort(byPrice.reversed());
            else if ("4".equals(sort)) l.sort(byPrice);
            return cards(store, r, MallKit.page(l, intParam(r, "pageNum", 1), intParam(r, "pageSize", 10)));
        });
        // the filters of a class: each property name with the values its goods have
        on(s, "search/searchProperty", r -> {
            JsonArray out = new JsonArray();
            for (Map.Entry<String, Set<String>> e : properties(store, param(r, "classifyId")).entrySet()) {
                out.add(obj("name", e.getKey(), "nameList", MallKit.strings(new ArrayList<>(e.getValue())), "selectIndex", -1));
            }
            return out;
        });
        // the attributes of the gems of a gem type ("classId" is the gemType of the gem classes)
        on(s, "search/getGemParameter", r -> {
            JsonArray out = new JsonArray();
            Map<String, Set<String>> attrs = new LinkedHashMap<>();
            for (JsonElement c : arr(store.seed.getAsJsonObject("gemIndex"), "gemClassify")) {
                if (!str(c.getAsJsonObject(), "gemType").equals(param(r, "classId"))) continue;
                properties(store, str(c.getAsJsonObject(), "goodsClassId")).forEach((k, v) -> attrs.computeIfAbsent(k, x -> new LinkedHashSet<>()).addAll(v));
            }
            for (Map.Entry<String, Set<String>> e : attrs.entrySet()) {
                out.add(obj("name", e.getKey(), "key", e.getKey(), "items", MallKit.strings(new ArrayList<>(e.getValue())),
                        "subItems", new JsonArray()));
            }
            return obj("attrValues", out);
        });
        // the goods detail: path "shopGoodsInfo/detail/<shopId>"
        on(s, "shopGoodsInfo/detail/", r -> {
            JsonObject goods = MallKit.goods(store, r.endpoint.substring("shopGoodsInfo/detail/".length()));
            if (goods == null) throw new StubServer.ApiError("商品不存在");
            return detail(store, goods, r);
        });
        on(s, "shopGoodsRelevance/getShopGoodsRelevanceProductList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject rel : MallKit.where(store, "relevance", "shopGoodsId", r.require("shopGoodsId"))) {
                JsonObject g = MallKit.goods(store, str(rel, "relevanceId"));
                if (g == null) continue;
                JsonObject a = MallKit.activity(g);
                out.add(obj("shopGoodsId", num(rel, "shopGoodsId", 0), "relevanceId", num(g, "shopId", 0),
                        "goodsName", str(g, "goodsName"), "masterPicUrl", MallKit.picUrl(store, g, 0),
                        "relevanceType", num(rel, "relevanceType", 1), "activityType", a == null ? 0 : num(a, "activityType", 0)));
            }
            return out;
        });
        // true when one of the goods/skus is off sale or gone
        on(s, "shopGoodsInfo/checkSkuIfTakeOff", r -> {
            for (JsonElement e : arr(MallKit.body(r), "shopGoodsSkuDtos")) {
                JsonObject d = e.getAsJsonObject();
                JsonObject g = MallKit.goods(store, str(d, "shopGoodsId"));
                if (g == null || !MallKit.bool(g, "putaway") || MallKit.sku(g, str(d, "skuId")) == null) return true;
            }
            return false;
        });
        on(s, "shopGoodsInfo/checkActivityGoods", r -> {
            JsonObject g = MallKit.goods(store, r.require("shopId"));
            JsonObject a = g == null ? null : MallKit.activity(g);
            if (a == null || !str(a, "activityId").equals(r.param("activityId")) || !MallKit.bool(g, "putaway")) {
                throw new StubServer.ApiError("活动已结束");
            }
            return true;
        });
        on(s, "groupBuy/loadGroupBuyGoodsList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : filter(store, null, null, null, null, null)) {
                JsonObject a = MallKit.activity(g);
                if (a != null && num(a, "activityType", 0) == 3) l.add(groupGoods(store, g, a));
            }
            return MallKit.page(l, intParam(r, "start", 1), intParam(r, "length", 20));
        });
        on(s, "index/getCommentRecord", r -> {
            List<JsonObject> l = new ArrayList<>(MallKit.where(store, "goodsComments", "shopId", r.require("setId")));
            l.sort(Comparator.comparing((JsonObject c) -> str(c, "commentTime")).reversed());
            JsonArray data = new JsonArray();
            for (JsonObject c : MallKit.page(l, intParam(r, "start", 1), intParam(r, "length", 20))) {
                JsonObject e = obj("goodsId", num(c, "goodsId", 0), "userId", str(c, "userId"), "userName", str(c, "userName"),
                        "nickName", str(c, "nickName"), "headportrait", str(c, "headportrait"), "commentDtl", str(c, "commentDtl"),
                        "commentTime", str(c, "commentTime"), "orderNo", str(c, "orderNo"), "commentRecordId", num(c, "id", 0),
                        "picList", arr(c, "picList"));
                JsonArray pics = arr(c, "picList");
                for (int i = 0; i < 6; i++) e.addProperty("pic" + (i + 1) + "Url", i < pics.size() ? pics.get(i).getAsString() : null);
                data.add(e);
            }
            return obj("data", data, "recordsTotal", l.size());
        });
        registerO2O(s);
    }

    // ---- goods views ----

    /** The lowest sku price (the price search and sort use). */
    static BigDecimal price(JsonObject g) {
        BigDecimal min = null;
        for (JsonElement e : arr(g, "skus")) {
            BigDecimal p = MallKit.money(str(e.getAsJsonObject(), "price"));
            if (min == null || p.compareTo(min) < 0) min = p;
        }
        return min == null ? MallKit.money(str(g, "labelPrice")) : min;
    }

    /** On-sale goods of a type / class / keyword / label / property filter (null = any). */
    static List<JsonObject> filter(Store store, String goodsType, String classifyId, String keyword, String labelId, String property) {
        Set<String> classes = classIds(store, classifyId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : rows(store, "goods")) {
            if (!MallKit.bool(g, "putaway")) continue;
            if (goodsType != null && !goodsType.isEmpty() && !goodsType.equals(str(g, "goodsType"))) continue;
            if (classes != null && !classes.contains(str(g, "classifyId"))) continue;
            if (keyword != null && !(str(g, "goodsName") + str(g, "subtitle") + g.get("props")).contains(keyword)) continue;
            if (labelId != null && !arr(g, "labelList").contains(new com.google.gson.JsonPrimitive(labelId))) continue;
            if (property != null && !hasProperties(g, property)) continue;
            out.add(g);
        }
        return out;
    }

    /** The class and its children (null for no class filter). */
    private static Set<String> classIds(Store store, String classifyId) {
        if (classifyId == null || "-1".equals(classifyId)) return null;
        Set<String> ids = new LinkedHashSet<>();
        ids.add(classifyId);
        for (JsonObject c : rows(store, "categories")) {
            if (classifyId.equals(str(c, "goodsClassId"))) {
                for (JsonElement ch : arr(c, "children")) ids.add(str(ch.getAsJsonObject(), "goodsClassId"));
            }
        }
        return ids;
    }

    /** "name:value;value;..." — every part must match one of the goods' properties. */
    private static boolean hasProperties(JsonObject g, String property) {
        JsonObject props = g.getAsJsonObject("props");
        for (String part : property.replace("[", "").replace("]", "").split("[;,]")) {
            part = part.trim();
            if (part.isEmpty()) continue;
            boolean ok = false;
            int colon = part.indexOf(':');
            for (Map.Entry<String, JsonElement> e : props.entrySet()) {
                String v = e.getValue().getAsString();
                if (colon < 0 ? v.equals(part) : e.getKey().equals(part.substring(0, colon)) && v.equals(part.substring(colon + 1))) ok = true;
            }
            if (!ok) return false;
        }
        return true;
    }

    private static Map<String, Set<String>> properties(Store store, String classifyId) {
        Map<String, Set<String>> out = new LinkedHashMap<>();
        for (JsonObject g : filter(store, null, classifyId, null, null, null)) {
            for (Map.Entry<String, JsonElement> e : g.getAsJsonObject("props").entrySet()) {
                out.computeIfAbsent(e.getKey(), k -> new LinkedHashSet<>()).add(e.getValue().getAsString());
            }
        }
        return out;
    }

    private static String className(Store store, String classId) {
        for (JsonObject c : rows(store, "categories")) {
            for (JsonElement ch : arr(c, "children")) {
                if (str(ch.getAsJsonObject(), "goodsClassId").equals(classId)) return str(ch.getAsJsonObject(), "name");
            }
        }
        return null;
    }

    static JsonArray cards(Store store, StubServer.Request r, List<JsonObject> goods) {
        String userId = r.session == null ? null : r.session.userId();
        JsonArray out = new JsonArray();
        for (JsonObject g : goods) out.add(card(store, g, userId));
        return out;
    }

    /** A goods as a list row (GoodsModel). */
    static JsonObject card(Store store, JsonObject g, String userId) {
        JsonObject firstSku = arr(g, "skus").size() > 0 ? arr(g, "skus").get(0).getAsJsonObject() : null;
        JsonObject a = MallKit.activity(g);
        String skuName = firstSku == null ? "" : MallKit.skuText(g, firstSku);
        return obj("id", num(g, "shopId", 0), "shopId", num(g, "shopId", 0), "goodsId", num(g, "goodsId", 0),
                "skuId", firstSku == null ? null : num(firstSku, "skuId", 0), "skuName", skuName, "propsel", skuName,
                "goodsName", str(g, "goodsName"), "subtitle", str(g, "subtitle"), "masterPicUrl", MallKit.picUrl(store, g, 0),
                "labelPrice", str(g, "labelPrice"), "oldlabelPrice", str(g, "oldlabelPrice"),
                "costPrice", MallKit.money(str(g, "labelPrice")).doubleValue(), "stockNum", MallKit.stock(g),
                "putaway", MallKit.bool(g, "putaway"), "status", MallKit.bool(g, "putaway") ? "1" : "0",
                "classifyId", num(g, "classifyId", 0), "classifyName", className(store, str(g, "classifyId")),
                "labelList", arr(g, "labelList"), "coupon", MallCart.couponsOf(store, g, userId),
                "activityType", a == null ? 0 : num(a, "activityType", 0), "activityId", a == null ? 0 : num(a, "activityId", 0),
                "activityPrice", a == null ? null : str(a, "activityPrice"), "givePoint", num(g, "givePoint", 0),
                "gemType", num(g, "gemType", 0), "sort", str(g, "sales"), "createTime", str(g, "createTime"));
    }

    /** The goods detail (GoodsModel) as the user sees it: skus, coupons, favourite, cart count, activity. */
    static JsonObject detail(Store store, JsonObject g, StubServer.Request r) throws StubServer.ApiError {
        if (g == null) throw new StubServer.ApiError("商品不存在");
        String userId = r.session == null ? null : r.session.userId();
        JsonObject d = card(store, g, userId);
        d.add("picList", MallKit.pics(store, g, "pics", "goods-"));
        d.add("videoUrlList", new JsonArray());
        JsonArray dtl = new JsonArray();
        for (JsonElement u : MallKit.pics(store, g, "detailPics", "detail-")) dtl.add(obj("url", u));
        d.addProperty("goodsDtl", dtl.toString());
        d.addProperty("detailRichText", str(g, "detailRichText"));
        JsonArray propList = new JsonArray();
        for (Map.Entry<String, JsonElement> e : g.getAsJsonObject("props").entrySet()) propList.add(obj(e.getKey(), e.getValue()));
        d.add("propList", propList);
        d.add("sku", skuModel(store, g));
        JsonObject fav = userId == null ? null : MallCart.collection(store, userId, str(g, "shopId"));
        d.add("collectionId", fav == null ? null : new com.google.gson.JsonPrimitive(num(fav, "id", 0)));
        d.addProperty("shoppingCartNum", String.valueOf(userId == null ? 0 : MallCart.cartCount(store, userId)));
        JsonArray acts = new JsonArray();
        JsonObject a = MallKit.activity(g);
        d.addProperty("isGroupBuy", a != null && num(a, "activityType", 0) == 3 ? "1" : "0");
        if (a != null) {
            acts.add(obj("activityId", num(a, "activityId", 0), "activityName", str(a, "activityName"),
                    "activityType", str(a, "activityType"), "startTime", str(a, "startTime"), "endTime", str(a, "endTime"),
                    "couponThreshold", str(a, "couponThreshold"), "discountRate", str(a, "discountRate")));
            int total = num(a, "activityStock", 0);
            int sold = num(a, "activitySold", 0);
            if (num(a, "activityType", 0) == 3) {
                JsonObject base = obj("activityId", num(a, "activityId", 0), "activityStartTime", str(a, "startTime"),
                        "activityEndTime", str(a, "endTime"), "groupMemberNumber", num(a, "groupMemberNumber", 2),
                        "groupTimeLiness", num(a, "groupTimeLiness", 24), "limitNumber", num(a, "limitNumber", 1),
                        "status", "1", "groupBuyType", "1");
                JsonArray goodsDtos = new JsonArray();
                goodsDtos.add(groupGoods(store, g, a));
                base.add("groupBuyGoodsDtos", goodsDtos);
                d.add("groupBuyBase", base);
                JsonArray groups = new JsonArray();
                for (JsonObject grp : MallKit.where(store, "groups", "shopId", str(g, "shopId"))) {
                    int joined = arr(grp, "members").size();
                    if (joined >= num(grp, "groupMemberNumber", 2)) continue;
                    groups.add(obj("groupNo", str(grp, "groupNo"), "activityId", num(a, "activityId", 0), "userName", str(grp, "userName"),
                            "userPicUrl", str(grp, "userPicUrl"), "createBy", arr(grp, "members").get(0).getAsString(), "groupMemberJoined", joined,
                            "groupMemberNumber", num(grp, "groupMemberNumber", 2), "groupEndTime", str(grp, "groupEndTime"),
                            "currentTime", MallKit.now(), "activityStartTime", str(a, "startTime"), "activityEndTime", str(a, "endTime")));
                }
                d.add("groupBuyDtos", groups);
            } else if (num(a, "activityType", 0) == 4) {
                d.add("snatchDto", obj("currentTime", MallKit.now(), "startTime", str(a, "startTime"), "endTime", str(a, "endTime"),
                        "discount", str(a, "discount"), "isEnd", MallKit.now().compareTo(str(a, "startTime")) < 0 ? "0"
                                : MallKit.now().compareTo(str(a, "endTime")) > 0 ? "2" : "1", "status", "1"));
                d.addProperty("snatchShopTotal", total);
                d.addProperty("snatchShopNumber", sold);
            }
        }
        d.add("shopGoodsActivityDtos", acts);
        return d;
    }

    /** SkuModel: the spec rows with ids, each sku's "pid:id;pid:id" path, and the sku list. */
    static JsonObject skuModel(Store store, JsonObject g) {
        JsonArray specs = arr(g, "specs");
        JsonArray props = new JsonArray();
        for (int i = 0; i < specs.size(); i++) {
            JsonObject spec = specs.get(i).getAsJsonObject();
            JsonArray children = new JsonArray();
            JsonArray values = arr(spec, "values");
            for (int j = 0; j < values.size(); j++) {
                children.add(obj("name", values.get(j), "id", (i + 1) * 100 + j + 1, "pid", i + 1));
            }
            props.add(obj("name", str(spec, "name"), "id", i + 1, "children", children));
        }
        JsonArray skus = new JsonArray();
        JsonArray skuList = new JsonArray();
        JsonObject a = MallKit.activity(g);
        for (JsonElement e : arr(g, "skus")) {
            JsonObject sku = e.getAsJsonObject();
            JsonArray values = arr(sku, "values");
            StringBuilder path = new StringBuilder();
            StringBuilder name = new StringBuilder();
            for (int i = 0; i < values.size() && i < specs.size(); i++) {
                JsonArray all = arr(specs.get(i).getAsJsonObject(), "values");
                int j = indexOf(all, values.get(i).getAsString());
                if (i > 0) {
                    path.append(';');
                    name.append(' ');
                }
                path.append(i + 1).append(':').append((i + 1) * 100 + j + 1);
                name.append(values.get(i).getAsString());
            }
            skus.add(obj("skuId", num(sku, "skuId", 0), "propPath", path.toString()));
            int left = a == null ? 0 : num(a, "activityStock", 0) - num(a, "activitySold", 0);
            skuList.add(obj("goodId", num(g, "goodsId", 0), "actId", num(g, "shopId", 0),
                    "actType", a == null ? 0 : num(a, "activityType", 0), "givePoint", num(g, "givePoint", 0),
                    "name", name.toString(), "description", MallKit.skuText(g, sku), "price", str(sku, "price"),
                    "stock", num(sku, "stock", 0), "skuId", num(sku, "skuId", 0), "propertyPicUrl", MallKit.picUrl(store, g, 0),
                    "activityPrice", a == null ? null : str(a, "activityPrice"),
                    "activityStock", a == null ? null : Math.min(left, num(sku, "stock", 0))));
        }
        return obj("skuBase", obj("props", props, "skus", skus, "skuList", skuList), "skuList", skuList);
    }

    private static int indexOf(JsonArray a, String v) {
        for (int i = 0; i < a.size(); i++) if (a.get(i).getAsString().equals(v)) return i;
        return 0;
    }

    /** GroupBuyGoodsBean of a goods in a group-buy activity. */
    private static JsonObject groupGoods(Store store, JsonObject g, JsonObject a) {
        int open = 0;
        int done = 0;
        for (JsonObject grp : MallKit.where(store, "groups", "shopId", str(g, "shopId"))) {
            if (arr(grp, "members").size() >= num(grp, "groupMemberNumber", 2)) done++;
            else open++;
        }
        int total = num(a, "activityStock", 0);
        int sold = num(a, "activitySold", 0);
        BigDecimal rate = MallKit.money(str(a, "activityPrice")).multiply(BigDecimal.TEN)
                .divide(MallKit.money(str(g, "labelPrice")), 1, java.math.RoundingMode.HALF_UP);
        JsonObject firstSku = arr(g, "skus").get(0).getAsJsonObject();
        return obj("activityId", num(a, "activityId", 0), "shopGoodsId", num(g, "shopId", 0), "goodsName", str(g, "goodsName"),
                "goodsSpecification", MallKit.skuText(g, firstSku), "activityPrice", str(a, "activityPrice"),
                "labelPrice", str(g, "labelPrice"), "activityStock", total, "totalStock", total, "currentStock", total - sold,
                "discountRate", rate.toPlainString(), "countGoing", String.valueOf(open), "saleCount", sold, "groupedAmount", done,
                "masterPicUrl", MallKit.picUrl(store, g, 0), "groupMemberNumber", num(a, "groupMemberNumber", 2),
                "createTime", str(a, "startTime"));
    }

    // ---- O2O: jewellery services at home ----

    private static void registerO2O(StubServer s) {
        Store store = s.store;
        on(s, "service/index", r -> {
            JsonObject out = obj("banner", new JsonArray(), "timeLimit", new JsonArray(), "siteService", new JsonArray(),
                    "maintenance", new JsonArray());
            for (JsonObject sv : rows(store, "o2oServices")) {
                JsonObject item = obj("id", str(sv, "id"), "serviceName", str(sv, "serviceName"), "price", str(sv, "price"),
                        "discountPrice", str(sv, "discountPrice"), "serviceImage", str(sv, "serviceImage"));
                out.getAsJsonArray(str(sv, "kind")).add(item);
            }
            return out;
        });
        // a service order at the user's address; it waits for a worker (serviceType 1)
        on(s, "order/saveServiceOrder", r -> {
            String userId = MallKit.userId(r);
            JsonObject sv = MallKit.first(store, "o2oServices", "serviceName", r.require("serviceDemand"));
            if (sv == null) throw new StubServer.ApiError("服务不存在");
            String amount = r.require("amount");
            if (MallKit.money(amount).compareTo(MallKit.money(str(sv, "price"))) != 0
                    && MallKit.money(amount).compareTo(MallKit.money(str(sv, "discountPrice"))) != 0) {
                throw new StubServer.ApiError("服务价格已变动，请刷新");
            }
            JsonObject line = obj("serviceDemand", str(sv, "serviceName"), "maintainPicList", MallKit.strings(MallKit.list(r, "picList")));
            JsonArray lines = new JsonArray();
            lines.add(line);
            JsonObject order = obj("headId", store.newId(), "userId", userId, "orderNumber", MallKit.nextNo(store, "S"),
                    "serviceType", 1, "serviceCode", String.valueOf(1000 + new Random().nextInt(9000)),
                    "buyerName", r.require("buyerName"), "buyerPhone", r.require("phone"), "address", r.require("shippingAddress"),
                    "remark", r.param("remark"), "serviceTime", r.require("serviceTime"), "createTime", MallKit.now(),
                    "amount", MallKit.fmt(MallKit.money(amount)), "lineList", lines);
            MallKit.table(store, "serviceOrders").add(order);
            return obj("headId", str(order, "headId"), "orderNumber", str(order, "orderNumber"));
        });
        on(s, "order/detail", r -> serviceOrder(store, r));
        // cancel while no worker has started (serviceType 1, 2)
        on(s, "order/cancel", r -> {
            JsonObject o = serviceOrder(store, r);
            if (num(o, "serviceType", 0) > 2) throw new StubServer.ApiError("服务已开始，无法取消");
            o.addProperty("serviceType", 6);
            return true;
        });
        // the rating of the worker once the service is done (serviceType 5 -> 7)
        on(s, "commentRecord/save", r -> {
            String userId = MallKit.userId(r);
            JsonObject o = MallKit.first(store, "serviceOrders", "headId", r.require("orderHeadId"));
            if (o == null || !userId.equals(str(o, "userId"))) throw new StubServer.ApiError("订单不存在");
            if (num(o, "serviceType", 0) != 5) throw new StubServer.ApiError("当前订单不可评价");
            o.add("comment", obj("workerId", r.param("userId"), "score", r.require("score"),
                    "labelList", MallKit.strings(MallKit.list(r, "labelList")), "createTime", MallKit.now()));
            o.addProperty("serviceType", 7);
            o.addProperty("finishTime", MallKit.now());
            return true;
        });
    }

    private static JsonObject serviceOrder(Store store, StubServer.Request r) throws StubServer.ApiError, StubServer.Unauthorized {
        String userId = MallKit.userId(r);
        JsonObject o = MallKit.first(store, "serviceOrders", "headId", r.require("headId"));
        if (o == null || !userId.equals(str(o, "userId"))) throw new StubServer.ApiError("订单不存在");
        return o;
    }
}
