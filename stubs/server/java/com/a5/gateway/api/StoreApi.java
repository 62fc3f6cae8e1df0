package com.a5.gateway.api;

import com.a5.gateway.ApiError;
import com.a5.gateway.Call;
import com.a5.gateway.Gateway;
import com.a5.gateway.GatewayArea;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stores and flash (lightning) delivery for the gateway stand-in (not the shop's store
 * service): the seed stores with their positions, the stores near a point, a store's detail (with
 * its seed activities) and tasks, the nearest flash store of a point, an address or a saved
 * consignee, whether a flash store delivers to a point (settlement's flash delivery), the flash
 * cities and the user's flash delivery addresses sorted by whether a store delivers to them.
 * <p>
 * A store's template names the operation positions of its panel's entrances, notice and banners as
 * its seed "template" gives them (empty codes for a store without one).
 * <p>
 * Rules of this stand-in: a store's numeric id is the digits of its store_id (st1 -> 1); a flash
 * store delivers within {@link #DELIVERY_RADIUS} metres (beyond it a point lookup answers store_id 0,
 * or error 300013 when the point comes tagged with its map_type); a typed address is placed at the seed
 * store whose address or name it names, else at the centre of its city (a seed region); a store's
 * tasks are the seed's store_tasks naming its store_id, and a task's detail is its whole seed entry
 * (an unknown task id, sent in the task_id header, is refused).
 */
public class StoreApi implements GatewayArea {

    static final double DELIVERY_RADIUS = 5000;

    @Override
    public void register(Gateway gateway) {
        gateway.add("/store/activity/get", this::storeActivity);
        gateway.add("/delivery/address/get", call -> {
            JsonObject region = nearestRegion(call, number(call, "longitude"), number(call, "latitude"));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("country_code", "CN");
            info.put("province_code", region.get("provinceCode").getAsString());
            info.put("city_code", region.get("cityCode").getAsString());
            return Collections.singletonMap("address_info", info);
        });
        gateway.add("/store/nearestLightingStore/getByPoint", call -> {
            JsonObject store = nearestFlash(call, number(call, "longitude"), number(call, "latitude"));
            if (!isEmpty(call.param("map_type")) && store == null) {
                throw new ApiError("300013", "暂无闪送门店覆盖");
            }
            return flashStore(store);
        });
        gateway.add("/store/nearestLightingStore/getByAddress", call -> {
            double[] point = place(call, call.require("address"), call.param("city"));
            return flashStore(nearestFlash(call, point[0], point[1]));
        });
        gateway.add("/store/nearestLightingStore/getByAddressId", call -> {
            Map<String, Object> c = AddressApi.consignee(call, call.requireUser(), call.require("consigneeUid"));
            return flashStore(nearestFlash(call, AddressApi.number(c.get("longitude")), AddressApi.number(c.get("latitude"))));
        });
        gateway.add("/store/lightning/list/location", call -> {
            double lng = number(call, "longitude");
            double lat = number(call, "latitude");
            List<Object> stores = new ArrayList<>();
            for (JsonObject store : byDistance(call, lng, lat)) {
                long metres = Math.round(distance(lng, lat, store));
                if (metres <= DELIVERY_RADIUS) {
                    Map<String, Object> s = new LinkedHashMap<>();
                    s.put("id", id(store));
                    s.put("store_name", store.get("store_name").getAsString());
                    s.put("address", store.get("address").getAsString());
                    s.put("distance", metres);
                    s.put("latitude", store.get("latitude").getAsString());
                    s.put("longitude", store.get("longitude").getAsString());
                    stores.add(s);
                }
            }
            return stores;
        });
        gateway.add("/store/lightning/city/list", call -> {
            List<Object> cities = new ArrayList<>();
            for (JsonElement e : call.seed.array("regions")) {
                JsonObject region = e.getAsJsonObject();
                Map<String, Object> city = new LinkedHashMap<>();
                city.put("city_name", region.get("city").getAsString());
                city.put("city_code", region.get("cityCode").getAsString());
                cities.add(city);
            }
            return cities;
        });
        gateway.add("/user/beautytime/task/list", call -> {
            String store = store(call, call.require("store_id")).get("store_id").getAsString();
            List<Object> tasks = new ArrayList<>();
            for (JsonElement e : call.seed.array("store_tasks")) {
                JsonObject task = e.getAsJsonObject();
                if (store.equals(task.get("store_id").getAsString())) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    for (String key : new String[]{"id", "title", "subtitle", "img_url", "share_img", "share_url"}) {
                        item.put(key, task.get(key));
                    }
                    item.put("share_action", task.get("share_action").getAsString()); // the list's bean reads it as text
                    tasks.add(item);
                }
            }
            return Collections.singletonMap("task_list", tasks);
        });
        gateway.add("/user/beautytime/task/get", call -> {
            JsonObject task = call.seed.find("store_tasks", "id", call.require("task_id"));
            if (task == null) {
                throw new ApiError("61004", "任务不存在");
            }
            return task;
        });
        gateway.add("/user/lightning/consignee/list", call -> {
            List<Object> available = new ArrayList<>();
            List<Object> noLocation = new ArrayList<>();
            List<Object> overArea = new ArrayList<>();
            for (Map<String, Object> c : call.state.area(SettlementApi.ConsigneeBook.class).of(call.requireUser())) {
                Map<String, Object> copy = new LinkedHashMap<>(c);
                double lng = AddressApi.number(c.get("longitude"));
                double lat = AddressApi.number(c.get("latitude"));
                if (lng == 0 && lat == 0) {
                    copy.put("app_state", 2);
                    noLocation.add(copy);
                } else if (nearestFlash(call, lng, lat) == null) {
                    copy.put("app_state", 3);
                    overArea.add(copy);
                } else {
                    copy.put("app_state", 1);
                    available.add(copy);
                }
            }
            Map<String, Object> lists = new LinkedHashMap<>();
            lists.put("available_list", available);
            lists.put("no_location_list", noLocation);
            lists.put("over_area_list", overArea);
            return lists;
        });
    }

    /**
     * The stores of the asked city (all when none) nearest first, the nearest as default store,
     * and the asked store's (else the nearest one's) detail in the same answer: the app reads the
     * list and the detail from this one uri.
     */
    private Object storeActivity(Call call) throws ApiError {
        double lng = number(call, "lon");
        double lat = number(call, "lat");
        String city = call.param("citycode");
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject store : byDistance(call, lng, lat)) {
            if (isEmpty(city) || city.equals(store.get("city_code").getAsString())) {
                list.add(storeBean(store, lng, lat));
            }
        }
        String storeId = call.param("store_id");
        Map<String, Object> answer = new LinkedHashMap<>();
        if (!isEmpty(storeId)) {
            answer.putAll(storeBean(store(call, storeId), lng, lat));
        } else if (!list.isEmpty()) {
            answer.putAll(list.get(0));
        }
        answer.put("default_store", list.isEmpty() ? null : list.get(0));
        answer.put("store_list", list);
        return answer;
    }

    private static Map<String, Object> storeBean(JsonObject store, double lng, double lat) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("store_id", id(store));
        s.put("store_name", store.get("store_name").getAsString());
        s.put("address", store.get("address").getAsString());
        s.put("distance", distanceText(distance(lng, lat, store)));
        s.put("phone", store.get("phone").getAsString());
        s.put("service_time", "09:00-21:00");
        s.put("longitude", store.get("longitude").getAsDouble());
        s.put("latitude", store.get("latitude").getAsDouble());
        s.put("activity", store.get("activity"));
        Map<String, Object> template = new LinkedHashMap<>();
        JsonObject codes = store.getAsJsonObject("template");
        for (String part : new String[]{"entrances", "notice", "banners"}) {
            template.put(part, codes != null && codes.has(part) ? codes.get(part).getAsString() : "");
        }
        s.put("template", template);
        return s;
    }

    private static Map<String, Object> flashStore(JsonObject store) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("store_id", store == null ? 0 : id(store));
        answer.put("store_name", store == null ? "" : store.get("store_name").getAsString());
        return answer;
    }

    /** The nearest seed store delivering to the point, or null. */
    static JsonObject nearestFlash(Call call, double lng, double lat) {
        List<JsonObject> stores = byDistance(call, lng, lat);
        return stores.isEmpty() || distance(lng, lat, stores.get(0)) > DELIVERY_RADIUS ? null : stores.get(0);
    }

    /**
     * The seed store named by its id, as the gateway answers it (the flash page keeps that), or by
     * its stock code, when it delivers to the point, or null.
     */
    static JsonObject delivering(Call call, String store, double lng, double lat) {
        for (JsonElement e : call.seed.array("stores")) {
            JsonObject s = e.getAsJsonObject();
            if ((String.valueOf(id(s)).equals(store) || s.get("stock_code").getAsString().equals(store))
                    && distance(lng, lat, s) <= DELIVERY_RADIUS) {
                return s;
            }
        }
        return null;
    }

    /**
     * The point of a typed address: the seed store it names, else the centre of its city; an
     * unknown city is refused.
     */
    static double[] place(Call call, String address, String city) throws ApiError {
        for (JsonElement e : call.seed.array("stores")) {
            JsonObject store = e.getAsJsonObject();
            if (address.contains(store.get("address").getAsString()) || address.contains(store.get("store_name").getAsString())) {
                return new double[]{store.get("longitude").getAsDouble(), store.get("latitude").getAsDouble()};
            }
        }
        for (JsonElement e : call.seed.array("regions")) {
            JsonObject region = e.getAsJsonObject();
            String name = region.get("city").getAsString();
            if ((city != null && (city.contains(name) || name.contains(city))) || address.contains(name)) {
                return new double[]{region.get("longitude").getAsDouble(), region.get("latitude").getAsDouble()};
            }
        }
        throw new ApiError("61001", "地址不在服务城市");
    }

    static List<JsonObject> byDistance(Call call, final double lng, final double lat) {
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement e : call.seed.array("stores")) {
            stores.add(e.getAsJsonObject());
        }
        Collections.sort(stores, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(distance(lng, lat, a), distance(lng, lat, b));
            }
        });
        return stores;
    }

    static JsonObject nearestRegion(Call call, double lng, double lat) {
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement e : call.seed.array("regions")) {
            JsonObject region = e.getAsJsonObject();
            double d = distance(lng, lat, region);
            if (d < best) {
                best = d;
                nearest = region;
            }
        }
        return nearest;
    }

    static JsonObject store(Call call, String id) throws ApiError {
        for (JsonElement e : call.seed.array("stores")) {
            if (String.valueOf(id(e.getAsJsonObject())).equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError("61002", "门店不存在");
    }

    static long id(JsonObject store) {
        return Long.parseLong(store.get("store_id").getAsString().replaceAll("\\D", ""));
    }

    /** Metres between a point and a seed store or region (haversine). */
    static double distance(double lng, double lat, JsonObject place) {
        double lat2 = place.get("latitude").getAsDouble();
        double lng2 = place.get("longitude").getAsDouble();
        double dLat = Math.toRadians(lat2 - lat);
        double dLng = Math.toRadians(lng2 - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String distanceText(double metres) {
        return metres < 1000 ? Math.round(metres) + "m" : String.format("%.1fkm", metres / 1000);
    }

    /** A parameter left out; the app sends a null value as the text "null". */
    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty() || "null".equals(text);
    }

    private static double number(Call call, String name) throws ApiError {
        String text = call.param(name);
        if (isEmpty(text)) {
            return 0;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new ApiError("40001", "bad parameter " + name);
        }
    }
}
