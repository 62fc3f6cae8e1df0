/*
 * Shows a centered dialog, styled by DialogUpLoadProgress, whose taskNum text view callers update
 * through setProgressText. The view is inflated and set in the constructor. The dialog dismisses
 * itself if it is still showing when detached from its window.
 */
package com.brilelia.uikit.component;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brilelia.uikit.R;

public class UpLoadPhotoProgressDialog extends Dialog{

    private View contentView;
    private TextView progressText;

    public UpLoadPhotoProgressDialog(Context context){
        super(context, R.style.DialogUpLoadProgress);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null root means the layout_ attributes on the layout's root element are
        // not applied.
        contentView = inflater.inflate(R.layout.dialog_upload_progress, null);
        progressText = (TextView)contentView.findViewById(R.id.taskNum);
        setupWindow();
    }

    public void  setProgressText(String str){
        if(progressText != null){
            progressText.setText(str);
        }
    }

    private void setupWindow(){
        // The content view is set before getWindow is used, so the window's gravity applies to
        // this layout.
        setContentView(contentView);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismissing here keeps a still-showing dialog from outliving the window it was attached
        // to.
        if (isShowing()) {
            dismiss();
        }
    }
}
