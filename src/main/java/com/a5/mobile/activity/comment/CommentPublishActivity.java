/*
 * Lets a buyer rate one order item, write a review, attach up to five photos and submit it.
 * initData reads the order data from the intent, fills the product header and builds picList, in
 * which an entry without a file path is the "add photo" slot. Publishing first checks the text and
 * rating, then uploads any photo that has a file but no URL; each upload callback records the URL
 * and recomputes progress, and the review is sent once every photo has a URL. Picture count,
 * upload state and unsaved-content checks all read the shared picList, which is also saved and
 * restored across recreation.
 */
package com.a5.mobile.activity.comment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.adapter.ReturnGoodsDetailsPicAdapter;
import com.a5.mobile.business.fileupload.ImageUpload;
import com.a5.mobile.business.fileupload.ImageUploadBean;
import com.a5.mobile.business.fileupload.OnFileUploadCallback;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.UpdateOrderListEvent;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.DisplayUtil;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.goodscomment.GoodsCommentBiz;
import com.a5.mobile.lib.network.datamodellib.user.order.Order;
import com.a5.mobile.lib.network.datamodellib.user.order.OrderReturnPicBean;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.widget.LimitEditText;
import com.a5.mobile.widget.QCSRatingBar;
import com.a5.mobile.widget.SelectImageDialog;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.recyclerview.SpaceItemDecoration;
import com.brilelia.uikit.component.UpLoadPhotoProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentPublishActivity extends BaseActivity implements ReturnGoodsDetailsPicAdapter.Listener {

    @BindView(R.id.iv_product)
    WSImageView ivProduct;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_sku)
    TextView tvSku;
    @BindView(R.id.rb_rate)
    QCSRatingBar rbRate;
    @BindView(R.id.tv_rate_tip)
    TextView tvRateTip;
    @BindView(R.id.let_comment)
    LimitEditText letComment;
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    @BindView(R.id.cb_anonymous)
    CheckBox cbAnonymous;
    private ReturnGoodsDetailsPicAdapter picAdapter;

    /**
     * Read from the intent with default 0 and sent as a string with the review.
     */
    private int orderId;
    /**
     * Stays null when the extra is absent; initOrderItemViews checks for null, but submitComment
     * and getSkuValues do not.
     */
    private Order.OrderItem orderItem;

    /**
     * Each entry carries a local file path, an uploaded URL and an upload task id; an entry with
     * no file path is the add slot shown by the adapter.
     */
    private ArrayList<OrderReturnPicBean> picList;
    /**
     * Index of the add slot that was tapped, or -1 when no picker is open; onImagesSelected resets
     * it to -1 after use.
     */
    private int addPhotoPosition = -1;
    private String orderSn;
    private UpLoadPhotoProgressDialog uploadDialog;

    /**
     * orderItem is read back with getSerializableExtra, so it travels through the Serializable
     * overload of putExtra.
     */
    public static void start(Activity activity, int orderId, Order.OrderItem orderItem, String orderSn) {
        Intent intent = new Intent(activity, CommentPublishActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderItem", orderItem);
        intent.putExtra("orderSn", orderSn);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_comment_publish;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //存储当前页面评价星级
        outState.putFloat("countSelected", rbRate.getCountSelected());
        //存储当前页面评价内容
        String commentStr = letComment.getText();
        // An empty comment is not stored, so getString returns null on restore and the text field
        // is left as is.
        if (!TextUtils.isEmpty(commentStr)) {
            outState.putString("comment", commentStr);
        }
        //存储当前页面评价图片
        outState.putInt("addPhotoPosition", addPhotoPosition);
        // Saves the whole list, including the add slot, uploaded URLs and task ids.
        outState.putParcelableArrayList("picList", picList);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            //恢复评价星级
            float star = savedInstanceState.getFloat("countSelected");
            if (star > 0) {
                rbRate.setCountSelected(star);
            }
            //恢复评价内容
            String commentStr = savedInstanceState.getString("comment");
            if (!TextUtils.isEmpty(commentStr)) {
                if (letComment != null) {
                    letComment.setText(commentStr);
                }
            }
            // Restored even when no picture list was saved, so a picker that was open can still
            // place its result at the right slot.
            addPhotoPosition = savedInstanceState.getInt("addPhotoPosition");
            //恢复图片列表
            ArrayList<OrderReturnPicBean> list = savedInstanceState.getParcelableArrayList("picList");
            // A saved list always had at least the add slot, so a non-empty check is enough to
            // replace the fresh list built in initData.
            if (list != null && list.size() > 0) {
                picList.clear();
                picList.addAll(list);
                if (picAdapter != null) {
                    picAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.publish_comment);
        setLeftImage(R.drawable.custom_titlebar_b_up);

        orderId = getIntent().getIntExtra("orderId", 0);
        orderItem = (Order.OrderItem) getIntent().getSerializableExtra("orderItem");
        orderSn = getIntent().getStringExtra("orderSn");

        // initPictureList creates picList, which the restore, removal and upload code all
        // rely on.
        initOrderItemViews();
        initPictureList();
    }

    @Override
    protected String getPageId() {
        return "CommentPublish";
    }

    @Override
    protected String getPageExtra() {
        // String.valueOf turns a missing order number into the text "null" instead of passing a
        // null reference.
        return String.valueOf(orderSn);
    }

    private void initOrderItemViews() {
        if (orderItem != null) {
            QcsImageLoader.getInstance().displayImageWithSize(orderItem.getIcon_url(), ivProduct, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
            tvProduct.setText(orderItem.getItem_name());
            //sku
            List<Order.SkuSpec> skuSpecList = orderItem.getSku_spec_list();
            StringBuilder sb = new StringBuilder();
            // Joins the values of every SKU spec with " | " for display, e.g. "Red" and "XL"
            // become "Red | XL".
            int size = skuSpecList.size();
            for (int i = 0; i < size; i++) {
                sb.append(skuSpecList.get(i).getValues());
                if (i != size - 1) {
                    sb.append(" | ");
                }
            }
            tvSku.setText(sb.toString());
        }
        // The listener is set even without an order item, so the rating tip always follows the
        // stars.
        rbRate.setOnRatingChangeListener(new QCSRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float count) {
                if (!tvRateTip.isShown()) {
                    tvRateTip.setVisibility(View.VISIBLE);
                }
                // Each change picks one of three tips: up to 1 star, above 1 up to 3, and above 3;
                // for example 3.5 falls in the last band.
                if (count <= 1.0f) {
                    tvRateTip.setText(R.string.product_rate_1);
                } else if (count <= 3.0f) {
                    tvRateTip.setText(R.string.product_rate_2_3);
                } else {
                    tvRateTip.setText(R.string.product_rate_4_5);
                }
            }
        });
    }

    private void initPictureList() {
        picList = new ArrayList<>();
        // The list starts with one empty entry, which is the add slot.
        picList.add(new OrderReturnPicBean());
        // Pictures lie in one horizontal row, and vertical scrolling is turned off for it.
        rvPicture.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter shares picList, so every later change to the list must be followed by a
        // notify call for the row to redraw.
        picAdapter = new ReturnGoodsDetailsPicAdapter(this, picList, this);
        rvPicture.setAdapter(picAdapter);
        // 16dp between pictures, converted to pixels for the decoration.
        int spaceSize = DisplayUtil.dipToPxSystem(16.0);
        SpaceItemDecoration dividerItemDecoration = new SpaceItemDecoration(spaceSize, 0);
        dividerItemDecoration.setEdgeSpacing(false, false);
        rvPicture.addItemDecoration(dividerItemDecoration);
    }

    @Override
    protected void onLeftAction() {
        // The toolbar back button and the system back key share one path, so both ask before
        // dropping a draft.
        confirmBack();
    }

    @Override
    public void onBackPressed() {
        confirmBack();
    }

    private void confirmBack() {
        if (hasUnsavedContent()) {
            // Confirming finishes the activity; cancel has no listener and only closes the dialog.
            CommonAlertDialog alertDialog = new CommonAlertDialog.Builder(this)
                    .setMessage(R.string.publish_comment_back_confirm)
                    .setRightButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setLeftButton(R.string.cancel, null).create();
            alertDialog.show();
        } else {
            finish();
        }
    }

    /**
     * 返回是否有未保存的信息
     */
    private boolean hasUnsavedContent() {
        // Text or any picked photo counts as unsaved; a rating on its own does not.
        if (!TextUtils.isEmpty(letComment.getText())) {
            return true;
        }
        for (OrderReturnPicBean bean : picList) {
            if (!TextUtils.isEmpty(bean.getFilePath())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onRightAction() {

    }

    @Override
    protected void reloadData() {

    }

    private void submitComment() {
        // The request only goes out when the network is available.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            // The rating is cast to int, so 3.5 stars is sent as 3; the anonymous box is sent as 1
            // or 0, and the picture field is the comma-joined list of uploaded URLs.
            GoodsCommentBiz.addReview(orderItem.getSku_id(), orderItem.getItem_uid(), orderItem.getItem_name(), letComment.getText(), getSkuValues(), orderItem.getIcon_url(), joinUploadedUrls(), orderItem.getOrder_item_id(), String.valueOf(orderId), (int) rbRate.getCountSelected(), cbAnonymous.isChecked() ? 1 : 0, new HttpEngine.CallBack() {
                @Override
                public void onSuccess(String tag, BaseBean response, Object data) {
                    // All three outcomes call showSuccessView with the same loading type passed to
                    // showBeginLoadingView above.
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    // On success the screen closes, a toast is shown and an UpdateOrderListEvent
                    // is posted on the event bus.
                    finish();
                    toast(R.string.comment_publish_success);
                    Bus.getEventBus().post(new UpdateOrderListEvent("waiting_evaluation"));
                }

                @Override
                public void onError(String tag, BaseBean response) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    // The server's message from the response is shown as it stands.
                    toast(response.getMsg());
                }

                @Override
                public void onException(String tag, Exception exception) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    toast(R.string.network_error_tips);
                }
            });
        }
    }

    private String getSkuValues() {
        // Joins the SKU values with commas for the request, unlike the " | " used on screen; for
        // example "Red" and "XL" become "Red,XL".
        List<Order.SkuSpec> skuSpecList = orderItem.getSku_spec_list();
        StringBuilder sb = new StringBuilder();
        int size = skuSpecList.size();
        for (int i = 0; i < size; i++) {
            sb.append(skuSpecList.get(i).getValues());
            if (i != size - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }


    @OnClick(R.id.btn_comment)
    public void publishComment() {
        // Checks run in order: text first, then rating; only when both pass do uploads and
        // submission start.
        if (!isValidComment(letComment.getText())) {
            toast(R.string.comment_content_empty);
        } else if (rbRate.getCountSelected() <= 0) {
            toast(R.string.comment_rate_empty);
        } else {
            uploadPicturesThenSubmit();
        }
    }

    /**
     * Returns true only when the text still has some character left after all whitespace is
     * removed; for example "  \n " gives false and " ok " gives true.
     */
    private boolean isValidComment(String textStr) {
        if (!TextUtils.isEmpty(textStr)) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(textStr);
            String after = m.replaceAll("");
            if (!TextUtils.isEmpty(after)) {
                return true;
            }
        }
        return false;
    }

    private void uploadPicturesThenSubmit() {
        List<String> fileList = collectPendingPaths();
        // With no pending photos, for example none picked or all uploaded in an earlier attempt,
        // the review is sent at once.
        if (fileList.isEmpty()) {
            submitComment();
        } else {
            // Tasks from an earlier attempt are cancelled and their ids cleared first, so
            // callbacks from them no longer match any entry.
            cancelUploadTasks();
            for (int i = 0; i < picList.size(); i++) {
                OrderReturnPicBean orderReturnPicBean = picList.get(i);
                if (!TextUtils.isEmpty(orderReturnPicBean.getFilePath())) {
                    // Photos that already have a URL are not uploaded again, so a retry after a
                    // failure only sends the rest.
                    if (TextUtils.isEmpty(orderReturnPicBean.getUrl())) {
                        String thumbnailPath = orderReturnPicBean.getFilePath();
                        ImageUploadBean imageUploadDataModel = new ImageUploadBean(thumbnailPath, ImageUpload.buildObjectKey(thumbnailPath));
                        String taskId = ImageUpload.getInstance().upload("1", imageUploadDataModel, uploadCallback);
                        // The task id is stored on the entry so that callbacks can find which
                        // photo finished.
                        orderReturnPicBean.setTaskId(taskId);
                    }
                }
            }
            // The dialog is shown after all uploads are started; showing it also draws the first
            // progress count.
            showUploadDialog();
        }
    }

    /**
     * Returns the file paths of photos that are picked but not yet uploaded, in list order.
     */
    private List<String> collectPendingPaths() {
        List<String> fileList = new ArrayList<>();
        for (OrderReturnPicBean bean : picList) {
            if (!TextUtils.isEmpty(bean.getFilePath())) {
                if (TextUtils.isEmpty(bean.getUrl())) {
                    fileList.add(bean.getFilePath());
                }
            }
        }
        return fileList;
    }

    /**
     * Counts entries with a URL as done and leaves entries without a file out of the total; for
     * example [uploaded A, pending B, add slot] gives 1 of 2, and after B succeeds 2 of 2 closes
     * the dialog and submits.
     */
    private synchronized void updateUploadProgress() {
        int progress = 0;
        int total = picList.size();
        for (OrderReturnPicBean bean : picList) {
            if (!TextUtils.isEmpty(bean.getUrl())) {
                progress++;
            }
            if (TextUtils.isEmpty(bean.getFilePath())) {
                total--;
            }
        }
        // uploadDialog must exist here; showUploadDialog creates it before it first calls this
        // method.
        String message = getString(R.string.file_uploading, progress, total);
        uploadDialog.setProgressText(message);
        if (progress == total) {
            dismissUploadDialog();
            submitComment();
        }
    }

    private OnFileUploadCallback uploadCallback = new OnFileUploadCallback() {
        @Override
        public void onSuccess(String taskId, String url) {
            super.onSuccess(taskId, url);
            for (OrderReturnPicBean bean : picList) {
                // Only the entry whose task id matches takes the URL, and its id is cleared so the
                // task is treated as finished.
                if (taskId.equals(bean.getTaskId())) {
                    bean.setUrl(url);
                    bean.setTaskId(null);
                    break;
                }
            }
            // Recounts after every success; the success that brings the count to the total
            // triggers submission.
            updateUploadProgress();
        }

        @Override
        public void onProgress(String taskId, long uploadedBytes, long totalBytes) {
            super.onProgress(taskId, uploadedBytes, totalBytes);
        }

        @Override
        public void onFailure(String taskId, String s) {
            super.onFailure(taskId, s);
            boolean known = false;
            for (OrderReturnPicBean bean : picList) {
                // Failures for task ids that no entry holds, such as tasks already cancelled, are
                // ignored.
                if (taskId != null && taskId.equals(bean.getTaskId())) {
                    known = true;
                    break;
                }
            }
            if (!known) {
                return;
            }
            // One failure stops all other uploads and closes the dialog; URLs already received are
            // kept, so the next publish only retries the rest.
            cancelUploadTasks();
            dismissUploadDialog();
            toast(R.string.network_error_tips);
        }
    };

    private void dismissUploadDialog() {
        if (uploadDialog != null && uploadDialog.isShowing()) {
            uploadDialog.dismiss();
        }
    }

    /**
     * Clearing each id after cancelling makes later callbacks for that task match no entry.
     */
    private void cancelUploadTasks() {
        for (OrderReturnPicBean bean : picList) {
            if (!TextUtils.isEmpty(bean.getTaskId())) {
                ImageUpload.getInstance().cancel(bean.getTaskId());
                bean.setTaskId(null);
            }
        }
    }

    private void showUploadDialog() {
        // The dialog is created once and reused; if it is already showing, nothing is done.
        if (uploadDialog == null || !uploadDialog.isShowing()) {
            if (uploadDialog == null) {
                uploadDialog = new UpLoadPhotoProgressDialog(this);
            }
            // picList always holds at least one entry here, since uploads are only started when a
            // photo is pending.
            if (picList.size() > 0) {
                uploadDialog.show();
                updateUploadProgress();//更新进度
            }
        }
    }

    @Override
    public void onAddPicClick(int position) {
        // The tapped slot position is saved for onImagesSelected, which replaces that slot with
        // the chosen images.
        addPhotoPosition = position;
        Context context = this;
        SelectImageDialog selectImageDialog = new SelectImageDialog(context);
        selectImageDialog.setListener(new SelectImageDialog.Listener() {
            @Override
            public void onCameraClick() {
                showCameraAction();
            }

            @Override
            public void onSelectClick() {
                //最多可以添加5张
                int existCount = 0;
                for (OrderReturnPicBean bean : picList) {
                    if (!TextUtils.isEmpty(bean.getFilePath())) {
                        existCount++;
                    }
                }
                // The remaining allowance is 5 minus the photos already picked; for example 2
                // photos allow 3 more.
                int maxSelectCount = 5 - existCount;
                selectImage(maxSelectCount);
            }
        });
        selectImageDialog.show();
    }

    @Override
    public void onRemovePicClick(String path) {
        for (OrderReturnPicBean bean : picList) {
            // Only the first entry with this path is removed, then the loop breaks, which also
            // avoids changing the list again while iterating it.
            if (!path.equals(bean.getFilePath())) {
                continue;
            }
            picList.remove(bean);
            boolean need = false;
            // An add slot is put back when the list is empty or its last entry is a photo; for
            // example removing one of 5 photos leaves 4 photos and a new slot.
            if (picList.size() == 0) {
                need = true;
            } else if (!TextUtils.isEmpty(picList.get(picList.size() - 1).getFilePath())) {
                need = true;
            }
            if (need) {
                picList.add(picList.size(), new OrderReturnPicBean());
            }
            if (picAdapter != null) {
                picAdapter.notifyDataSetChanged();
            }
            break;
        }
    }

    @Override
    protected void onImagesSelected(@NonNull List<String> pathList) {
        super.onImagesSelected(pathList);
        // Nothing is removed when no slot was recorded or no image was returned, but the slot
        // check below still runs.
        if (addPhotoPosition >= 0) {
            if(pathList.size()>0){
                picList.remove(addPhotoPosition);//将最后面的+号删掉，用来塞先图片
                for (String item : pathList) {
                    // New entries have only a file path, so collectPendingPaths will mark them for
                    // upload.
                    picList.add(new OrderReturnPicBean(item, null, null));
                }
            }
        }
        // An add slot is appended only while fewer than 5 entries exist and none is present, so a
        // full list has none.
        if (picList.size() < 5 && (picList.isEmpty()
                || !TextUtils.isEmpty(picList.get(picList.size() - 1).getFilePath()))) {
            picList.add(picList.size(), new OrderReturnPicBean());
        }
        if (picAdapter != null) {
            picAdapter.notifyDataSetChanged();
        }
        // Resetting to -1 stops a later result from removing an entry at a stale position.
        addPhotoPosition = -1;
    }

    /**
     * Joins uploaded URLs with a trailing comma, for example "u1,u2,", and returns an empty string
     * when there are none.
     */
    private String joinUploadedUrls() {
        StringBuilder builder = new StringBuilder();
        for (OrderReturnPicBean bean : picList) {
            if (!TextUtils.isEmpty(bean.getUrl())) {
                builder.append(bean.getUrl()).append(",");
            }
        }
        return builder.toString();
    }
    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        // Records a "load" event for this page; every field other than the page id is "-1".
        StatisticsLogBean bean = new StatisticsLogBean();
        bean.setEvent("load");
        bean.setModule("-1");
        bean.setPosition_id("-1");
        bean.setTab_id("-1");
        bean.setPage_id(getPageId());
        bean.setPart_id("-1");
        return bean;
    }
    @Override
    public Map<String, Object> getStatisticsLogParam() {
        Map<String, Object> param = new HashMap<>();
        // Sends the order number, not the numeric order id, under the "order_id" key.
        param.put("order_id", orderSn);
        return param;
    }
}
