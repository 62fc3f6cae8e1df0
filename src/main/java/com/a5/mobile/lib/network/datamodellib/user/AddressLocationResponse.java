/*
 * The result of a place lookup, with getters only: a title, a TipsBean with its own title and text
 * lines, and a list of PlacesBean entries. Each place has a uid, name, address, city, district and
 * a LocationBean holding lat and lng. No nested type has setters, so every value comes from
 * deserialization, and every nested class carries @UnProguard like the outer one.
 */
package com.a5.mobile.lib.network.datamodellib.user;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;
import java.util.List;

/**
 * The places that /store/place/suggestion/query finds for an address or a point, with a title and
 * tips to show when the address is not found exactly.
 */
@UnProguard
public class AddressLocationResponse implements Serializable {

    private String title;
    /**
     * This is null when the response has no tips.
     */
    private TipsBean tips;
    /**
     * This is null when absent, not an empty list, so callers must check it before iterating.
     */
    private List<PlacesBean> places;

    public String getTitle() {
        return title;
    }

    public TipsBean getTips() {
        return tips;
    }

    public List<PlacesBean> getPlaces() {
        return places;
    }

    @UnProguard
    public static class TipsBean implements Serializable {
        private String title;
        private List<String> text;

        public String getTitle() {
            return title;
        }

        public List<String> getText() {
            return text;
        }
    }

    @UnProguard
    public static class PlacesBean implements Serializable {
        private String uid;
        private String name;
        private String address;
        private String city;
        private String district;
        /**
         * This is null when a place has no location, so getLocation().getLat() can throw.
         */
        private LocationBean location;

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public LocationBean getLocation() {
            return location;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        @UnProguard
        public static class LocationBean implements Serializable {
            /**
             * These are primitive doubles, so a missing key reads 0.0, which is also a valid
             * coordinate.
             */
            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }
    }
}
