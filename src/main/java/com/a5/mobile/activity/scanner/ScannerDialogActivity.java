/*
 * An activity shows the scanner dialog layout and closes when either of its two method views is
 * clicked. Its start method launches it from a given Context.
 */
package com.a5.mobile.activity.scanner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a5.mobile.R;

public class ScannerDialogActivity extends AppCompatActivity {


    public static void start(Context context) {
        Intent intent = new Intent(context, ScannerDialogActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner_dialog);
        // Binding here installs the click handler below; without it neither method view reacts.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.method_one, R.id.method_two})
    public void onClick(View view) {
        finish();
    }
}
