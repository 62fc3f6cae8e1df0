package com.a5.mobile.lib.network.datamodellib.operation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * An operation position (aladdin): its items (datas) and its display info. opCode is the code that
 * the position was asked for.
 */
public class OperationResponse implements Serializable {
    private String opCode;
    private Info info;
    private ArrayList<ItemData> datas;

    public String getOpCode() {
        return opCode;
    }

    public void setOpCode(String opCode) {
        this.opCode = opCode;
    }

    public Info getInfo() {
        return info;
    }

    public ArrayList<ItemData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<ItemData> datas) {
        this.datas = datas;
    }

    /**
     * Size of the position's images.
     */
    public static class Info implements Serializable {
        private String img_width;
        private String img_height;

        public String getImg_width() {
            return img_width;
        }

        public String getImg_height() {
            return img_height;
        }
    }

    /**
     * One item of a position: picture, text, target url, its feature tag (data_feature), how many
     * times a day a dialog shows it, and free key-values (json_data).
     */
    public static class ItemData implements Serializable {
        private int id;
        private String image_url;
        private String text;
        private String target_url;
        private String data_feature;
        private int show_time;
        private Map<String, String> json_data;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTarget_url() {
            return target_url;
        }

        public String getData_feature() {
            return data_feature;
        }

        public void setData_feature(String data_feature) {
            this.data_feature = data_feature;
        }

        public int getShow_time() {
            return show_time;
        }

        public Map<String, String> getJson_data() {
            return json_data;
        }
    }
}
