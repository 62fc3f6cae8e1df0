/*
 * Holds the progress of one refund as returned by the refund step endpoint: the refund number, the
 * apply time as text and an ordered list of steps, each with its own text and time.
 * UserOrderCenter.getRefundDetail asks for this type with the refund number sent as activist_no.
 */
package com.a5.mobile.lib.network.datamodellib.user.order;

import java.io.Serializable;
import java.util.List;

public class OrderRefundDetailResponse implements Serializable {
    /**
     * 退货单号
     */
    private String activist_no;
    /**
     * 申请时间
     */
    private String apply_time;
    /**
     * Steps keep the order of the list they are set with; this class neither sorts them nor checks
     * their times.
     */
    private List<RefundStepListBean> refund_step_list;

    public String getActivist_no() {
        return activist_no;
    }

    public void setActivist_no(String activist_no) {
        this.activist_no = activist_no;
    }

    /**
     * The apply time is a String here, so any formatting or parsing is left to the caller.
     */
    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public List<RefundStepListBean> getRefund_step_list() {
        return refund_step_list;
    }

    public void setRefund_step_list(List<RefundStepListBean> refund_step_list) {
        this.refund_step_list = refund_step_list;
    }

    /**
     * One progress entry: a line of text and its time, both kept as strings exactly as received.
     */
    public static class RefundStepListBean implements Serializable {
        /**
         * 进度标题
         */
        private String step_context;
        /**
         * 进度标题时间
         */
        private String step_time;

        public String getStep_context() {
            return step_context;
        }

        public void setStep_context(String step_context) {
            this.step_context = step_context;
        }

        public String getStep_time() {
            return step_time;
        }

        public void setStep_time(String step_time) {
            this.step_time = step_time;
        }
    }
}
