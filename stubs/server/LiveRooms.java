// Part of the stand-in for the app's backend (see StubServer): in-memory, for runs and tests on 127.0.0.1.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.LiveKit.arr;
import static server.LiveKit.byId;
import static server.LiveKit.find;
import static server.LiveKit.intParam;
import static server.LiveKit.str;
import static server.LiveKit.strings;

/** Room look-ups, views and the paths that carry a room id. */
final class LiveRooms {

    /** Living first, then upcoming, then ended (sort a list taken newest first: the sort is stable). */
    static final Comparator<JsonObject> ORDER = Comparator.comparingInt((JsonObject o) -> {
        int st = LiveKit.num(o, "liveStatus");
        return st == 0 ? 0 : st == 1 ? 1 : st == 2 ? 2 : 3;
    });

    private LiveRooms() {
    }

    static JsonObject room(Store store, String roomId) throws StubServer.ApiError {
        JsonObject room = byId(store, "liveRooms", "roomid", roomId);
        if (room == null) throw new StubServer.ApiError("直播间不存在");
        return room;
    }

    /** A room of the caller's own. */
    static JsonObject own(Store store, StubServer.Request r, String roomId) throws StubServer.ApiError, StubServer.Unauthorized {
        String me = r.requireSession().userId();
        JsonObject room = room(store, roomId);
        if (!me.equals(str(room, "userid"))) throw new StubServer.ApiError("无权操作该直播间");
        return room;
    }

    static JsonObject anchorOf(Store store, String shopUserId) {
        return byId(store, "liveAnchors", "shopUserId", shopUserId);
    }

    static boolean follows(JsonObject anchor, Store.Session session) {
        return anchor != null && session != null && LiveKit.has(strings(anchor, "followers"), session.userId());
    }

    static int likesOf(Store store, String userId) {
        int n = 0;
        for (JsonObject o : find(store, "liveRooms", o -> userId != null && userId.equals(str(o, "userid")))) {
            n += LiveKit.num(o, "thumbupqty");
        }
        return n;
    }

    static int roomsOf(Store store, String userId) {
        return find(store, "liveRooms", o -> userId != null && userId.equals(str(o, "userid"))
                && LiveKit.num(o, "auditStatus") == 1).size();
    }

    /** The role an anchor applied for; getAnchorStatus answers a bare "0" for a non-anchor. */
    static JsonObject role(Store store, String userId, boolean bare) {
        JsonObject a = anchorOf(store, userId);
        if (a == null && !bare) return null;
        JsonObject o = new JsonObject();
        o.addProperty("id", a == null ? null : str(a, "roleId"));
        o.addProperty("auditId", a == null ? null : str(a, "auditId"));
        o.addProperty("anchorStatus", a == null ? "0" : str(a, "anchorStatus"));
        o.addProperty("auditStatus", a == null ? "0" : str(a, "auditStatus"));
        return o;
    }

    static JsonObject anchorInfo(Store store, JsonObject anchor, Store.Session session) {
        JsonObject o = anchor.deepCopy();
        o.remove("followers");
        o.remove("roleId");
        o.remove("auditId");
        o.remove("auditStatus");
        o.remove("anchorStatus");
        String userId = str(anchor, "shopUserId");
        o.addProperty("attentionNum", strings(anchor, "followers").size());
        o.addProperty("upNum", likesOf(store, userId));
        o.addProperty("articlesNum", roomsOf(store, userId));
        o.addProperty("contentNumAttention", follows(anchor, session) ? 1 : 0);
        return o;
    }

    /** A mall goods (the seed's "goods") by its shop goods id, as the mall lists it (GoodsModel). */
    static JsonObject goods(Store store, String id) {
        JsonObject g = LiveKit.first(store, "goods", o -> id.equals(str(o, "shopId")));
        return g == null ? null : MallApi.card(store, g, null);
    }

