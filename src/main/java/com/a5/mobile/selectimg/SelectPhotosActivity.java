/*
 * Lets the user pick local photos from a three-column grid. Once storage permission is granted,
 * loadPhotos sets up the adapter and a loader whose JPEG and PNG rows fill the grid list.
 * onSelectionChanged rereads the pick count from the shared LocalImageDataCache. Completing
 * returns the cached paths under "imagePath" with RESULT_OK, and preview opens PhotoDetailActivity
 * on the same paths. The close button, the back key and completion each clear the cache.
 */
package com.a5.mobile.selectimg;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.beautylive.PhotoDetailActivity;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.PermissionUtils;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.widget.SpacesItemDecoration;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 本地照片选择相册
 */
public class SelectPhotosActivity extends BaseActivity implements SelectPhotosAdapter.onSelectPhotosListener {

  @BindView(R.id.select_photos_rv) public RecyclerView selectPhotosImageRV;
  @BindView(R.id.select_photos_complete_btn) public Button selectPhotosCompleteBtn;

  private SelectPhotosAdapter adapter = null;
  /**
   * Backs the grid adapter: preset paths come first, then every MediaStore row that passes the
   * filter. The picked set and its count live in LocalImageDataCache instead.
   */
  private List<QCSLocalImageBean> selectedBeans = new ArrayList<>();

  public static final String CAMERA_SOURCE = "camera";
  private static final int LOADER_ID_ALL = 0;
  /**
   * The path loader requires args holding a "path" string; only LOADER_ID_ALL is started here.
   */
  private static final int LOADER_ID_PATH = 1;
  /**
   * Static, so it is shared by all instances. loadPhotos overwrites it from the intent,
   * using 9 when the extra is absent.
   */
  private static int maxCount = 9;
  private List<String> pathList = null;

  public static void start(Activity activity) {
    // Passing 0 leaves out the DEFAULT_MAX_COUNT extra, so loadPhotos falls back to 9.
    startWithPaths(activity, null, 0);
  }

  public static void startWithMaxCount(Activity activity, int maxCount) {
    startWithPaths(activity, null, maxCount);
  }

  public static void startWithPaths(Activity activity, List<String> paths, int maxCount) {
    Intent intent = new Intent(activity, SelectPhotosActivity.class);
    if (!CollectionUtils.isEmpty(paths)) {
      // The cast throws ClassCastException unless the list's class is Serializable, which
      // ArrayList is.
      intent.putExtra("pathImageList", (Serializable) paths);
    }
    if (maxCount > 0) {
      intent.putExtra("DEFAULT_MAX_COUNT", maxCount);
    }
    // The result reaches the caller's onActivityResult with request code 530 and, on completion,
    // an "imagePath" list.
    activity.startActivityForResult(intent, 530);
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_select_photos;
  }

  @Override
  protected String getPageId() {
    return null;
  }

  protected static final int REQUEST_PERMISSION_CODE = 1;
  private static final String[] REQUIRED_PERMISSIONS = {
          android.Manifest.permission.READ_EXTERNAL_STORAGE};

  @Override
  protected void initViews() {
    // If no permission is denied, photos load now; otherwise loading waits for
    // onRequestPermissionsResult.
    if (CollectionUtils.isEmpty(PermissionUtils.findDeniedPermissions(this, REQUIRED_PERMISSIONS))) {
      loadPhotos();
    } else {
      PermissionUtils.requestPermissions(this, REQUIRED_PERMISSIONS, REQUEST_PERMISSION_CODE);
    }
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
  }

  private void loadPhotos() {
    maxCount = getIntent().getIntExtra("DEFAULT_MAX_COUNT", 9);
    pathList = (List<String>) getIntent().getSerializableExtra("pathImageList");
    // Preset paths are added to the grid list and to the cache before the loader runs, so they
    // appear first and count as selected from the start.
    if (pathList != null && pathList.size() > 0) {
      addPathsToSelection(pathList);
    }
    GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
    layoutManager.setOrientation(GridLayoutManager.VERTICAL);
    adapter = new SelectPhotosAdapter(this, selectedBeans, maxCount);
    adapter.setListener(this);
    //为RecyclerView设置Adapter
    selectPhotosImageRV.setAdapter(adapter);
    //为RecyclerView设置LayoutManager
    selectPhotosImageRV.setLayoutManager(layoutManager);
    // 优化
    selectPhotosImageRV.setHasFixedSize(true);
    final int spacing = getResources().getDimensionPixelSize(R.dimen.item_select_photos_span);
    // The first argument matches the three-column grid, so the spacing lines up with the layout
    // manager's spans.
    selectPhotosImageRV.addItemDecoration(new SpacesItemDecoration(3, spacing, true));

    // 取本地相册的数据使用到LoadManager
    getSupportLoaderManager().initLoader(LOADER_ID_ALL, null, loaderCallbacks);

    // The button text gets the current cache size and maxCount, so the count includes any preset
    // paths; onSelectionChanged refreshes it the same way.
    selectPhotosCompleteBtn.setText(getString(R.string.select_photos_btn_tv,
            LocalImageDataCache.getInstance().size(), maxCount).toString());
  }

  @Override
  protected boolean useToolbarContainer() {
    return false;
  }

  @Override
  protected void onLeftAction() {

  }

  @Override
  protected void onRightAction() {

  }

  @Override
  protected void reloadData() {

  }

