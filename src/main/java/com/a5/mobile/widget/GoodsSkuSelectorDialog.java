/*
 * Shows a bottom-anchored SKU picker for one product and routes the user's choice by DialogType:
 * ADDCART posts the item to the cart, while QUICKBUY and NOTIFY_PRICE hand it to the
 * OnAddCartListener. The separate onAddToCart callback submits a SKU subscription whatever the
 * type. The Builder picks which private constructor runs, passing either a loaded Goods or only an
 * id, in which case onCreate fetches the Goods first. When an action needs a login and the user
 * has no session, the request is parked in the pending fields and LoginActivity is launched. The
 * dialog stays registered on the event bus from construction until dismiss, and replays or drops
 * the parked request on the login success or cancel event.
 */
package com.a5.mobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.Constants;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.cart.CartCenter;
import com.a5.mobile.lib.network.datamodellib.goods.Goods;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsBiz;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.utils.CartRemindManager;

import org.greenrobot.eventbus.Subscribe;

public class GoodsSkuSelectorDialog extends Dialog {
    private GoodsSkuSelector skuSelector;
    /**
     * Requested window height in pixels. Only a positive value is applied; anything else,
     * including the Builder's default MATCH_PARENT (which is -1), gives a WRAP_CONTENT height in
     * onCreate.
     */
    private final int windowHeight;
    private String goodsId;
    private String shopId;
    private String storeId;
    private String sizeValue;
    private int quantity;
    private String colorValue;
    private Goods goods;
    private OnAddCartListener listener;
    private DialogType dialogType;
    /**
     * Set by savePendingAddCart and cleared on either login event. A non-null value means a
     * request is waiting to be replayed after login.
     */
    private String pendingUserId;
    private int pendingQuantity;
    private String pendingRemark;
    private int pendingFlag;
    private long pendingShopId;
    private long pendingStoreId;
    private String skuCode;

    public enum DialogType {
        QUICKBUY,
        ADDCART,
        NOTIFY_PRICE
    }

    /**
     * Used when only a goods id is known. The goods field stays null, so onCreate hides the
     * selector and fetches the product.
     */
    private GoodsSkuSelectorDialog(Context context, int height, String goodsId, String shopId, String storeId, int quantity, DialogType type,
                                   OnAddCartListener listener) {
        super(context, R.style.comm_popup_dialog);
        windowHeight = height;
        this.goodsId = goodsId;
        this.listener = listener;
        dialogType = type;
        this.shopId = shopId;
        this.storeId = storeId;
        this.quantity = quantity;
        registerBus();
    }

    /**
     * Used when the Goods is already loaded. The goodsId field stays null here, and onCreate shows
     * the selector at once.
     */
    private GoodsSkuSelectorDialog(Context context, int height, Goods goods, String shopId, String storeId, int quantity, DialogType type,
                                   OnAddCartListener listener) {
        super(context, R.style.comm_popup_dialog);
        windowHeight = height;
        this.goods = goods;
        this.listener = listener;
        dialogType = type;
        this.shopId = shopId;
        this.storeId = storeId;
        this.quantity = quantity;
        registerBus();
    }

