/*
 * Screen where the user writes text for a topic and attaches up to 9 photos, then publishes it. On
 * publish, each selected photo is uploaded; an upload id maps to its local path in pendingUploads,
 * and each finished upload maps local path to server URL in uploadedUrls. Once no uploads are
 * pending, tryPublishArticle sends the article only if every photo got a URL. The photo grid's
 * adapter shares the selectedPhotos list, so deletions in the grid change what is published.
 * Picking more photos goes through an event posted by the adapter and a result returned to
 * onActivityResult.
 */
package com.a5.mobile.globalshopping;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.activity.beautylive.PhotoDetailActivity;
import com.a5.mobile.business.fileupload.ImageUpload;
import com.a5.mobile.business.fileupload.ImageUploadBean;
import com.a5.mobile.business.fileupload.OnFileUploadCallback;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.imageloader.internal.DisplayImageOptions;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.ui.widget.WeightFrameLayout;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyerBiz;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.ResultBean;
import com.a5.mobile.widget.WSImageView;
import com.lorrevo.log.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

public class GlobalBuyPublishArticleActivity extends BaseActivity implements HttpEngine.CallBack<ResultBean> {

    private static final String TAG = GlobalBuyPublishArticleActivity.class.getSimpleName();

    private static final String TOPIC_ID_KEY = "topic_id";
    private static final String TOPIC_TITLE_KEY = "topic_title";

    private static final String SELECTED_PHOTO_KEY = "selected_photo";
    private static final int MAX_CONTENT_LENGTH = 3000;

    @BindView(R.id.edit_content_description_edt)
    EditText mContentEt;
    @BindView(R.id.edit_content_tip_txv)
    TextView mCountTv;
    @BindView(R.id.edit_content_tag)
    TextView mTagTv;
    @BindView(R.id.edit_content_photos)
    RecyclerView mPhotoRv;

    private final int photoRequestCode = 170;
    /**
     * Shared by reference with photoAdapter, so both see every add and remove.
     */
    private List<String> selectedPhotos = new ArrayList<>(10);

    /**
     * Keyed by local photo path, holding the server URL from a finished upload.
     */
    private Map<String, String> uploadedUrls = new ArrayMap<>();
    /**
     * Keyed by the id returned from upload, holding the local path; empty means no upload is still
     * running.
     */
    private Map<String, String> pendingUploads = new ArrayMap<>();
    private TextView publishButton;
    private PhotoAdapter photoAdapter;

    private String topicId;
    private String topicTitle;

    /**
     * Both outcomes remove the id from pendingUploads, and whichever callback empties it triggers
     * the publish attempt.
     */
    private final OnFileUploadCallback uploadCallback = new OnFileUploadCallback() {

        @Override
        public void onSuccess(String id, String server) {
            // Skips work once the activity can no longer be used, so no maps or views are touched
            // after it closes.
            if (SafeUtils.isActivityUnusable(GlobalBuyPublishArticleActivity.this)) {
                return;
            }
            // The local path is recovered from the id so the URL can be keyed by path, matching
            // the lookup in tryPublishArticle.
            String localPath = pendingUploads.remove(id);
            uploadedUrls.put(localPath, server);
            if (pendingUploads.isEmpty()) {
                tryPublishArticle();
            }
        }

        @Override
        public void onProgress(String id, long now, long max) {

        }

        @Override
        public void onFailure(String id, String msg) {
            if (SafeUtils.isActivityUnusable(GlobalBuyPublishArticleActivity.this)) {
                return;
            }
            // A failed photo never reaches uploadedUrls, so the size check in
            // tryPublishArticle will not publish and only dismisses the loading view.
            pendingUploads.remove(id);
            if (null != msg) {
                toast(msg);
            }
            if (pendingUploads.isEmpty()) {
                tryPublishArticle();
            }
        }
    };

