package com.a5.gateway.api;

import com.a5.gateway.Api;
import com.a5.gateway.ApiError;
import com.a5.gateway.Call;
import com.a5.gateway.Gateway;
import com.a5.gateway.GatewayArea;
import com.a5.gateway.GatewayState;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Accounts for the gateway stand-in (not the shop's user service): SMS codes that it issues and
 * keeps, register, password and code login, password reset, the profile fields, message counts and
 * channels, feedback types and the feedback kept, followed goods and the CPS ledger. Users live in
 * GatewayState.users (fields mobile, password = the MD5 the app sends, name, head_url, birthday,
 * sex); their tokens come from GatewayState.issueTokens. WeChat sign-in is a sign-in service that
 * is not rebuilt here: it always answers that it is unavailable.
 */
public class AccountApi implements GatewayArea {

    static final List<String> FEEDBACK_TYPES = Arrays.asList("功能建议", "商品问题", "物流配送", "其他");
    private static final String[][] CHANNELS = {{"order", "订单通知"}, {"logistics", "物流通知"}, {"promotion", "优惠活动"}};

    /** The account area's part of the gateway state. */
    public static class AccountState {
        /** mobile -> the last SMS code sent to it */
        public final Map<String, String> codes = new HashMap<>();
        /** user id -> notices not yet read */
        public final Map<String, List<String>> notices = new HashMap<>();
        /** user id -> channel type -> status */
        public final Map<String, Map<String, Integer>> channels = new HashMap<>();
        /** user id -> followed item uids */
        public final Map<String, Set<String>> follows = new HashMap<>();
        /** user id -> CPS ledger entries (title, amount, type 1 income, confirmed ...) */
        public final Map<String, List<Map<String, Object>>> cps = new HashMap<>();
        /** every feedback sent: user, mobile, type_desc, content, mobile_model, mobile_system */
        public final List<Map<String, String>> feedback = new ArrayList<>();
        private final Random random = new Random();
        private int nextUser = 1;

        int feedbackOf(String userId) {
            int n = 0;
            for (Map<String, String> kept : feedback) {
                n += userId.equals(kept.get("user")) ? 1 : 0;
            }
            return n;
        }

        int followers(String uid) {
            int n = 0;
            for (Set<String> set : follows.values()) {
                n += set.contains(uid) ? 1 : 0;
            }
            return n;
        }
    }

    @Override
    public void register(Gateway gateway) {
        gateway.add("/message/verify_code/send", this::sendCode);
        gateway.add("/message/voice_captcha/send", call -> {
            sendCode(call);
            return null;
        });
        gateway.add("/user/register", call -> {
            String mobile = checkCode(call, "verify_code");
            if (userByMobile(call.state, mobile) != null) {
                throw new ApiError("30008", "该手机号已注册");
            }
            return call.state.issueTokens(createUser(call, mobile, call.param("password")));
        });
        gateway.add("/user/mobile_login", call -> {
            String mobile = checkCode(call, "mobile_verify");
            String userId = userByMobile(call.state, mobile);
            if (userId == null) {
                userId = createUser(call, mobile, null);
            }
            return Collections.singletonMap("login", call.state.issueTokens(userId));
        });
        gateway.add("/user/login", call -> {
            String userId = userByMobile(call.state, call.require("login_name"));
            String password = call.param("password");
            if (userId == null || password == null || !password.equals(call.state.users.get(userId).get("password"))) {
                throw new ApiError("30002", "账号或密码错误");
            }
            return user(call.state.issueTokens(userId));
        });
        gateway.add("/user/password/reset", call -> {
            String mobile = checkCode(call, "verify_code");
            String userId = userByMobile(call.state, mobile);
            if (userId == null) {
                throw new ApiError("30003", "该手机号未注册");
            }
            call.state.users.get(userId).put("password", call.require("password"));
            return user(call.state.issueTokens(userId));
        });
        Api unavailable = call -> {
            throw new ApiError("30011", "微信登录暂不可用");
        };
        gateway.add("/user/wechat/login", unavailable);
        gateway.add("/user/open_info/bind", unavailable);

        gateway.add("/user/user_extra_info/get", call -> {
            String userId = call.requireUser();
            Map<String, String> fields = call.state.users.get(userId);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("user_id", Long.parseLong(userId.substring(1)));
            info.put("user_code", userId);
            info.put("phone", fields.get("mobile"));
            info.put("name", fields.get("name"));
            info.put("head_url", fields.get("head_url"));
            info.put("birthday", fields.get("birthday"));
            info.put("sex", Integer.parseInt(fields.get("sex")));
            info.put("push_id", "push" + userId);
            return info;
        });
        gateway.add("/user/user_extra_info/update", call -> {
            Map<String, String> fields = call.state.users.get(call.requireUser());
            for (String key : new String[]{"name", "head_url", "birthday", "sex"}) {
                String value = call.param(key);
                if (value == null) {
                    continue;
                }
                if (value.trim().isEmpty() || ("sex".equals(key) && !value.matches("[012]"))) {
                    throw new ApiError("40001", "invalid " + key);
                }
                fields.put(key, value);
            }
            return null;
        });

        Api count = call -> {
            AccountState account = call.state.area(AccountState.class);
            String userId = call.requireUser();
            Map<String, Object> counts = new HashMap<>();
            counts.put("unReadCount", account.notices.get(userId).size());
            counts.put("article_total_count", account.feedbackOf(userId));
            return counts;
        };
        gateway.add("/user/message/list/count", count);
        gateway.add("/user/message/v3/all/count", count);
        gateway.add("/user/message/channel/get", call -> {
            Map<String, Integer> status = call.state.area(AccountState.class).channels.get(call.requireUser());
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] channel : CHANNELS) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("type", channel[0]);
                item.put("desc", channel[1]);
                item.put("status", status.get(channel[0]));
                list.add(item);
            }
            return Collections.singletonMap("channels", list);
        });
        gateway.add("/user/message/channel/update", call -> {
            Map<String, Integer> status = call.state.area(AccountState.class).channels.get(call.requireUser());
            for (String[] channel : CHANNELS) {
                String value = call.param(channel[0]);
                if (value != null) {
                    status.put(channel[0], "1".equals(value) ? 1 : 0);
                }
            }
            return null;
        });

        gateway.add("/user/feedback/types/get", call -> Collections.singletonMap("types", FEEDBACK_TYPES));
        gateway.add("/user/feedback/add", call -> {
            String userId = call.requireUser();
            String type = call.require("type_desc");
            if (!FEEDBACK_TYPES.contains(type)) {
                throw new ApiError("40001", "unknown feedback type");
            }
            Map<String, String> kept = new LinkedHashMap<>();
            kept.put("user", userId);
            for (String key : new String[]{"mobile", "content", "type_desc", "mobile_model", "mobile_system"}) {
                kept.put(key, call.param(key));
            }
            if (kept.get("content") == null || kept.get("content").trim().isEmpty()) {
                throw new ApiError("40001", "missing parameter content");
            }
            AccountState account = call.state.area(AccountState.class);
            account.feedback.add(kept);
            account.notices.get(userId).add("feedback received: " + type);
            return null;
        });

        gateway.add("/get/focus/item/list", call -> {
            AccountState account = call.state.area(AccountState.class);
            List<String> uids = new ArrayList<>(account.follows.get(call.requireUser()));
            int offset = Integer.parseInt(call.param("offset") == null ? "0" : call.param("offset"));
            int size = Integer.parseInt(call.param("count") == null ? "10" : call.param("count"));
            List<Map<String, Object>> items = new ArrayList<>();
            for (String uid : uids.subList(Math.min(offset, uids.size()), Math.min(offset + size, uids.size()))) {
                JsonObject goods = call.seed.find("goods", "item_uid", uid);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("item_id", uid);
                item.put("item_uid", uid);
                item.put("item_name", goods.get("item_name").getAsString());
                item.put("item_image_url", goods.get("image_url").getAsString());
                item.put("item_focus_num", account.followers(uid));
                items.add(item);
            }
            return Collections.singletonMap("items", items);
        });
        gateway.add("/cancel/focus/item", call -> {
            Set<String> follows = call.state.area(AccountState.class).follows.get(call.requireUser());
            for (String id : call.require("item_ids").split(",")) {
                follows.remove(id.trim());
            }
            return null;
        });

        gateway.add("/user/cps_info", call -> cpsInfo(call, call.requireUser()));
        gateway.add("/cps/pickup/set_account", call -> {
            String userId = call.requireUser();
            checkCode(call, call.state.users.get(userId).get("mobile"), "code");
            call.state.users.get(userId).put("cps_account_id", call.require("account_id"));
            call.state.users.get(userId).put("cps_account_name", call.require("account_name"));
            return cpsInfo(call, userId);
        });
        gateway.add("/cps/pickup", call -> {
            String userId = call.requireUser();
            Map<String, Object> info = cpsInfo(call, userId);
            int available = (Integer) info.get("available_pick_amount");
            if (info.get("account_id") == null) {
                throw new ApiError("40001", "请先设置收款账户");
            }
            if (available <= 0) {
                throw new ApiError("40001", "暂无可提现金额");
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("title", "提现");
            entry.put("gmt_created", System.currentTimeMillis());
            entry.put("amount", available);
            entry.put("all_amount", available);
            entry.put("type", 2);
            entry.put("confirmed", true);
            call.state.area(AccountState.class).cps.get(userId).add(entry);
            return null;
        });
        gateway.add("/order/cps_detail", call -> cpsEntries(call, true));
        gateway.add("/order/not_confirm/cps_detail", call -> cpsEntries(call, false));
    }

    private Object sendCode(Call call) throws ApiError {
        String mobile = call.require("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError("40001", "请输入正确的手机号");
        }
        AccountState account = call.state.area(AccountState.class);
        String code = String.format("%06d", account.random.nextInt(1000000));
        account.codes.put(mobile, code);
        return Collections.singletonMap("voice_captcha_show_time", 60);
    }

    /**
     * The mobile of a call whose code (under codeKey) is the one last sent to it; the code is used up.
     */
    private String checkCode(Call call, String codeKey) throws ApiError {
        return checkCode(call, call.require("mobile"), codeKey);
    }

    /**
     * The mobile, once the call's code (under codeKey) is the one last sent to it; the code is used up.
     */
    static String checkCode(Call call, String mobile, String codeKey) throws ApiError {
        String code = call.state.area(AccountState.class).codes.get(mobile);
        if (code == null || !code.equals(call.param(codeKey))) {
            throw new ApiError("30001", "验证码错误");
        }
        call.state.area(AccountState.class).codes.remove(mobile);
        return mobile;
    }

    private static String userByMobile(GatewayState state, String mobile) {
        for (Map.Entry<String, Map<String, String>> user : state.users.entrySet()) {
            if (mobile.equals(user.getValue().get("mobile"))) {
                return user.getKey();
            }
        }
        return null;
    }

    private static String createUser(Call call, String mobile, String password) {
        AccountState account = call.state.area(AccountState.class);
        String userId = "u" + (account.nextUser++);
        Map<String, String> fields = new HashMap<>();
        fields.put("mobile", mobile);
        fields.put("password", password == null || password.isEmpty() ? null : password);
        fields.put("name", "用户" + mobile.substring(mobile.length() - 4));
        fields.put("head_url", "");
        fields.put("birthday", "");
        fields.put("sex", "2");
        call.state.users.put(userId, fields);
        account.notices.put(userId, new ArrayList<>(Collections.singletonList("welcome")));
        Map<String, Integer> channels = new HashMap<>();
        for (String[] channel : CHANNELS) {
            channels.put(channel[0], 1);
        }
        account.channels.put(userId, channels);
        // a new user follows nothing until they follow goods
        account.follows.put(userId, new LinkedHashSet<String>());
        account.cps.put(userId, new ArrayList<>());
        return userId;
    }

    private static Map<String, Object> user(Map<String, String> tokens) {
        Map<String, Object> user = new LinkedHashMap<>(tokens);
        user.put("bind_mark", 1);
        return user;
    }

    private static Map<String, Object> cpsInfo(Call call, String userId) {
        int earned = 0;
        int picked = 0;
        int unconfirmed = 0;
        for (Map<String, Object> entry : call.state.area(AccountState.class).cps.get(userId)) {
            int amount = ((Number) entry.get("amount")).intValue();
            if (Integer.valueOf(1).equals(entry.get("type"))) {
                if (Boolean.TRUE.equals(entry.get("confirmed"))) {
                    earned += amount;
                } else {
                    unconfirmed += amount;
                }
            } else {
                picked += amount;
            }
        }
        Map<String, String> fields = call.state.users.get(userId);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("is_cps", 1);
        info.put("total_earn_amount", earned);
        info.put("picked_amount", picked);
        info.put("available_pick_amount", earned - picked);
        info.put("check_amount", unconfirmed);
        info.put("account_id", fields.get("cps_account_id"));
        info.put("account_name", fields.get("cps_account_name"));
        return info;
    }

    private static List<Map<String, Object>> cpsEntries(Call call, boolean confirmed) throws ApiError {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> entry : call.state.area(AccountState.class).cps.get(call.requireUser())) {
            if (Boolean.valueOf(confirmed).equals(entry.get("confirmed"))) {
                list.add(entry);
            }
        }
        return list;
    }
}
