package com.a5.gateway.api;

import com.a5.gateway.Gateway;
import com.a5.gateway.GatewayArea;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Startup uris (gateway stand-in): common info, global config, operation positions (aladdin) with
 * the navigation bar, the user's region, TMS pages and the app version, all from the seed. The
 * seed's app_version names the app's own version (no update offered) and the path of app_url.
 */
public class StartupApi implements GatewayArea {
    @Override
    public void register(Gateway gateway) {
        gateway.add("/commoninfo/get", call -> Collections.singletonMap("timestamp", System.currentTimeMillis()));
        gateway.add("/mop/config", call -> call.seed.object("global_config"));
        gateway.add("/aladdin/get_data", call -> {
            JsonObject position = position(call.seed.root, call.require("code")).deepCopy();
            // an item's image_url that is a path names a picture that this gateway serves (data/img)
            for (JsonElement item : position.has("datas") ? position.getAsJsonArray("datas") : new JsonArray()) {
                String image = item.getAsJsonObject().has("image_url") ? item.getAsJsonObject().get("image_url").getAsString() : "";
                if (image.startsWith("/")) {
                    item.getAsJsonObject().addProperty("image_url", gateway.baseUrl() + image);
                }
            }
            return position;
        });
        gateway.add("/aladdin/get_batch_data", call -> {
            Map<String, JsonObject> positions = new LinkedHashMap<>();
            for (JsonElement code : new JsonParser().parse(call.require("codes")).getAsJsonArray()) {
                positions.put(code.getAsString(), position(call.seed.root, code.getAsString()));
            }
            return positions;
        });
        gateway.add("/store/region/map/ip", call -> call.seed.array("regions").get(0));
        gateway.add("/store/region/map/point", call -> {
            double lng = Double.parseDouble(call.require("longitude"));
            double lat = Double.parseDouble(call.require("latitude"));
            JsonObject nearest = null;
            double best = Double.MAX_VALUE;
            for (JsonElement e : call.seed.array("regions")) {
                JsonObject region = e.getAsJsonObject();
                double d = Math.pow(region.get("longitude").getAsDouble() - lng, 2) + Math.pow(region.get("latitude").getAsDouble() - lat, 2);
                if (d < best) {
                    best = d;
                    nearest = region;
                }
            }
            return nearest;
        });
        gateway.add("/app/get_app_version", call -> {
            JsonObject latest = call.seed.object("app_version").deepCopy();
            int asked = Integer.parseInt(call.param("version_code") == null ? "0" : call.param("version_code"));
            latest.addProperty("is_update", latest.get("version_code").getAsInt() > asked ? "1" : "0");
            // the package is served by this gateway, at the seed's path
            latest.addProperty("app_url", gateway.baseUrl() + latest.get("app_url").getAsString());
            return latest;
        });
    }

    /**
     * The operation position of the code; "nav_bar" is the navigation bar config; an unknown code
     * is a position without items.
     */
    static JsonObject position(JsonObject seed, String code) {
        if ("nav_bar".equals(code)) {
            return seed.getAsJsonObject("navigation");
        }
        JsonObject positions = seed.getAsJsonObject("operations");
        if (positions != null && positions.has(code)) {
            return positions.getAsJsonObject(code);
        }
        JsonObject empty = new JsonObject();
        empty.add("datas", new JsonArray());
        return empty;
    }
}
