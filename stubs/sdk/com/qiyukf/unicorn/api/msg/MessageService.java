// Stand-in for the Qiyu customer service SDK's MessageService. No Qiyu service here: nothing is sent.
package com.qiyukf.unicorn.api.msg;

import com.qiyukf.unicorn.api.ProductDetail;

public class MessageService {

    public static void sendProductMessage(ProductDetail detail) {
    }
}