    /**
     * The photo list is passed as an ArrayList so it can travel as a serializable extra and be
     * read back in initData.
     */
    public static void launch(Activity activity, int requestCode, String topicId, String topicTitle, ArrayList<String> photos) {
        Intent intent = new Intent(activity, GlobalBuyPublishArticleActivity.class);
        intent.putExtra(TOPIC_ID_KEY, topicId);
        intent.putExtra(TOPIC_TITLE_KEY, topicTitle);
        intent.putExtra(SELECTED_PHOTO_KEY, photos);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_global_buy_publish_article;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.join_topic_edit_title_text);
        setLeftImage(R.drawable.custom_titlebar_black_selector);
        Toolbar toolbar = getToolbar();
        publishButton = new TextView(this);
        // Placed at the right end of the toolbar, vertically centred over its full height.
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        publishButton.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.common_margin), 0);
        publishButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.default_title_text_size));
        publishButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.common_red, null));
        publishButton.setText(R.string.global_buyer_content_publish);
        publishButton.setGravity(Gravity.CENTER);
        toolbar.addView(publishButton, layoutParams);
        // Tapping the added text acts like the toolbar's right action, starting the publish flow.
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightAction();
            }
        });

        // The length filter stops input past 3000 characters, so the counter tops out at
        // 3000/3000.
        mContentEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_CONTENT_LENGTH)});
        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the counter follows typing, pasting and deletion.
                updateContentCount();
            }
        });
        mPhotoRv.setHasFixedSize(true);
        // Three columns; with square cells from the adapter this lays out a 3 by 3 grid at most.
        mPhotoRv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mPhotoRv.setClipToPadding(false);
        mPhotoRv.setClipChildren(false);
        photoAdapter = new PhotoAdapter(selectedPhotos);
        mPhotoRv.setAdapter(photoAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected String getPageId() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();

        if (null != bundle) {
            // A missing key yields an empty string, which the check below treats the same as no
            // value.
            topicId = bundle.getString(TOPIC_ID_KEY, "");
            topicTitle = bundle.getString(TOPIC_TITLE_KEY, "");
            try {
                // Read inside try so a wrongly typed extra is logged and leaves the list empty,
                // which then closes the screen.
                List<String> photos = (List<String>) bundle.getSerializable(SELECTED_PHOTO_KEY);
                if (null != photos) {
                    selectedPhotos.addAll(photos);
                }
            } catch (Exception e) {
                Log.e(TAG, "pass params error!", e);
            }
        }

        // Without a topic id, a title and at least one photo there is nothing to publish, so the
        // screen closes at once.
        if (TextUtils.isEmpty(topicId) || TextUtils.isEmpty(topicTitle) || CollectionUtils.isEmpty(selectedPhotos)) {
            finish();
            return;
        }

        mTagTv.setText(String.format("#%s", topicTitle));
        photoAdapter.notifyDataSetChanged();
    }

    private void updateContentCount() {
        int length = mContentEt.getText().toString().length();
        // Shows characters so far over the limit, for example 120/3000.
        mCountTv.setText(String.format(Locale.getDefault(), "%d/%d", length, MAX_CONTENT_LENGTH));
    }

    @Override
    protected void onLeftAction() {
        // Asks before leaving so typed text is not lost by accident; only the confirm button
        // finishes, the other just closes the dialog.
        new CommonAlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(R.string.global_topic_join_cancel_tip_text)
                .setRightButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setLeftButton(R.string.common_cancel, null)
                .create()
                .show();
    }

    @Subscribe
    public void onEvent(AddPhotoEvent event) {
        // Opens the chooser with the current selection as a set and a limit of 9; its result comes
        // back under photoRequestCode.
        GlobalBuyChoosePhotoActivity.launch(this, 9, new HashSet<>(selectedPhotos), photoRequestCode, SELECTED_PHOTO_KEY);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requests other than the chooser go to the base class.
        if (photoRequestCode == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                Set<String> selectedPhoto = (Set<String>) data.getSerializableExtra(SELECTED_PHOTO_KEY);
                // Walks backwards so removing an entry does not shift the indices still to be
                // checked. Photos the chooser no longer has are dropped.
                for (int i = selectedPhotos.size() - 1; i >= 0; i--) {
                    if (!selectedPhoto.contains(selectedPhotos.get(i))) {
                        selectedPhotos.remove(i);
                    }
                }
                // New picks are appended after the kept photos, so kept ones stay in their order;
                // for example [a, b, c] with result {b, d} becomes [b, d].
                for (String item : selectedPhoto) {
                    if (!selectedPhotos.contains(item)) {
                        selectedPhotos.add(item);
                    }
                }
                photoAdapter.notifyDataSetChanged();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onRightAction() {
        // Nothing happens unless there is at least one photo and non-blank text.
        if (validateInput()) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            // Earlier URLs are discarded, so each publish attempt uploads every selected photo
            // again.
            uploadedUrls.clear();
            for (String item : selectedPhotos) {
                if (!uploadedUrls.containsKey(item)) {
                    ImageUploadBean imageUploadBean = new ImageUploadBean(item, ImageUpload.buildObjectKey(item));
                    // Each upload gets an id from the uploader, which is how the callback later
                    // finds the local path.
                    String id = ImageUpload.getInstance().upload("5", imageUploadBean, uploadCallback);
                    pendingUploads.put(id, item);
                }
            }
            // Publishes at once only when no upload was started.
            if (pendingUploads.isEmpty()) {
                tryPublishArticle();
            }
        }
    }

    private void tryPublishArticle() {
        List<String> imgUrlList = new ArrayList<>(9);
        // URLs are gathered in selectedPhotos order, not in the order uploads finished, so the
        // article keeps the user's photo order.
        for (String item : selectedPhotos) {
            String uploadedUrl = uploadedUrls.get(item);
            if (!TextUtils.isEmpty(uploadedUrl)) {
                imgUrlList.add(uploadedUrl);
            }
        }
        // publish only when every selected photo has been uploaded
        if (imgUrlList.size() == selectedPhotos.size()) {
            // The text is trimmed before sending, matching the blank check in validateInput.
            GlobalBuyerBiz.publishArticle(TAG, topicId, mContentEt.getText().toString().trim(), imgUrlList, this, null);
        } else {
            showSuccessView(LoadingUiType.DIALOGTOAST);
        }
    }

    @Override
    public void onSuccess(String url, BaseBean baseBean, ResultBean data) {
        if (SafeUtils.isActivityUnusable(this)) {
            return;
        }
        // Only a result of 1 counts as published: the caller gets RESULT_OK and the screen closes.
        // Any other answer keeps the screen open with a network error toast.
        if (null != data && 1 == data.getResult()) {
            showSuccessView(LoadingUiType.DIALOGTOAST);
            setResult(RESULT_OK);
            finish();
        } else {
            showSuccessView(LoadingUiType.DIALOGTOAST);
            toast(R.string.network_error_tips);
        }
    }

    @Override
    public void onError(String url, BaseBean baseBean) {
        if (SafeUtils.isActivityUnusable(this)) {
            return;
        }
        // The loading view is dismissed before the server's message is shown.
        showSuccessView(LoadingUiType.DIALOGTOAST);
        toast(baseBean.getMsg());
    }

    @Override
    public void onException(String url, Exception exception) {
        if (SafeUtils.isActivityUnusable(this)) {
            return;
        }
        showSuccessView(LoadingUiType.DIALOGTOAST);
        toast(R.string.network_error_tips);
    }

    private boolean validateInput() {
        boolean ret = false;
        // Photos are checked before text, so with neither only the missing-photo toast is shown.
        if (selectedPhotos.isEmpty()) {
            toast(R.string.join_topic_edit_not_img_toast);
        } else if (TextUtils.isEmpty(mContentEt.getText().toString().trim())) {
            toast(R.string.join_topic_edit_not_content_tips);
        } else {
            ret = true;
        }
        return ret;
    }

    @Override
    protected void reloadData() {

    }

    /**
     * Posted on the event bus by the adapter's add slot and received by onEvent.
     */
    private static class AddPhotoEvent {
    }

    /**
     * Shows one cell per photo plus a trailing add cell while fewer than 9 photos are selected.
     * Each cell's holder keeps its position as tag 1 and image-loading options as tag 2, and is
     * also stored as the root frame's tag so clicks can find it.
     */
    private static class PhotoAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        /**
         * -1 means not yet computed; computeSizes fills this and closeSizePx once.
         */
        private int spacingPx = -1;
        private int closeSizePx = -1;
        private Rect paddingRect = new Rect();
        private final List<String> photos;

        public PhotoAdapter(List<String> photos) {
            super();
            this.photos = photos;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // Sizes are needed here, before any cell is created, to set the padding.
            computeSizes(recyclerView.getContext());
            paddingRect.set(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
            int spacing = spacingPx / 2;
            // Each cell has half the spacing as margin on every side, so two neighbours are a full
            // spacing apart. Cutting the padding by that half keeps the outer edges at the
            // original padding.
            recyclerView.setPadding(paddingRect.left - spacing, paddingRect.top - spacing, paddingRect.right - spacing, paddingRect.bottom - spacing);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
            // Puts back the padding saved on attach, so attaching again does not shrink it twice.
            recyclerView.setPadding(paddingRect.left, paddingRect.top, paddingRect.right, paddingRect.bottom);
        }

        private void computeSizes(Context context) {
            if (spacingPx < 0) {
                spacingPx = AndroidUtils.dpToPx(9, context);
                closeSizePx = AndroidUtils.dpToPx(24, context);
            }
        }

        public BaseAdapter.BaseHolder createItemHolder(ViewGroup viewGroup, int i) {
            Context context = viewGroup.getContext();
            WeightFrameLayout frameLayout = new WeightFrameLayout(context);
            // Equal width and height weights give square cells within each column.
            frameLayout.setHeightWeight(1);
            frameLayout.setWidthWeight(1);
            computeSizes(context);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int spacing = spacingPx / 2;
            lp.bottomMargin = spacing;
            lp.topMargin = spacing;
            lp.rightMargin = spacing;
            lp.leftMargin = spacing;
            frameLayout.setLayoutParams(lp);
            frameLayout.setId(R.id.root_frame);

            WSImageView wsImageView = new WSImageView(context);
            wsImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            wsImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            wsImageView.setId(R.id.image_img);
            frameLayout.addView(wsImageView);
            // the add slot's word, over its picture; bindItem shows it on the add slot only
            TextView word = new TextView(context);
            word.setText(R.string.widget_add);
            word.setTextColor(Color.WHITE);
            word.setGravity(Gravity.CENTER);
            word.setId(R.id.word_v);
            frameLayout.addView(word, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // the delete badge's word, over its dark disc
            TextView close = new TextView(context);
            close.setText(R.string.widget_delete_sign);
            close.setTextColor(Color.WHITE);
            close.setGravity(Gravity.CENTER);
            close.setBackgroundResource(R.drawable.quick_ask_photo_delete);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(closeSizePx, closeSizePx);
            layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            close.setId(R.id.close_v);
            frameLayout.addView(close, layoutParams);

            BaseAdapter.BaseHolder holder = new BaseAdapter.BaseHolder(frameLayout);
            // Both the badge and the whole cell use this adapter as listener; onClick tells them
            // apart by id.
            holder.findView(R.id.close_v).setOnClickListener(this);
            holder.findView(R.id.root_frame).setOnClickListener(this);
            holder.setTag(2, QcsImageLoaderOption.getLoadingOptions());
            frameLayout.setTag(holder);
            return holder;
        }

        public void bindItem(BaseAdapter.BaseHolder holder, int i) {
            final WSImageView wsImageView = (WSImageView) holder.findView(R.id.image_img);
            final View closeV = holder.findView(R.id.close_v);
            holder.setTag(1, i);
            // trailing slot for adding more photos while fewer than 9 are selected
            if (photos.size() < 9 && i == photos.size()) {
                closeV.setVisibility(View.GONE);
                holder.findView(R.id.word_v).setVisibility(View.VISIBLE);
                wsImageView.setActualImageResource(R.drawable.photo_editor_more_icon);
            } else {
                DisplayImageOptions options = (DisplayImageOptions) holder.getTag(2);
                // Real photos load from their path and show the delete badge; the add label is
                // hidden because cells are reused.
                QcsImageLoader.displayImage(photos.get(i), wsImageView, options);
                closeV.setVisibility(View.VISIBLE);
                holder.findView(R.id.word_v).setVisibility(View.GONE);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((BaseAdapter.BaseHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // Below 9 photos there is one extra cell for adding; at 9 or more only 9 cells show.
            return photos.size() < 9 ? photos.size() + 1: 9;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        /**
         * Walks up from the clicked view to the root frame, whose tag holds the holder; returns
         * null if no ancestor has that id.
         */
        private BaseAdapter.BaseHolder findItemHolder(View itemView) {
            View convertView = itemView;
            while (R.id.root_frame != convertView.getId()) {
                convertView = (View) convertView.getParent();
                if (null == convertView) {
                    return null;
                }
            }
            return (BaseAdapter.BaseHolder) convertView.getTag();
        }

        @Override
        public void onClick(View v) {
            final BaseAdapter.BaseHolder holder = findItemHolder(v);
            final Context context = v.getContext();
            // The position saved in bindItem, which stays right because every change calls
            // notifyDataSetChanged.
            final int position = (Integer) holder.getTag(1);
            switch (v.getId()) {
                case R.id.close_v:
                    // Removes from the list shared with the activity, so the photo is also dropped
                    // from publishing.
                    photos.remove(position);
                    notifyDataSetChanged();
                    break;
                case R.id.root_frame:
                    // A position inside the list opens that one photo; the add slot's position
                    // equals the list size and asks for more photos.
                    if (position < photos.size()) {
                        PhotoDetailActivity.launch(context, Collections.singletonList(photos.get(position)), false);
                    } else {
                        Bus.getEventBus().post(new AddPhotoEvent());
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
