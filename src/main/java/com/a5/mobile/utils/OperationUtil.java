/*
 * Static helper that reads an operation response's image width and height from their string
 * fields.
 */
package com.a5.mobile.utils;

import android.text.TextUtils;

import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.lorrevo.log.Log;

public class OperationUtil {
    private static final String TAG = "OperationUtil";

    private OperationUtil() {
    }



	/**
	 * 获取图片宽高
	 *
	 * @param response OperationResponse
	 */
	public static int[] parseImageSize(OperationResponse response) {
		// Returns {0, 0} unless both values parse and are non-zero. For example, "750" and "300"
		// give {750, 300}, while "750" and "abc" fail to parse and leave a zero height, so the
		// result is {0, 0}.
		int imageWidth = 0, imageHeight = 0;
		int[] imageSize = { imageWidth, imageHeight };
		if (null == response || null == response.getInfo()) {
			return imageSize;
		}
		OperationResponse.Info info = response.getInfo();
		if (!TextUtils.isEmpty(info.getImg_width()) && !TextUtils.isEmpty(info.getImg_height())) {
			try {
				imageWidth = Integer.parseInt(info.getImg_width());
				imageHeight = Integer.parseInt(info.getImg_height());
			} catch (NumberFormatException e) {
				Log.error(TAG, "handleEmptyVipBanner NumberFormatException" + e.getMessage());
			}
			if (0 != imageWidth && 0 != imageHeight) {
				imageSize[0] = imageWidth;
				imageSize[1] = imageHeight;
			}
		}
		return imageSize;
	}
}
