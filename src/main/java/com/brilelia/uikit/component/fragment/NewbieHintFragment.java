/*
 * Shows a full-screen hint overlay inside a container inflated from uik_newbie_hint_fragment. The
 * container starts invisible. showHint swaps the caller's view into it, makes it visible and
 * clickable, and stores a listener. A tap on the container, or a call to dismissHint, hides it
 * with GONE and notifies the listener. showHint needs onCreateView to have run; otherwise only the
 * listener is stored.
 */
package com.brilelia.uikit.component.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilelia.uikit.R;

public class NewbieHintFragment extends Fragment implements View.OnClickListener {
    // 整个界面容器
    private ViewGroup hintView;

    private GuidFragmentDismissListener dismissListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        hintView = (ViewGroup) inflater.inflate(R.layout.uik_newbie_hint_fragment, container, false);
        return hintView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The container starts invisible, so nothing shows until showHint is called.
        hintView.setVisibility(View.INVISIBLE);
        super.onActivityCreated(savedInstanceState);
    }

    public void showHint(View hintSource, GuidFragmentDismissListener dismissListener) {
        if (hintView != null) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setFocusable(true);
            hintView.setClickable(true);
            hintView.requestFocus();
            hintView.setOnClickListener(this);
        }

        this.dismissListener = dismissListener;

        if (null != hintSource && null != hintView) {
            // Any earlier hint content is removed, so only one hint view is present at a time.
            hintView.removeAllViews();
            hintView.addView(hintSource);
        }
    }

    public boolean dismissHint() {
        if (null != hintView) {
            return hideHint();
        }
        return false;
    }

    private boolean hideHint() {
        // This returns true and notifies the listener only when the hint is actually visible, so
        // repeated calls fire onDismiss once per show.
        if (null != hintView && hintView.getVisibility() == View.VISIBLE) {
            hintView.setVisibility(View.GONE);
            hintView.setFocusable(false);
            if (null != dismissListener) {
                dismissListener.onDismiss();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only clicks that reach the container itself hide the hint. A clickable child added
        // through showHint handles its own clicks.
        if(v == hintView) {
            hideHint();
        }
    }

    public interface GuidFragmentDismissListener {
        void onDismiss();
    }
}
