/*
 * Base fragment that builds a shared screen frame and drives loading-state overlays, image
 * picking, camera capture and statistics hooks for subclasses. onCreateView inflates a plain or
 * toolbar container, puts the subclass layout into R.id.container_layout, binds views and
 * registers on the event bus. onViewCreated then creates the overlay queue and calls initView
 * before initData. The show*View methods lazily create one RequestUiManager per LoadingUiType,
 * cache it by tag in that queue, and draw empty, error, loading or success states over the content
 * container. Camera and picker results both arrive in onActivityResult and are passed to
 * onImagesSelected.
 */
package com.a5.mobile.common.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.MainActivity;
import com.a5.mobile.base.mvp.BaseView;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.BgLoadingManager;
import com.a5.mobile.common.request.loadingmanager.DialogToastLoading;
import com.a5.mobile.common.request.loadingmanager.LoadingManager;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.common.request.loadingmanager.RequestUiManager;
import com.a5.mobile.data.event.ImageSelectedEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.FileProviderUtil;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.utils.SdkConfig;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.log.statistics.StatisticsNewService;
import com.a5.mobile.log.statistics.StatisticsService;
import com.a5.mobile.log.statistics.cache.LogSessionCache;
import com.a5.mobile.selectimg.SelectPhotosActivity;
import com.a5.mobile.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * @Description: an abstract base class of Fragment<br/>
 */

public abstract class BaseFragment extends Fragment implements BaseView {

    /**
     * Stays null until onViewCreated; getUiManager, findUiManagerByKey and onDestroy all
     * dereference it, so they rely on onViewCreated having run.
     */
    private ConcurrentLinkedQueue<RequestUiManager> uiManagers;

    /**
     * Tags that keep at most one cached manager per loading type inside uiManagers.
     */
    private static final String BACKGROUND_KEY = "background";
    private static final String DIALOG_TOAST_KEY = "dialogtoast";

    private ViewGroup contentContainer;

    private InputMethodManager inputMethodManager;

    private boolean hasPendingLoad;

    protected boolean hideSoftInputFromWindow(IBinder token) {
        if (inputMethodManager != null) {
            return inputMethodManager.hideSoftInputFromWindow(token, 0);
        }
        return false;
    }

    @LayoutRes
    protected abstract int getContentLayoutId();

    @LayoutRes
    protected int getContainerLayoutId() {
        // A subclass that returns true from isToolbarEnabled gets the toolbar container instead of
        // the plain one.
        return isToolbarEnabled() ? R.layout.base_toolbar_container : R.layout.base_container;
    }

    protected boolean isToolbarEnabled() {
        return false;
    }

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void reloadData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every view creation starts a new log session whose id is the current time in
        // milliseconds.
        LogSessionCache.getInstance().setSessionId(String.valueOf(System.currentTimeMillis()));
        View view = inflater.inflate(getContainerLayoutId(), container, false);
        // Both container layouts must contain R.id.container_layout, because the content view is
        // added to it unconditionally.
        contentContainer = ButterKnife.findById(view, R.id.container_layout);

        int layoutId = getContentLayoutId();
        // A layout id of 0 or below skips inflation and leaves the container empty, so a subclass
        // can build its content in code.
        if (layoutId > 0) {
            // Inflating with the container as parent but without attaching applies its layout
            // params; the view is then added explicitly.
            View contentView = inflater.inflate(layoutId, contentContainer, false);
            contentContainer.addView(contentView);
        }
        // Binding runs after the content view is added, so views from both the container and the
        // content layout are found.
        ButterKnife.bind(this, view);
        try {
            // Any exception from registration is only printed, and the fragment carries on
            // unregistered.
            Bus.getEventBus().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh queue per view creation means managers cached for an earlier view are dropped.
        uiManagers = new ConcurrentLinkedQueue<>();
        // initView runs before initData, so data-loading code can rely on views already being set
        // up.
        initView();
        initData(savedInstanceState);
    }

    protected void logPageView() {
        // Page tracking runs only when a subclass supplies a non-empty page name; the default ""
        // skips it.
        if (!TextUtils.isEmpty(getLogPageName())){
            StatisticsService.getInstance().trackVisitWithEntry(getLogPageName(), getLogInKeys(), getLogInKeysMap());
        }
        // The visit clock is started only when it reads 0, so a later call does not reset a visit
        // that is already running.
        if (StatisticsService.getInstance().getVisitTime() == 0) {
            StatisticsService.getInstance().markVisitStart();
        }
    }