    static List<String> ids(JsonObject room) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : strings(room, "productIds")) ids.add(e.getAsString());
        return ids;
    }

    static JsonArray goodsOf(Store store, JsonObject room) {
        JsonArray out = new JsonArray();
        for (String id : ids(room)) {
            JsonObject g = goods(store, id);
            if (g != null) out.add(g);
        }
        return out;
    }

    /** Sets the room's products (known goods only, once each); a dropped current product is cleared. */
    static void setProducts(StubServer s, JsonObject room, List<String> ids) {
        JsonArray kept = new JsonArray();
        for (String id : ids) {
            if (goods(s.store, id) != null && !LiveKit.has(kept, id)) kept.add(id);
        }
        room.add("productIds", kept);
        if (room.has("productid") && !LiveKit.has(kept, str(room, "productid"))) room.remove("productid");
    }

    /** The endpoints with a room id (and a product id) in their path. */
    static void paths(StubServer s) {
        Store store = s.store;
        LiveKit.on(s, "liveroom/findProductList/", r ->
                goodsOf(store, room(store, r.endpoint.substring("liveroom/findProductList/".length()))));
        // "liveroom/top/<roomId>/<productId>" pins the product to the head of the room's list
        LiveKit.on(s, "liveroom/top/", r -> {
            String[] path = r.endpoint.substring("liveroom/top/".length()).split("/", 2);
            if (path.length < 2) throw new StubServer.ApiError("缺少商品");
            JsonObject own = own(store, r, path[0]);
            List<String> ids = ids(own);
            if (!ids.remove(path[1])) throw new StubServer.ApiError("该商品已不在直播间");
            ids.add(0, path[1]);
            JsonArray a = new JsonArray();
            for (String id : ids) a.add(id);
            own.add("productIds", a);
            return goodsOf(store, own);
        });
    }

    /** What the room's websocket would push, kept in liveEvents. */
    static void event(Store store, JsonObject room, String method, String key, Object value) {
        JsonObject e = new JsonObject();
        e.addProperty("method", method);
        e.addProperty("roomid", str(room, "roomid"));
        if (value instanceof JsonElement) e.add(key, (JsonElement) value);
        else e.addProperty(key, String.valueOf(value));
        e.addProperty("time", LiveKit.now());
        arr(store, "liveEvents").add(e);
    }

    /** A room as the app reads it (LiveRoomData), for the caller of the request. */
    static JsonObject view(Store store, JsonObject room, Store.Session session) {
        JsonObject o = room.deepCopy();
        for (String internal : new String[]{"productIds", "viewers", "muted", "recommendationId"}) o.remove(internal);
        String userId = str(room, "userid");
        JsonObject anchor = anchorOf(store, userId);
        o.addProperty("thumbupqty", String.valueOf(LiveKit.num(room, "thumbupqty")));
        o.addProperty("viewingNumber", String.valueOf(LiveKit.num(room, "viewingNumber")));
        o.addProperty("totalThumbUpQty", likesOf(store, userId));
        o.addProperty("totalLiveSum", roomsOf(store, userId));
        JsonArray goods = goodsOf(store, room);
        o.add("goodsList", goods);
        o.add("products", goods);
        String current = str(room, "productid");
        JsonObject cur = current == null ? null : goods(store, current);
        o.addProperty("productparams", cur == null ? null : cur.toString());
        o.addProperty("attentionStatus", follows(anchor, session));
        if (anchor != null) {
            o.addProperty("nickname", str(anchor, "contentNumberName"));
            o.addProperty("userUrl", str(anchor, "headPortrait"));
            o.addProperty("anchorIntroduction", str(anchor, "introduction"));
            o.addProperty("totalAttention", strings(anchor, "followers").size());
            JsonObject dto = new JsonObject();
            for (String key : new String[]{"id", "headPortrait", "contentNumberName", "introduction", "phone", "status"}) {
                dto.add(key, anchor.get(key));
            }
            dto.addProperty("articlesNum", roomsOf(store, userId));
            o.add("contentNumberDto", dto);
        }
        JsonObject rec = byId(store, "contentRecommendations", "id", str(room, "recommendationId"));
        if (rec != null) {
            JsonObject dto = new JsonObject();
            dto.addProperty("shareCopy", str(rec, "shareCopy"));
            o.add("contentRecommendationDto", dto);
        }
        return o;
    }

    /** {recordsTotal, data}: the page asked by start (page number) and length. */
    static JsonObject pageOf(Store store, StubServer.Request r, List<JsonObject> rooms, int size) {
        JsonArray data = new JsonArray();
        for (JsonObject room : LiveKit.page(rooms, intParam(r, "start", 1), intParam(r, "length", size))) {
            data.add(view(store, room, r.session));
        }
        JsonObject o = new JsonObject();
        o.addProperty("recordsTotal", rooms.size());
        o.add("data", data);
        return o;
    }

    /** A new room from the create screen's content recommendation; it waits for the audit. */
    static JsonObject create(StubServer s, StubServer.Request r) throws StubServer.ApiError, StubServer.Unauthorized {
        Store store = s.store;
        Store.Session session = r.requireSession();
        JsonObject anchor = anchorOf(store, session.userId());
        if (anchor == null || !"3".equals(str(anchor, "anchorStatus"))) throw new StubServer.ApiError("您还不是主播");
        JsonObject body = r.body != null && r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
        JsonObject form = body.get("liveRoomForm") instanceof JsonObject ? body.getAsJsonObject("liveRoomForm") : null;
        if (form == null || str(form, "roomName") == null || str(form, "roomName").trim().isEmpty()) {
            throw new StubServer.ApiError("请输入直播标题");
        }
        JsonObject category = byId(store, "liveCategories", "categoryid", str(form, "categoryId"));
        if (category == null) throw new StubServer.ApiError("请选择直播分类");
        String id = store.newId();
        JsonObject rec = new JsonObject();
        rec.addProperty("id", store.newId());
        rec.addProperty("roomId", id);
        rec.addProperty("contentNumberId", str(anchor, "id"));
        for (String key : new String[]{"titleName", "intro", "shareCopy", "classifyType"}) rec.add(key, body.get(key));
        rec.add("pictureUrls", body.get("pictureUrls"));
        rec.addProperty("createTime", LiveKit.now());
        arr(store, "contentRecommendations").add(rec);

        JsonObject room = new JsonObject();
        room.addProperty("roomid", id);
        room.addProperty("roomname", str(form, "roomName"));
        room.addProperty("roomtype", "0");
        room.addProperty("categoryid", str(category, "categoryid"));
        room.addProperty("categoryname", str(category, "categoryname"));
        room.addProperty("userid", session.userId());
        room.addProperty("username", str(form, "username") != null ? str(form, "username") : str(session.user, "nickname"));
        room.addProperty("useraccid", str(session.user, "imUserId"));
        room.addProperty("bannerUrl", str(form, "bannerUrl"));
        room.addProperty("liveTimeOption", str(form, "liveTimeOption"));
        room.addProperty("liveTime", "1".equals(str(form, "liveTimeOption")) ? str(form, "liveTime") : null);
        room.addProperty("liveIntroduction", str(form, "liveIntroduction"));
        room.addProperty("liveStatus", 1);
        room.addProperty("auditStatus", 0);
        room.addProperty("chatRoomid", "group" + id);
        room.addProperty("pushurl", "rtmp://127.0.0.1/live/" + id);
        room.addProperty("rtmppullurl", "rtmp://127.0.0.1/live/" + id);
        room.addProperty("thumbupqty", 0);
        room.addProperty("viewingNumber", 0);
        room.addProperty("recommendationId", str(rec, "id"));
        room.addProperty("createTime", LiveKit.now());
        arr(store, "liveRooms").add(room);
        List<String> ids = new ArrayList<>();
        JsonArray given = form.getAsJsonArray("productIds");
        if (given != null) for (JsonElement e : given) ids.add(e.getAsString());
        setProducts(s, room, ids);
        return view(store, room, session);
    }
}
