package com.a5.mobile.widget.refresh;

import com.a5.mobile.widget.refresh.indicator.PtrIndicator;

/**
 * Told by a {@link PtrFrameLayout} of each step of a pull: reset, prepare (the pull starts),
 * begin (refreshing or loading more), complete, and every move of the pulled view.
 * A header may take the begin step with isOnTouch and the complete step bare; a footer the begin
 * step bare and the complete step with its result.
 */
public interface PtrUIHandler {

    void onUIReset(PtrFrameLayout frame);

    void onUIRefreshPrepare(PtrFrameLayout frame);

    default void onUIRefreshBegin(PtrFrameLayout frame) {
    }

    default void onUIRefreshBegin(PtrFrameLayout frame, boolean isOnTouch) {
        onUIRefreshBegin(frame);
    }

    default void onUIRefreshComplete(PtrFrameLayout frame) {
    }

    default void onUIRefreshComplete(PtrFrameLayout frame, boolean success) {
        onUIRefreshComplete(frame);
    }

    /**
     * @param state one of the PtrFrameLayout.PTR_STATUS_ values
     */
    void onUIPositionChange(PtrFrameLayout frame, boolean isOnTouch, byte state, PtrIndicator ptrIndicator);
}
