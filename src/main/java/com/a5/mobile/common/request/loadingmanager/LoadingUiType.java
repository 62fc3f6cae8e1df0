package com.a5.mobile.common.request.loadingmanager;

/**
 * Description：LoadingManager类型值<br/>
 */

public enum LoadingUiType {
    /**
     * Returned by getUiType and compared by identity in RequestUiManager.isUiType.
     */
    BACKGROUND,      // 背景
    DIALOGTOAST,     // toast+dialog
    PULLUPDOWN,      //上拉+下拉
    SILENCE,         //静默
    DIALOG_EMPTYUI,//弹dialog+空页面
    DIALOG_ALL,//dialog圈圈+空页面+网络错误页面
}
