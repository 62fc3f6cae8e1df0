/*
 * Runs on a decode thread's Looper and turns camera preview frames into barcode text. Each decode
 * message is rotated a quarter turn, cropped to the capture view's rectangle and scanned with
 * ZBar. The result is posted to the capture view's handler as decode_succeeded carrying the text,
 * or as decode_failed. A quit message stops the Looper, which ends the owning thread's loop.
 */
package com.a5.mobile.scanner.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.a5.mobile.R;
import com.a5.mobile.activity.scanar.CaptureFrament;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

public class QCSDecodeHandler extends Handler
{

    CaptureFrament capture = null;

    QCSDecodeHandler(CaptureFrament captureActivity)
    {
        this.capture = captureActivity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case R.id.decode:
                // obj must be a byte array whose first width times height bytes are the luminance
                // plane; arg1 is the width and arg2 the height.
                decodeFrame((byte[]) msg.obj, msg.arg1, msg.arg2);
                break;
            case R.id.quit:
                Looper.myLooper().quit();
                break;
        }
    }

    private void decodeFrame(byte[] frameData, int width, int height)
    {

        byte[] rotatedData = new byte[frameData.length];
        // Rotates clockwise: source pixel (x, y) lands at row x, column height-1-y of a frame that
        // is height pixels wide. With width 4 and height 2, source index 0 goes to 1, and index 7
        // (x 3, y 1) goes to 6. Bytes past width times height stay zero.
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
                rotatedData[x * height + height - y - 1] = frameData[x + y * width];
        }

        int tmp = width; // the rotated frame has swapped dimensions
        width = height;
        height = tmp;

        Image barcode = new Image(width, height, "Y800");
        barcode.setData(rotatedData);
        barcode.setCrop(capture.getCropLeft(), capture.getCropTop(), capture.getCropWidth(), capture.getCropHeight());

        ImageScanner scanner = new ImageScanner();
        int result = scanner.scanImage(barcode);

        String resultStr = null;
        if (result != 0)
        {
            SymbolSet syms = scanner.getResults();
            // If several symbols are found, the last one's text wins.
            for (Symbol sym : syms)
            {
                resultStr = sym.getData();
            }
        }

        if (!TextUtils.isEmpty(resultStr))
        {
            if (capture.getHandler() != null)
            {
                Message message = new Message();
                message.obj = resultStr;
                message.what = R.id.decode_succeeded;
                capture.getHandler().sendMessage(message);
            }
        }
        else
        {
            if (capture.getHandler() != null)
            {
                capture.getHandler().sendEmptyMessage(R.id.decode_failed);
            }
        }

    }

}
