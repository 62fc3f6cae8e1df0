/*
 * Wraps the server's data array of recommendation articles. Each DataBean carries an article's id,
 * subtitle, link and photos, and points to a BaUserDtoBean for the author shown with it. Every
 * field is read through a getter; there are no setters.
 */
package com.a5.mobile.lib.network.datamodellib.commodity;

import java.io.Serializable;
import java.util.List;

/**
 * The articles that recommend an item (达人荐), shown as a horizontal list on its detail page.
 */
public class ProductCreamCommentBean implements Serializable {
    /**
     * Stays null if the response carries no data array, so check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private long id;
        private String subtitle;
        private String discovery_article_url;
        private List<String> photos;
        /**
         * The author comes as a nested object of its own rather than as flat fields of the
         * article.
         */
        private BaUserDtoBean ba_user_dto;

        public long getId() {
            return id;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getDiscovery_article_url() {
            return discovery_article_url;
        }

        public List<String> getPhotos() {
            return photos;
        }

        public BaUserDtoBean getBa_user_dto() {
            return ba_user_dto;
        }
    }

    /**
     * The author of an article.
     */
    public static class BaUserDtoBean implements Serializable {
        private String avatar;
        private String nick_name;

        public String getAvatar() {
            return avatar;
        }

        public String getNick_name() {
            return nick_name;
        }
    }
}
