/*
 * Lets the user pick up to maxCount JPEG or PNG images from the device media store, or take a new
 * photo. The picked paths go back to the caller as a set. launch puts the limit, the result key
 * and any already-selected paths into the intent. initData reads them, seeds the selection, sets
 * the confirm button and starts a cursor loader. Its rows pass through loadPhotoPaths into
 * photoPaths. The adapter shares photoPaths and selectedPaths by reference. It changes the
 * selection and posts ChooseChangeEvent or TakePhotoEvent on the bus, and the activity's handlers
 * for those events refresh the button or start the camera. A captured photo is added at the front
 * of the list. initViews must run before initData, because initData uses the adapter.
 */
package com.a5.mobile.globalshopping;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.beautylive.PhotoDetailActivity;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.imageloader.internal.DisplayImageOptions;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter;
import com.a5.mobile.lib.base.ui.widget.WeightFrameLayout;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.FileProviderUtil;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.utils.FileUtils;
import com.a5.mobile.widget.WSImageView;
import com.lorrevo.log.Log;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

public class GlobalBuyChoosePhotoActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {
    private static final String TAG = GlobalBuyChoosePhotoActivity.class.getSimpleName();
    /**
     * Used as the loader id in initData. The camera code is matched in onActivityResult so that
     * its results are handled here.
     */
    private static final int REQUEST_LOAD_PHOTOS = 0x99;
    private static final int REQUEST_TAKE_PHOTO = 0x9a;
    /**
     * Extra keys written by launch and read back in initData.
     */
    private static final String KEY_RESULT = "result_key";
    private static final String KEY_MAX_COUNT = "max_count";
    private static final String KEY_SELECTED_LIST = "selected_list";

    private RecyclerView photoList;
    private Loader<Cursor> loader;

    /**
     * onCreateLoader reads these entries by index: 2 is DATE_ADDED, 3 is MIME_TYPE and 4 is SIZE.
     * Reordering them changes the query.
     */
    private final String[] projection = new String[]{
            MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns._ID};


    private PhotoAdapter adapter;

    /**
     * Default limit, kept if the intent has no max-count extra. The adapter is built with this
     * value in initViews and is updated in initData.
     */
    private int maxCount = 9;
    /**
     * Extra name under which onClick returns the selected set. The caller's key replaces it in
     * initData.
     */
    private String resultKey = "result";

    private TextView confirmButton;
    /**
     * Set just before the camera starts. It is read and then cleared in onActivityResult.
     */
    private File photoFile;

