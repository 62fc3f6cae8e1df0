/*
 * Shows and edits the user's profile: avatar, nickname, birthday and a three-way sex choice. The
 * data comes from the "userInfoBean" extra or, when that is missing, from
 * PersonalCenter.getUserInfo with this activity as the callback. Birthday and sex are saved
 * through their own requests with inline callbacks. The nickname is edited in PersonalNameActivity
 * and read back in onActivityResult. A new avatar goes through the picker, the crop screen, a
 * background PNG save, uploadHandler, the file upload and finally a head URL update, and
 * successful birthday, sex and avatar changes post an UpdatePersonalCenterEvent with key
 * "getuserinfo" on the event bus.
 */
package com.a5.mobile.activity.personalcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.beautylive.PhotoDetailActivity;
import com.a5.mobile.business.fileupload.ImageUpload;
import com.a5.mobile.business.fileupload.ImageUploadBean;
import com.a5.mobile.business.fileupload.OnFileUploadCallback;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.UpdatePersonalCenterEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.DateUtils;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.PersonalCenter;
import com.a5.mobile.lib.network.datamodellib.user.UserInfoResponse;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.utils.StorgeDataUtil;
import com.a5.mobile.utils.UIUtils;
import com.a5.mobile.widget.DateTimePickerUtil;
import com.a5.mobile.widget.SelectGenderPopupWindow;
import com.a5.mobile.widget.SelectImagPopupWindow;
import com.a5.mobile.widget.WSImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PersonalDataActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
        HttpEngine.CallBack, DateTimePickerUtil.OnDateTimeSetListener {
    /**
     * onActivityResult treats a result with this request code as the nickname screen returning a
     * "name" extra.
     */
    public static final int REQUEST_NICKNAME = 1;//个人昵称
    /**
     * The same pattern formats the birthday sent to the server and the text shown, so the label
     * matches what was saved.
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    @BindView(R.id.personal_head_portrait_icon)
    public WSImageView personalHeadPortraitIcon;
    @BindView(R.id.personal_data_niename)
    public TextView personalDataNiename;
    @BindView(R.id.personal_data_birthday)
    public TextView personalDataBirthday;
    @BindView(R.id.sex1)
    public RadioButton sex1;
    @BindView(R.id.sex2)
    public RadioButton sex2;
    @BindView(R.id.sex3)
    public RadioButton sex3;

    /**
     * Created on first show and reused after that.
     */
    private SelectGenderPopupWindow genderPopup = null;
    private SelectImagPopupWindow imagePopup = null;
    /**
     * Null until the Intent extra or the getUserInfo response supplies it; the avatar preview
     * click checks it before use.
     */
    private UserInfoResponse userInfo = null;
    
    /**
     * Receives the saved PNG path from the crop-result thread. An empty path dismisses the loading
     * view and shows the system error toast instead of uploading.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The crop thread's IOException path sends an empty message, so obj is null there and
            // takes the error branch, just like an empty path.
            String filePhth = (String) msg.obj;
            if (!TextUtils.isEmpty(filePhth)) {
                // The handler was created with the activity on the main thread, so the upload
                // starts, and the UI calls run, on that thread.
                uploadImage(filePhth);
            } else {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                toast(R.string.system_error_tips);
            }
        }
    };

    /**
     * 跳转到PersonalDataActivity
     *
     * @param from
     */
    public static void start(Activity from, UserInfoResponse userInfoBean) {
        Intent intent = new Intent(from, PersonalDataActivity.class);
        intent.putExtra("userInfoBean", userInfoBean);
        from.startActivity(intent);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK only when asked, for callers starting the screen from a
     * non-Activity context.
     */
    public static void startWithFlag(Context from, UserInfoResponse userInfoBean, boolean hasFlag) {
        Intent intent = new Intent(from, PersonalDataActivity.class);
        intent.putExtra("userInfoBean", userInfoBean);
        if (hasFlag) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.personal_data_tv);
        // The key must match the one used by start and startWithFlag.
        userInfo = (UserInfoResponse) getIntent().getSerializableExtra("userInfoBean");
        if (userInfo != null) {
            showUserInfo();
        } else {
            // Without extra data the screen blocks behind a loading view until this activity's
            // onSuccess, onError or onException dismisses it.
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            PersonalCenter.getUserInfo(this);
        }
        // The listeners are attached after showUserInfo, so checking the button for the sex passed
        // in the Intent does not send an updateSex request.
        sex1.setOnCheckedChangeListener(this);
        sex2.setOnCheckedChangeListener(this);
        sex3.setOnCheckedChangeListener(this);
    }

    @Override
    protected String getPageId() {
        return "PersonalInfo";
    }

    /**
     * 显示用户信息
     */
    private void showUserInfo() {
        if (!TextUtils.isEmpty(userInfo.getHead_url())) {
            QcsImageLoader.getInstance().displayImageWithSize(userInfo.getHead_url(),
                    personalHeadPortraitIcon,
                    ImageSize.MIDDLE,
                    QcsImageLoaderOption.getPersonHeaderFallbackOptions());
        }
        if (!TextUtils.isEmpty(userInfo.getName())) {
            personalDataNiename.setText(userInfo.getName());
        }
        if (!TextUtils.isEmpty(userInfo.getBirthday())) {
            personalDataBirthday.setText(userInfo.getBirthday());
        }

        // Sex code 0 checks sex1, 1 checks sex2 and any other value checks sex3; onCheckedChanged
        // sends 0, 1 and 2 for these buttons.
        if (userInfo.getSex() == 0) {
            sex1.setChecked(true);
        } else if (userInfo.getSex() == 1) {
            sex2.setChecked(true);
        } else {
            sex3.setChecked(true);
        }
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @OnClick({R.id.personal_head_portrait_icon,
            R.id.personal_data_head_portrait_rl,
            R.id.personal_data_birthday_rl,
            R.id.personal_data_sex_rl,
            R.id.personal_data_nickname_rl})
    public void onClick(View view) {
        // All five bound views arrive here, and the view id picks the action.
        if (view.getId() == R.id.personal_data_head_portrait_rl) {
            // The network check comes before the popup, so an offline user is stopped before
            // picking and cropping an image that could not be uploaded.
            if (NetworkUtils.isNetworkAvailable(this)) {
                showImagePopup();
            } else {
                toast(R.string.network_error);
            }
        } else if (view.getId() == R.id.personal_data_nickname_rl) {
            // Only opens the nickname screen. The new name is shown when that screen returns a
            // result with REQUEST_NICKNAME.
            PersonalNameActivity.start(this, personalDataNiename.getText().toString());
        } else if (view.getId() == R.id.personal_data_birthday_rl) {
            // The current birthday text is passed so the picker can open on it; the chosen date
            // comes back through onDateTimeSet.
            DateTimePickerUtil.showDatePickerOnDate(PersonalDataActivity.this,
                    this, getFragmentManager(), personalDataBirthday.getText().toString());

        } else if (view.getId() == R.id.personal_head_portrait_icon) {
            // The preview opens only when a head URL is known; otherwise the click does nothing.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getHead_url())) {
                List<String> previewImageList = new ArrayList<>();
                previewImageList.add(userInfo.getHead_url());
                PhotoDetailActivity.launch(PersonalDataActivity.this, previewImageList, false);
            }
        }
    }

    /**
     * 显示选择性别弹窗
     */
    private void showGenderPopup() {
        if (genderPopup == null) {
            genderPopup = new SelectGenderPopupWindow(this);
        }
        genderPopup.show();
    }

    /**
     * 显示选择相册或者照片对话框
     */
    public void showImagePopup() {
        if (imagePopup == null) {
            imagePopup = new SelectImagPopupWindow(this);
        }
        imagePopup.setListener(this);
        imagePopup.show();
    }

    @Override
    protected void onImagesSelected(@NonNull List<String> imagePathes) {
        super.onImagesSelected(imagePathes);
        // Only the first selected path goes to the crop screen, and an empty list does nothing.
        if (imagePathes.size() > 0) {
            HeadPortraitTailorActivity.start(this, imagePathes.get(0));
        }
    }

    /**
     * 上传头像URL
     *
     */
    private void uploadHeadPortrait(final String headUrl) {

        // Called after the file upload succeeds. A failed update shows the upload failure toast.
        PersonalCenter.updateHeadUrl(headUrl, new HttpEngine.CallBack() {
            @Override
            public void onException(final String key, Exception ex) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                toast(R.string.personal_data_upload_image_fail);
            }

            @Override
            public void onError(final String key, final BaseBean bean) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                toast(R.string.personal_data_upload_image_fail);
            }

            @Override
            public void onSuccess(final String key, final BaseBean bean, final Object data) {
                // Guards against userInfo never having loaded; the view and the stored URL are
                // still updated.
                if (userInfo != null) {
                    userInfo.setHead_url(headUrl);
                }
                toast(R.string.personal_data_upload_head_image_tv);
                // The URL is kept locally as well as in userInfo and the image view;
                // uploadCallback has already written it to the "head_url" preference.
                StorgeDataUtil.saveHeadUrl(headUrl);
                QcsImageLoader.getInstance().displayImageWithSize(headUrl,
                        personalHeadPortraitIcon, ImageSize.MIDDLE,
                        QcsImageLoaderOption.getPersonHeaderOptions());
                UpdatePersonalCenterEvent updatePersonalCenterEvent = new UpdatePersonalCenterEvent("getuserinfo");
                Bus.getEventBus().post(updatePersonalCenterEvent);

            }
        });
    }

    @Override
    protected void onRightAction() {

    }

    @Override
    protected void reloadData() {

    }

    @Override
    public void onDateTimeSet(final long date) {
        // Connectivity is checked before the loading view appears, so an offline choice only shows
        // a toast and the shown date stays as it was.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            // The picked date, in milliseconds, is sent as yyyy-MM-dd text.
            PersonalCenter.updateBirthday(DateUtils.formatTime(DATE_PATTERN, date), new HttpEngine.CallBack() {
                @Override
                public void onException(String requestKey, Exception exception) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                }

                @Override
                public void onError(final String requestKey, final BaseBean errorBean) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    toast(errorBean.getMsg());
                }

                @Override
                public void onSuccess(final String requestKey, final BaseBean response, final Object data) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    // The label changes only after the server accepts the date, and it is
                    // formatted the same way as the request value.
                    personalDataBirthday.setText(DateUtils.formatTime(DATE_PATTERN, date));
                    UpdatePersonalCenterEvent updatePersonalCenterEvent = new UpdatePersonalCenterEvent("getuserinfo");
                    Bus.getEventBus().post(updatePersonalCenterEvent);
                }
            });
        } else {
            toast(R.string.network_error);
        }
    }

    /**
     * 更新性别
     */
    private void updateSex(int sexOption) {
        // Unlike the birthday path, no connectivity check happens here; a failure is left to
        // onException or onError.
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        PersonalCenter.updateSex(sexOption, new HttpEngine.CallBack() {
            @Override
            public void onException(final String key, Exception ex) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
            }

            @Override
            public void onError(final String key, final BaseBean bean) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                // A rejected update shows the server's message; an exception only dismisses the
                // loading view.
                toast(bean.getMsg());
            }

            @Override
            public void onSuccess(final String key, final BaseBean bean, final Object data) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                UpdatePersonalCenterEvent updatePersonalCenterEvent = new UpdatePersonalCenterEvent("getuserinfo");
                Bus.getEventBus().post(updatePersonalCenterEvent);
            }
        });
    }

    @Override
    public void onCamerClick(SelectImagPopupWindow popup) {
        showCameraAction();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_NICKNAME) {
            if (resultCode == RESULT_OK) {
                // The extras are read only on RESULT_OK, so a cancelled screen leaves the nickname
                // unchanged.
                String name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    personalDataNiename.setText(name);
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    final byte[] imageData = data.getByteArrayExtra("dataTailorImage");
                    showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
                    // Decoding and writing the PNG run off the main thread. The result goes back
                    // through uploadHandler, which also dismisses the loading view on failure.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Bitmap bm = UIUtils.getInstance().toBitmap(imageData);
                                String strFix = "";              // 图片文件名的前缀
                                UUID uuid = UUID.randomUUID();
                                long now = System.currentTimeMillis();
                                StringBuffer buffer = new StringBuffer();
                                // The file name is the random UUID followed directly by the
                                // current time in milliseconds and ".png", so two saves are
                                // unlikely to collide.
                                buffer.append(strFix + uuid)
                                        .append(now + "")
                                        .append(".png");

                                // 保存图片文件
                                String fileNameStr = UIUtils.getInstance().saveBitmapAsPng(PersonalDataActivity.this, bm, buffer.toString());
                                Message message = new Message();
                                message.obj = fileNameStr;
                                uploadHandler.sendMessage(message);
                            } catch (IOException e) {
                                e.printStackTrace();
                                // An empty message has a null obj, which the handler treats as a
                                // failed save.
                                uploadHandler.sendEmptyMessage(0);
                            }
                        }
                    }).start();
                } else {
                    toast(R.string.network_error);
                }
            }
        }
    }

    /**
     * 上传图片
     *
     * @param file
     */
    private void uploadImage(String file) {
        ImageUploadBean imageUploadBean = new ImageUploadBean(file, ImageUpload.buildObjectKey(file));
        // The object key is derived from the file path by buildObjectKey, and the result arrives
        // in uploadCallback.
        ImageUpload.getInstance().upload("2", imageUploadBean, uploadCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uploadHandler != null) {
            // Drops a path still queued by the crop thread so that no upload starts after destroy;
            // the thread itself is not stopped.
            uploadHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onSuccess(final String requestKey, final BaseBean response, final Object data) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
        // Other data types dismiss the loading view but leave the screen unchanged.
        if (data instanceof UserInfoResponse) {
            userInfo = (UserInfoResponse) data;
            showUserInfo();
        }
    }

    @Override
    public void onError(final String requestKey, final BaseBean errorBean) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
        toast(errorBean.getMsg());
    }

    @Override
    public void onException(final String requestKey, final Exception exceptionBean) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
    }

    /**
     * Handles the file upload started in uploadImage. On success it dismisses the loading view
     * before calling uploadHeadPortrait, so the head URL update runs without a loading view.
     */
    private final OnFileUploadCallback uploadCallback = new OnFileUploadCallback() {

        @Override
        public void onSuccess(String title, String url) {
            super.onSuccess(title, url);
            showSuccessView(LoadingUiType.DIALOGTOAST);
            // The URL is saved to preferences before the server head URL update, so it is stored
            // even if that update fails.
            PreferencesUtils.putString("head_url", url);
            // 修改用户基本信息
            uploadHeadPortrait(url);
        }

        @Override
        public void onFailure(final String title, final String reason) {
            super.onFailure(title, reason);
            showSuccessView(LoadingUiType.DIALOGTOAST);
            toast(R.string.personal_data_upload_image_fail);
        }

    };

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        // A page load event with "-1" in every slot except the page id.
        StatisticsLogBean statistics = new StatisticsLogBean();
        statistics.setEvent("load");
        statistics.setModule("-1");
        statistics.setPosition_id("-1");
        statistics.setTab_id("-1");
        statistics.setPage_id(getPageId());
        statistics.setPart_id("-1");
        return statistics;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the button that became checked sends an update, so the value sent always matches
        // the new selection.
        if (!isChecked) {
            return;
        }
        if (buttonView == sex1) {
            updateSex(0);
        } else if (buttonView == sex2) {
            updateSex(1);
        } else if (buttonView == sex3) {
            updateSex(2);
        }
    }
}
