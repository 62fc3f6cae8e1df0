/*
 * Runs on the DecodeThread looper and turns preview frames into scan results. A decode message
 * carries the frame bytes in obj and the width and height in arg1 and arg2. The frame is rotated,
 * cropped to the activity's crop rectangle and scanned with ZBar. The text goes back to the
 * activity's handler as decode_succeeded, or the handler gets decode_failed. A quit message ends
 * this thread's loop.
 */
package com.a5.mobile.activity.binding.card.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.a5.mobile.R;
import com.a5.mobile.activity.binding.card.BindingMembershipCardActivity;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

final class DecodeHandler extends Handler {
    BindingMembershipCardActivity activity = null;

    DecodeHandler(BindingMembershipCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case R.id.decode:
                decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                break;
            case R.id.quit:
                // myLooper is the decode thread's looper, since this handler is created and run on
                // that thread.
                Looper.myLooper().quit();
                break;
        }
    }

    /**
     * 解码
     */
    private void decode(byte[] data, int width, int height) {
        // 将预览帧顺时针旋转90度
        byte[] rotatedData = new byte[data.length];
        // The source pixel (x,y) goes to row x, column height-1-y of the rotated frame. For width
        // 4 and height 2, (0,0) goes to index 1 and (3,1) to index 6. Only width*height bytes are
        // copied; the rest of rotatedData stays zero.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotatedData[x * height + height - y - 1] = data[x + y * width];
            }
        }
        // The dimensions are swapped so the Image matches the rotated frame, whose rows are now
        // the old columns.
        int tmp = width;
        width = height;
        height = tmp;
        Image barcode = new Image(width, height, "Y800");
        barcode.setData(rotatedData);
        // The crop values are applied to the rotated frame, not to the original preview
        // orientation.
        barcode.setCrop(activity.getCropLeft(), activity.getCropTop(),
                activity.getCropWidth(), activity.getCropHeight());
        ImageScanner reader = new ImageScanner();
        int result = reader.scanImage(barcode);

        String resultStr = null;
        // A non-zero result means symbols were found. If there are several, the loop keeps the
        // data of the last one.
        if (result != 0) {
            SymbolSet syms = reader.getResults();
            for (Symbol sym : syms)
                resultStr = sym.getData();
        }
        if (!TextUtils.isEmpty(resultStr)) {
            // If the activity has no handler, the result is dropped and nothing is sent.
            if (activity.getHandler() != null) {
                Message message = new Message();
                message.obj = resultStr;
                message.what = R.id.decode_succeeded;
                activity.getHandler().sendMessage(message);
            }
        } else {
            if (activity.getHandler() != null) {
                activity.getHandler().sendEmptyMessage(R.id.decode_failed);
            }
        }

    }

}
