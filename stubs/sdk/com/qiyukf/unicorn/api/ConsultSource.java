// Stand-in for the Qiyu customer service SDK's ConsultSource: where a consultation comes from.
package com.qiyukf.unicorn.api;

import java.util.List;

public class ConsultSource {

    public boolean isSendProductonRobot;
    public ProductDetail productDetail;
    public List<QuickEntry> quickEntryList;

    public ConsultSource(String sourceUri, String sourceTitle, String custom) {
    }
}
