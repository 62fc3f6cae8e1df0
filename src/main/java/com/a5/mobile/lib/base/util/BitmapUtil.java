/*
 * Image helpers on Android Bitmaps: two Gaussian blurs (a pure-Java two-pass version and a
 * RenderScript one), QR code generation, PNG saving, scaling, letterboxed fitting and JPEG
 * compression toward a byte limit. Each method works on its own; none keeps state between calls.
 * Several return a new bitmap and leave the input alone, but saveToFile and compressToMaxSize
 * (when asked) recycle the bitmap passed in, so callers must not draw it afterwards.
 */
package com.a5.mobile.lib.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.lorrevo.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 * 
 */
public class BitmapUtil {
	/**
	 * 高斯模糊
	 */
	public static Bitmap gaussianBlur(Bitmap src) {
		// gaussian
		// blur
		// algorithm
		int width = src.getWidth();
		int height = src.getHeight();
		int size = width * height;
		int[] pixels = new int[size];
		int[] temp = new int[size];

		src.getPixels(pixels, 0, width, 0, 0, width, height);
		// The kernel spans radius 25 on each side, i.e. 51 taps per pass, and each pass costs
		// width × height × 51 multiply-adds per channel.
		int radius = 25;
		int sampleRadius = radius;
		int samplePixels = (sampleRadius + sampleRadius + 1);

		// With sigma 0.5 each weight is proportional to exp(-2·ax²): ax 0 gives 1, ax 1 gives
		// about 0.135, ax 2 about 0.0003. After normalising, the centre gets about 0.787 and each
		// direct neighbour about 0.106, so the blur is very light despite the wide window.
		float sigma = 0.50f;
		float sigma22 = 2.0f * sigma * sigma;
		float scale = (float) (1.0 / (Math.sqrt(2 * Math.PI) * sigma));
		float exponent = -1.0f / sigma22;
		float total = 0.0f;
		int index = 0;
		float[] sampleWeights = new float[samplePixels];
		for (int ax = -radius; ax <= radius; ax++) {
			sampleWeights[index] = (float) (scale * Math.exp(ax * exponent * ax));
			total += sampleWeights[index];
			index++;
		}
		// Normalising makes the 51 weights sum to 1, so a flat area keeps its colour.
		for (int i = 0; i < samplePixels; i++)
			sampleWeights[i] /= total;

		// The horizontal pass runs first and writes into temp, then the vertical one reads temp
		// and writes back into pixels.
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++) {
				float r = 0.0f, g = 0.0f, b = 0.0f, sum = 0.0f;
				for (int i = -radius; i <= radius; i++) {
					int k = x + i;
					// Taps past the edge are skipped and the result is divided by the weights
					// actually used; at x = 0 that sum is about 0.893, so edge pixels are not
					// darkened.
					if (0 <= k && k < width) {
						int c = pixels[k + y * width];
						r += ((c & 0x00ff0000) >> 16) * sampleWeights[i + radius];
						g += ((c & 0x0000ff00) >> 8) * sampleWeights[i + radius];
						b += (c & 0x000000ff) * sampleWeights[i + radius];
						sum += sampleWeights[i + radius];
					}
				}
				// Alpha is forced to 0xff, so any transparency in the source is lost in the
				// output.
				temp[x + y * width] = (((int) (r / sum)) << 16) | (((int) (g / sum)) << 8) | (int) (b / sum) | 0xff000000;
			}

		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++) {
				float r = 0.0f, g = 0.0f, b = 0.0f, sum = 0.0f;
				for (int i = -radius; i <= radius; i++) {
					int k = y + i;
					if (0 <= k && k < height) {
						int c = temp[x + k * width];
						r += ((c & 0x00ff0000) >> 16) * sampleWeights[i + radius];
						g += ((c & 0x0000ff00) >> 8) * sampleWeights[i + radius];
						b += (c & 0x000000ff) * sampleWeights[i + radius];
						sum += sampleWeights[i + radius];
					}
				}
				pixels[x + y * width] = (((int) (r / sum)) << 16) | (((int) (g / sum)) << 8) | (int) (b / sum) | 0xff000000;
			}

		// Returns a new bitmap built from the pixel array; src is only read.
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}

	/**
	 * 使用RenderScript高斯模糊
	 */
	public static Bitmap blurWithRenderScript(Context context, Bitmap sentBitmap) {
		// Output goes to a separate bitmap created from the input, and the script reads the input
		// allocation and writes the output one.
		Bitmap bitmap = Bitmap.createBitmap(sentBitmap);
		final RenderScript rs = RenderScript.create(context);
		final Allocation input = Allocation.createFromBitmap(rs, sentBitmap);
		final Allocation output = Allocation.createFromBitmap(rs, bitmap);
		// U8_4 means four 8-bit channels per pixel, matching ARGB_8888 bitmaps; 25 is the largest
		// radius ScriptIntrinsicBlur accepts.
		final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
		script.setRadius(25.0f);
		script.setInput(input);
		script.forEach(output);
		output.copyTo(bitmap);
		// The allocations, script and RenderScript context hold native resources and are released
		// here; each call creates and destroys its own context.
		input.destroy();
		output.destroy();
		script.destroy();
		rs.destroy();
		return bitmap;
	}

	/**
	 * 生成二维码
	 * 
	 * @param contents
	 * @return
	 */
	public static Bitmap createQrCode(String contents) {
		MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
		Bitmap qrCode = null;
		try {
			// Encodes a fixed 200 by 200 pixel QR code.
			BitMatrix matrix = multiFormatWriter.encode(contents, BarcodeFormat.QR_CODE, 200, 200);
			BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
			qrCode = barcodeEncoder.createBitmap(matrix);
		} catch (WriterException e) {
			// Both failure paths leave qrCode null: encoding errors are logged, invalid-argument
			// errors are silently swallowed.
			LogUtils.error(BitmapUtil.class, e.getMessage());
		} catch (IllegalArgumentException illegalArgumentException) {
			// 内容无效时返回null
		}

		return qrCode;
	}

	/**
	 * 保存到本地
	 * 
	 * @param bitmap
	 * @param path
	 */
	public static void saveToFile(Bitmap bitmap, String path) {
		File f = new File(path);
		saveToFile(bitmap, f);
	}

	/**
	 * 保存到本地
	 * 
	 * @param bitmap
	 * @param f
	 */
	public static void saveToFile(Bitmap bitmap, File f) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(f);
			// PNG is lossless, so the quality value 20 has no effect on the output. The bitmap is
			// recycled right after writing, and failures are only logged, never reported to the
			// caller.
			bitmap.compress(Bitmap.CompressFormat.PNG, 20, out);
			bitmap.recycle();
		} catch (FileNotFoundException e) {
			Log.error("FileNotFoundException", e.getMessage());
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					Log.error("IOException", e.getMessage());
				}
			}
		}
	}

	/**
	 * 图片缩放
	 * 
	 * @param w
	 *            要缩放到的宽
	 * @param h
	 *            要缩放到的高
	 * @return
	 */
	public static Bitmap scaleBitmap(Bitmap btp, double w, double h) {
		// 获得图片的宽高
		float width = btp.getWidth();
		float height = btp.getHeight();
		// 设置想要的大小
		float newWidth = (float) w;
		float newHeight = (float) h;
		// 计算缩放比例
		float scaleWidth = newWidth / width;
		float scaleHeight = newHeight / height;
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		// Width and height scale independently, so the aspect ratio changes unless w/h matches the
		// source: 400×200 to 100×100 uses 0.25 and 0.5.
		matrix.postScale(scaleWidth, scaleHeight);
		// 得到新的图片
		Bitmap bitmap = Bitmap.createBitmap(btp, 0, 0, (int) width, (int) height, matrix, true);
		return bitmap;
	}

	/**
	 * 图片缩放居中绘制到画布
	 * 
	 * @param bitmap
	 * @param w
	 *            要绘制到的宽
	 * @param h
	 *            要绘制到的高
	 */
	public static Bitmap scaleToFit(Bitmap bitmap, int w, int h) {
		int width = w;
		int height = h;
		Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newBitmap);
		canvas.drawColor(Color.WHITE);
		float bitmapWidth = bitmap.getWidth();
		float bitmapHeight = bitmap.getHeight();
		// 计算缩放比例
		float scaleRate = Math.min(width / bitmapWidth, height / bitmapHeight);
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		matrix.postScale(scaleRate, scaleRate);
		// 得到新的图片
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) bitmapWidth, (int) bitmapHeight, matrix, true);
		canvas.drawBitmap(bitmap, (width - bitmap.getWidth()) / 2, (height - bitmap.getHeight()) / 2,
				new Paint());
		return newBitmap;
	}

	/**
	 * 压缩图片到指定大小
	 * 
	 * @param bmp
	 * @param maxSize
	 * @param recycle
	 * @return
	 */
	public static byte[] compressToMaxSize(Bitmap bmp, long maxSize, boolean recycle) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] result;
		// 原质量压缩一次，用于判断是否超过最大尺寸
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// 不超过最大尺寸直接返回
		if (baos.size() <= maxSize) {
			result = baos.toByteArray();
		} else {
			// 超过最大尺寸先压缩到0
			baos.reset();
			// Quality 0 gives the smallest JPEG this loop can reach; if even that reaches maxSize,
			// the else branch returns it as is.
			bmp.compress(Bitmap.CompressFormat.JPEG, 0, baos);
			// 压缩到0后如果尺寸还允许，则二分法查找合适的压缩质量
			if (baos.size() < maxSize) {
				int start = 0;
				int end = 100;
				int quality = 0;
				int size = 0;
				// Binary search on quality: from start 0 and end 100 it first tries 50; if that
				// output is too large, end becomes 49 and the next try is 24, otherwise start
				// becomes 51 and the next try is 75. The loop stops on an exact size match or when
				// start reaches end.
				while (start < end) {
					quality = (start + end) / 2;
					baos.reset();
					bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
					size = baos.size();
					// 刚好命中
					if (size == maxSize) {
						break;
					}
					// 超出尺寸，在[start,quality)中找
					if (size > maxSize) {
						end = quality - 1;
					}
					// 未超出尺寸，在（quality, end]中找
					else {
						start = quality + 1;
					}
				}

				// 始终小于最大尺寸且不相等，重新压缩一次
				if (end == quality - 1) {
					quality = Math.max(start - 1, 0);
					baos.reset();
					bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
				}

				result = baos.toByteArray();
			}
			// 质量0仍超出尺寸，返回质量0的图
			else {
				result = baos.toByteArray();
			}
		}

		// 压缩完成回收原图
		if (recycle && !bmp.isRecycled()) {
			bmp.recycle();
		}

		return result;
	}
}
