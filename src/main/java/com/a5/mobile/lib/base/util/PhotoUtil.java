/*
 * Drives image capture and cropping through other apps and shrinks the resulting images in memory.
 * openCamera and cropImage both send their output to the single crop temp file under the image
 * storage directory, exposed through FileProviderUtil, and results come back to onActivityResult
 * under the matching request code. decodeSampledBitmap reads the image size first and then decodes
 * a subsampled copy. compressImage builds on it, re-encoding as JPEG into a second temp file and
 * decoding that file.
 */
package com.a5.mobile.lib.base.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Description : 拍摄工具类
 */
public class PhotoUtil extends FileUtil{
    /*
     * Request codes
     */
    public static final int REQUEST_CODE_CAMERA = 0x00000001;

    public static final int REQUEST_CODE_GALLERY = 0x00000002;

    public static final int REQUEST_CODE_CROP = 0x00000003;

    /** 临时裁剪文件名 */
    public static final String CROP_TEMP_FILE_NAME = "crop_temp.jpg";
    /**图片压缩时候的临时文件名*/
    public static final String COMPRESS_TEMP_FILE_NAME = "compress_temp.jpg";

    public static String currentPhotoPath;

    public static String currentCropPath;

    /**
     * 获取基本的路径
     *
     * @param context
     * @return String
     */
    public static String getImageDirectory(Context context) {
        // Returns the same fixed relative path for any context.
        return "/Fernbrook/image/";
    }

    /**
     * 获取图片缓存路径
     *
     * @param context
     * @return String
     */
    public static String getImageStoragePath(Context context) {
        // Appends a slash, hands the directory to createExternalDir from FileUtil, and returns its
        // result as the storage path.
        return createExternalDir(getImageDirectory(context) + "/");
    }

    /**
     * 获取临时文件
     *
     * @param context
     * @return
     */
    public static File getCropTempFile(Context context) {
        String path = getImageStoragePath(context);
        // Camera output and crop output share this one file, so each capture or crop replaces the
        // previous one.
        return new File(path, CROP_TEMP_FILE_NAME);
    }

    /**
     * 图片解码，内存防止oom
     *
     * @param cropUri
     * @param activity
     * @return bitmap
     */
    public static Bitmap decodeSampledBitmap(Uri cropUri, Activity activity) {
        return decodeSampledBitmap(cropUri, activity, 800, 1280);
    }

    /**
     * 图片解码，内存防止oom
     *
     * @param cropUri
     * @param fragment
     * @return bitmap
     */
    public static Bitmap decodeSampledBitmap(Uri cropUri, Fragment fragment) {
        return decodeSampledBitmap(cropUri, fragment, 800, 1280);
    }

    /**
     * 使用inSampleSize加载原图大小
     * @param cropUri
     * @param activity
     * @param requestWidth
     * @param requestHeight
     * @return Bitmap
     */
    public static Bitmap decodeSampledBitmap(Uri cropUri, Activity activity, int requestWidth, int requestHeight) {
        // The Uri's path is read as a plain file path, so the Uri must name a local file.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass only fills outWidth and outHeight and returns no
        // pixels.
        BitmapFactory.decodeFile(cropUri.getPath(), options);
        final int height = options.outHeight;
        final int width = options.outWidth;
        options.inSampleSize = 1;

        // secondRealHeight is the height after scaling to requestWidth with the aspect ratio kept.
        // For example 3200 x 4800 with width 800 gives 1200, and with requestHeight 1280
        // inSampleSize = max(4, 3) = 4.
        // Images smaller than the request give 0, which BitmapFactory treats as 1. Other values
        // round down to a power of two.
        int secondRealHeight = height * requestWidth / width;
        options.inSampleSize = Math.max(options.outWidth / requestWidth, options.outHeight / requestHeight);
        // Must be cleared, or the second decode would again return only the bounds.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(cropUri.getPath(), options);

        return bitmap;
    }