    @Override
    public void onDestroy() {
        try {
            Bus.getEventBus().unregister(this);
        } catch (Exception e) {
        }
        // Drops the cached overlay managers so they are not reused after destruction.
        uiManagers.clear();
        // The bound views are not unbound: fragments use them after super.onDestroy().
        super.onDestroy();
    }

    public ViewGroup getContentContainer() {
        return contentContainer;
    }

    @Override
    public void toast(int resId) {
        ToastUtils.showShort(getActivity(), resId);
    }

    @Override
    public void toast(String str) {
        ToastUtils.showShort(getActivity(), str);
    }

    @Override
    public void toastLong(int msg) {
        ToastUtils.showLong(getActivity(), msg);
    }

    @Override
    public void toastLong(String str) {
        ToastUtils.showLong(getActivity(), str);
    }

    @Override
    public void showToastImg(int checkBox, int msg) {

    }

    @Override
    public void showToastImg(String toastMsg, int msg) {

    }

    /**
     * 获取统计名称
     */
    public String getLogPageName() {
        return "";
    }

    /**
     * 用于区分不同的pageName
     */
    public String getLogInKeys() {
        return null;
    }

    /**
     * 用于区分不同的pageName
     */
    public Map<String, Object> getLogInKeysMap() {
        return null;
    }

    protected ViewGroup.LayoutParams getDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void showEmptyDataView(LoadingUiType loadingUiType) {
        getUiManager(loadingUiType).showEmpty(getContentContainer(), "没有搜索到任何记录", -1, getDefaultLayoutParams());
    }

    @Override
    public void showEmptyDataView(LoadingUiType loadingUiType, int stringRes) {
        getUiManager(loadingUiType).showEmpty(getContentContainer(), "" + getResources().getString(stringRes), -1, getDefaultLayoutParams());
    }

    /**
     * Returns the cached manager for BACKGROUND or DIALOGTOAST, creating, tagging and caching it
     * on first use; any other type returns null, and the show* callers would then throw on the
     * null.
     */
    private RequestUiManager getUiManager(LoadingUiType loadingUiType) {
        RequestUiManager default_manager = null;
        if (loadingUiType == LoadingUiType.BACKGROUND) {
            default_manager = findUiManagerByKey(BACKGROUND_KEY);
            if (default_manager == null) {
                default_manager = new RequestUiManager(createLoadingManager(loadingUiType));
                default_manager.setTag(BACKGROUND_KEY);
                uiManagers.add(default_manager);
            }
        } else if (loadingUiType == LoadingUiType.DIALOGTOAST) {
            default_manager = findUiManagerByKey(DIALOG_TOAST_KEY);
            if (default_manager == null) {
                default_manager = new RequestUiManager(createLoadingManager(loadingUiType));
                default_manager.setTag(DIALOG_TOAST_KEY);
                uiManagers.add(default_manager);
            }
        }
        return default_manager;
    }

    protected RequestUiManager findUiManagerByKey(String key) {
        RequestUiManager default_manager = null;
        // Linear scan that stops at the first manager whose tag equals the key.
        for (RequestUiManager ui : uiManagers) {
            // Only getUiManager adds entries, and it always sets a tag, so getTag() is non-null
            // here.
            if (ui.getTag().equals(key)) {
                default_manager = ui;
                break;
            }
        }
        return default_manager;
    }

    @Override
    public void showEmptyDataView(LoadingUiType loadingUiType, int stringRes, int imgResId) {
        getUiManager(loadingUiType).showEmpty(getContentContainer(), "" + getResources().getString(stringRes), imgResId, getDefaultLayoutParams());
    }

    @Override
    public void showNetErrorView(LoadingUiType loadingUiType) {
        getUiManager(loadingUiType).showNetError(getContentContainer(), getDefaultLayoutParams());
    }

    @Override
    public void showBeginLoadingView(LoadingUiType loadingUiType, boolean hasNoHeader) {
        // Loading is skipped when there is no activity, the activity is finishing, or the fragment
        // is detached; the other show* methods do not check this.
        if (isPageGone()) {
            return;
        }
        getUiManager(loadingUiType).showLoading(getContentContainer(), getDefaultLayoutParams(), hasNoHeader);
    }

