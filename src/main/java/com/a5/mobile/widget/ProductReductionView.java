/*
 * Row that shows up to two promotion texts: a reduction tip and a gift text. setReduction decides
 * which text goes in which view. After the next layout it also hides the gift text when the tip
 * fills more than 80 percent of the row's width.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a5.mobile.R;

public class ProductReductionView extends LinearLayout {
    private TextView tipsView;
    private TextView giftView;
    private View parentView;
    public ProductReductionView(Context context) {
        super(context);
        initViews(context);
    }

    public ProductReductionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ProductReductionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_product_reduction_view, this);
        parentView = findViewById(R.id.llParent);
        tipsView = (TextView) findViewById(R.id.tv_tips);
        giftView = (TextView) findViewById(R.id.tv_gift);
    }

    /**
     * Only product[0] is shown. With no product text, a non-empty gift moves into the tip view.
     * When both are empty, the tip view turns INVISIBLE and keeps its space, and the gift view is
     * GONE.
     */
    public void setReduction(String[] product, String gift) {
        boolean show = false;
        if (product != null && product.length > 0) {
            show = true;
            tipsView.setVisibility(VISIBLE);
            tipsView.setText(product[0]);
        }
        if (show) {
            if (!TextUtils.isEmpty(gift)) {
                giftView.setVisibility(VISIBLE);
                giftView.setText(gift);
            } else {
                giftView.setVisibility(GONE);
            }
        } else {
            if (!TextUtils.isEmpty(gift)) {
                tipsView.setVisibility(VISIBLE);
                tipsView.setText(gift);

                giftView.setVisibility(GONE);
            } else{
                tipsView.setVisibility(INVISIBLE);
                giftView.setVisibility(GONE);
            }
        }
        // Posting waits until the new text has been laid out, so the widths below are current.
        parentView.post(new Runnable() {
            @Override
            public void run() {
                // A zero width means a view is GONE or not yet laid out, so the check is skipped.
                if (parentView.getWidth() == 0 || giftView.getWidth() == 0 ||
                        tipsView.getWidth() == 0) {
                    return;
                }
                // Example: a 850px tip in a 1000px row gives 0.85, which hides the gift. Only the
                // next setReduction call can show it again.
                float alpha = tipsView.getWidth() / (float)parentView.getWidth();
                if (alpha > 0.8 && giftView.getVisibility() == VISIBLE) {
                    giftView.setVisibility(GONE);
                }
            }
        });
    }
}
