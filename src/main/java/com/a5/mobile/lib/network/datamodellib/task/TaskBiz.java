/*
 * Issues the two store-task requests, each a GET that carries the task id in a "task_id" header
 * and hands a parsed bean to the caller's callback. The static block runs
 * NetworkHelper.registerDomains on TaskUrl once, when the class is first loaded, so it has run
 * before either method reads a TaskUrl field. Both methods return the String that HttpEngineWrap's
 * shared instance produces for the built request.
 */
package com.a5.mobile.lib.network.datamodellib.task;

import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.RequestBuilder;
import com.a5.mobile.lib.network.datamodellib.task.bean.StoreTaskDetailData;
import com.a5.mobile.lib.network.datamodellib.task.bean.StoreTaskShareResultData;
import com.lorrevo.network.NetworkHelper;

public class TaskBiz {
    static {
        NetworkHelper.registerDomains(TaskUrl.class);
    }

    /**
     * 获取门店任务详情
     * param header     task_id
     */
    public static String getTaskDetail(Object tag, String taskId,HttpEngine.CallBack<StoreTaskDetailData> callBack, HttpEngine.CancelCallBack cancelCallBack)  {
        RequestBuilder<StoreTaskDetailData> requestBuilder = new RequestBuilder<>(TaskUrl.taskDetailUrl);
        // The tag and cancel callback go to the builder unchanged; the order of these chained
        // setters differs between the two methods.
        requestBuilder.setTag(tag).useGet().setResponseClass(StoreTaskDetailData.class).setCallBack(callBack).addHeader("task_id",taskId)
                .setCancelCallBack(cancelCallBack);
        return HttpEngineWrap.getInstance().executeBuilder(requestBuilder);
    }

    /**
     * 保存Bean
     * param header     task_id
     */
    public static String saveTaskBean(Object tag, String taskId, HttpEngine.CallBack<StoreTaskShareResultData> callBack, HttpEngine.CancelCallBack cancelCallBack)  {
        RequestBuilder<StoreTaskShareResultData> requestBuilder = new RequestBuilder<>(TaskUrl.saveTaskBeanUrl);
        requestBuilder.addHeader("task_id",taskId).setResponseClass(StoreTaskShareResultData.class).useGet().setTag(tag).setCallBack(callBack)
                .setCancelCallBack(cancelCallBack);
        return HttpEngineWrap.getInstance().executeBuilder(requestBuilder);
    }


}
