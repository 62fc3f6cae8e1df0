/*
 * Shows local images in a RecyclerView. An entry whose path is "camera" renders as a camera tile,
 * and every other entry renders as a thumbnail with a checkbox. Selection state lives in the
 * LocalImageDataCache singleton, keyed by path, not in the adapter. Binding reads the cache to set
 * each checkbox, and checkbox clicks add or remove the entry there. The adapter is its own click
 * listener: each clickable view carries its row index as a tag, and onClick dispatches on the view
 * id to toggle selection, open PhotoDetailActivity, or forward a camera tap. setListener must be
 * called before any checkbox or camera tap, because onClick calls the listener directly.
 */
package com.a5.mobile.selectimg;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.beautylive.PhotoDetailActivity;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.widget.WSImageView;

import java.util.ArrayList;
import java.util.List;

public class SelectPhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    /**
     * onSelectionChanged fires after a checkbox toggle has been applied to the cache.
     * onCameraClick fires when the camera tile is tapped.
     */
    public interface onSelectPhotosListener{
        void onSelectionChanged();

        void onCameraClick();
    }

    private LayoutInflater inflater;
    private Activity activity;
    private List<QCSLocalImageBean> photos;
    /**
     * The most entries LocalImageDataCache may hold. A check that would go past this is reverted
     * in onClick.
     */
    private int maxCount;

    private onSelectPhotosListener listener = null;

    private static final String FILE_PREFIX = "file://";

    public SelectPhotosAdapter(Activity activity, List<QCSLocalImageBean> photos, int maxCount){
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.photos = photos;
        this.maxCount = maxCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View view = inflater.inflate(R.layout.item_select_photos, parent, false);
        return new ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        if (holder instanceof ViewHolderList) {
            ViewHolderList holderList = (ViewHolderList) holder;
            int currentPosition = holder.getAdapterPosition();
            QCSLocalImageBean imageBean = photos.get(currentPosition);

            // The sentinel path "camera" marks the camera tile: only the camera image shows, and
            // the checkbox and thumbnail are hidden.
            if (imageBean.getPath().equals("camera")){
                holderList.itemSelectPhotosCheckbox.setVisibility(View.GONE);
                holderList.itemSelectCameraImage.setVisibility(View.VISIBLE);
                holderList.itemSelectPhotosImage.setVisibility(View.GONE);
            }else{
                holderList.itemSelectPhotosImage.setVisibility(View.VISIBLE);
                holderList.itemSelectCameraImage.setVisibility(View.GONE);
                holderList.itemSelectPhotosCheckbox.setVisibility(View.VISIBLE);

                String url = imageBean.getPath();
                QcsImageLoader.getInstance().displayImage(url, holderList.itemSelectPhotosImage,
                        QcsImageLoaderOption.getLoadingOptions());
                // The checked state comes from the shared cache by path, so a recycled holder
                // shows the correct state for its new entry.
                boolean isSelect = LocalImageDataCache.getInstance().containsBean(imageBean.getPath());

                holderList.itemSelectPhotosCheckbox.setChecked(isSelect);
                // onClick reads this tag back as the row index to find the entry.
                holderList.itemSelectPhotosCheckbox.setTag(holder.getPosition());
                holderList.itemSelectPhotosCheckbox.setOnClickListener(this);
            }

            // Tags and listeners are set on both image views even when one is hidden, so a tap on
            // either reaches onClick with the row index.
            holderList.itemSelectPhotosImage.setTag(currentPosition);
            holderList.itemSelectPhotosImage.setOnClickListener(this);
            holderList.itemSelectCameraImage.setTag(currentPosition);
            holderList.itemSelectCameraImage.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onClick(View v) {
        // The entry is looked up before the id check, so camera taps also index into photos.
        int position = (Integer)v.getTag();
        QCSLocalImageBean imageBean = photos.get(position);
        if (v.getId() == R.id.item_select_photos_checkbox){
            CheckBox checkBox = (CheckBox) v;
            // A CheckBox toggles itself before its click listener runs, so isChecked is already
            // the new state.
            if (checkBox.isChecked()) {
                int size = LocalImageDataCache.getInstance().size();
                // With maxCount 9 and 9 already selected, the new check is undone and a toast
                // formatted with 9 is shown. The cache is unchanged and the listener is not
                // called.
                if (size == maxCount) {
                    checkBox.setChecked(false);
                    String toastInfo = activity.getResources().getString(R.string.select_photos_toast, maxCount);
                    ToastUtils.show(activity,toastInfo);
                    return;
                }
                LocalImageDataCache.getInstance().addBean(imageBean);
            } else {
                LocalImageDataCache.getInstance().removeBean(imageBean.getPath());
            }
            // This is reached after both an add and a remove, but not after a rejected add, which
            // returns early.
            listener.onSelectionChanged();
        }
        else if (v.getId() == R.id.item_select_photos_image){
            // The detail screen receives a one-element list holding only this path.
            List<String> picImages = new ArrayList<String>();
            picImages.add(imageBean.getPath());
            PhotoDetailActivity.launch(activity, picImages, false);
        }
        else if (v.getId() == R.id.item_select_camera_image){
            listener.onCameraClick();
        }
    }

    /**
     * ButterKnife.bind fills these fields through the generated ViewBinder, which throws if any id
     * is missing from item_select_photos.
     */
    public static class ViewHolderList extends RecyclerView.ViewHolder {

        @BindView(R.id.item_select_photos_image)
        WSImageView itemSelectPhotosImage;
        @BindView(R.id.item_select_photos_checkbox)
        CheckBox itemSelectPhotosCheckbox;
        @BindView(R.id.item_select_camera_image)
        ImageView itemSelectCameraImage;

        public ViewHolderList(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Redraws every row from the list held since construction and returns that list's size.
     */
    public int refreshPhotos(List<QCSLocalImageBean> photos, boolean isFirstOrientation) {
        super.notifyDataSetChanged();
        return this.photos.size();
    }

    public void setListener(onSelectPhotosListener listener) {
        this.listener = listener;
    }

}
