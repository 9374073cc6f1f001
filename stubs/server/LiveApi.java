// Part of the stand-in for the app's backend (see StubServer): in-memory, for runs and tests on 127.0.0.1.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

import static server.LiveKit.arr;
import static server.LiveKit.find;
import static server.LiveKit.intParam;
import static server.LiveKit.str;
import static server.LiveKit.strings;

/**
 * Live rooms: lists, room details, products, anchors, follows, likes, chat history.
 *
 * <p>A room's products are goods of the mall (the seed's "goods", shown as MallApi shows them).
 * State lives in the seed's arrays (seed-live.json): liveRooms, liveAnchors (an anchor's role and
 * content number, with its followers), liveCategories, liveChats, quickReplies, liveFeedbackTypes,
 * contentRecommendations and liveEvents (what the room's websocket would push: method, roomid,
 * msg / products / counts).
 */
final class LiveApi {

    private LiveApi() {
    }

    static void register(StubServer s) {
        Store store = s.store;
        LiveKit.settleTimes(store, "liveRooms");
        for (String picture : new String[]{"live-cover.png", "live-avatar.png"}) {
            LiveKit.picture(store, picture, picture);
        }
        LiveRooms.paths(s);

        // -- lists --
        LiveKit.on(s, "liveroom/getAllCategory", r -> arr(store, "liveCategories"));
        // public list: audited rooms by status (isLiving, -1 all), category, anchor (userId), page
        LiveKit.on(s, "liveroom/getLiveRoomList", r -> {
            String status = r.param("isLiving");
            String category = r.param("categoryId");
            String userId = r.param("userId");
            boolean hideClosed = "0".equals(r.param("isShowClose"));
            List<JsonObject> rooms = find(store, "liveRooms", o -> LiveKit.num(o, "auditStatus") == 1
                    && (status == null || status.isEmpty() || "-1".equals(status) || status.equals(str(o, "liveStatus")))
                    && (category == null || category.isEmpty() || category.equals(str(o, "categoryid")))
                    && (userId == null || userId.isEmpty() || userId.equals(str(o, "userid")))
                    && !(hideClosed && LiveKit.num(o, "liveStatus") == 4));
            Collections.reverse(rooms);
            rooms.sort(LiveRooms.ORDER);
            return LiveRooms.pageOf(store, r, rooms, 20);
        });
        // the anchor's own rooms, whatever their audit state
        LiveKit.on(s, "liveroom/getOwerLiveRoom", r -> {
            String me = r.requireSession().userId();
            String status = r.param("isLiving");
            // newest first
            List<JsonObject> rooms = find(store, "liveRooms", o -> me.equals(str(o, "userid"))
                    && (status == null || "-1".equals(status) || status.equals(str(o, "liveStatus"))));
            Collections.reverse(rooms);
            return LiveRooms.pageOf(store, r, rooms, 10);
        });

        // -- one room --
        LiveKit.on(s, "liveroom/getRoomByid", r -> LiveRooms.view(store, LiveRooms.room(store, r.require("roomId")), r.session));
        LiveKit.on(s, "liveroom/queryLiveRoomAnchor", r -> {
            JsonObject room = LiveRooms.room(store, r.require("roomId"));
            JsonObject anchor = LiveRooms.anchorOf(store, str(room, "userid"));
            JsonObject o = new JsonObject();
            o.addProperty("userName", anchor == null ? str(room, "username") : str(anchor, "contentNumberName"));
            o.addProperty("userHeadPortrait", anchor == null ? null : str(anchor, "headPortrait"));
            o.addProperty("totalAttention", String.valueOf(anchor == null ? 0 : strings(anchor, "followers").size()));
            o.addProperty("totalThumbUpQty", String.valueOf(LiveRooms.likesOf(store, str(room, "userid"))));
            o.addProperty("liveIntroduction", str(room, "liveIntroduction"));
            o.addProperty("anchorIntroduction", anchor == null ? null : str(anchor, "introduction"));
            return o;
        });
        // entering / liking: the device is counted once as a viewer, every call adds a like
        LiveKit.on(s, "live/thumbUp", r -> {
            JsonObject room = LiveRooms.room(store, r.require("roomId"));
            String device = r.param("equipmentId");
            if (device != null && !device.isEmpty() && !LiveKit.has(strings(room, "viewers"), device)) {
                strings(room, "viewers").add(device);
                room.addProperty("viewingNumber", LiveKit.num(room, "viewingNumber") + 1);
            }
            int likes = LiveKit.num(room, "thumbupqty") + 1;
            room.addProperty("thumbupqty", likes);
            LiveRooms.event(store, room, "thumbUp", "thumbUpNumber", String.valueOf(likes));
            return likes;
        });
        LiveKit.on(s, "live/shopping", r -> {
            JsonObject room = LiveRooms.room(store, r.require("roomId"));
            LiveRooms.event(store, room, "shopping", "msg", r.param("nickname") + "正在去买");
            return "ok";
        });
        LiveKit.on(s, "live/addLiveAttention", r -> {
            r.requireSession();
            JsonObject room = LiveRooms.room(store, r.require("roomId"));
            LiveRooms.event(store, room, "addLiveAttention", "msg", r.param("custName") + "关注了主播");
            return "ok";
        });

        // -- the anchor runs the room --
        LiveKit.on(s, "liveroom/saveContentRecommendation", r -> LiveRooms.create(s, r));
        LiveKit.on(s, "liveroom/startLiveRoom", r -> {
            JsonObject room = LiveRooms.own(store, r, r.require("roomId"));
            if (LiveKit.num(room, "auditStatus") != 1) throw new StubServer.ApiError("直播间未通过审核");
            if (LiveKit.num(room, "liveStatus") == 2) throw new StubServer.ApiError("直播已结束");
            room.addProperty("liveStatus", 0);
            room.addProperty("startTime", LiveKit.now());
            return "ok";
        });
        LiveKit.on(s, "live/closeRoom", r -> {
            JsonObject room = LiveRooms.own(store, r, r.require("roomId"));
            room.addProperty("liveStatus", 2);
            room.addProperty("endTime", LiveKit.now());
            LiveRooms.event(store, room, "closeRoom", "msg", "直播已结束");
            return "ok";
        });
        LiveKit.on(s, "liveroom/temporaryMute", r -> {
            JsonObject room = LiveRooms.own(store, r, r.require("roomId"));
            String who = r.require("muteAccId");
            if (!LiveKit.has(strings(room, "muted"), who)) strings(room, "muted").add(who);
            return "ok";
        });

        // -- the room's products --
        LiveKit.on(s, "liveroom/saveLiveRoomProduct", r -> {
            JsonObject room = LiveRooms.own(store, r, r.require("roomId"));
            LiveRooms.setProducts(s, room, LiveKit.list(r, "productIds"));
            return LiveRooms.goodsOf(store, room);
        });
        LiveKit.on(s, "liveroom/appDeleteShopGoods", r -> {
            JsonObject room = LiveRooms.own(store, r, r.require("roomId"));
            List<String> ids = LiveRooms.ids(room);
            JsonArray gone = r.body == null ? null : r.body.getAsJsonObject().getAsJsonArray("liveRoomProductDtoList");
            if (gone == null) throw new StubServer.ApiError("请选择商品");
            for (JsonElement e : gone) ids.remove(str(e.getAsJsonObject(), "productId"));
            LiveRooms.setProducts(s, room, ids);
            return "ok";
        });
        LiveKit.on(s, "liveroom/checkShopGoodsExistsInLivingRoom", r -> {
            JsonObject room = LiveRooms.room(store, r.require("roomId"));
            if (!LiveRooms.ids(room).contains(r.require("productId"))) throw new StubServer.ApiError("该商品已不在直播间");
            return true;
        });
        // the anchor shows these products now: the first becomes the room's current product
        LiveKit.on(s, "live/changeProduct", r -> {
            JsonObject room = LiveRooms.own(store, r, r.require("roomId"));
            JsonArray goods = new JsonArray();
            for (String id : LiveKit.list(r, "productIds")) {
                JsonObject g = LiveRooms.goods(store, id);
                if (g != null) goods.add(g);
            }
            if (goods.size() > 0) room.addProperty("productid", str(goods.get(0).getAsJsonObject(), "shopId"));
            LiveRooms.event(store, room, "changeProduct", "products", goods);
            return goods;
        });
        LiveKit.on(s, "live/top", r -> {
            JsonObject room = LiveRooms.own(store, r, r.require("roomId"));
            String id = r.require("productId");
            if (!LiveRooms.ids(room).contains(id)) throw new StubServer.ApiError("该商品已不在直播间");
            room.addProperty("productid", id);
            JsonArray goods = new JsonArray();
            goods.add(LiveRooms.goods(store, id));
            LiveRooms.event(store, room, "topProduct", "products", goods);
            return "ok";
        });

        // -- anchors (content numbers) --
        LiveKit.on(s, "shopKeeper/getAnchorStatus", r -> LiveRooms.role(store, r.requireSession().userId(), true));
        LiveKit.on(s, "shopUserRole/queryByShopUser", r -> LiveRooms.role(store, r.requireSession().userId(), false));
        LiveKit.on(s, "shopUserRole/queryContentByShopUser", r -> {
            String roomId = r.param("roomId");
            String owner = roomId == null || roomId.isEmpty() ? r.requireSession().userId()
                    : str(LiveRooms.room(store, roomId), "userid");
            JsonObject anchor = LiveRooms.anchorOf(store, owner);
            if (anchor == null) throw new StubServer.ApiError("尚未开通内容号");
            return LiveRooms.anchorInfo(store, anchor, r.session);
        });
        LiveKit.on(s, "shopUserRole/saveContentNumber", r -> {
            JsonObject anchor = LiveRooms.anchorOf(store, r.requireSession().userId());
            if (anchor == null || (r.param("id") != null && !r.param("id").equals(str(anchor, "id")))) {
                throw new StubServer.ApiError("无权修改该内容号");
            }
            String name = r.param("contentNumberName");
            if (name != null && name.trim().isEmpty()) throw new StubServer.ApiError("请输入名称");
            for (String key : new String[]{"contentNumberName", "headPortrait", "introduction"}) {
                if (r.param(key) != null) anchor.addProperty(key, r.param(key));
            }
            anchor.addProperty("updateTime", LiveKit.now());
            return "ok";
        });
        // follow (1) / unfollow (0) a content number; the room list's userId is taken as well
        LiveKit.on(s, "contentNumber/contentNumberOperatingAttention", r -> {
            String me = r.requireSession().userId();
            String id = r.require("contentNumberId");
            JsonObject anchor = LiveKit.first(store, "liveAnchors", o -> id.equals(str(o, "id")) || id.equals(str(o, "shopUserId")));
            if (anchor == null) throw new StubServer.ApiError("内容号不存在");
            JsonArray followers = strings(anchor, "followers");
            boolean follows = LiveKit.has(followers, me);
            if ("1".equals(r.require("attentionStatus"))) {
                if (!follows) followers.add(me);
            } else if (follows) {
                for (int i = 0; i < followers.size(); i++) {
                    if (followers.get(i).getAsString().equals(me)) followers.remove(i--);
                }
            }
            return "ok";
        });

        // -- chat --
        LiveKit.on(s, "liveroom/addRoomChat", r -> {
            r.requireSession();
            if (r.body == null || !r.body.isJsonArray()) throw new StubServer.ApiError("消息为空");
            for (JsonElement e : r.body.getAsJsonArray()) {
                JsonObject m = e.getAsJsonObject();
                JsonObject room = LiveRooms.room(store, str(m, "roomId"));
                if (LiveKit.has(strings(room, "muted"), String.valueOf(str(m, "userId")))) continue;
                JsonObject chat = new JsonObject();
                for (String key : new String[]{"roomId", "userId", "userName", "chatContent", "chatTime"}) {
                    chat.addProperty(key, str(m, key));
                }
                arr(store, "liveChats").add(chat);
            }
            return "ok";
        });
        // the last pageSize messages of the room, oldest first
        LiveKit.on(s, "liveroom/audienceInteraction", r -> {
            String roomId = r.require("roomId");
            List<JsonObject> chats = find(store, "liveChats", o -> roomId.equals(str(o, "roomId")));
            int size = intParam(r, "pageSize", 20);
            JsonArray out = new JsonArray();
            for (JsonObject c : chats.subList(Math.max(0, chats.size() - size), chats.size())) out.add(c);
            return out;
        });
        LiveKit.on(s, "quickReply/listQuickReply", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject q : find(store, "quickReplies", o -> r.param("replyType") == null
                    || r.param("replyType").equals(str(o, "replyType")))) {
                JsonObject o = new JsonObject();
                o.addProperty("replyContent", str(q, "replyContent"));
                out.add(o);
            }
            return out;
        });
        // report types of a live room (module 3)
        LiveKit.on(s, "addQuestionFeedback/type/3", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : find(store, "liveFeedbackTypes", o -> true)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(t, "id"));
                o.addProperty("text", str(t, "text"));
                out.add(o);
            }
            return out;
        });
    }
}
