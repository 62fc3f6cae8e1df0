package com.a5.mobile.common.imageloader;

/**
 * The image size types of {@link QcsImageLoader#buildResizedUrl(String, int)}:
 * 4 = 300 px wide, 3 = 750 px, 2 = 1242 px, 1 = the original image.
 */
public class ImageSize {

    public static final int ORIGINAL = 1;
    public static final int LARGE = 2;
    public static final int MIDDLE = 3;
    public static final int SMALL = 4;

    /**
     * @param width the width the image is shown at, in pixels
     * @return the smallest size type that still covers that width
     */
    public static int fromWidth(int width) {
        if (width <= 0) {
            return ORIGINAL;
        }
        if (width <= 300) {
            return SMALL;
        }
        if (width <= 750) {
            return MIDDLE;
        }
        if (width <= 1242) {
            return LARGE;
        }
        return ORIGINAL;
    }
}
