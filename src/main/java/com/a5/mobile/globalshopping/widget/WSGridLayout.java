/*
 * ViewGroup that lays out up to five photo cells (MaskImageView) from an ImageAdapter in one of
 * three shapes. One image gets a single wide cell, two to four get a grid, and five or more get a
 * large first cell with a 2x2 block beside it. setAdapter adds or removes cells, sets rows and
 * columns, and posts a layout request. onMeasure computes the cell sizes, and onLayout places each
 * cell, loads its image at the cell width and shows the total count when images were left out. For
 * a single image, the bitmap is fetched first so the cell can follow its aspect ratio. Taps go
 * back to the adapter's bindItem with the cell's index.
 */
package com.a5.mobile.globalshopping.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a5.mobile.R;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.imageloader.internal.SimpleImageLoadingListener;
import com.a5.mobile.drawable.ImageLoadingDrawable;
import com.a5.mobile.widget.WSImageView;

public class WSGridLayout extends ViewGroup implements View.OnClickListener {

    /**
     * Limit on cells: with more images only five show, and the fifth shows the total count.
     */
    public static final int maxImages = 5;

    /**
     * Gap in px between cells and between the large cell and the small block.
     */
    private int spacing = 10;

    private int columns = 0;

    private int rows = 0;

    private int childCount = 0;

    private ImageAdapter adapter;

    /**
     * Stays true from setAdapter until the posted runnable runs, so onLayout places nothing while
     * the children and sizes are being changed.
     */
    private boolean layoutSuppressed = true;

    private int measuredWidth;
    private int measuredHeight;
    private int firstWidth;
    private int firstHeight;
    private int cellWidth;
    private int cellHeight;

    private int bitmapWidth;
    private int bitmapHeight;
    /**
     * When false, onMeasure reports the stored size without recomputing. setAdapter sets it when
     * the cell count changes or there is a single image.
     */
    private boolean needsRebuild;

    public WSGridLayout(Context context) {
        super(context);
    }