    /**
     * Called from both constructors, so the bottom gravity and the bus registration are in place
     * before onCreate. dismiss unregisters and nothing registers again, so a dismissed dialog that
     * is shown again no longer receives login events.
     */
    private void registerBus() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        onWindowAttributesChanged(lp);
        try {
            Bus.getEventBus().register(this);
        } catch (Exception e) {
            // registration failures are ignored
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goods_sku_selector);
        if (windowHeight > 0) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, windowHeight);
        } else {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        skuSelector = ButterKnife.findById(this, R.id.goods_sku_selector);
        // Without a Goods the selector is kept INVISIBLE rather than GONE, so it holds its layout
        // space while loadGoods runs. It becomes visible only when the fetch returns a non-null
        // Goods.
        if (goods == null) {
            skuSelector.setVisibility(View.INVISIBLE);
            loadGoods(goodsId);
        } else {
            skuSelector.setVisibility(View.VISIBLE);
            skuSelector.setGoods(goods);
        }

        skuSelector.setAddCartListener(new GoodsSkuSelector.AddCartListener() {
            @Override
            public void onBuyNow(String goodsId, String skuCode, String colorName, String sizeName,
                                 String size, int qty, int type, String serviceIds, long goodsCount, long goodsWeight, String alarmPrice) {
                // ADDCART is tested before any listener check, so the cart request is sent even
                // when no listener was supplied. The login test here reads the access token, while
                // onAddToCart uses isLoggedIn.
                if (dialogType == DialogType.ADDCART) {
                    if (!TextUtils.isEmpty(UserCenterUtil.getAccessToken())) {
                        addToCart(goodsId, skuCode, colorName, sizeName, size, qty, type, serviceIds, goodsCount, goodsWeight);
                    } else {
                        savePendingAddCart(goodsId, skuCode, colorName, sizeName, size, qty, type, serviceIds, goodsCount, goodsWeight);
                        LoginActivity.launch(getContext());
                    }

                } else if (listener != null && dialogType == DialogType.QUICKBUY) {
                    // The item type is read from the goods field, which is set either by the
                    // Builder or by a successful loadGoods.
                    listener.onQuickBuy(GoodsSkuSelectorDialog.this, goodsId, skuCode, colorName, sizeName, qty, shopId, size, type, goods.getItem().getItem_type(), serviceIds, goodsCount, goodsWeight);
                } else if (listener != null && dialogType == DialogType.NOTIFY_PRICE) {
                    listener.onNotifyPrice(GoodsSkuSelectorDialog.this, goodsId, skuCode, colorName, sizeName, alarmPrice);
                }
            }

            @Override
            public void onAddToCart(String goodsId, String skucode, String alarmPrice) {
                // This path does not depend on dialogType. It always goes to the SKU submission,
                // or, when logged out, to the pending store plus login.
                if (UserCenterUtil.isLoggedIn()) {
                    subscribeSku(skucode, alarmPrice);
                } else {
                    // Quantity 0 is stored here, so when onLoginSuccess replays this request it
                    // always takes the subscribeSku branch rather than addToCart.
                    savePendingAddCart(skucode, alarmPrice, "", "-1", "-1", 0, 0, "", 0L, 0L);
                    LoginActivity.launch(getContext());
                }

            }

            @Override
            public void onCancel() {
                // The dialog is dismissed, and with that unregistered from the bus, before the
                // listener hears of the cancel.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * Submits the SKU. On success it only calls the listener's onSubscribeSuccess. Errors show the
     * server message, or a generic network toast when there is no error bean.
     */
    private void subscribeSku(String goodsId, String skuCode) {
        GoodsBiz.submitSku(goodsId, skuCode, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String requestId, BaseBean successBean, Object object) {
                if (listener != null) {
                    listener.onSubscribeSuccess(GoodsSkuSelectorDialog.this);
                }
            }

            @Override
            public void onError(String requestId, BaseBean errorBean) {
                if (errorBean != null) {
                    ToastUtils.showMessage(getContext(), errorBean.getMsg());
                } else {
                    ToastUtils.showResource(getContext(), R.string.network_error_tips);
                }
            }

            @Override
            public void onException(String requestId, Exception e) {
                ToastUtils.showResource(getContext(), R.string.network_error_tips);
            }
        });
    }

    private void addToCart(String goodsId, String skuCode, String colorName, String sizeName, String size, int qty, int tpe, String service, long goodsCount, long goodsWeight) {
        if (listener != null && listener.onAddCart(this, goodsId, skuCode, colorName, sizeName, size, qty, tpe, service, goodsCount, goodsWeight)) {

        }
        // The cart line is keyed as goodsId, colorName and sizeName joined by underscores. For
        // example, goods 123 in colour red and size M gives 123_red_M. Quantity and type are sent
        // as strings.
        CartCenter.addItem(goodsId + "_" + colorName + "_" + sizeName, String.valueOf(qty), shopId, size, String.valueOf(tpe), service, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String requestId, BaseBean successBean, Object object) {
                // On success the listener is told first, then the shared cart count is refreshed
                // and a confirmation toast is shown.
                if (listener != null) {
                    listener.onAddCartSuccess(GoodsSkuSelectorDialog.this);
                }
                CartRemindManager.updateCartCount();
                ToastUtils.showResource(getContext(), R.string.add_cart_success_tips);
            }

            @Override
            public void onError(String requestId, BaseBean errorBean) {
                if (errorBean == null) {
                    ToastUtils.showResource(getContext(), R.string.network_error_tips);
                } else if (errorBean.getCode().equalsIgnoreCase(Constants.ErrorCode.errorCode50004)) {
                    ToastUtils.showResource(getContext(), R.string.login_expire_tips);
                    LoginActivity.launch(getContext());
                } else {
                    ToastUtils.showMessage(getContext(), errorBean.getMsg());
                }
            }

            @Override
            public void onException(String requestId, Exception e) {
                ToastUtils.showResource(getContext(), R.string.network_error_tips);
            }
        });
    }

    /**
     * Only stores the arguments into the pending fields and into goodsId and skuCode, sending
     * nothing. Each call overwrites any earlier pending request, so only the latest logged-out
     * action can be replayed.
     */
    private void savePendingAddCart(String goodsId, String skuCode, String userId, String colorName, String sizeName, int qty, int type, String remark, long shopId, long storeId) {
        this.goodsId = goodsId;
        this.skuCode = skuCode;
        pendingUserId = userId;
        this.colorValue = colorName;
        this.sizeValue = sizeName;
        this.pendingQuantity = qty;
        pendingFlag = type;
        pendingRemark = remark;
        pendingShopId = shopId;
        pendingStoreId = storeId;
    }

    private void loadGoods(String gdsId) {
        // A null Goods in onSuccess is ignored, which leaves the selector invisible with no
        // message. Errors and exceptions only show a toast and keep the dialog open.
        GoodsBiz.fetchGoods(gdsId, new HttpEngine.CallBack<Goods>() {
            @Override
            public void onSuccess(String requestId, BaseBean successBean, Goods object) {
                if (object != null) {
                    goods = object;
                    skuSelector.setGoods(object);
                    skuSelector.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String requestId, BaseBean errorBean) {
                if (errorBean != null) {
                    ToastUtils.showMessage(getContext(), errorBean.getMsg());
                } else {
                    ToastUtils.showResource(getContext(), R.string.network_error_tips);
                }
            }

            @Override
            public void onException(String requestId, Exception e) {
                ToastUtils.showResource(getContext(), R.string.network_error_tips);
            }
        });
    }

    @Subscribe
    public void onLoginSuccess(LoginSuccessEvent event) {
        // A replay happens only when pendingUserId is not null. A size plus a positive quantity
        // goes to addToCart, and anything else goes to the SKU submission.
        if (pendingUserId != null) {
            if (!TextUtils.isEmpty(sizeValue) && pendingQuantity > 0) {
                addToCart(goodsId, skuCode, pendingUserId, colorValue, sizeValue, pendingQuantity, pendingFlag, pendingRemark, pendingShopId, pendingStoreId);
            } else {
                subscribeSku(goodsId, skuCode);
            }
        }
        // Cleared after any replay, so a second login success event does not send the same request
        // again.
        pendingUserId = null;
    }

    @Subscribe
    public void onLoginCancel(LoginCancelEvent event) {
        // Cancelling login drops the parked request without sending it; the dialog itself stays
        // open.
        pendingUserId = null;
    }

    @Override
    public void dismiss() {
        // Unregistering happens before super.dismiss, so login events posted after this point are
        // no longer delivered here. Bus exceptions are swallowed so an unregister failure does not
        // stop the dismissal.
        try {
            Bus.getEventBus().unregister(this);
        } catch (Exception e) {
            // unregistration failures are ignored
        }
        super.dismiss();
    }

    /**
     * Defaults are a MATCH_PARENT height (which onCreate turns into WRAP_CONTENT), empty shop and
     * store ids, quantity 0 and ADDCART.
     */
    public static class Builder {
        private Context context;
        private int height = WindowManager.LayoutParams.MATCH_PARENT;
        private String goodsId;
        private Goods goods;
        private String shopId = "";
        private String storeId = "";
        private int quantity = 0;
        private OnAddCartListener listener;
        private DialogType dialogType = DialogType.ADDCART;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setGoodsId(String goodsId) {
            this.goodsId = goodsId;
            return this;
        }

        public Builder setGoods(Goods goods) {
            this.goods = goods;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setListener(OnAddCartListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setShopId(String shopId) {
            this.shopId = shopId;
            return this;
        }

        public Builder setStoreId(String storeId) {
            this.storeId = storeId;
            return this;
        }

        public Builder setDialogType(DialogType type) {
            this.dialogType = type;
            return this;
        }

        public Builder setQuantity(int quantity) {
            this.quantity = quantity;
            return this;
        }

        /**
         * A supplied Goods wins over a goods id. With neither, or with only a null or empty id,
         * build throws IllegalArgumentException instead of returning a dialog.
         */
        public GoodsSkuSelectorDialog build() {
            GoodsSkuSelectorDialog dialog;
            if (goods != null) {
                dialog = new GoodsSkuSelectorDialog(context, height, goods, shopId, storeId, quantity, dialogType,
                        listener);
            } else if (!TextUtils.isEmpty(goodsId)) {
                dialog = new GoodsSkuSelectorDialog(context, height, goodsId, shopId, storeId, quantity, dialogType,
                        listener);
            } else {
                throw new IllegalArgumentException("the goods id or goods should not be null");
            }
            return dialog;
        }
    }

    /**
     * Each callback that takes a Dialog receives this dialog instance. Apart from onCancel, the
     * dialog does not dismiss itself around these calls, so the implementer decides when to close
     * it.
     */
    public interface OnAddCartListener {
        void onQuickBuy(Dialog dialog, String goodsId, String skuCode, String colorName, String sizeName, int quantity, String shopId, String remark, int type, int itemType, String serviceIds, long goodsCount, long goodsWeight);

        void onNotifyPrice(Dialog dialog, String goodsId, String skuCode, String colorName, String sizeName, String alarmPrice);

        boolean onAddCart(Dialog dialog, String goodsId, String skuCode, String colorName, String sizeName, String remark, int quantity, int type, String checkedService, long goodsCount, long goodsWeight);

        void onAddCartSuccess(Dialog dialog);

        void onSubscribeSuccess(Dialog dialog);

        void onCancel();
    }

    /**
     * Supplies onAddCart returning false, so a subclass implements only the other five callbacks.
     */
    public static abstract class SimpleAddCartListener implements OnAddCartListener {
        @Override
        public boolean onAddCart(Dialog dialog, String goodsId, String skuCode, String colorName, String sizeName, String remark, int quantity, int type, String checkedService, long goodsCount, long goodsWeight) {
            return false;
        }
    }

}
