package com.a5.gateway.api;

import com.a5.gateway.ApiError;
import com.a5.gateway.Call;
import com.a5.gateway.Gateway;
import com.a5.gateway.GatewayArea;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The membership cards for the gateway stand-in (not the shop's member service): bind a card by its
 * number and password or the e-card of a mobile by an SMS code, list them, show one with its
 * changing QR code, activate, set the usual card, change its face and unbind, encode a card and
 * its tier for the member info page (/vipcard/encryptCard), and name the page where a card is bought
 * (/item/buy_ecard).
 * <p>
 * Rules of this stand-in: a card number has 12 digits and its password is the card's last 6
 * digits; the e-card of a mobile is 9 followed by the mobile; a card is bound to one user at a
 * time; a bound card waits for activation (status 1) until activated with a name, a phone and a
 * gender (status 0); the first card is the usual one; the card faces are the seed brands' logos.
 */
public class CardApi implements GatewayArea {

    static final int STATUS_ACTIVE = 0;
    static final int STATUS_TO_ACTIVATE = 1;

    /** The card area's part of the gateway state. */
    public static class CardState {
        /** user id -> cards (the MembershipCardBean fields) in the order bound */
        public final Map<String, List<Map<String, Object>>> cards = new HashMap<>();
        /** card number -> user id it is bound to */
        public final Map<Long, String> owners = new HashMap<>();

        List<Map<String, Object>> of(String userId) {
            List<Map<String, Object>> list = cards.get(userId);
            if (list == null) {
                list = new ArrayList<>();
                cards.put(userId, list);
            }
            return list;
        }
    }

    @Override
    public void register(Gateway gateway) {
        gateway.add("/user/membercard/bind", call -> {
            String number = call.require("member_card").trim();
            if (!number.matches("\\d{12}") || !number.substring(6).equals(call.require("card_password"))) {
                throw new ApiError("62101", "卡号或密码错误");
            }
            return bind(call, call.requireUser(), Long.parseLong(number));
        });
        gateway.add("/user/membercard/bind/mobile", call -> {
            String userId = call.requireUser();
            String mobile = AccountApi.checkCode(call, call.require("mobile"), "mobile_verify");
            Map<String, Object> card = bind(call, userId, Long.parseLong("9" + mobile));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("member_card", String.valueOf(card.get("member_card")));
            return answer;
        });
        gateway.add("/user/membercard/querylist", call -> {
            List<Map<String, Object>> cards = state(call).of(call.requireUser());
            int offset = Math.min(cards.size(), Call.number(call.param("offset"), 0));
            int count = Call.number(call.param("count"), 20);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("mobile_bind_switch", 1);
            answer.put("cards", new ArrayList<>(cards.subList(offset, Math.min(cards.size(), offset + Math.max(0, count)))));
            return answer;
        });
        gateway.add("/user/membercard/qrcode", call -> {
            Map<String, Object> card = new LinkedHashMap<>(card(call));
            // the code changes every minute, as the app refreshes it
            card.put("qr_code", "A5" + card.get("member_card") + "-" + (System.currentTimeMillis() / 60000));
            return card;
        });
        gateway.add("/user/membercard/activate", call -> {
            Map<String, Object> card = card(call);
            call.require("name");
            call.require("phone");
            call.require("gender");
            if (!Integer.valueOf(STATUS_TO_ACTIVATE).equals(card.get("status"))) {
                throw new ApiError("62103", "会员卡已激活");
            }
            card.put("status", STATUS_ACTIVE);
            return null;
        });
        gateway.add("/user/membercard/setDefault", call -> {
            Map<String, Object> card = card(call);
            for (Map<String, Object> other : state(call).of(call.requireUser())) {
                other.put("default_card", other == card ? 1 : 0);
            }
            return null;
        });
        gateway.add("/user/membercard/unbind", call -> {
            String userId = call.requireUser();
            Map<String, Object> card = card(call);
            List<Map<String, Object>> cards = state(call).of(userId);
            cards.remove(card);
            state(call).owners.remove((Long) card.get("member_card"));
            if (Integer.valueOf(1).equals(card.get("default_card")) && !cards.isEmpty()) {
                cards.get(0).put("default_card", 1);
            }
            return null;
        });
        gateway.add("/vipcard/encryptCard", call -> {
            // the member page's parameter: the caller's card and its tier, encoded
            String number = call.require("card_num");
            Map<String, Object> card = null;
            for (Map<String, Object> c : state(call).of(call.requireUser())) {
                card = String.valueOf(c.get("member_card")).equals(number) ? c : card;
            }
            if (card == null) {
                throw new ApiError("62104", "会员卡不存在");
            }
            String plain = number + "|" + call.require("card_type");
            return java.util.Collections.singletonMap("decryptData",
                    java.util.Base64.getUrlEncoder().encodeToString(plain.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        });
        // buying a card: the start-up config's VIP purchase page (the operation position tobe_member)
        gateway.add("/item/buy_ecard", call -> java.util.Collections.singletonMap("target_url", StartupApi.position(call.seed.root, "tobe_member")
                .getAsJsonArray("datas").get(0).getAsJsonObject().get("target_url").getAsString()));
        gateway.add("/user/membercard/background/list", call -> {
            List<String> backgrounds = new ArrayList<>();
            for (JsonElement e : call.seed.array("brands")) {
                backgrounds.add(e.getAsJsonObject().get("logo_url").getAsString());
            }
            return java.util.Collections.singletonMap("backgrounds", backgrounds);
        });
        gateway.add("/user/membercard/background/update", call -> {
            card(call).put("customize_image_url", call.require("background_url"));
            return null;
        });
    }

    private static Map<String, Object> bind(Call call, String userId, long number) throws ApiError {
        CardState state = state(call);
        String owner = state.owners.get(number);
        if (owner != null) {
            throw new ApiError("62102", userId.equals(owner) ? "您已绑定该会员卡" : "该会员卡已被绑定");
        }
        List<Map<String, Object>> cards = state.of(userId);
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("member_card", number);
        card.put("user_id", Long.parseLong(userId.replaceAll("\\D", "").isEmpty() ? "0" : userId.replaceAll("\\D", "")));
        card.put("tier_name", "A5");
        card.put("level_name", "Member");
        card.put("point_value", 0L);
        card.put("status", STATUS_TO_ACTIVATE);
        card.put("bind_status", 1);
        card.put("default_card", cards.isEmpty() ? 1 : 0);
        card.put("image_url", "");
        card.put("customize_image_url", "");
        cards.add(card);
        state.owners.put(number, userId);
        return card;
    }

    /** The caller's card named by member_card. */
    private static Map<String, Object> card(Call call) throws ApiError {
        String number = call.require("member_card");
        for (Map<String, Object> card : state(call).of(call.requireUser())) {
            if (String.valueOf(card.get("member_card")).equals(number)) {
                return card;
            }
        }
        throw new ApiError("62104", "会员卡不存在");
    }

    private static CardState state(Call call) {
        return call.state.area(CardState.class);
    }
}