  /**
   * These are raw LoaderCallbacks, so onLoadFinished receives an Object and casts it to Cursor.
   */
  private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks() {
    // Column order matters: the queries and loadImagesFromCursor refer to columns by index, with 0
    // for DATA (the file path), 1 for the display name, 2 for the date added, 3 for the MIME type
    // and 4 for the size.
    private final String[] PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media._ID,
    };

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
      if (id == LOADER_ID_ALL) {
        // AND binds tighter than OR, so the filter reads (SIZE > 0 AND MIME_TYPE = image/jpeg) OR
        // MIME_TYPE = image/png, sorted newest DATE_ADDED first.
        return new CursorLoader(SelectPhotosActivity.this,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, PROJECTION[4] + ">0 AND " + PROJECTION[3] + "=? OR "
                + PROJECTION[3] + "=? ",
                new String[]{"image/jpeg", "image/png"}, PROJECTION[2] + " DESC");
      } else if (id == LOADER_ID_PATH) {
        // Matches any row whose file path contains args' "path" anywhere, also sorted newest
        // first; args must not be null.
        return new CursorLoader(SelectPhotosActivity.this,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION,
                PROJECTION[4] + ">0" + " AND " + PROJECTION[0] + " like ?",
                new String[]{"%" + args.getString("path") + "%"},
                PROJECTION[2] + " DESC");
      }
      return null;
    }

    private boolean fileExists(String filePath) {
      return !TextUtils.isEmpty(filePath) && new File(filePath).exists();
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
      loadImagesFromCursor(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    // Rows are kept only if the file exists on disk and has a display name. The adapter is
    // refreshed only when the cursor has rows. The cursor is left open: its loader owns it and may
    // deliver it again.
    public void loadImagesFromCursor(Loader<Cursor> loader, Cursor cursor) {
      if (cursor != null) {
        if (cursor.getCount() > 0) {
          // Entering the do-while is safe because the count check guarantees a first row.
          cursor.moveToFirst();
          do {
            String filePath = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[0]));
            String displayName = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[1]));
            if (fileExists(filePath) && !TextUtils.isEmpty(displayName)) {
              QCSLocalImageBean item = new QCSLocalImageBean();
              item.setNote(displayName);
              item.setPath(filePath);
              // New rows are appended after any preset paths already in the list.
              selectedBeans.add(item);
            }
          } while (cursor.moveToNext());
          adapter.notifyDataSetChanged();
        }
      }
    }
  };

  @Override
  public void onCameraClick() {
    showCameraAction();
  }

  @Override
  public void onSelectionChanged() {
    // Recomputes the label from the cache so it reflects the adapter's latest change.
    selectPhotosCompleteBtn.setText(getString(R.string.select_photos_btn_tv,
            LocalImageDataCache.getInstance().size(), maxCount).toString());
  }

  @Override
  protected void onImagesSelected(@NonNull List<String> selected) {
    super.onImagesSelected(selected);
  }

  @OnClick({R.id.title_bar_left_default, R.id.select_close, R.id.select_photos_complete_btn, R.id.select_preview_tv})
  public void onModeClick(View view) {
    if (view.getId() == R.id.title_bar_left_default) {
      // The back arrow and the close button both leave without calling setResult, so the caller
      // receives RESULT_CANCELED and the shared selection is dropped.
      LocalImageDataCache.getInstance().clear();
      finish();
    } else if (view.getId() == R.id.select_close) {
      LocalImageDataCache.getInstance().clear();
      finish();
    } else if (view.getId() == R.id.select_preview_tv) {
      // Preview opens only when at least one photo is in the cache.
      if (LocalImageDataCache.getInstance().size() > 0) {
        PhotoDetailActivity.launch(this, getSelectedPaths(), false);
      }
    } else if (view.getId() == R.id.select_photos_complete_btn) {
      // Completing with nothing chosen still returns RESULT_OK with an empty list.
      finishWithResult(getSelectedPaths());
    }
  }

  private void finishWithResult(List<String> paths) {
    // Clearing first is fine: paths is a separate list, built by getSelectedPaths before this
    // call, so it keeps its entries.
    LocalImageDataCache.getInstance().clear();
    Intent data = new Intent();
    data.putExtra("imagePath", (Serializable) paths);
    setResult(RESULT_OK, data);
    finish();
  }

  private List<String> getSelectedPaths() {
    Map<String, QCSLocalImageBean> selected = LocalImageDataCache.getInstance().getBeans();
    List<String> paths = new ArrayList<>();
    // The order follows the cache's insertion order, and each path comes from getPath even when
    // the bean is keyed by its display name.
    for (Map.Entry<String, QCSLocalImageBean> entry : selected.entrySet()) {
      paths.add(entry.getValue().getPath());
    }
    return paths;
  }

  private void addPathsToSelection(List<String> paths) {
    for (String path : paths) {
      QCSLocalImageBean item = new QCSLocalImageBean();
      item.setPath(path);
      selectedBeans.add(item);
    }
    // Hands the whole grid list to the cache; addBeans keys by path, so repeated paths collapse to
    // one cache entry.
    LocalImageDataCache.getInstance().addBeans(selectedBeans);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clears the shared cache on every exit path, including ones that bypass the buttons, but
    // keeps it when the activity is only recreated for a configuration change such as rotation.
    if (!isChangingConfigurations()) {
      LocalImageDataCache.getInstance().clear();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Clears the selection on the back key's down event, before the default key handling runs.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      LocalImageDataCache.getInstance().clear();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    if (requestCode == REQUEST_PERMISSION_CODE) {
      // A non-null result is taken as a refusal: a toast is shown and loading is skipped, which
      // leaves the grid empty.
      if (PermissionUtils.parsePermissionResult(this, permissions, grantResults) != null) {
        ToastUtils.showToast(this, "请授予示例应用存储权限");
      } else {
        loadPhotos();
      }
    }
  }
}
