/*
 * Holds the values for one statistics entry: page, module, event, tab, part and position ids, the
 * previous page, and the from_type and page_code params. StatisticsNewService.log copies each
 * non-empty one except last_page into the JSON it queues.
 */
package com.a5.mobile.log.statistics;

import java.io.Serializable;

/**
 * A5 统计日志bean
 */
public class StatisticsLogBean implements Serializable{
    //params
    private String from_type;
    private String page_code;
    //common
    private String page_id;
    private String module;
    private String event;
    private String tab_id;
    private String part_id;
    private String position_id;
    /**
     * StatisticsNewService.log never reads this field; the last_page it records comes from
     * LogPageCache.
     */
    private String last_page;

    public String getFrom_type() {
        return from_type;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public String getPage_code() {
        return page_code;
    }

    public void setPage_code(String page_code) {
        this.page_code = page_code;
    }

    /**
     * Leaves every field null. An entry without page_id is dropped by log(), so setPage_id is
     * needed at least, and a null from_type is recorded as "app".
     */
    public StatisticsLogBean(){

    };

    /**
     * 针对客户端维护的数据
     */
    public StatisticsLogBean(String page_id, String module, String event, String tab_id, String part_id, String position_id, String last_page) {
        // from_type and page_code are not set here and stay null unless their setters are called.
        this.page_id = page_id;
        this.module = module;
        this.event = event;
        this.tab_id = tab_id;
        this.part_id = part_id;
        this.position_id = position_id;
        this.last_page = last_page;
    }

    public String getLast_page() {
        return last_page;
    }

    public void setLast_page(String last_page) {
        this.last_page = last_page;
    }

    public String getPage_id() {
        return page_id;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getTab_id() {
        return tab_id;
    }

    public void setTab_id(String tab_id) {
        this.tab_id = tab_id;
    }

    public String getPart_id() {
        return part_id;
    }

    public void setPart_id(String part_id) {
        this.part_id = part_id;
    }

    public String getPosition_id() {
        return position_id;
    }

    public void setPosition_id(String position_id) {
        this.position_id = position_id;
    }
}
