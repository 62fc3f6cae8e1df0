/*
 * A lazily created single instance builds image URLs with a processing query for the OSS image
 * service, requesting a given quality and a resize to the container's height and width.
 */
package com.a5.mobile.utils;

import android.content.Context;

public class ImageDownLoaderUtils {
    private static final String logTag = "MyImageDownLoader";
    protected Context context;

    private static ImageDownLoaderUtils instance = null;


    public static ImageDownLoaderUtils getInstance() {
        if (instance == null){
            instance = new ImageDownLoaderUtils();
        }
        return instance;
    }

      
    public interface DownLoaderListener {
        public void onProgress(int position);
    }

    /**
     * 阿里云OSS图片服务的URL处理，根据宽高和质量对原图进行压缩
     */
    public String buildOssImageUrl(String oldUrl, int containerWidth, int containerHeight, int quality) {
        String newUrl = "";
        String qualityText = "/quality," + "q_" + quality;
        StringBuilder heightText = new StringBuilder();
        heightText.append("/resize,h_");

        heightText.append(containerHeight);

        String widthText = ",w_" + containerWidth;

        // For example, oldUrl "a.jpg" with width 300, height 200 and quality 80 gives
        // "a.jpg?x-oss-process=image/quality,q_80/resize,h_200,w_300".
        newUrl = oldUrl + "?x-oss-process=image" + qualityText + heightText + widthText;
        return newUrl;
    }
}