    public static void launch(Activity context, int maxCount, HashSet<String> selectedPhoto, int requestCode, String resultKey) {
        Intent intent = new Intent(context, GlobalBuyChoosePhotoActivity.class);
        intent.putExtra(KEY_MAX_COUNT, maxCount);
        intent.putExtra(KEY_RESULT, resultKey);
        intent.putExtra(KEY_SELECTED_LIST, selectedPhoto);
        // The result comes back to the caller under the requestCode it passed in.
        context.startActivityForResult(intent, requestCode);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected String getPageId() {
        return null;
    }

    /**
     * Both collections are handed to PhotoAdapter by reference. The adapter changes selectedPaths,
     * and this class fills photoPaths, so each sees the other's changes.
     */
    private Set<String> selectedPaths = new HashSet<>();
    private List<String> photoPaths = new ArrayList<>();

    @SuppressLint("PrivateResource")
    @Override
    protected void initViews() {
        // Clears the parent of the common list layout and puts a full-size RecyclerView in its
        // place.
        ViewGroup layout = (ViewGroup) ButterKnife.findById(this, R.id.refresh_rl).getParent();
        layout.removeAllViews();
        photoList = new RecyclerView(this);
        FrameLayout.LayoutParams rv = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.addView(photoList, rv);
        int margin = getResources().getDimensionPixelSize(R.dimen.common_smallest_margin);
        photoList.setPadding(margin, margin, margin, margin);
        photoList.setClipChildren(false);
        photoList.setClipToPadding(false);
        photoList.setHasFixedSize(true);
        // Three columns, scrolling vertically.
        photoList.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        adapter = new PhotoAdapter(photoPaths, selectedPaths, maxCount);
        photoList.setAdapter(adapter);

        setTitle(R.string.join_topic_photo_title_text);
        setLeftImage(R.drawable.custom_titlebar_black_selector);
        int spacing = getResources().getDimensionPixelSize(R.dimen.common_margin);
        confirmButton = new TextView(this);
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = spacing;
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        confirmButton.setPadding(15, 5, 15, 5);
        getToolbar().addView(confirmButton, layoutParams);
        confirmButton.setTextColor(Color.WHITE);
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        confirmButton.setOnClickListener(this);
        confirmButton.setGravity(Gravity.CENTER);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void onRightAction() {

    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            Intent intent = new Intent();
            // Returns a fresh HashSet copy of the selection as a Serializable extra, so later
            // changes to selectedPaths do not affect the result.
            intent.putExtra(resultKey, new HashSet<>(selectedPaths));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loader != null) {
            // Stops a query that is still running when the activity goes away.
            loader.cancelLoad();
        }
    }

    @Override
    protected void reloadData() {

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // With the MediaStore column names this becomes "_size>0 AND (mime_type=? OR mime_type=?)
        // ", with the two types bound below. Empty files and other formats are left out.
        String selection = projection[4] + ">0 AND (" + projection[3] + "=? OR " + projection[3] + "=?) ";
        String[] selectionArgs = new String[]{"image/jpeg", "image/png"};
        // Newest first, by date added.
        String sortOrder = projection[2] + " DESC";
        return new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                selection,
                selectionArgs,
                sortOrder);
    }


    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        loadPhotoPaths(loader, data);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Subscribe
    public void onEvent(ChooseChangeEvent event) {
        // Shows the count and the limit, for example 3 of 9. The button is enabled only for 1 to
        // maxCount picks, so an empty selection disables it. The event argument is never read.
        confirmButton.setText(getString(R.string.join_topic_right_ok_format_text, selectedPaths.size(), maxCount));
        confirmButton.setEnabled(selectedPaths.size() <= maxCount && !selectedPaths.isEmpty());
    }

    @Subscribe
    public void onEvent(TakePhotoEvent takePhotoEvent) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // With no camera app to take the intent, only a toast is shown.
        if (takePictureIntent.resolveActivity(getPackageManager()) == null) {
            toast(R.string.msg_no_camera);
            return;
        }
        // Create the File where the photo should go
        try {
            // An IOException is only logged. The file check below then stops the flow.
            photoFile = FileUtils.createImageTempFile(this);
        } catch (IOException e) {
            Log.e(this.getClass().getSimpleName(), "create tmp file error", e);
        }
        // Continue only if the File was successfully created
        if (Utils.isNull(photoFile) || !photoFile.exists()) {
            toast(R.string.error_image_not_exist);
            return;
        }
        // The camera app receives a content URI from FileProviderUtil for the temporary file, not
        // a plain file path.
        Uri photoURI = FileProviderUtil.getOutputFileUri(this, photoFile);

