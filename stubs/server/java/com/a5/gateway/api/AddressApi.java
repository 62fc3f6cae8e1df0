package com.a5.gateway.api;

import com.a5.gateway.ApiError;
import com.a5.gateway.Call;
import com.a5.gateway.Gateway;
import com.a5.gateway.GatewayArea;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The users' delivery addresses (consignees) for the gateway stand-in (not the shop's user
 * service): add, edit, delete, set the default, place one on the map, and the place suggestions
 * the address screens search. The addresses are kept in {@link SettlementApi.ConsigneeBook}, which
 * settlement lists under /user/consignee/list.
 * <p>
 * Rules of this stand-in: an address needs a name, a mobile of 11 digits starting with 1 and a
 * detailed address; a user keeps at most {@link #MAX_ADDRESSES}; exactly one address is the
 * default while any is left (the first one added, else the one set); the region list is the one
 * the app ships (assets/address.txt), so the region uri always answers "no newer data"; a place
 * is a seed store's street, the centre of a seed city, or a point named by its nearest seed district.
 */
public class AddressApi implements GatewayArea {

    static final int MAX_ADDRESSES = 10;
    static final long REGION_VERSION = 1;

    @Override
    public void register(Gateway gateway) {
        gateway.add("/user/consignee/add", this::add);
        gateway.add("/user/consignee/map/add", this::add);
        gateway.add("/user/lightning/consignee/add", this::add);
        gateway.add("/user/consignee/update", this::update);
        gateway.add("/user/consignee/map/update", this::update);
        gateway.add("/user/lightning/consignee/update", this::update);
        gateway.add("/user/consignee/delete", call -> {
            List<Map<String, Object>> list = book(call).of(call.requireUser());
            JsonArray uids = new JsonParser().parse(call.require("consignee_uid_list")).getAsJsonArray();
            for (JsonElement uid : uids) {
                Iterator<Map<String, Object>> it = list.iterator();
                while (it.hasNext()) {
                    if (uid.getAsString().equals(it.next().get("consignee_uid"))) {
                        it.remove();
                    }
                }
            }
            keepOneDefault(list);
            return null;
        });
        gateway.add("/user/consignee/default/set", call -> {
            String userId = call.requireUser();
            Map<String, Object> c = consignee(call, userId, call.require("consignee_uid"));
            for (Map<String, Object> other : book(call).of(userId)) {
                other.put("is_default", other == c);
            }
            return null;
        });
        gateway.add("/user/consignee/locate", call -> {
            Map<String, Object> c = consignee(call, call.requireUser(), call.require("consigneeUid"));
            c.put("latitude", number(call.require("lat")));
            c.put("longitude", number(call.require("lng")));
            c.put("poi_name", call.param("name"));
            c.put("poi_uid", call.param("uid"));
            return null;
        });
        gateway.add("/delivery/pca_region/list", call -> {
            long asked = (long) number(call.param("data_version"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("data_status", 1);
            answer.put("data_version", Math.max(asked, REGION_VERSION));
            answer.put("data_list", new ArrayList<>());
            return answer;
        });
        gateway.add("/store/place/suggestion/query", this::places);
    }

    private Object add(Call call) throws ApiError {
        String userId = call.requireUser();
        List<Map<String, Object>> list = book(call).of(userId);
        if (list.size() >= MAX_ADDRESSES) {
            throw new ApiError("60201", "最多只能保存" + MAX_ADDRESSES + "个收货地址");
        }
        Map<String, Object> fields = fields(call);
        boolean wantDefault = Boolean.TRUE.equals(fields.get("is_default"));
        Map<String, Object> c = book(call).add(userId, fields);
        if (wantDefault) {
            for (Map<String, Object> other : list) {
                other.put("is_default", other == c);
            }
        }
        return Collections.singletonMap("consignee_uid", c.get("consignee_uid"));
    }

    private Object update(Call call) throws ApiError {
        String userId = call.requireUser();
        Map<String, Object> fields = fields(call);
        Map<String, Object> c = consignee(call, userId, String.valueOf(fields.get("consignee_uid")));
        Object uid = c.get("consignee_uid");
        Object id = c.get("id");
        boolean wasDefault = Boolean.TRUE.equals(c.get("is_default"));
        c.putAll(fields);
        c.put("consignee_uid", uid);
        c.put("id", id);
        boolean isDefault = Boolean.TRUE.equals(fields.get("is_default"));
        if (isDefault) {
            for (Map<String, Object> other : book(call).of(userId)) {
                other.put("is_default", other == c);
            }
        } else {
            c.put("is_default", wasDefault);
        }
        return null;
    }

    /**
     * Suggestions for an address typed in a city, or around a point: the streets of the seed stores
     * near it (the asked city's, or within the delivery radius of the point) nearest first, else the
     * city's centre under the typed name, or the point itself under its city's and district's names.
     */
    private Object places(Call call) throws ApiError {
        List<Object> places = new ArrayList<>();
        double lng;
        double lat;
        String title;
        JsonObject region; // the point's
        String cityCode = null; // the asked city's, for a typed address
        String name = null; // of the place at the point itself, when no store is named or in reach
        String district = null;
        if ("1".equals(call.param("use_long_and_lat"))) {
            lng = number(call.require("longitude"));
            lat = number(call.require("latitude"));
            title = "附近地点";
            region = StoreApi.nearestRegion(call, lng, lat);
            if (StoreApi.nearestFlash(call, lng, lat) == null) {
                district = nearestDistrict(call, region, lng, lat);
                name = region.get("city").getAsString() + " " + district;
            }
        } else {
            String address = call.require("address");
            double[] point = StoreApi.place(call, address, call.param("city"));
            lng = point[0];
            lat = point[1];
            title = address;
            region = StoreApi.nearestRegion(call, lng, lat);
            cityCode = region.get("cityCode").getAsString();
            boolean named = false;
            for (JsonElement e : call.seed.array("stores")) {
                JsonObject s = e.getAsJsonObject();
                named |= address.contains(s.get("address").getAsString()) || address.contains(s.get("store_name").getAsString());
            }
            if (!named) {
                name = address;
                district = call.param("area");
            }
        }
        if (name != null) {
            places.add(place("c" + region.get("cityCode").getAsString(), name, name, region, district, lng, lat));
        }
        for (JsonObject store : StoreApi.byDistance(call, lng, lat)) {
            if (StoreApi.distance(lng, lat, store) > StoreApi.DELIVERY_RADIUS
                    && !store.get("city_code").getAsString().equals(cityCode)) {
                continue;
            }
            JsonObject storeRegion = StoreApi.nearestRegion(call, store.get("longitude").getAsDouble(), store.get("latitude").getAsDouble());
            places.add(place(store.get("stock_code").getAsString(), store.get("address").getAsString(),
                    store.get("store_name").getAsString(), storeRegion, store.get("district").getAsString(), store.get("longitude").getAsDouble(),
                    store.get("latitude").getAsDouble()));
        }
        Map<String, Object> tips = new LinkedHashMap<>();
        tips.put("title", title);
        tips.put("text", new ArrayList<>());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("title", title);
        answer.put("tips", tips);
        answer.put("places", places);
        return answer;
    }

    /** The name of the seed district of the region nearest to the point. */
    private static String nearestDistrict(Call call, JsonObject region, double lng, double lat) {
        String nearest = "";
        double best = Double.MAX_VALUE;
        for (JsonElement e : call.seed.array("districts")) {
            JsonObject d = e.getAsJsonObject();
            double distance = StoreApi.distance(lng, lat, d);
            if (d.get("cityCode").equals(region.get("cityCode")) && distance < best) {
                best = distance;
                nearest = d.get("district").getAsString();
            }
        }
        return nearest;
    }

    private static Map<String, Object> place(String uid, String name, String address, JsonObject region,
                                             String district, double lng, double lat) {
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("lat", lat);
        location.put("lng", lng);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("uid", uid);
        p.put("name", name);
        p.put("address", address);
        p.put("city", region.get("city").getAsString());
        p.put("district", district == null ? "" : district);
        p.put("location", location);
        return p;
    }

    /** The consignee sent as JSON, checked as the address screens check it. */
    private static Map<String, Object> fields(Call call) throws ApiError {
        Map<String, Object> fields = new Gson().fromJson(call.require("consignee"),
                new TypeToken<LinkedHashMap<String, Object>>() {
                }.getType());
        String name = text(fields.get("consignee"));
        String mobile = text(fields.get("mobile"));
        if (name.isEmpty()) {
            throw new ApiError("60202", "请输入收货人姓名");
        }
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError("60203", "请输入正确的手机号");
        }
        if (text(fields.get("address")).isEmpty() && text(fields.get("lightning_address")).isEmpty()) {
            throw new ApiError("60204", "请输入详细地址");
        }
        if (call.uri.contains("/lightning/")) { // the flash form sends its place and house number, no address
            fields.put("address", text(fields.get("lightning_address")) + " " + text(fields.get("house_number")));
            fields.putIfAbsent("poi_name", fields.get("lightning_address")); // the picked place is its point's name
        }
        return fields;
    }

    static Map<String, Object> consignee(Call call, String userId, String uid) throws ApiError {
        for (Map<String, Object> c : book(call).of(userId)) {
            if (uid.equals(c.get("consignee_uid"))) {
                return c;
            }
        }
        throw new ApiError("60205", "收货地址不存在");
    }

    private static void keepOneDefault(List<Map<String, Object>> list) {
        for (Map<String, Object> c : list) {
            if (Boolean.TRUE.equals(c.get("is_default"))) {
                return;
            }
        }
        if (!list.isEmpty()) {
            list.get(0).put("is_default", true);
        }
    }

    private static SettlementApi.ConsigneeBook book(Call call) {
        return call.state.area(SettlementApi.ConsigneeBook.class);
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value).trim();
    }

    static double number(Object value) {
        if (value == null || String.valueOf(value).isEmpty()) {
            return 0;
        }
        try {
            return Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
