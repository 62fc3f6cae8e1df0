/*
 * Decodes the image file named by the "imagePath" extra, crops it to its largest centred square,
 * scales that down to at most MAX_SIZE pixels a side, and shows it. Confirming compresses the
 * square to PNG bytes and returns them as the activity result. Cancel, the toolbar back action or
 * a failed decode finish without setting a result, so the caller sees the default cancelled code.
 * start needs an Activity because the result comes back to it under REQUEST_TAILOR.
 */
package com.a5.mobile.activity.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity;

import java.io.ByteArrayOutputStream;

/**
 * 头像裁剪: shows the picked image cut to its centre square and hands that square back to
 * PersonalDataActivity (request 2) as PNG bytes under "dataTailorImage".
 */
public class HeadPortraitTailorActivity extends BaseActivity implements View.OnClickListener {

    public static final int REQUEST_TAILOR = 2;
    /**
     * Upper bound, in pixels, on the side of the returned square; larger crops are scaled down to
     * it and smaller ones are kept at their own size.
     */
    private static final int MAX_SIZE = 400;

    /**
     * Set only by initData after a successful decode; onClick checks it for null before building
     * the result.
     */
    private Bitmap tailored;

    public static void start(Activity activity, String imagePath) {
        Intent intent = new Intent(activity, HeadPortraitTailorActivity.class);
        intent.putExtra("imagePath", imagePath);
        activity.startActivityForResult(intent, REQUEST_TAILOR);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_head_portrait_tailor;
    }

    @Override
    protected String getPageId() {
        return "HeadPortraitTailor";
    }

    @Override
    protected void initViews() {
        findViewById(R.id.head_tailor_confirm).setOnClickListener(this);
        findViewById(R.id.head_tailor_cancel).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.head_tailor_title);
        // decodeFile gives null when the path is null, missing or not a decodable image; the page
        // then toasts and closes without a result.
        Bitmap source = BitmapFactory.decodeFile(getIntent().getStringExtra("imagePath"));
        if (source == null) {
            toast(R.string.personal_data_upload_image_fail);
            finish();
            return;
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        // Example: a 1200x800 source gives side 800 and a crop starting at x = (1200 - 800) / 2 =
        // 200, y = 0, so equal margins are cut from the longer dimension.
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        // An 800 side is scaled to 400x400 with filtering; a 300 side stays 300x300 unscaled.
        tailored = side > MAX_SIZE ? Bitmap.createScaledBitmap(square, MAX_SIZE, MAX_SIZE, true) : square;
        ((ImageView) findViewById(R.id.head_tailor_iv)).setImageBitmap(tailored);
    }

    @Override
    public void onClick(View v) {
        // Both buttons finish the page, but only the confirm button with a bitmap present sets
        // RESULT_OK.
        if (v.getId() == R.id.head_tailor_confirm && tailored != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument does not change the bytes; the whole image
            // travels inside the result intent.
            tailored.compress(Bitmap.CompressFormat.PNG, 100, out);
            Intent data = new Intent();
            data.putExtra("dataTailorImage", out.toByteArray());
            setResult(RESULT_OK, data);
        }
        finish();
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {
    }

    @Override
    protected void reloadData() {
    }
}
