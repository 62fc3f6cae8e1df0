/*
 * Bitmap helpers for loading, shrinking, rotating, JPEG-compressing, decoding, downloading and
 * saving images. loadCompressedBitmap is the main path: a bounds-only decode picks a sample size,
 * then the pixels are decoded and turned upright from the EXIF orientation. The result goes
 * through compressTo200KB, which decodes a new bitmap from lossy JPEG bytes. compressFileToBytes
 * and getImageBytes encode that result again as JPEG bytes. The other methods work on their own
 * input: a Base64 string, an HTTP URL, a file path or a target directory.
 */
package com.a5.mobile.lib.base.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtils {

    /**
     * Quality 100 is still lossy JPEG encoding, and any alpha channel is dropped.
     */
    public static byte[] toJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    public static Bitmap loadCompressedBitmap(String picturePath) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        // RGB_565 takes 2 bytes per pixel instead of 4 and keeps no alpha.
        option.inPreferredConfig = Bitmap.Config.RGB_565;
        int inSampleSize = 1;
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and allocates
        // no pixels; the flag is cleared before the real decode.
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, option);
        option.inJustDecodeBounds = false;
        int MAX_WIDTH_PIXEL = 720;
        int MAX_HEIGHT_PIXEL = 1280;
        // Only the longer side is checked, against 720 for landscape and 1280 for portrait, and
        // the ratio is truncated. 3000×2000 gives 3000/720 = 4.16 → 4, and 1000×3000 gives
        // 3000/1280 = 2.34 → 2. Square images match neither branch and keep 1.
        if ((option.outWidth > option.outHeight) && (option.outWidth > MAX_WIDTH_PIXEL)) {
            inSampleSize = (int) ((float) option.outWidth / (float) MAX_WIDTH_PIXEL);
        } else if ((option.outWidth < option.outHeight) && (option.outHeight > MAX_HEIGHT_PIXEL)) {
            inSampleSize = (int) ((float) option.outHeight / (float) MAX_HEIGHT_PIXEL);
        }
        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }
        option.inSampleSize = inSampleSize;
        Bitmap source = BitmapFactory.decodeFile(picturePath, option);
        // Null when the file is missing or is not a decodable image.
        if (source == null) {
            return null;
        }

        int angle = readExifRotation(picturePath);

        // Only 90, 180 and 270 get here; the rotated copy is filtered and the source is recycled,
        // so only the copy remains.
        if (angle > 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            Bitmap rotatedBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            source.recycle();
            source = rotatedBitmap;
        }

        // 压缩图片大小至 200K 以下
        source = compressTo200KB(source);

        return source;
    }

    /**
     * Maps the EXIF orientation tag to degrees for postRotate; flipped or transposed orientations,
     * a missing tag and an IOException all give 0.
     */
    private static int readExifRotation(String picturePath) {
        int angle = 0;
        try {
            ExifInterface exif = new ExifInterface(picturePath);
            int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (rotation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    angle = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;
                    break;
            }
        } catch (IOException e) {
        }

        return angle;
    }
    /**
     * 压缩图片到 200KB 以下
     */
    public static Bitmap compressTo200KB(Bitmap bitmap) {

        // Encodes at quality 100, then steps down by 10 while the output is over 200 KB and
        // quality is above 10, so there are at most 10 encodings, the last at 10. Integer division
        // lets up to 205823 bytes (200 × 1024 + 1023) pass. The limit bounds only the JPEG bytes:
        // the returned bitmap is decoded with default options, so its memory depends on its
        // dimensions. The input bitmap is not recycled.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        while (bos.toByteArray().length / 1024 > 200 && quality > 10) {
            bos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        }

        return BitmapFactory.decodeStream(new ByteArrayInputStream(bos.toByteArray()), null, null);
    }

    /**
     * The bitmap has already been through compressTo200KB, so this is a second JPEG pass that
     * starts again at quality 100 with a 400 KB limit.
     */
    public static byte[] compressFileToBytes(String picturePath) {

        Bitmap bitmap = loadCompressedBitmap(picturePath);

        return compressTo400KB(bitmap);
    }

    /**
     * Steps quality the same way as compressTo200KB with a 400 KB threshold, but returns the
     * encoded bytes; if quality 10 is still too large, those bytes are returned anyway.
     */
    public static byte[] compressTo400KB(Bitmap bitmap) {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        while (bos.toByteArray().length / 1024 > 400 && quality > 10) {
            bos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        }

        return bos.toByteArray();
    }

    /**
     * 把Base64 编码的字符串转换成可显示的图片
     */
    public static Bitmap decodeBase64(String base64String) {
        // Malformed Base64 makes decode throw IllegalArgumentException, and non-image bytes make
        // decodeStream return null; both cases end in a null result.
        Bitmap bitmap = null;
        try {
            //解码
            byte[] byt = Base64.decode(base64String, Base64.DEFAULT);
            InputStream byteArrayInputStream = new ByteArrayInputStream(byt);
            bitmap = BitmapFactory.decodeStream(byteArrayInputStream);
            if (byteArrayInputStream != null) {
                byteArrayInputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static boolean downloadImage(Context context, String urlStr, OutputStream out) {
        boolean ret = false;
        HttpURLConnection urlConnection = null;
        InputStream in = null;
        // The result is true whenever this check passes, whatever the HTTP status or I/O outcome,
        // and false only when the network is unavailable or out is null. Connect and read each
        // time out after 30 seconds.
        if (NetworkUtils.isNetworkAvailable(context) && out != null) {
            try {
                final URL url = new URL(urlStr);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setConnectTimeout(30 * 1000);
                urlConnection.setReadTimeout(30 * 1000);

                // Any status other than 200 leaves in null, so nothing is written to out.
                if (urlConnection != null && urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    in = urlConnection.getInputStream();
                }

                if (in != null) {
                    final byte[] data = new byte[8192];
                    int bytesRead;
                    while ((bytesRead = in.read(data, 0, data.length)) != -1) {
                        /* 直接把网络数据流写入输出流 */
                        out.write(data, 0, bytesRead);
                    }
                }
            } catch (final IOException e) {
                e.printStackTrace();
            } finally {
                // The finally block drops the connection and closes out on every attempt, so the
                // caller cannot write to out afterwards.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }

                try {

                    if (out != null) {
                        out.close();
                    }

                    if (in != null) {
                        in.close();
                    }
                } catch (final IOException e) {
                    ;
                }
            }

            ret = true;
        }

        return ret;
    }

    /**
     * 获取图片宽高
     */
    public static int[] getImageSize(String strs) {
        // Fills {width, height} from a bounds-only decode, so no pixel memory is allocated.
        int[] size = new int[2];
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(strs, opt);
            size[0] = opt.outWidth;
            size[1] = opt.outHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static byte[] getImageBytes(String filePath) {
        // Re-encodes at quality 100 a bitmap already decoded from JPEG of about 200 KB or less, so
        // the result is not bounded by 200 KB.
        Bitmap bitmap = loadCompressedBitmap(filePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }
    /**
     * 保存Bitmap 图片到指定路径
     */
    public static void saveBitmapToFile(Bitmap cropped, String filename) {
        // An existing file is overwritten; if it cannot be opened the method returns quietly, and
        // callers get no success signal.
        File file = new File(filename);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
            return;
        }
        cropped.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        try {
            fos.flush();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String saveBitmapToDir(Context context, String dir,
                                         Bitmap bitmap, String fileName) {
        // Writes under the app-private directory from getDir, with an optional subfolder, so dir
        // "a" and fileName "b.jpg" give "<imageDir>/a/b.jpg". Returns null when bitmap or fileName
        // is null or the file cannot be opened.
        if (bitmap == null || fileName == null) {
            return null;
        }
        ContextWrapper cw = new ContextWrapper(context.getApplicationContext());
        File folder = cw.getDir("imageDir", Context.MODE_PRIVATE);
        String path = folder.getAbsolutePath();
        if (!TextUtils.isEmpty(dir)) {
            path += File.separator + dir;
        }
        File f = new File(path);
        if (!f.exists() || !f.isDirectory()) {
            f.mkdirs();
        }
        File myPath = new File(path + File.separator + fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(myPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // The finally block closes fos before this path is handed back.
            return myPath.getAbsolutePath();
        } catch (FileNotFoundException e) {
            LogUtils.debug("Bitmap Save", e.toString());
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    LogUtils.debug("Bitmap Save", e.toString());
                }
            }
        }
        return null;
    }

    /**
     * 获取图片目录路径
     */
    public static String getImageDir(Context context, String folderName) {

        String dir = null;

        // 判断SD卡是否已挂载
        String storage = Environment.getExternalStorageState();
        // Mounted external storage gets a fixed subfolder of its root; otherwise the app cache
        // directory is used.
        if (Environment.MEDIA_MOUNTED.equals(storage)) {
            String sdcardDir = Environment.getExternalStorageDirectory().getPath();
            dir = sdcardDir + "/a5";
        } else {// SD卡不可用时，就使用cache目录
            dir = context.getCacheDir().getPath();
        }

        File f = new File(dir);
        if (!f.exists()) {
            f.mkdirs();
        }

        // folderName is appended with no separator, so it should start with one: "/img" gives
        // "<base>/img".
        dir += folderName;
        f = new File(dir);
        if (!f.exists()) {
            f.mkdirs();
        }

        return dir;
    }

    /**
     * Rotates by alpha degrees without filtering, unlike loadCompressedBitmap; origin is not
     * recycled, and a turn of 90 or 270 degrees swaps width and height.
     */
    public static Bitmap rotateBitmap(Bitmap origin, float alpha) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.postRotate(alpha);
        Bitmap newBM = Bitmap
                .createBitmap(origin, 0, 0, width, height, matrix, false);
        return newBM;
    }
}
