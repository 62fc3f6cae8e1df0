package com.a5.mobile.fragment.group;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.a5.mobile.R;

/**
 * 功能描述：底部弹出界面
 */
@SuppressLint("ValidFragment")
public class LotteryGroupRuleFragment extends BottomSheetDialogFragment {
    private BottomSheetBehavior sheetBehavior;
    private String title;
    private String content;

    /**
     * Used when the system recreates the sheet; title and content then come back from the saved
     * instance state.
     */
    public LotteryGroupRuleFragment() {
    }

    /**
     * Title and content are given only through this constructor; they are kept in fields, not in
     * the arguments Bundle, and saved with the instance state.
     */
    @SuppressLint("ValidFragment")
    public LotteryGroupRuleFragment(String title, String content) {
        this.title = title;
        this.content = content;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("content", content);
    }

    /**
     * Builds the sheet dialog and captures its behavior so onStart can expand it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            content = savedInstanceState.getString("content");
        }
        final BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        //设置标题
        dialog.setTitle(title);

        //1,将view填充到布局,
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom, null);

        //2,初始化以下其他UI的操作
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);

        tvContent.setText(content);

        //3,为dialog设置view
        dialog.setContentView(view);

        //关闭按钮点击事件
        View closeTv = view.findViewById(R.id.ib_close);
        // The close button dismisses the dialog directly rather than animating the sheet out.
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //4,然后拿到他的父控件然后根据父控件获取到他的behavior
        View parent= (View) view.getParent();
        // Must run after setContentView: only then does the view have the design bottom-sheet
        // container as its parent, and BottomSheetBehavior.from throws if the view carries no such
        // behavior.
        sheetBehavior = BottomSheetBehavior.from(parent);

        return dialog;
    }

    /**
     * sheetBehavior is set in onCreateDialog, which runs before onStart; expanding here opens the
     * sheet at full height instead of its peek height.
     */
    @Override
    public void onStart() {
        super.onStart();

        //open
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }


    public void onCloseClick(View view) {

        //关闭操作，底部滑出
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

}