    public WSGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WSGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The cell count is unchanged and not 1, so the shape is the same and the sizes from the
        // previous pass are reused.
        if (!needsRebuild) {
            setMeasuredDimension(measuredWidth, measuredHeight);
        } else {
            measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            int allowRight = measuredWidth - getPaddingLeft() - getPaddingRight();
            if (adapter != null && adapter.getCount() > 0) {
                int count = adapter.getCount();
                if (count == 1) {
                    // One image: the cell starts at 3/4 of the inner width with a 49:36 aspect,
                    // then narrows to the bitmap's aspect at that height if that is narrower. For
                    // example, inner width 400 gives 300x220, and a square bitmap narrows it to
                    // 220x220.
                    cellWidth = allowRight * 3 / 4;
                    cellHeight = cellWidth * 36 / 49;
                    if (bitmapWidth != 0 && bitmapHeight != 0) {
                        int realWidth = cellHeight * bitmapWidth / bitmapHeight;
                        if (realWidth < cellWidth) {
                            cellWidth = realWidth;
                        }
                    }
                    measuredHeight = cellHeight;
                } else if (count < 5) {
                    // Two to four images: three equal square columns share the width after two
                    // gaps, and the height adds the rows, the gaps and the vertical padding. For
                    // example, inner 320 and spacing 10 give 100px cells, and two rows make 210
                    // plus padding.
                    cellWidth = allowRight - spacing * 2;
                    cellWidth /= 3;
                    cellHeight = cellWidth;
                    measuredHeight = (cellHeight * rows + spacing * (rows - 1)) + getPaddingTop() + getPaddingBottom();
                } else {
                    //最多5个
                    firstWidth = firstHeight = (allowRight - spacing) / 2;
                    // Five or more: the first cell is half the inner width less one gap, and each
                    // small cell is half of that less one gap, so two small cells fit beside each
                    // other in the other half. For example, inner 410 gives a 200 first cell and
                    // 95 small cells, and two rows of 95 plus a gap equal the first cell's height.
                    cellWidth = cellHeight = (firstWidth - spacing) / 2;
                    measuredHeight = firstHeight;
                }
            }
            setMeasuredDimension(measuredWidth, measuredHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Nothing is placed until the posted runnable clears the flag, so cells are not laid out
        // with sizes from before setAdapter.
        if (!layoutSuppressed) {
            int count = adapter != null ? adapter.getCount() : 0;
            final int photoCount = count > maxImages ? maxImages : count;
            for (int i = 0; i < photoCount; i++) {
                // A null URL leaves that cell unplaced and without an image load.
                if (adapter.getItem(i) == null) {
                    continue;
                }

                int childLeft;
                int childTop;
                int childRight;
                int childBottom;
                MaskImageView childView = (MaskImageView) getChildAt(i);
                // The index is stored on the view so that onClick can read it back.
                childView.setTag(R.id.position, i);
                // Up to four images use the plain grid at row i/columns and column i%columns. For
                // example, with 4 images in 2 columns, index 3 lands at row 1, column 1.
                if(count <= 4 ) {// <=4
                    int childRow = i / columns;
                    int childCol = i % columns;
                    childLeft = getPaddingLeft() + childCol * (cellWidth + spacing);
                    childTop = getPaddingTop() + childRow * (cellHeight + spacing);
                    childRight = childLeft + cellWidth;
                    childBottom = childTop + cellHeight;
                } else { //>=5
                    if(i == 0) {
                        childLeft = getPaddingLeft();
                        childTop = getPaddingTop();
                        childRight = childLeft + firstWidth;
                        childBottom = childTop + firstHeight;
                    } else {
                        // Small cells count from index 1 and fill the 2x2 block to the right of
                        // the first cell row by row. For example, index 4 is row 1, column 1.
                        int childRow = (i - 1) / columns;
                        int childCol = (i - 1) % columns;
                        childLeft = firstWidth + spacing + childCol * (cellWidth + spacing) + getPaddingLeft();
                        childTop = getPaddingTop() + childRow * (cellHeight + spacing);
                        childRight = childLeft + cellWidth;
                        childBottom = childTop + cellHeight;
                    }
                }
                // Each image is requested at the width of its own cell.
                loadImage(childView, adapter.getItem(i), childRight - childLeft);

                childView.layout(childLeft, childTop, childRight, childBottom);
                // Only the last visible cell shows the total, and only when images were cut off.
                // For example, 8 images give five cells and the fifth shows 8. setCount runs after
                // layout() because it reads the cell's size.
                if(i == photoCount - 1 && photoCount < count) {
                    childView.setCount(count);
                } else {
                    childView.clearCount();
                }
            }
        }
    }

    public void setAdapter(ImageAdapter adapter) {
        this.layoutSuppressed = true;
        this.adapter = adapter;
        if (this.adapter != null && this.adapter.getCount() != 0) {
            int count = this.adapter.getCount();
            final int photoCount = count > maxImages ? maxImages : count;

            // A single image always re-measures, because its width depends on the bitmap loaded
            // below.
            needsRebuild = childCount != photoCount || photoCount == 1;
            if (count < 5) {
                // Two or three images form one row of three columns, and four switch to 2x2. For
                // five or more, 2x2 describes the block of small cells.
                rows = count / 3 + (count % 3 == 0 ? 0 : 1);
                columns = 3;
                if (count == 4) {
                    rows = 2;
                    columns = 2;
                }
            } else {
                rows = 2;
                columns = 2;
            }

            if (childCount == 0) {
                //初始化
                for (int i = 0; i < photoCount; i++) {
                    addView(createPhotoView());
                }
            } else if (childCount > photoCount) {
                removeViews(photoCount - 1, childCount - photoCount);
            } else if (childCount < photoCount) {
                for (int i = 0; i < photoCount - childCount; i++) {
                    addView(createPhotoView());
                }
            }
            childCount = photoCount;
        } else {
            // An empty or null adapter leaves no cells and a stored height of zero.
            childCount = 0;
            measuredHeight = 0;
            removeAllViews();
        }
        // Clears the bitmap size so an earlier image's aspect ratio is not applied to the new one
        // before its load completes.
        this.bitmapHeight = this.bitmapWidth = 0;
        if(childCount == 1) { //单张图片时读取原图尺寸，用于计算显示宽度
            // Loads the image at the last measured width. On completion its size is stored and
            // another layout pass is posted, so onMeasure can narrow the cell.
            QcsImageLoader.getInstance().loadImage(this.adapter.getItem(0), ImageSize.fromWidth(measuredWidth), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    bitmapWidth = loadedImage.getWidth();
                    bitmapHeight = loadedImage.getHeight();
                    scheduleLayout();
                }
            });
        }
        scheduleLayout();
    }

    private void scheduleLayout() {
        // Posting defers clearing the flag and requesting layout until after the current call
        // returns, once the children have been updated.
        post(new Runnable() {
            @Override
            public void run() {
                layoutSuppressed = false;
                requestLayout();
            }
        });
    }

    private MaskImageView createPhotoView() {
        MaskImageView photoView = (MaskImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_global_buyer_article_grid_photo, this, false);
        ImageLoadingDrawable loadingDrawable = new ImageLoadingDrawable(ResourcesCompat.getColor(getResources(), R.color.common_green, null));

        // Each cell keeps its own loading drawable in a tag, and loadImage passes it for all three
        // drawable options on every load.
        photoView.setTag(R.id.drawable, loadingDrawable);
        photoView.setOnClickListener(this);
        return photoView;
    }

    private void loadImage(WSImageView imageView, String uri, int width) {
        ImageLoadingDrawable loadingDrawable = (ImageLoadingDrawable) imageView.getTag(R.id.drawable);
        QcsImageLoader.getInstance().displayImageWithSize(uri, imageView, ImageSize.fromWidth(width), QcsImageLoaderOption.buildDrawableOptions(loadingDrawable, loadingDrawable, loadingDrawable));
    }

    @Override
    public void onClick(View view) {
        if (adapter != null) {
            // The position tag written in onLayout tells which image was tapped; the adapter's
            // full list is passed along with it.
            int pos = Integer.valueOf(view.getTag(R.id.position).toString());
            adapter.bindItem(this, pos, adapter.getImages());
        }
    }
}
