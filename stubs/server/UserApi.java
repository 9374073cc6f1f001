// Part of the stand-in for the app's backend (see StubServer): in-memory, for runs and tests on 127.0.0.1.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import static server.MallKit.fmt;
import static server.MallKit.intParam;
import static server.MallKit.money;
import static server.MallKit.num;
import static server.MallKit.obj;
import static server.MallKit.on;
import static server.MallKit.param;
import static server.MallKit.str;

/**
 * The "my" pages: profile, addresses, invoices, bank cards, withdrawals, after-sales, comments, favourites, follows, distribution, feedback.
 * This file holds the profile, addresses, invoices, bank cards, money (commission, withdrawals),
 * distribution, follows, help / feedback and the live-room share card; UserAfterSale holds after-sales, the
 * user's comments and custom (gem) orders.
 */
final class UserApi {

    private UserApi() {
    }

    static void register(StubServer s) {
        Store store = s.store;
        UserAfterSale.register(s);
        registerProfile(s);
        registerAddresses(s);
        registerInvoices(s);
        registerMoney(s);
        registerDistribution(s);

        // the content numbers (live anchors, "liveAnchors" of LiveApi) the user follows; cancelling takes
        // "ids", comma-separated content number ids
        on(s, "contentNumber/myAttentionContentNumbers", r -> {
            String userId = MallKit.userId(r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : MallKit.rows(store, "liveAnchors")) if (followers(a).contains(new JsonPrimitive(userId))) l.add(a);
            JsonArray out = new JsonArray();
            for (JsonObject a : MallKit.page(l, intParam(r, "pageNum", 1), intParam(r, "pageSize", 10))) {
                int likes = 0;
                for (JsonObject room : MallKit.where(store, "liveRooms", "userid", str(a, "shopUserId"))) likes += num(room, "thumbupqty", 0);
                out.add(obj("id", str(a, "id"), "contentNumberName", str(a, "contentNumberName"), "headPortrait", str(a, "headPortrait"),
                        "introduction", str(a, "introduction"), "attentionNum", followers(a).size(), "upNum", likes,
                        "articlesNum", MallKit.where(store, "contentRecommendations", "contentNumberId", str(a, "id")).size(),
                        "attentionStatus", "1"));
            }
            return out;
        });
        on(s, "liveroom/cancleLiveAttentionByIds", r -> {
            JsonPrimitive me = new JsonPrimitive(MallKit.userId(r));
            List<String> ids = MallKit.list(r, "ids");
            if (ids.isEmpty()) throw new StubServer.ApiError("请选择要取消关注的账号");
            for (String id : ids) {
                JsonObject a = MallKit.first(store, "liveAnchors", "id", id);
                if (a != null) followers(a).remove(me);
            }
            return true;
        });
        // the share card of a live room: its cover, title and a code for the room's page
        on(s, "liveroom/liveRecommendationCode", r -> {
            JsonObject room = MallKit.first(store, "liveRooms", "roomid", r.require("id"));
            if (room == null) throw new StubServer.ApiError("直播间不存在");
            JsonObject a = MallKit.first(store, "liveAnchors", "id", param(r, "contentNumberId"));
            if (a == null) a = MallKit.first(store, "liveAnchors", "shopUserId", str(room, "userid"));
            String name = a == null ? str(room, "username") : str(a, "contentNumberName");
            JsonArray imgs = new JsonArray();
            imgs.add(obj("type", 0, "url", str(room, "bannerUrl")));
            String path = r.require("pagePath");
            return obj("shareId", str(room, "roomid"), "title", str(room, "roomname"), "intro", str(room, "liveIntroduction"),
                    "shareCopy", name + "正在直播：" + str(room, "roomname"), "shopName", name,
                    "img", a == null ? null : str(a, "headPortrait"), "shareImgVideoUrlDtos", imgs, "shareUrl", path,
                    "shareCodeUrl", code(store, path + "?" + r.param("scene") + "&room=" + str(room, "roomid")));
        });

        // help centre, FAQ, feedback types and feedback
        for (JsonObject h : MallKit.rows(store, "helpCenter")) {
            String endpoint = str(h, "endpoint");
            on(s, endpoint, r -> {
                JsonArray out = new JsonArray();
                for (JsonObject x : MallKit.where(store, "helpCenter", "endpoint", endpoint)) out.add(x);
                return out;
            });
        }
        on(s, "ContentInfo/GetFAQ", r -> MallKit.table(store, "faq"));
        // path "addQuestionFeedback/type/<module>"
        on(s, "addQuestionFeedback/type/", r -> {
            String module = r.endpoint.substring("addQuestionFeedback/type/".length());
            JsonArray out = new JsonArray();
            for (JsonObject x : MallKit.where(store, "feedbackTypes", "module", module)) out.add(obj("id", str(x, "id"), "text", str(x, "text")));
            return out;
        });
        on(s, "addQuestionFeedback/addQuestionFeedback", r -> {
            String desc = param(r, "description");
            if (desc == null || desc.trim().isEmpty()) throw new StubServer.ApiError("请描述您遇到的问题");
            JsonObject f = obj("id", store.newId(), "userId", r.session == null ? null : r.session.userId(), "description", desc,
                    "imgUrls", MallKit.strings(MallKit.list(r, "imgUrls")), "module", r.param("module"),
                    "questionTypeName", r.param("questionTypeName"), "phoneNumber", r.param("phoneNumber"),
                    "source", r.param("source"), "roomId", r.param("roomId"), "createTime", MallKit.now());
            MallKit.table(store, "feedbacks").add(f);
            return true;
        });
        on(s, "index/getStaticPage", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : MallKit.where(store, "staticPages", "type", r.require("type"))) out.add(p);
            return out;
        });

        // upload token for pictures (comment / after-sale proofs / feedback)
        // its callers read the reply body itself (QiniuRespBean), so it has no envelope
        s.onRaw("oss/getToken", r -> obj("token", UploadApi.token(), "keyExtend",
                "comment/" + store.newId() + "-" + (param(r, "fileName") == null ? "file" : r.param("fileName")),
                "domain", store.baseUrl + "files"));
    }

    private static JsonArray followers(JsonObject anchor) {
        JsonElement f = anchor.get("followers");
        if (f == null || !f.isJsonArray()) anchor.add("followers", f = new JsonArray());
        return f.getAsJsonArray();
    }

    /** A code picture for the text, served under files/. */
    static String code(Store store, String text) {
        String name = "code-" + MallOrder.sha256(text).substring(0, 16) + ".png";
        store.files.computeIfAbsent(name, k -> Store.png(200, 200, 0x101010 | (text.hashCode() & 0x3F3F3F)));
        return store.baseUrl + "files/" + name;
    }

    // ---- profile ----

    private static void registerProfile(StubServer s) {
        Store store = s.store;
        on(s, "shopKeeper/getUserSig", r -> {
            JsonObject user = r.requireSession().user;
            String sig = "sig-" + str(user, "imUserId") + "-" + System.currentTimeMillis();
            user.addProperty("userSig", sig);
            return sig;
        });
        // profile fields (gender, birthday, fileKey, shopName, nickname); or the new phone of step 2
        on(s, "shopKeeper/updateShopUserDto", r -> {
            Store.Session session = r.requireSession();
            JsonObject keeper = store.keepers.get(str(session.user, "phone"));
            JsonObject saved = keeper == null ? null : keeper.getAsJsonObject("user");
            if (param(r, "newPhone") != null) {
                changePhone(store, r, session, keeper);
                return true;
            }
            String id = param(r, "id");
            if (id != null && !id.equals(session.userId())) throw new StubServer.ApiError("无权修改");
            int changed = 0;
            for (String key : new String[]{"gender", "birthday", "fileKey", "shopName", "nickname", "address", "email"}) {
                JsonElement v = MallKit.body(r).get(key);
                if (v == null) continue;
                if (key.equals("shopName") && (v.isJsonNull() || v.getAsString().trim().isEmpty() || v.getAsString().length() > 20)) {
                    throw new StubServer.ApiError("店铺名称不能为空且不超过20字");
                }
                session.user.add(key, v);
                if (saved != null) saved.add(key, v);
                changed++;
            }
            if (changed == 0) throw new StubServer.ApiError("没有要修改的内容");
            return true;
        });
        // step 1 of changing the phone: the code sent to the current phone gives a key for step 2
        on(s, "user/modifyMobileStep1", r -> {
            Store.Session session = r.requireSession();
            String phone = str(session.user, "phone");
            if (!r.require("verifyCode").equals(store.smsCodes.get(phone))) throw new StubServer.ApiError("验证码错误");
            store.smsCodes.remove(phone);
            String key = UUID.randomUUID().toString().replace("-", "");
            MallKit.table(store, "phoneKeys").add(obj("key", key, "userId", session.userId(), "createTime", MallKit.now()));
            return obj("modifyPhoneKey", key);
        });
    }

    /** Step 2: the new phone's code and the step-1 key move the account to the new phone; its sessions end. */
    private static void changePhone(Store store, StubServer.Request r, Store.Session session, JsonObject keeper) throws StubServer.ApiError {
        String newPhone = r.param("newPhone");
        JsonObject key = MallKit.first(store, "phoneKeys", "key", param(r, "modifyPhoneKey"));
        if (key == null || !session.userId().equals(str(key, "userId"))) throw new StubServer.ApiError("请先验证原手机号");
        if (!r.require("verifyCode").equals(store.smsCodes.get(newPhone))) throw new StubServer.ApiError("验证码错误");
        if (store.keepers.containsKey(newPhone)) throw new StubServer.ApiError("该手机号已被注册");
        store.smsCodes.remove(newPhone);
        MallKit.remove(store, "phoneKeys", key);
        String old = str(session.user, "phone");
        if (keeper != null) {
            store.keepers.remove(old);
            keeper.addProperty("phone", newPhone);
            store.keepers.put(newPhone, keeper);
        }
        store.sessions.values().removeIf(x -> x.userId().equals(session.userId()));
    }

    // ---- addresses ----

    static JsonObject address(Store store, String userId, String id) throws StubServer.ApiError {
        JsonObject a = id == null ? null : MallKit.first(store, "addresses", "id", id);
        if (a == null || !userId.equals(str(a, "userId"))) throw new StubServer.ApiError("请选择收货地址");
        return a;
    }

    private static void registerAddresses(StubServer s) {
        Store store = s.store;
        on(s, "user/getUserShippingAddressByUserId", r -> {
            List<JsonObject> l = MallKit.where(store, "addresses", "userId", MallKit.userId(r));
            l.sort(Comparator.comparingInt((JsonObject a) -> num(a, "isDefault", 0)).reversed());
            return l;
        });
        on(s, "user/getUserDefaultShippingAddress", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : MallKit.where(store, "addresses", "userId", MallKit.userId(r))) if (num(a, "isDefault", 0) == 1) out.add(a);
            return out;
        });
        // create (no id) or edit; a default address makes the others non-default
        on(s, "user/saveUserShippingAddressById", r -> {
            String userId = MallKit.userId(r);
            JsonObject b = MallKit.body(r);
            for (String k : new String[]{"consignee", "mobile", "province", "address"}) {
                if (str(b, k) == null || str(b, k).trim().isEmpty()) throw new StubServer.ApiError("请完善收货信息");
            }
            List<JsonObject> mine = MallKit.where(store, "addresses", "userId", userId);
            JsonObject a;
            if (param(r, "id") == null) {
                a = new JsonObject();
                a.addProperty("id", store.newId());
                a.addProperty("userId", userId);
                MallKit.table(store, "addresses").add(a);
            } else {
                a = address(store, userId, r.param("id"));
            }
            for (String k : new String[]{"consignee", "mobile", "provinceCode", "province", "cityCode", "city", "areaCode", "area",
                    "streetCode", "street", "address"}) {
                a.addProperty(k, str(b, k));
            }
            boolean makeDefault = num(b, "isDefault", 0) == 1 || mine.isEmpty() || mine.size() == 1 && mine.get(0) == a;
            if (makeDefault) for (JsonObject x : mine) x.addProperty("isDefault", 0);
            a.addProperty("isDefault", makeDefault ? 1 : 0);
            return a;
        });
        on(s, "user/deleteUserShippingAddressById", r -> {
            String userId = MallKit.userId(r);
            JsonObject a = address(store, userId, r.require("id"));
            MallKit.remove(store, "addresses", a);
            List<JsonObject> rest = MallKit.where(store, "addresses", "userId", userId);
            if (num(a, "isDefault", 0) == 1 && !rest.isEmpty()) rest.get(0).addProperty("isDefault", 1);
            return true;
        });
    }

    // ---- invoices (tacitlyApprove "1" = default) ----

    static JsonObject invoice(Store store, String userId, String id) throws StubServer.ApiError {
        JsonObject i = MallKit.first(store, "invoices", "id", id);
        if (i == null || !userId.equals(str(i, "userId"))) throw new StubServer.ApiError("发票信息不存在");
        return i;
    }

    private static void registerInvoices(StubServer s) {
        Store store = s.store;
        on(s, "invoice/queryList", r -> {
            List<JsonObject> l = MallKit.where(store, "invoices", "userId", MallKit.userId(r));
            l.sort(Comparator.comparing((JsonObject i) -> str(i, "tacitlyApprove")).reversed());
            return l;
        });
        // the default invoice, or none (null data)
        on(s, "invoice/queryDefault", r -> {
            for (JsonObject i : MallKit.where(store, "invoices", "userId", MallKit.userId(r))) if ("1".equals(str(i, "tacitlyApprove"))) return i;
            return null;
        });
        on(s, "invoice/setDefault", r -> {
            String userId = MallKit.userId(r);
            JsonObject i = invoice(store, userId, r.require("id"));
            setDefault(store, userId, i);
            return true;
        });
        on(s, "invoice/delete", r -> {
            String userId = MallKit.userId(r);
            MallKit.remove(store, "invoices", invoice(store, userId, r.require("id")));
            return true;
        });
        // invoiceTitle 1 personal (drawer + mobile), 2 company (name + tax number)
        on(s, "invoice/saveOrUpdate", r -> {
            String userId = MallKit.userId(r);
            JsonObject b = MallKit.body(r);
            int title = num(b, "invoiceTitle", 0);
            if (title == 2 && (param(r, "companyName") == null || param(r, "dutyParagraph") == null)) {
                throw new StubServer.ApiError("请输入单位名称和纳税人识别号");
            }
            if (title == 1 && (param(r, "drawer") == null || param(r, "mobile") == null)) throw new StubServer.ApiError("请输入姓名和电话");
            JsonObject i;
            if (param(r, "id") == null) {
                i = obj("id", store.newId(), "userId", userId, "createTime", MallKit.now(), "status", 1, "tacitlyApprove", "0");
                MallKit.table(store, "invoices").add(i);
            } else {
                i = invoice(store, userId, r.param("id"));
            }
            for (String k : new String[]{"drawer", "mobile", "companyName", "dutyParagraph", "email", "content"}) i.addProperty(k, str(b, k));
            i.addProperty("invoiceTitle", title);
            i.addProperty("type", num(b, "type", 2));
            i.addProperty("updateTime", MallKit.now());
            if (num(b, "tacitlyApprove", 0) == 1) setDefault(store, userId, i);
            else i.addProperty("tacitlyApprove", "0");
            return i;
        });
    }

    private static void setDefault(Store store, String userId, JsonObject invoice) {
        for (JsonObject x : MallKit.where(store, "invoices", "userId", userId)) x.addProperty("tacitlyApprove", "0");
        invoice.addProperty("tacitlyApprove", "1");
    }

    // ---- money: commission, withdrawals (to Alipay, paid at once), bank cards ----

    static JsonObject finance(Store store, String userId) {
        JsonObject f = MallKit.first(store, "finance", "userId", userId);
        if (f == null) {
            f = obj("userId", userId, "balance", "0.00", "jCurrency", 0, "recruitCommission", "0.00", "saleCommission", "0.00",
                    "courseCommission", "0.00", "monthlyAreaLockAward", "0.00", "monthlyTeamAward", "0.00");
            MallKit.table(store, "finance").add(f);
        }
        return f;
    }

    private static BigDecimal totalCommission(JsonObject f) {
        BigDecimal t = BigDecimal.ZERO;
        for (String k : new String[]{"recruitCommission", "saleCommission", "courseCommission", "monthlyAreaLockAward", "monthlyTeamAward"}) {
            t = t.add(money(str(f, k)));
        }
        return t;
    }

    /** AlipayRecordModel: status 0 = paid out, anything else failed / not yet. */
    private static JsonObject alipayRecord(JsonObject w) {
        return obj("id", str(w, "id"), "accountIdentity", str(w, "accountIdentity"), "accountName", str(w, "accountName"),
                "amount", str(w, "amount"), "balance", str(w, "balance"), "source", str(w, "source"), "createTime", str(w, "createTime"),
                "payDate", str(w, "payDate"), "orderId", str(w, "orderId"), "faileReason", str(w, "faileReason"),
                "status", num(w, "status", 0) == 2 ? 0 : 1);
    }

    private static List<JsonObject> withdrawals(Store store, String userId) {
        List<JsonObject> l = MallKit.where(store, "withdrawals", "userId", userId);
        l.sort(Comparator.comparing((JsonObject w) -> str(w, "createTime")).reversed());
        return l;
    }

    private static void registerMoney(StubServer s) {
        Store store = s.store;
        on(s, "financial/getUserCommission", r -> {
            JsonObject f = finance(store, MallKit.userId(r));
            return obj("recruitCommission", str(f, "recruitCommission"), "saleCommission", str(f, "saleCommission"),
                    "courseCommission", str(f, "courseCommission"), "monthlyAreaLockAward", str(f, "monthlyAreaLockAward"),
                    "monthlyTeamAward", str(f, "monthlyTeamAward"));
        });
        on(s, "financial/getAmountAvailableForWithdrawal", r -> money(str(finance(store, MallKit.userId(r)), "balance")).setScale(2));
        // a withdrawal to an Alipay account: paid out at once, taken off the available amount
        on(s, "shopKeeper/withdraw", r -> {
            String userId = MallKit.userId(r);
            JsonObject f = finance(store, userId);
            BigDecimal amount = money(r.require("amount"));
            String account = r.require("accountIdentity");
            String name = r.require("accountName");
            if (amount.signum() <= 0) throw new StubServer.ApiError("请输入提现金额");
            BigDecimal balance = money(str(f, "balance"));
            if (amount.compareTo(balance) > 0) throw new StubServer.ApiError("可提现金额不足");
            balance = balance.subtract(amount);
            f.addProperty("balance", fmt(balance));
            String now = MallKit.now();
            JsonObject w = obj("id", store.newId(), "userId", userId, "accountIdentity", account, "accountName", name,
                    "amount", fmt(amount), "balance", fmt(balance), "source", "alipay", "createTime", now, "payDate", now,
                    "orderId", now.replaceAll("\\D", "") + store.newId(), "faileReason", null, "status", 2, "rejectionReason", null);
            MallKit.table(store, "withdrawals").add(w);
            return alipayRecord(w);
        });
        on(s, "shopKeeper/queryLastWithdarReord", r -> {
            List<JsonObject> l = withdrawals(store, MallKit.userId(r));
            return l.isEmpty() ? null : alipayRecord(l.get(0));
        });
        on(s, "shopKeeper/getWithdarReord", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject w : MallKit.page(withdrawals(store, MallKit.userId(r)), intParam(r, "pageIndex", 1), intParam(r, "pageSize", 20))) {
                out.add(alipayRecord(w));
            }
            return out;
        });
        on(s, "shopKeeper/getWithdarReordDetail", r -> {
            JsonObject w = MallKit.first(store, "withdrawals", "id", r.require("id"));
            if (w == null || !MallKit.userId(r).equals(str(w, "userId"))) throw new StubServer.ApiError("提现记录不存在");
            return alipayRecord(w);
        });
        // tabs: 0 all, 1 under review (0/1), 2 paid (2), 3 refused (3/4)
        on(s, "user/getWithdrawalsRecord", r -> {
            int tab = intParam(r, "status", 0);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject w : withdrawals(store, MallKit.userId(r))) {
                int st = num(w, "status", 0);
                int wTab = st <= 1 ? 1 : st == 2 ? 2 : 3;
                if (tab > 0 && tab != wTab) continue;
                l.add(obj("applyAmount", str(w, "amount"), "applyTime", str(w, "createTime"), "status", st,
                        "rejectionReason", str(w, "rejectionReason")));
            }
            return MallKit.page(l, intParam(r, "start", 1), intParam(r, "length", 10));
        });
        on(s, "user/getWithdrawalsRecordList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject w : MallKit.page(withdrawals(store, MallKit.userId(r)), intParam(r, "start", 1), intParam(r, "length", 20))) {
                out.add(obj("accountBalance", str(w, "balance"), "applyAmount", str(w, "amount"), "applyTime", str(w, "createTime"),
                        "status", num(w, "status", 0)));
            }
            return out;
        });
        on(s, "user/getBankCardInfo", r -> bankInfo(store, r.require("bankcard")));
        // binding a card needs the SMS code sent to the card's phone
        on(s, "user/addBankCard", r -> {
            String userId = MallKit.userId(r);
            String card = r.require("bankcard");
            String mobile = r.require("mobile");
            if (!r.require("code").equals(store.smsCodes.get(mobile))) throw new StubServer.ApiError("验证码错误");
            JsonObject info = bankInfo(store, card);
            for (JsonObject c : MallKit.where(store, "bankCards", "userId", userId)) {
                if (card.equals(str(c, "bankcard"))) throw new StubServer.ApiError("银行卡已绑定");
            }
            store.smsCodes.remove(mobile);
            JsonObject c = info.deepCopy();
            c.addProperty("id", store.newId());
            c.addProperty("userId", userId);
            c.addProperty("realName", r.require("realName"));
            c.addProperty("idCard", r.require("idCard"));
            c.addProperty("mobile", mobile);
            c.addProperty("isDefault", MallKit.where(store, "bankCards", "userId", userId).isEmpty() ? 1 : 0);
            MallKit.table(store, "bankCards").add(c);
            return c;
        });
    }

    /** The bank of a card number, found by its first six digits. */
    private static JsonObject bankInfo(Store store, String card) throws StubServer.ApiError {
        if (!card.matches("\\d{16,19}")) throw new StubServer.ApiError("你的银行卡号有误或者卡已失效");
        JsonObject bin = MallKit.first(store, "bankBins", "bin", card.substring(0, 6));
        if (bin == null) throw new StubServer.ApiError("你的银行卡号有误或者卡已失效");
        return obj("abbr", str(bin, "abbr"), "attribution", str(bin, "attribution"), "bankName", str(bin, "bankName"),
                "bankcard", card, "keFu", str(bin, "keFu"), "logo", str(bin, "logo"), "nature", str(bin, "nature"),
                "type", num(bin, "type", 1), "webUrl", str(bin, "webUrl"));
    }

    // ---- distribution: the keeper's recommended users and commission records ----

    private static boolean inRange(String time, String from, String to) {
        String day = time == null ? "" : day(time);
        return (from == null || day.compareTo(day(from)) >= 0) && (to == null || day.compareTo(day(to)) <= 0);
    }

    /** "2024-3-5 00:00:00" -> "2024-03-05". */
    private static String day(String t) {
        String[] p = t.trim().split("[ T]")[0].split("-");
        if (p.length < 3) return t;
        return String.format("%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    private static void registerDistribution(StubServer s) {
        Store store = s.store;
        on(s, "user/getDistributionUserList", r -> {
            String type = param(r, "type");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : MallKit.where(store, "distributionUsers", "ownerId", MallKit.userId(r))) {
                if (type != null && !"-1".equals(type) && !type.equals(str(u, "level"))) continue;
                if (!inRange(str(u, "registrationTime"), param(r, "startTime"), param(r, "endTime"))) continue;
                l.add(obj("userId", str(u, "userId"), "phone", str(u, "phone"), "registrationTime", str(u, "registrationTime"),
                        "level", str(u, "level"), "release", str(u, "release"), "status", num(u, "status", 1)));
            }
            l.sort(Comparator.comparing((JsonObject u) -> str(u, "registrationTime")).reversed());
            return MallKit.page(l, intParam(r, "start", 1), intParam(r, "length", 10));
        });
        // asks to end the relation with a recommended user (status 2 = asked)
        on(s, "user/updateDistributionUser", r -> {
            String userId = MallKit.userId(r);
            for (JsonObject u : MallKit.where(store, "distributionUsers", "ownerId", userId)) {
                if (str(u, "userId").equals(r.require("userId"))) {
                    if (!"0".equals(str(u, "release"))) throw new StubServer.ApiError("该用户不可解除关系");
                    u.addProperty("status", 2);
                    return true;
                }
            }
            throw new StubServer.ApiError("用户不存在");
        });
        on(s, "user/getUserFundsRecord", r -> {
            String type = param(r, "type");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : MallKit.where(store, "fundsRecords", "userId", MallKit.userId(r))) {
                if (type != null && !"-1".equals(type) && !type.equals(str(f, "level"))) continue;
                if (!inRange(str(f, "createTime"), param(r, "startTime"), param(r, "endTime"))) continue;
                l.add(obj("amount", str(f, "amount"), "businessNumber", str(f, "businessNumber"), "createTime", str(f, "createTime"),
                        "level", str(f, "level")));
            }
            l.sort(Comparator.comparing((JsonObject f) -> str(f, "createTime")).reversed());
            return MallKit.page(l, intParam(r, "start", 1), intParam(r, "length", 10));
        });
    }
}