    @Override
    public void showBeginLoadingView(LoadingUiType loadingUiType, boolean hasNoHeader, int iconId) {

    }

    private boolean isPageGone() {
        return getActivity() == null || getActivity().isFinishing() || isDetached();
    }

    @Override
    public void showResponseErrorView(LoadingUiType loadingUiType, String text, String code) {
        getUiManager(loadingUiType).showNetErrorMessage(getContentContainer(), text, code, getDefaultLayoutParams());
    }

    @Override
    public void showPage404View(LoadingUiType loadingUiType) {

    }

    @Override
    public void showSuccessView(LoadingUiType loadingUiType) {
        if (isPageGone()) {
            return;
        }
        // Success removes the overlay from the content container so the real content shows again.
        getUiManager(loadingUiType).removeFrom(getContentContainer());
    }

    /**
     * 继承实现
     */
    protected LoadingManager createLoadingManager(LoadingUiType loadingUiType) {
        LoadingManager loadingManager = null;
        if (loadingUiType == LoadingUiType.BACKGROUND) {
            if (getActivity() != null) {
                loadingManager = new BgLoadingManager(getActivity());
                loadingManager.setReloadDataWhenClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reloadData();
                    }
                });
            }
        } else if (loadingUiType == LoadingUiType.DIALOGTOAST) {
            if (getActivity() != null) {
                loadingManager = new DialogToastLoading(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reloadData();
                    }
                }, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });
            }
        }
        return loadingManager;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fires only when the fragment becomes visible; the default sendUMengPageEvent does
        // nothing unless overridden.
        if (isVisibleToUser) {
            sendUMengPageEvent();
        }
    }

    public void sendUMengPageEvent() {
    }

    public void goHomePage() {
        goHomePage(0);
    }

    public void goHomePage(int index) {
        // Only a default index of 0 is remapped: with the configured default at 6, goHomePage()
        // sends home_type 6, while goHomePage(3) sends 3 whatever the config.
        if (index == 0 && SdkConfig.self().getDefalutIndex() == 6){
            index = 6;
        }
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing MainActivity, which then receives
        // the intent through onNewIntent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("home_type", index);
        startActivity(intent);
    }

    public static final String SELECT_POTOHS_CALLBACK_PARAM = "imagePath";

    public static final int SELEST_TAG_IMAGE = 530;

    public void selectLeafletsImage() {
        selectImage(1, null);
    }

    public void selectImage() {
        selectImage(0, null);
    }

    public void selectImage(int maxCount) {
        selectImage(maxCount, null);
    }

    public void selectImage(int maxCount, List<String> extraPaths) {
        SelectPhotosActivity.startWithPaths(getActivity(), extraPaths, maxCount);
    }

    /**
     * Adds the permission to toApplyList when it is not granted, and returns false only when it is
     * not granted and no rationale should be shown; otherwise returns true.
     */
    private boolean collectPermission(List<String> toApplyList, String permission) {
        if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            toApplyList.add(permission);
            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
                return false;
            }
        }
        return true;
    }

    public static final int PERMISSION_REQUEST_MULTI_PERMISSION = 6548;

    public void showCameraAction() {
        List<String> toApplyList = new ArrayList<>();

        collectPermission(toApplyList, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        collectPermission(toApplyList, Manifest.permission.CAMERA);
        // Missing permissions are requested through the activity with code 6548, so the result
        // reaches the activity rather than this fragment, and takePhoto is not called again from
        // here.
        if (toApplyList.size() > 0) {
            ActivityCompat.requestPermissions(getActivity(), toApplyList.toArray(new String[toApplyList.size()]), PERMISSION_REQUEST_MULTI_PERMISSION);
        } else {
            takePhoto();
        }
    }

    private File cameraTempFile;

    private static final int REQUEST_CODE_TAKE_PHOTO = 100;
    private static final int REQUEST_CODE_RESERVED = 110;

    public void takePhoto() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Checking for a camera app first avoids creating a temp file that could never be filled.
        if (openCameraIntent.resolveActivity(getActivity().getPackageManager()) == null) {
            // 无法找到camera app
            // 提示无camera app
            toast(R.string.msg_no_camera);
        } else {
            try {
                // The file is kept in a field because onActivityResult needs its path once the
                // camera returns.
                cameraTempFile = FileUtils.createImageTempFile(getActivity());
            } catch (IOException ex) {
                Log.e(getClass().getSimpleName(), "create tmp file error", ex);
                cameraTempFile = null;
            }
            if (Utils.isNull(cameraTempFile) || !cameraTempFile.exists()) {
                // 创建file失败
                // 提示创建文件出错
                toast(R.string.error_image_not_exist);
            } else {
                // The content URI is passed as EXTRA_OUTPUT, so the camera writes the photo into
                // cameraTempFile and the result intent's data is not needed.
                Uri uri = FileProviderUtil.getOutputFileUri(getActivity(), cameraTempFile);
                if (Utils.isNull(uri)) {
                    // 无法获得文件的uri
                    // 提示文件出错
                    toast(R.string.error_image_not_exist);
                } else {
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    // Started from the fragment, so the result returns to this fragment's
                    // onActivityResult with code 100.
                    startActivityForResult(openCameraIntent, REQUEST_CODE_TAKE_PHOTO);
                }
            }
        }
    }

    @Override
    @CallSuper
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
            getActivity();
            if (resultCode == Activity.RESULT_OK) {
                // On success the photo's absolute path is handed on as a one-element list; the
                // field itself is left set.
                if (cameraTempFile != null) {
                    List<String> result = new ArrayList<>();
                    result.add(cameraTempFile.getAbsolutePath());
                    onImagesSelected(result);
                }

            } else {
                // On cancel or failure the unused temp file is deleted; only a success clears the field.
                if (cameraTempFile != null && cameraTempFile.exists()) {
                    boolean success = cameraTempFile.delete();
                    if (success) {
                        cameraTempFile = null;
                    }
                }
            }
        } else if (requestCode == SELEST_TAG_IMAGE) {
            getActivity();
            if (resultCode == Activity.RESULT_OK) {
                // The picker returns its paths as a serializable list under
                // SELECT_POTOHS_CALLBACK_PARAM.
                List<String> paths = (List<String>) data.getSerializableExtra(SELECT_POTOHS_CALLBACK_PARAM);

                if (!CollectionUtils.isEmpty(paths)) {
                    onImagesSelected(paths);
                }
                // The event is posted even when paths is null or empty, and onImagesSelected is
                // skipped in that case.
                Bus.getEventBus().post(new ImageSelectedEvent(paths));
            }
        }
    }

    protected void onImagesSelected(List<String> fileList) {

    }

    protected void onImageListLoaded(List<String> fileList) {

    }

    public void initNewStatisticeVisitLog() {
        StatisticsLogBean logBean = getStatisticsLogBean();
        if (logBean != null) {
            // With the default null beans nothing is logged; a non-null bean with a null or empty
            // parameter map goes to logType1.
            if (getStatisticsLogParam() != null && getStatisticsLogParam().size() > 0) {
                StatisticsNewService.getInstance().logType1WithParams(logBean, getStatisticsLogParam());
            } else {
                StatisticsNewService.getInstance().logType1(logBean);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a visit log entry is recorded each time the fragment comes back
        // to the foreground.
        initNewStatisticeVisitLog();
    }

    /**
     * 检查后传入的权限是否都开启了
     *
     * @param grantResults 传入的权限
     */
    protected boolean isAllPermissionsGranted(@NonNull int[] grantResults) {
        // A BaseActivity host decides the result itself; otherwise any non-granted entry gives
        // false, and an empty array gives true.
        if (!(getActivity() instanceof BaseActivity)) {
            for (int grant_result : grantResults) {
                if (grant_result != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        } else {
            return ((BaseActivity) getActivity()).isAllPermissionDone(grantResults);
        }
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        return null;
    }

    @Override
    public Map<String, Object> getStatisticsLogParam() {
        return null;
    }

    /**
     * 组装一个统计日志bean，事件为"load"
     *
     * @return StatisticsLogBean
     */
    protected StatisticsLogBean buildLoadLogBean() {
        StatisticsLogBean bean = new StatisticsLogBean();
        // The module, tab, part and position ids are "-1"; only the page id comes from the
        // subclass, and it defaults to "".
        bean.setModule("-1");
        bean.setTab_id("-1");
        bean.setPart_id("-1");
        bean.setPosition_id("-1");
        bean.setPage_id(getLogPageName());
        bean.setEvent("load");
        return bean;
    }
}