        if (Utils.isNull(photoURI)) {
            toast(R.string.error_image_not_exist);
            return;
        }
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_TAKE_PHOTO == requestCode) {
            // A cancelled capture, or a photoFile that is already null, skips this block.
            if (Activity.RESULT_OK == resultCode && photoFile != null) {
                try {

                    // Adds the image to the media store and asks for a media scan. Failures here
                    // are only logged, and the path is still shown.
                    MediaStore.Images.Media.insertImage(getContentResolver(), photoFile.getAbsolutePath(), photoFile.getName(), null);
                    Uri photoURI = FileProviderUtil.getOutputFileUri(this, photoFile);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, photoURI);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    this.sendBroadcast(intent);
                } catch (Exception e) {
                    Log.e(TAG, "error when insert photo from camera", e);
                }
                // Index 0 of photoPaths is adapter position 1, just after the camera cell.
                photoPaths.add(0, photoFile.getAbsolutePath());
                adapter.notifyDataSetChanged();
            }
            // Cleared after every camera result, including cancelled ones.
            photoFile = null;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        final Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // Each value falls back to its current default when the extra is missing.
            maxCount = bundle.getInt(KEY_MAX_COUNT, maxCount);
            resultKey = bundle.getString(KEY_RESULT, resultKey);
            Serializable serializable = bundle.getSerializable(KEY_SELECTED_LIST);
            // Only a Set is accepted. Anything else leaves the selection empty.
            if (serializable instanceof Set) {
                //noinspection unchecked
                selectedPaths.addAll((Collection<String>) serializable);
            }
        }
        adapter.setMaxCount(maxCount);
        // Runs the button update once with no event, so the text and enabled state match the
        // seeded selection.
        onEvent((ChooseChangeEvent) null);
        // Rows arrive in onLoadFinished.
        loader = getSupportLoaderManager().initLoader(REQUEST_LOAD_PHOTOS, null, this);
    }

    @Override
    protected void onLeftAction() {
        // The left action returns RESULT_CANCELED with no data.
        setResult(RESULT_CANCELED);
        finish();
    }


    /**
     * Marker event with no fields. The adapter posts it after each selection change.
     */
    private static class ChooseChangeEvent {

    }

    /**
     * Position 0 is always the camera cell, and position p above 0 shows paths[p - 1]. For
     * example, with 2 photos getItemCount is 3, and position 2 shows paths[1].
     */
    private static class PhotoAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private final List<String> paths;
        private final Set<String> selected;
        /**
         * Holds the RecyclerView's padding from before attach, so that detach can restore it.
         */
        private Rect paddingRect = new Rect();
        /**
         * -1 means not loaded yet. initSpacing fills it once from resources.
         */
        private int spacing = -1;
        private int maxCount;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((BaseAdapter.BaseHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        PhotoAdapter(List<String> paths, Set<String> selected, int maxCount) {
            this.paths = paths;
            this.selected = selected;
            this.maxCount = maxCount;
        }

        private void initSpacing(Context context) {
            if (spacing < 0) {
                spacing = context.getResources()
                        .getDimensionPixelSize(R.dimen.common_smallest_margin);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            initSpacing(recyclerView.getContext());
            paddingRect.set(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
            // Each cell has a half-spacing margin, so the padding is cut by the same amount. For
            // example, with padding 8 and spacing 8, the edges keep 4 + 4 = 8 and the gap between
            // two cells is also 4 + 4 = 8.
            recyclerView.setPadding(paddingRect.left - spacing / 2,
                    paddingRect.top - spacing / 2,
                    paddingRect.right - spacing / 2,
                    paddingRect.bottom - spacing / 2);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
            recyclerView.setPadding(paddingRect.left,
                    paddingRect.top,
                    paddingRect.right,
                    paddingRect.bottom);
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        public BaseAdapter.BaseHolder createHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            WeightFrameLayout rootView = new WeightFrameLayout(context);

            RecyclerView.LayoutParams rootContainerLP = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rootView.setHeightWeight(1);
            rootView.setWidthWeight(1);
            rootView.setId(R.id.root_frame);

            initSpacing(context);

            // Half the spacing on every side of each cell.
            rootContainerLP.rightMargin = rootContainerLP.topMargin =
                    rootContainerLP.leftMargin = rootContainerLP.bottomMargin = spacing / 2;
            rootView.setLayoutParams(rootContainerLP);

            WSImageView imageView = new WSImageView(context);
            rootView.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setId(R.id.image_img);
            // the camera cell's word, over its picture; bindHolder shows it on the camera cell only
            TextView word = new TextView(context);
            word.setText(R.string.widget_camera);
            word.setTextColor(Color.WHITE);
            word.setGravity(Gravity.CENTER);
            word.setId(R.id.word_v);
            rootView.addView(word, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            int checkIconSize = AndroidUtils.dpToPx(27, context);
            WSImageView check = new WSImageView(context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(checkIconSize, checkIconSize);
            layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            // The check icon is 27 dp, inset by the full spacing from the top right corner.
            layoutParams.topMargin = layoutParams.rightMargin = spacing;

            rootView.addView(check, layoutParams);

            check.setBackgroundResource(R.drawable.btn_unselected_1);
            check.setId(R.id.check_order_tv);

            BaseAdapter.BaseHolder holder = new BaseAdapter.BaseHolder(rootView);
            // The root's tag is the holder. onClick uses it for a tap on the root directly, and
            // through the root as the check's parent for a tap on the check.
            rootView.setTag(holder);
            // Tag 2 holds the image loading options. Tag 1 holds the position, which bindHolder
            // sets on every bind.
            holder.setTag(2, QcsImageLoaderOption.getLoadingOptions());
            holder.findView(R.id.check_order_tv).setOnClickListener(this);
            holder.findView(R.id.root_frame).setOnClickListener(this);
            return holder;
        }

        @Override
        public void onClick(View v) {

            Context context = v.getContext();
            BaseAdapter.BaseHolder tag;
            switch (v.getId()) {
                case R.id.root_frame:
                    tag = (BaseAdapter.BaseHolder) v.getTag();
                    break;
                case R.id.check_order_tv:
                    // The check is added directly to the root frame, so its parent carries the
                    // holder tag.
                    tag = (BaseAdapter.BaseHolder) ((View) v.getParent()).getTag();
                    break;
                default:
                    return;
            }
            final int index = (Integer) tag.getTag(1);
            // A tap anywhere on the camera cell starts the camera flow through the bus.
            if (index == 0) {
                Bus.getEventBus().post(new TakePhotoEvent());
            } else {
                String path = paths.get(index - 1);
                if (R.id.check_order_tv == v.getId()) {
                    if (selected.contains(path)) {
                        selected.remove(path);
                    } else {
                        // At the limit the tap only shows a toast, and the selection is not
                        // changed. For example, with maxCount 9 and 9 selected, a tenth pick is
                        // refused.
                        if (selected.size() >= maxCount) {
                            ToastUtils.show(context, context.getString(R.string.join_topic_error_tip_too_more, maxCount));
                            return;
                        } else {
                            selected.add(path);
                        }
                    }
                    // Updates the icon from the set's new state and lets the activity refresh its
                    // button.
                    setCheckedBackground(tag.findView(R.id.check_order_tv), selected.contains(path));
                    Bus.getEventBus().post(new ChooseChangeEvent());
                } else {
                    // A tap on the image itself opens a viewer for that one photo and does not
                    // change the selection.
                    PhotoDetailActivity.launch(context, Collections.singletonList(path), false);
                }
            }
        }

        private void setCheckedBackground(View target, boolean checked) {
            target.setBackgroundResource(checked ? R.drawable.btn_selected_1 : R.drawable.btn_unselected_1);
        }

        public void bindHolder(BaseAdapter.BaseHolder holder, int position) {
            holder.setTag(1, position);
            WSImageView imageView = (WSImageView) holder.findView(R.id.image_img);
            View check = holder.findView(R.id.check_order_tv);
            String path;
            DisplayImageOptions options = (DisplayImageOptions) holder.getTag(2);
            // The camera cell hides the check and shows the word over the camera icon. Other cells
            // reverse both, because holders are reused.
            if (position == 0) {
                check.setVisibility(View.GONE);
                holder.findView(R.id.word_v).setVisibility(View.VISIBLE);
                imageView.setActualImageResource(R.drawable.photo_picker_camera_icon);
            } else {
                path = paths.get(position - 1);
                check.setVisibility(View.VISIBLE);
                holder.findView(R.id.word_v).setVisibility(View.GONE);
                QcsImageLoader.displayImage(path, imageView, options);
                setCheckedBackground(check, selected.contains(path));
            }
        }

        @Override
        public int getItemCount() {
            // Counts one extra item for the camera cell.
            return paths.size() + 1;
        }

    }

    private static class TakePhotoEvent {

    }

    public void loadPhotoPaths(Loader<Cursor> loader, Cursor data) {
        // A null cursor keeps the current list, but the adapter is still notified.
        if (data != null) {
            photoPaths.clear();
            if (data.moveToFirst()) {
                // Only the DATA column, which holds the file path, is read.
                int columnIndex = data.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                do {
                    String path = data.getString(columnIndex);
                    if (!TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        // Rows whose path is empty, or whose file is missing or is not a regular
                        // file, are skipped.
                        if (file.exists() && file.isFile()) {
                            photoPaths.add(path);
                        }
                    }
                } while (data.moveToNext());
            }
        }
        adapter.notifyDataSetChanged();
    }
}
