/*
 * Holds the image URL list for WSGridLayout. getCount and getItem allow a null list, giving 0 and
 * null. bindItem is an empty hook that the grid calls with the tapped index and the full list, so
 * subclasses can react to taps.
 */
package com.a5.mobile.globalshopping.widget;

import android.view.ViewGroup;

import java.util.List;

public class ImageAdapter {

    private List<String> images;

    public ImageAdapter() {
    }

    public ImageAdapter(List<String> images) {
        this.images = images;
    }

    protected void bindItem(ViewGroup parent, int index, List<String> images) {
    }

    public String getItem(int position) {
        return images != null ? images.get(position) : null;
    }

    public int getCount() {
        return images == null ? 0 : images.size();
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getImages() {
        return images;
    }
}
