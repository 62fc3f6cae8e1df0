/*
 * Action-bar menu provider whose view shows either an icon or a text label and forwards taps to an
 * OnRightClickListener. onCreateActionView inflates the layout, binds menuIv, menuText and
 * menuRightRl through Butter Knife, sizes the view and attaches the click listener. The setters
 * then change the bound views and call showMode so that only the icon or only the text is visible.
 * setIcon, setText, setTextColor and setTextSize dereference the bound views, so
 * onCreateActionView has to run first.
 */
package com.a5.mobile.widget.menu;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ActionProvider;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;

public class RightActionProvider extends ActionProvider {

    private static final int MODE_TEXT = 0;
    private static final int MODE_ICON = 1;

    private Context context;

    @BindView(R.id.menu_iv)
    public ImageView menuIv;
    @BindView(R.id.menu_text)
    public TextView menuText;
    @BindView(R.id.menu_right_rl)
    public RelativeLayout menuRightRl;

    private OnRightClickListener rightClickListener;

    public RightActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Reads rightClickListener at click time, so a listener set after the view is created still
     * receives taps.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (rightClickListener != null) {
                rightClickListener.onRightClick();
            }
        }
    };

    @Override
    public View onCreateActionView() {

        int size = context.getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material);

        // Width and height both take the default action bar height, giving a square view.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(size, size);

        View convertView = LayoutInflater.from(context).inflate(R.layout.menu_right_img_or_text, null, false);
        ButterKnife.bind(this, convertView);

        convertView.setLayoutParams(lp);

        convertView.setOnClickListener(clickListener);

        return convertView;
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        this.rightClickListener = listener;
    }

    public void setIcon(@DrawableRes int drawableId) {
        menuIv.setImageResource(drawableId);

        showMode(MODE_ICON);
    }

    public void setText(@StringRes int stringId) {
        menuText.setText(stringId);

        showMode(MODE_TEXT);
    }

    public void setTextColor(@ColorRes int color) {
        menuText.setTextColor(ContextCompat.getColor(context, color));

        showMode(MODE_TEXT);
    }

    public void setTextSize(@DimenRes int dimenId) {
        // getDimension returns pixels, so the size is applied in COMPLEX_UNIT_PX to avoid scaling
        // it a second time.
        menuText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(dimenId));

        showMode(MODE_TEXT);
    }

    public void showMode(int mode) {
        // Does nothing before the views are bound; any mode other than text or icon hides both.
        if (context == null || menuIv == null || menuText == null) {
            return;
        }

        if (mode == MODE_TEXT) {
            menuIv.setVisibility(View.GONE);
            menuText.setVisibility(View.VISIBLE);
        } else if (mode == MODE_ICON) {
            menuIv.setVisibility(View.VISIBLE);
            menuText.setVisibility(View.GONE);
        } else {
            menuIv.setVisibility(View.GONE);
            menuText.setVisibility(View.GONE);
        }
    }

    public void setRightVisible(boolean isVisible){
        if (context == null || menuRightRl == null) {
            return;
        }

        if(isVisible) {
            menuRightRl.setVisibility(View.VISIBLE);
        } else {
            menuRightRl.setVisibility(View.GONE);
        }
    }

    public interface OnRightClickListener {
        void onRightClick();
    }
}
