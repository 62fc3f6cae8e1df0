/*
 * Shows one order item and lets the user request a refund for part of it: choose a reason, set a
 * quantity, write a description and attach up to three photos. Setup reads the item from the
 * launching Intent, fills the product views and fetches the reason list, whose result comes back
 * through this activity's own HttpEngine callbacks. On submit, every photo that has a file path
 * but no URL is uploaded first. Progress is counted as uploads report back, and the refund request
 * goes out once every picked photo has a URL. picList is shared by the photo adapter, the picker
 * callbacks, the upload callbacks and the request builder.
 */
package com.a5.mobile.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.selectimg.SelectPhotosActivity;
import com.a5.mobile.adapter.CommoditySpecificationsAdapter;
import com.a5.mobile.adapter.ReturnGoodsDetailsPicAdapter;
import com.a5.mobile.adapter.ReturnGoodsDetailsReasonAdapter;
import com.a5.mobile.business.fileupload.ImageUpload;
import com.a5.mobile.business.fileupload.ImageUploadBean;
import com.a5.mobile.business.fileupload.OnFileUploadCallback;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.OrderReturnGoodsEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.DisplayUtil;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.order.GetOrderRefundReasonListResponse;
import com.a5.mobile.lib.network.datamodellib.user.order.Order;
import com.a5.mobile.lib.network.datamodellib.user.order.OrderRefund;
import com.a5.mobile.lib.network.datamodellib.user.order.OrderRefundReason;
import com.a5.mobile.lib.network.datamodellib.user.order.OrderReturnPicBean;
import com.a5.mobile.lib.network.datamodellib.user.order.UserOrderCenter;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.widget.AddAndSubView;
import com.a5.mobile.widget.ExpressionEditText;
import com.a5.mobile.widget.SelectImageDialog;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.recyclerview.SpaceItemDecoration;
import com.brilelia.uikit.component.UpLoadPhotoProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc   申请退款
 */

public class OrderReturnGoodsDetailsActivity extends BaseActivity implements TextWatcher, ReturnGoodsDetailsPicAdapter.Listener, HttpEngine.CallBack, AddAndSubView.OnNumChangeListener {

    @BindView(R.id.return_goods_details_subview)
    public AddAndSubView returnGoodsDetailsSubview;
    @BindView(R.id.order_item_commodity_image)
    public WSImageView orderItemCommodityImage;
    @BindView(R.id.order_item_commodity_title)
    public TextView orderItemCommodityTitle;
    @BindView(R.id.order_item_commodity_specifications)
    public RecyclerView orderItemCommoditySpecifications;
    @BindView(R.id.order_item_commodity_price)
    public TextView orderItemCommodityPrice;
    @BindView(R.id.order_item_commodity_number)
    public TextView orderItemCommodityNumber;
    @BindView(R.id.return_goods_commodity_rg)
    public RecyclerView returnGoodsCommodityRg;
    @BindView(R.id.return_goods_commodity_desc)
    public ExpressionEditText returnGoodsCommodityDesc;
    @BindView(R.id.return_goods_details_number)
    public TextView returnGoodsDetailsNumber;
    @BindView(R.id.return_goods_details_ex_number)
    public TextView returnGoodsDetailsExNumber;
    @BindView(R.id.return_goods_detail_pic_list)
    public RecyclerView returnGoodsPicList;

    /**
     * Created in initOrderItemViews only when orderItem is non-null. The save, reason-response and
     * submit paths call it directly, so they assume the item was present.
     */
    private ReturnGoodsDetailsReasonAdapter reasonAdapter = null;
    private ReturnGoodsDetailsPicAdapter picAdapter;

    /**
     * The same list instance is handed to reasonAdapter, so filling it in onSuccess changes what
     * the adapter shows.
     */
    private List<OrderRefundReason> refundReasons = new ArrayList<>();
    private Order.OrderItem orderItem = null;
    private String orderUid;
    /**
     * Holds the reason code to reselect. It is taken from the adapter when state is saved, read
     * back on restore, and reapplied in onSuccess when the reason list arrives after the restore.
     */
    private String refundReasonId = null;
    /**
     * Each bean is either a picked photo or an empty bean standing for the add slot that
     * onImagesSelected replaces. A picked photo has a file path, gains a URL once uploaded, and
     * carries a task id while its upload runs.
     */
    private ArrayList<OrderReturnPicBean> picList;
    /**
     * Index of the tapped add slot, or -1 when no pick is in progress. It is saved with the state
     * because the picker result may arrive in a recreated activity.
     */
    private int addPhotoPosition = -1;

