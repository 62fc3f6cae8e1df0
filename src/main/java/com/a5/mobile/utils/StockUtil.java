/*
 * Decides whether an item counts as sold out and shows or hides a sold-out view to match. Any
 * status other than 4, or a stock of zero or less, is sold out. The five public methods after
 * showSaleOut each just delegate to it with the same arguments.
 */
package com.a5.mobile.utils;

import android.view.View;

/**
 * 商品售罄标记: 商品不是在售状态(status 4, 商品详情同样以4为上架), 或库存为0时显示售罄标记, 否则隐藏。
 */
public class StockUtil {

    /**
     * 在售状态
     */
    private static final int STATUS_ON_SALE = 4;

    private StockUtil() {
    }

    public static boolean isSoldOut(int status, int stockNum) {
        // For example, status 4 with stock 3 is on sale, while status 4 with stock 0, or status 2
        // with stock 3, is sold out.
        return status != STATUS_ON_SALE || stockNum <= 0;
    }

    public static void showSaleOut(View saleOutView, int status, int stockNum) {
        if (saleOutView != null) {
            // A null view is ignored. GONE rather than INVISIBLE means the hidden mark takes up no
            // layout space.
            saleOutView.setVisibility(isSoldOut(status, stockNum) ? View.VISIBLE : View.GONE);
        }
    }

    public static void setSaleOutState(View saleOutView, int status, int stockNum) {
        showSaleOut(saleOutView, status, stockNum);
    }

    public static void showSaleOutState(View saleOutView, int status, int stockNum) {
        showSaleOut(saleOutView, status, stockNum);
    }

    public static void updateSaleOutIcon(View saleOutView, int status, int stockNum) {
        showSaleOut(saleOutView, status, stockNum);
    }

    public static void updateSaleOutView(View saleOutView, int status, int stockNum) {
        showSaleOut(saleOutView, status, stockNum);
    }

    public static void updateSoldOutView(View saleOutView, int status, int stockNum) {
        showSaleOut(saleOutView, status, stockNum);
    }
}
