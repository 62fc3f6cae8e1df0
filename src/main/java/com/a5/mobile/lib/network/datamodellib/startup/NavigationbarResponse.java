/*
 * A read-only navigation bar config: data wraps a sign string and a list of NavigationbarItem
 * tabs, each with a position index, text, link, selected and unselected colors and icons, and a
 * default flag. No class here has setters or constructors with arguments, so every value comes
 * from deserialization, and unset fields stay null or 0.
 */
package com.a5.mobile.lib.network.datamodellib.startup;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The bottom navigation bar config: its tabs and the sign (version) of the config.
 */
public class NavigationbarResponse implements Serializable {
    /**
     * This is null when the payload has no data, so check it before calling
     * getData().getTab_list().
     */
    private NavigationbarData data;

    public NavigationbarData getData() {
        return data;
    }

    public static class NavigationbarData implements Serializable {
        private String sign;
        private ArrayList<NavigationbarItem> tab_list;

        public String getSign() {
            return sign;
        }

        public ArrayList<NavigationbarItem> getTab_list() {
            return tab_list;
        }
    }

    /**
     * One tab: pos_index picks its fragment (MainFragmentsManager), link is the page it shows.
     */
    public static class NavigationbarItem implements Serializable {
        /**
         * This is an int, so a missing index reads 0.
         */
        private int pos_index;
        private String text;
        private String link;
        /**
         * The colors and icons are raw strings, and no format is checked here.
         */
        private String color_selected;
        private String color_unselected;
        private String icon_selected;
        private String icon_unselected;
        /**
         * This is an int flag rather than a boolean, and an unset value reads 0.
         */
        private int is_default;

        public int getPos_index() {
            return pos_index;
        }

        public String getText() {
            return text;
        }

        public String getLink() {
            return link;
        }

        public String getColor_selected() {
            return color_selected;
        }

        public String getColor_unselected() {
            return color_unselected;
        }

        public String getIcon_selected() {
            return icon_selected;
        }

        public String getIcon_unselected() {
            return icon_unselected;
        }

        public int getIs_default() {
            return is_default;
        }
    }
}
