/*
 * Declares the task request paths as annotated static String fields set to null, which TaskBiz
 * registers with NetworkHelper.
 */
package com.a5.mobile.lib.network.datamodellib.task;

import com.lorrevo.network.annotations.Domains;

public class TaskUrl {

    /**
     * 获取门店任务详情
     * param header     task_id
     */
    @Domains(path = "/user/beautytime/task/get")
    public static final String taskDetailUrl = null;

    /**
     * 保存Bean
     * param header     task_id
     */
    @Domains(path = "/user/beautytime/task/bean/save")
    public static final String saveTaskBeanUrl = null;


    /**
     * Names the "new_act" domain as well as a path; the two fields above give a path only.
     */
    @Domains(domain = "new_act", path = "/checkinExchange")
    public static final String checkinExchangeUrl = null;


}