    private UpLoadPhotoProgressDialog uploadDialog;
    private String orderSn = null;

    /**
     * The extra keys must match those read in initData; orderItem is read back there with
     * getSerializableExtra.
     */
    public static void start(Activity activity, String orderUid, String orderSn, Order.OrderItem orderItem) {
        Intent intent = new Intent(activity, OrderReturnGoodsDetailsActivity.class);
        intent.putExtra("orderUid", orderUid);
        intent.putExtra("orderItem", orderItem);
        intent.putExtra("orderSn", orderSn);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_return_goods_details;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected String getPageId() {
        return "OrderReturnApply";
    }

    @Override
    protected String getPageExtra() {
        return orderSn;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the stepper count, the description, the checked reason, the pending add-slot index
        // and the photo list, so a recreated activity can restore them.
        outState.putInt("number", returnGoodsDetailsSubview.getNum());

        String refundReason = returnGoodsCommodityDesc.getText().toString();
        if (!TextUtils.isEmpty(refundReason)) {
            outState.putString("refundReason", refundReason);
        }

        // Read from the adapter rather than the field, because the user's current choice is held
        // by the adapter.
        refundReasonId = reasonAdapter.getCheckedCode();
        if (!TextUtils.isEmpty(refundReasonId)) {
            outState.putString("refundReasonId", refundReasonId);
        }

        outState.putInt("addPhotoPosition", addPhotoPosition);

        outState.putParcelableArrayList("picList", picList);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Each view and adapter is null-checked before use. The reason code is also kept in
        // refundReasonId so onSuccess can apply it if the reason list arrives later.
        if (savedInstanceState != null) {

            int number = savedInstanceState.getInt("number");
            if (returnGoodsDetailsSubview != null) {
                returnGoodsDetailsSubview.setNum(number);
            }

            String refundReason = savedInstanceState.getString("refundReason");
            if (!TextUtils.isEmpty(refundReason)) {
                if (returnGoodsCommodityDesc != null) {
                    returnGoodsCommodityDesc.setText(refundReason);
                }
            }

            refundReasonId = savedInstanceState.getString("refundReasonId");
            if (!TextUtils.isEmpty(refundReasonId)) {
                if (reasonAdapter != null) {
                    reasonAdapter.setCheckedCode(refundReasonId);
                    reasonAdapter.notifyDataSetChanged();
                }
            }

            addPhotoPosition = savedInstanceState.getInt("addPhotoPosition");

            ArrayList<OrderReturnPicBean> picList = savedInstanceState.getParcelableArrayList("picList");
            // An empty or missing saved list leaves the list built by initPictureList alone.
            // Otherwise the saved beans replace the contents of the current list in place, so the
            // adapter, which holds that same list, sees them.
            if (picList != null && picList.size() > 0) {
                this.picList.clear();
                this.picList.addAll(picList);
                if (picAdapter != null) {
                    picAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.return_goods_details_tv);
        setRightImage(R.drawable.per_order_return_goods_icon);

        orderUid = getIntent().getStringExtra("orderUid");
        orderSn = getIntent().getStringExtra("orderSn");
        orderItem = (Order.OrderItem) getIntent().getSerializableExtra("orderItem");

        returnGoodsDetailsSubview.setButtonBackgrounds(R.drawable.black_fram_half_right_radiu, R.drawable.black_fram_half_left_radiu);
        returnGoodsDetailsSubview.setOnNumChangeListener(this);
        // The count can change only through the plus and minus buttons, and setMaxValue caps it at
        // the item's refundable quantity. submitRefund sends getNum as the refund number.
        returnGoodsDetailsSubview.getEditText().setEnabled(false);
        returnGoodsDetailsSubview.getAddButton().setText("+");
        returnGoodsDetailsSubview.getSubButton().setText("-");
        returnGoodsDetailsSubview.setMaxValue(orderItem.getCan_refund_number());
        // Keeps the character counter in step with the description through afterTextChanged.
        returnGoodsCommodityDesc.addTextChangedListener(this);
        // Order matters here. initOrderItemViews creates reasonAdapter and initPictureList
        // creates picList and picAdapter, and the save, restore and submit paths all use them.
        initOrderItemViews();
        initPictureList();
    }

    private void initOrderItemViews() {

        // Everything below, including creating the reason adapter and requesting reasons, is
        // skipped when no order item was passed.
        if (orderItem != null) {
            QcsImageLoader.getInstance().displayImageWithSize(orderItem.getIcon_url(), orderItemCommodityImage,
                    ImageSize.MIDDLE, QcsImageLoaderOption.getLoadingOptions());

            orderItemCommodityTitle.setText(orderItem.getItem_name());

            // These layout managers report that they cannot scroll vertically, so the lists do not
            // scroll vertically on their own.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            orderItemCommoditySpecifications.setLayoutManager(layoutManager);
            CommoditySpecificationsAdapter commoditySpecificationsAdapter = new CommoditySpecificationsAdapter(this, orderItem.getSku_spec_list());
            orderItemCommoditySpecifications.setAdapter(commoditySpecificationsAdapter);

            orderItemCommodityPrice.setText(Utils.formatMoney(orderItem.getPrice()));
            // Shows the ordered quantity with an X prefix, for example X2 for two units.
            orderItemCommodityNumber.setText("X" + orderItem.getNumber());

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            // The adapter starts with the empty refundReasons list; onSuccess fills it when the
            // server responds.
            reasonAdapter = new ReturnGoodsDetailsReasonAdapter(this, refundReasons);
            returnGoodsCommodityRg.setAdapter(reasonAdapter);
            returnGoodsCommodityRg.setLayoutManager(linearLayoutManager);

            returnGoodsDetailsNumber.setText(String.valueOf(orderItem.getNumber()));


            // Without a network, the error view is shown instead; reloadData repeats this same
            // check and request.
            if (NetworkUtils.isNetworkAvailable(this)) {
                showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
                UserOrderCenter.getRefundReasonList(this);
            } else {
                showNetErrorView(LoadingUiType.BACKGROUND);
            }
        }
    }

    private void initPictureList() {
        TextView tvPicTip = (TextView) findViewById(R.id.tv_pic_tip);
        // The tip is filled with 3 and 5; 3 matches the photo cap used by the picker and by
        // onImagesSelected.
        tvPicTip.setText(getString(R.string.return_goods_details_pic_tip, 3, 5));

        picList = new ArrayList<>();
        // The list starts with a single empty bean, the add slot.
        picList.add(new OrderReturnPicBean());
        returnGoodsPicList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        picAdapter = new ReturnGoodsDetailsPicAdapter(this, picList, this);
        returnGoodsPicList.setAdapter(picAdapter);

        // Puts 16 dp between photos, with no extra spacing at the list edges.
        int decorationL = DisplayUtil.dipToPxSystem(16.0);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(decorationL, 0);
        spaceItemDecoration.setEdgeSpacing(false, false);
        returnGoodsPicList.addItemDecoration(spaceItemDecoration);
    }

    @Override
    protected void onLeftAction() {
        //返回键
        finish();
    }

    @Override
    protected void onRightAction() {
    }

    @Override
    protected void reloadData() {
        // Repeats the reason request from initOrderItemViews, with the same loading and error
        // views.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            UserOrderCenter.getRefundReasonList(this);
        } else {
            showNetErrorView(LoadingUiType.BACKGROUND);
        }
    }

    @Override
    public void onNumChanged(View view, int num) {

    }

    @OnClick(R.id.return_goods_details_submit)
    public void onClick(View view) {
        // The generated binder routes only the submit button here; any other id is ignored.
        switch (view.getId()) {
            case R.id.return_goods_details_submit://申请提交
                submitWithPictures();
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        //获取EditText的文字总数
        int number = s.length();

        // Fills the counter's format string with the current length, so typing 12 characters shows
        // 12.
        String str = getResources().getText(R.string.return_goods_details_ex_number_t).toString();
        returnGoodsDetailsExNumber.setText(String.format(str, number));

    }

    private void submitRefund() {
        // Checks the network first, then that a reason is chosen. Either failure only shows a
        // toast, so nothing is sent and the form stays as it is.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (!TextUtils.isEmpty(reasonAdapter.getCheckedCode())) {
                // The request takes a list, but this screen sends exactly one refund entry, for
                // its single item.
                List<OrderRefund> orderRefunds = new ArrayList<>();
                OrderRefund orderRefund = new OrderRefund();
                orderRefund.setRefund_desc(returnGoodsCommodityDesc.getText().toString());
                orderRefund.setRefund_reason_code(reasonAdapter.getCheckedCode());
                orderRefund.setOrder_item_id(orderItem.getOrder_item_id());
                // Only beans that already have a URL contribute images, so this step depends on
                // the uploads that submitWithPictures finishes first.
                orderRefund.setRefund_image_list(buildRefundImages());
                orderRefund.setRefund_number(returnGoodsDetailsSubview.getNum());

                orderRefunds.add(orderRefund);

                showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
                UserOrderCenter.applyRefund(orderUid, orderRefunds, new HttpEngine.CallBack() {
                    @Override
                    public void onSuccess(String requestTag, BaseBean response, Object sender) {
                        // showSuccessView is called on every outcome to clear the loading dialog
                        // started above.
                        showSuccessView(LoadingUiType.DIALOGTOAST);
                        finish();
                        toast(R.string.return_goods_details_ex_toast_onsuccess);
                        // Posts two OrderReturnGoodsEvent instances on the shared bus, tagged for
                        // apply and for progress, for any subscribers.
                        Bus.getEventBus().post(new OrderReturnGoodsEvent("return_goods_apply"));
                        Bus.getEventBus().post(new OrderReturnGoodsEvent("return_goods_speed_of_progress"));
                    }

                    @Override
                    public void onError(String requestTag, BaseBean response) {
                        showSuccessView(LoadingUiType.DIALOGTOAST);
                        // The error message comes from the server response, and the screen stays
                        // open so the user can try again.
                        toast(response.getMsg());
                    }

                    @Override
                    public void onException(String requestTag, Exception exception) {
                        showSuccessView(LoadingUiType.DIALOGTOAST);
                    }
                });
            } else {
                toast(R.string.return_goods_details_ex_toast);
            }
        } else {
            toast(R.string.network_error);
        }
    }

    // ******************* 发起退款（含上传图片） **********************
    private void submitWithPictures() {
        // Photos with a file path but no URL still need uploading. With none, the refund is sent
        // at once, for example when no photo was picked or an earlier attempt already uploaded
        // them all.
        List<String> pendingPicPaths = getPendingPicPaths();
        if (pendingPicPaths.isEmpty()) {
            submitRefund();
        } else {
            // Earlier in-flight tasks are cancelled and their ids cleared first. This way a
            // repeated submit does not leave two uploads running for one bean, or an old task id
            // that the callbacks could still match.
            cancelUploads();

            for (OrderReturnPicBean bean : picList) {
                if (!TextUtils.isEmpty(bean.getFilePath()) && TextUtils.isEmpty(bean.getUrl())) {
                    String filePath = bean.getFilePath();
                    ImageUploadBean imageUploadBean = new ImageUploadBean(filePath, ImageUpload.buildObjectKey(filePath));
                    // The returned upload id is stored on the bean, and uploadCallback finds the
                    // bean by that id when the result comes back.
                    String uid = ImageUpload.getInstance().upload("4", imageUploadBean, uploadCallback);
                    bean.setTaskId(uid);
                }
            }

            // Shows the progress dialog unless it is already showing.
            startUpload();
        }
    }

    private List<String> getPendingPicPaths() {
        List<String> result = new ArrayList<>();
        for (OrderReturnPicBean bean : picList) {
            if (!TextUtils.isEmpty(bean.getFilePath()) && TextUtils.isEmpty(bean.getUrl())) {
                result.add(bean.getFilePath());
            }
        }
        return result;
    }

    /**
     * Counts photos with a URL against photos with a file path, subtracting empty add slots from
     * the total, then updates the dialog and submits once the two counts match. For example,
     * [uploaded a, pending b, add slot] gives 1 of 2. When b succeeds it gives 2 of 2, the dialog
     * closes and submitRefund runs.
     */
    private synchronized void updateUploadProgress() {
        int successCount = 0;
        int totalCount = picList.size();
        for (OrderReturnPicBean bean : picList) {
            if (!TextUtils.isEmpty(bean.getUrl())) {
                successCount++;
            }

            if (TextUtils.isEmpty(bean.getFilePath())) {
                totalCount--;
            }
        }

        // uploadDialog is created in startUpload, which submitWithPictures calls right after
        // queuing the uploads.
        uploadDialog.setProgressText(getString(R.string.file_uploading, successCount, totalCount));

        if (successCount == totalCount) {
            dismissProgressDialog();
            submitRefund();
        }
    }

    /**
     * Results are matched to beans by the upload id stored in submitWithPictures. A success whose
     * id matches no bean, such as one already cleared by cancelUploads, changes no bean but still
     * triggers a recount.
     */
    private OnFileUploadCallback uploadCallback = new OnFileUploadCallback() {
        @Override
        public void onSuccess(String uid, String url) {
            super.onSuccess(uid, url);

            for (OrderReturnPicBean bean : picList) {
                if (uid.equals(bean.getTaskId())) {
                    bean.setUrl(url);
                    // Clearing the task id marks the upload as finished, so cancelUploads will not
                    // try to cancel it later.
                    bean.setTaskId(null);
                    break;
                }
            }

            updateUploadProgress();
        }

        @Override
        public void onProgress(String uid, long progress, long total) {
            super.onProgress(uid, progress, total);
        }

        @Override
        public void onFailure(String uid, String msg) {
            super.onFailure(uid, msg);

            // The failed task is forgotten and the dialog closed, so the user can submit again.
            for (OrderReturnPicBean bean : picList) {
                // uid is null-checked here. The bean keeps its file path without a URL, so
                // getPendingPicPaths lists it again on the next submit.
                if (uid != null && uid.equals(bean.getTaskId())) {
                    bean.setTaskId(null);
                    break;
                }
            }
            dismissProgressDialog();
            toast(R.string.system_error_tips);
        }
    };

    private void cancelUploads() {
        for (OrderReturnPicBean bean : picList) {
            // Only beans with a running task id are touched; finished ones had their id cleared in
            // the callbacks.
            if (!TextUtils.isEmpty(bean.getTaskId())) {
                ImageUpload.getInstance().cancel(bean.getTaskId());
                bean.setTaskId(null);
            }
        }
    }

    private void startUpload() {
        // Nothing happens while the dialog is already showing; the dialog is created once and then
        // reused.
        if (uploadDialog == null || !uploadDialog.isShowing()) {
            if (uploadDialog == null) {
                uploadDialog = new UpLoadPhotoProgressDialog(this);
            }

            if (picList.size() > 0) {
                uploadDialog.show();
                // Sets the initial count text right away, which also submits if every photo
                // already has a URL.
                updateUploadProgress();
            }
        }
    }

    private void dismissProgressDialog() {
        if (uploadDialog != null && uploadDialog.isShowing()) {
            uploadDialog.dismiss();
        }
    }

    // ******************* 图片选择 **********************
    @Override
    public void onAddPicClick(int position) {
        // Remembered so onImagesSelected knows which add slot to replace.
        addPhotoPosition = position;

        SelectImageDialog selectImageDialog = new SelectImageDialog(this);
        selectImageDialog.setListener(new SelectImageDialog.Listener() {
            @Override
            public void onCameraClick() {
                showCameraAction();
            }

            @Override
            public void onSelectClick() {
                // Counts the picked photos so the picker allows only enough to reach three; for
                // example, with two picked the picker gets a maximum of one.
                int pictureCount = 0;
                for (OrderReturnPicBean bean : picList) {
                    if (!TextUtils.isEmpty(bean.getFilePath())) {
                        pictureCount++;
                    }
                }
                SelectPhotosActivity.startWithMaxCount(OrderReturnGoodsDetailsActivity.this, 3 - pictureCount);
            }
        });
        selectImageDialog.show();

    }

    @Override
    public void onRemovePicClick(String picFileName) {
        // Removes the first bean with this path, then appends an add slot unless the list already
        // ends in one. For example, [a, b, c] minus b gives [a, c]; its last bean has a file, so
        // the list becomes [a, c, slot].
        for (OrderReturnPicBean bean : picList) {
            if (picFileName.equals(bean.getFilePath())) {
                picList.remove(bean);
                if (picList.size() == 0 || !TextUtils.isEmpty(picList.get(picList.size() - 1).getFilePath())) {
                    picList.add(picList.size(), new OrderReturnPicBean());
                }
                if (picAdapter != null) {
                    picAdapter.notifyDataSetChanged();
                }
                // Leaving the loop right after the removal stops iteration over the modified list,
                // which would otherwise throw ConcurrentModificationException.
                break;
            }
        }
    }

    @Override
    protected void onImagesSelected(@NonNull List<String> pictures) {
        super.onImagesSelected(pictures);
        // The tapped add slot is replaced by the picked photos, which are appended at the end. For
        // example, [a, slot] with slot 1 tapped and b picked gives [a, b]; that is under three, so
        // it becomes [a, b, slot].
        if (addPhotoPosition >= 0 && pictures.size() > 0) {
            picList.remove(addPhotoPosition);

            for (String picture : pictures) {
                picList.add(new OrderReturnPicBean(picture, null, null));
            }
        }

        if (picList.size() < 3) {
            picList.add(picList.size(), new OrderReturnPicBean());
        }

        if (picAdapter != null) {
            picAdapter.notifyDataSetChanged();
        }

        // Reset so that a later result without a new tap does not remove an entry.
        addPhotoPosition = -1;
    }


    /**
     * Only uploaded photos, those with a URL, become refund images, in list order.
     */
    private ArrayList<OrderRefund.RefundImage> buildRefundImages() {
        ArrayList<OrderRefund.RefundImage> result = new ArrayList<>();
        for (OrderReturnPicBean bean : picList) {
            if (!TextUtils.isEmpty(bean.getUrl())) {
                result.add(new OrderRefund.RefundImage(bean.getUrl()));
            }
        }
        return result;
    }

    @Override
    public void onSuccess(String requestTag, BaseBean response, Object sender) {
        // Only the reason-list response is handled here. Both loading views are cleared, and a
        // non-empty list is added to the adapter's list with the saved reason code reapplied.
        if (sender instanceof GetOrderRefundReasonListResponse) {
            showSuccessView(LoadingUiType.BACKGROUND);
            showSuccessView(LoadingUiType.DIALOGTOAST);
            GetOrderRefundReasonListResponse getOrderRefundReasonListResponse = (GetOrderRefundReasonListResponse) sender;
            if (getOrderRefundReasonListResponse.getRefund_reason_list().size() > 0) {
                refundReasons.addAll(getOrderRefundReasonListResponse.getRefund_reason_list());
                reasonAdapter.setCheckedCode(refundReasonId);
                reasonAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(String requestTag, BaseBean response) {
        // Clears both the background and dialog loading views, then shows the server message.
        showSuccessView(LoadingUiType.BACKGROUND);
        showSuccessView(LoadingUiType.DIALOGTOAST);
        toast(response.getMsg());
    }

    @Override
    public void onException(String requestTag, Exception exception) {
        showSuccessView(LoadingUiType.BACKGROUND);
        showSuccessView(LoadingUiType.DIALOGTOAST);
        toast(R.string.system_error_tips);
    }


    /**
     * 日志业务参数
     */
    @Override
    public Map<String, Object> getStatisticsLogParam() {
        // The order number is the only business parameter logged.
        Map<String, Object> map = new HashMap<>();
        map.put("order_sn", orderSn);
        return map;
    }


    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        // Builds a load event for this page, with the other ids fixed at -1.
        StatisticsLogBean mStatisticsLogBean = new StatisticsLogBean();
        mStatisticsLogBean.setEvent("load");
        mStatisticsLogBean.setModule("-1");
        mStatisticsLogBean.setPosition_id("-1");
        mStatisticsLogBean.setTab_id("-1");
        mStatisticsLogBean.setPage_id(getPageId());
        mStatisticsLogBean.setPart_id("-1");
        return mStatisticsLogBean;
    }
}