    /**
     * 使用inSampleSize加载原图大小
     *
     * @param cropUri
     * @param fragment
     * @param requestWidth
     * @param requestHeight
     * @return Bitmap
     */
    public static Bitmap decodeSampledBitmap(Uri cropUri, Fragment fragment, int requestWidth, int requestHeight) {
        // Same two-pass decode as the Activity overload: a 1000 x 1000 image against 800 x 1280
        // gives max(1, 0) = 1, so the image is decoded at full size.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cropUri.getPath(), options);
        final int height = options.outHeight;
        final int width = options.outWidth;
        options.inSampleSize = 1;

        int secondRealHeight = height * requestWidth / width;
        options.inSampleSize = Math.max(options.outWidth / requestWidth, options.outHeight / requestHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(cropUri.getPath(), options);

        return bitmap;
    }

    /**
     * 打开相机
     *
     * @param activity
     */
    public static void openCamera(Activity activity) {

        try {
            // 设置系统相机拍摄照片完成后图片文件的存放地址
            Intent intentFromCapture = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);

            // Removes any earlier capture so the camera writes a fresh file to the shared temp
            // path.
            if (getCropTempFile(activity).exists()) {

                getCropTempFile(activity).delete();

            }

            // The grant flags let the camera app write into the FileProvider Uri passed as
            // EXTRA_OUTPUT.
            intentFromCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtil
                .getOutputFileUri(activity, getCropTempFile(activity)));

            activity.startActivityForResult(intentFromCapture, REQUEST_CODE_CAMERA);

        }
        catch (ActivityNotFoundException e) {

            // When no app handles image capture, nothing is started and only the stack trace is
            // printed.
            e.printStackTrace();
        }

    }

    /**
     * @param activity
     * @param cropUri  打开裁剪的Activity
     */
    public static void cropImage(Activity activity, Uri cropUri) {

        Intent intent = new Intent("com.android.camera.action.CROP");

        // The crop result is written to the same temp file the camera uses, so cropping a fresh
        // capture reads and overwrites one file.
        intent.setDataAndType(cropUri, "image/*");


        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtil
            .getOutputFileUri(activity, getCropTempFile(activity)));

        activity.startActivityForResult(intent, REQUEST_CODE_CROP);

    }

    /**
     * 压缩图片大小
     */
    public static Bitmap compressImage(Uri cropUri, int quality, Activity activity) {
        // Decodes the source at 800 x 1280, compresses it to JPEG at quality (0 to 100) in memory,
        // writes those bytes to the compress temp file, then decodes that file again; any
        // exception gives null.
        Bitmap resultBitmap = null;
       //图片压缩输出文件
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        File outputTempFile = new File(getImageStoragePath(activity), COMPRESS_TEMP_FILE_NAME);
        try {
            fos = new FileOutputStream(outputTempFile);
            bos = new BufferedOutputStream(fos);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            decodeSampledBitmap(cropUri, activity).compress(Bitmap.CompressFormat.JPEG, quality, baos);
            bos.write(baos.toByteArray());
            bos.flush();
            baos.close();
            resultBitmap = decodeSampledBitmap(FileProviderUtil.getOutputFileUri(activity, outputTempFile), activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // The buffered stream is closed before the file stream it wraps.
            IOUtil.closeQuietly(bos);
            IOUtil.closeQuietly(fos);
        }
        return resultBitmap;
    }

    public static void openGallery(Activity activity) {
        // GET_CONTENT returns the chosen image's Uri in the result intent's data under
        // REQUEST_CODE_GALLERY.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CODE_GALLERY);

    }

    public static void openGallery(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Started from the fragment, so the result is delivered to the fragment's
        // onActivityResult.
        fragment.startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    /**
     * @param bm
     * @param newWidth
     * @param newHeight 对图片缩放压缩
     */
    public static Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) {

        if (bm == null)
            return null;
        // 得到图片的宽，高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 得到缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newBm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newBm;
    }

    /**
     * @param photo
     * @param f     把Bitmap保存成File
     */
    public static void saveBitmapToFile(Bitmap photo, File f) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            // PNG is lossless, so the quality value 20 has no effect.
            photo.compress(Bitmap.CompressFormat.PNG, 20, fos);
            // The bitmap is recycled after writing and cannot be drawn afterwards; when the file
            // cannot be opened, it is left unrecycled.
            photo.recycle();
        }
        catch (FileNotFoundException e) {

            Log.e("FileNotFoundException", e.getMessage());

        }
        finally {
            IOUtil.closeQuietly(fos);
        }
    }

}
