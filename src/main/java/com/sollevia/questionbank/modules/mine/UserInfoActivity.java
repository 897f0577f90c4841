/*
 * Shows the signed-in user's profile (avatar, nickname, phone) and lets them change the nickname,
 * password, phone or avatar, or log out. The profile loads through the settings presenter, and
 * refreshSuccess stores it in userInfo and fills the views. For the avatar, a storage-permission
 * check leads to a popup that picks a document or the camera, TakePhoto returns a compressed
 * image, and takeSuccess uploads it as multipart together with token and phone. fileUploadObserver
 * then sends the returned URL to updateUserInfo, and a successful updateResult reloads the
 * profile. TakePhoto is created lazily and needs this activity's create, save and result callbacks
 * to keep its state.
 */
package com.sollevia.questionbank.modules.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sollevia.questionbank.DaoManager;
import com.sollevia.questionbank.R;
import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.app.AppManager;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseActivity;
import com.sollevia.questionbank.base.BaseMVPActivity;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.Upload;
import com.sollevia.questionbank.bean.UserInfo;
import com.sollevia.questionbank.constants.Constants;
import com.sollevia.questionbank.mvp.contract.SettingContract;
import com.sollevia.questionbank.mvp.presenter.SettingPresenter;
import com.sollevia.questionbank.okhttp.UploadFileRequestBody;
import com.sollevia.questionbank.popwindoiws.LogOutPopWiondow;
import com.sollevia.questionbank.popwindoiws.PermissionPopWiondow;
import com.sollevia.questionbank.popwindoiws.VoidListener;
import com.sollevia.questionbank.progress.FileUploadObserver;
import com.sollevia.questionbank.rxbus.ActionEvent;
import com.sollevia.questionbank.rxbus.RxBus;
import com.sollevia.questionbank.ui.LoginActivity;
import com.sollevia.questionbank.widget.CircleImageView;
import com.sollevia.questionbank.widget.ThumbnailView;
import com.sollevia.questionbank.widget.popup.CommonPopupWindow;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

/**
 * Acts as its own MVP view, as the popup's child-view provider, and as TakePhoto's permission hook
 * and result listener, so the calls from all four arrive here.
 */
public class UserInfoActivity extends BaseMVPActivity<SettingContract.View, SettingContract.Presenter> implements CommonPopupWindow.ViewInterface, SettingContract.View,InvokeListener ,TakePhoto.TakeResultListener{
    private static final String TAG = UserInfoActivity.class.getName();

    //权限请求码
    private static final int CAMERA_PERMISSION_REQUEST = 1001;
    //通过相机图片返回码
    private static final int CAMERA_REQUEST = 1002;
    //通过相册图片返回码
    private static final int ALBUM_REQUEST = 1003;
    //权限设置返回码
    private static final int RC_SETTINGS_SCREEN = 1004;

    //相册裁剪返回码
    private static final int CROP_PHOTO_REQUEST = 1005;

    /**
     * Sent with the nickname editor; any result for this code reloads the profile, whatever the
     * result code.
     */
    private static final int UPDATE_NICK_REQUEST = 10606;

    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;

    @BindView(R.id.civ_user_header)
    CircleImageView civUserHeader;
    @BindView(R.id.tv_user_nick)
    TextView tvUsernick;
    @BindView(R.id.tv_user_mobile)
    TextView tvUserMobile;
    @BindView(R.id.relative_photo_setings)
    RelativeLayout relativePhotoSetings;

    @BindView(R.id.relative_usernick_)
    RelativeLayout relativeUsernick;

    /**
     * Null until refreshSuccess receives code 1 with data; the nickname row and the nickname in
     * the avatar update both check it first.
     */
    private UserInfo userInfo;

    /**
     * Read once in initView from shared preferences, and empty strings when not stored; the logout
     * request and the upload multipart reuse them.
     */
    private String token;
    private String phone;

    private CommonPopupWindow popupWindow;

    @BindView(R.id.sett_layout)
    LinearLayout sett_layout;

    /**
     * Kept only when TakePhoto's permission check answers WAIT, so the pending call is still known
     * after the permission request.
     */
    private InvokeParam invokeParam;
    private TakePhoto takePhoto;

    /**
     * This persistable-state variant and the plain one both hand savedInstanceState to TakePhoto,
     * so a capture in progress survives the activity being recreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        getTakePhoto().onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        getTakePhoto().onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTakePhoto().onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getTakePhoto().onSaveInstanceState(outState);
    }

    /**
     * The instance is wrapped by TakePhotoInvocationHandler, so its permission-sensitive calls
     * first pass through invoke() below; this activity is both its context and its result
     * listener.
     */
    public TakePhoto getTakePhoto(){
        if (takePhoto==null){
            takePhoto= (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this,this));
        }
        return takePhoto;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        // The left header icon closes the screen.
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, v -> finish());
        setHeaderTitle("编辑资料");

        // The same keys are read again in getUserInfo, so a reload always uses the current stored
        // values.
        token = BaseApplication.getSharedPreferences().getString("token", "");
        phone = BaseApplication.getSharedPreferences().getString("mobile", "");

    }

    /**
     * Nickname waits for a result so the profile can reload, while password and phone edits start
     * without one. Logout first shows a confirmation popup anchored on sett_layout, and its answer
     * comes back in cancellationResp.
     */
    @OnClick({R.id.login_out_tv, R.id.relative_update_password, R.id.relative_update_mobile,R.id.relative_usernick_})
    public void setting(View view) {
        switch (view.getId()) {
            case R.id.relative_usernick_:
                // Until the profile has loaded there is no current nickname to pass, so the tap is
                // ignored.
                if(userInfo!=null){
                    Intent intent = new Intent(mContext,UpdateNickActivity.class);
                    intent.putExtra("UserNick",userInfo.getNike_name());
                    startActivityForResult(intent,UPDATE_NICK_REQUEST);
                }
                break;
            case R.id.relative_update_password:
                startActivity(UpdatePasswordActivity.class);
                break;
            case R.id.relative_update_mobile:
                startActivity(UpdateMoibleActivity.class);
                break;
            case R.id.login_out_tv:
                new LogOutPopWiondow(this,sett_layout).setVoidListener(new VoidListener() {
                    @Override
                    public void onclick() {
                        // 注销
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("token", token);
                        params.put("phone", phone);
                        getPresenter().cancellation(params, false, false);
                    }
                });
                break;
        }
    }

    /**
     * Request code for the storage-permission request made from the avatar row.
     */
    private final int PERMISSIONS_REQUEST_CODE=1002;

    /**
     * Both storage permissions must already be granted before the source-choice popup opens;
     * otherwise a popup explains the need and its confirm button asks for them, and the user taps
     * the row again afterwards.
     */
    @OnClick(R.id.relative_photo_setings)
    public void OnClick() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
            // Stops a second popup from being stacked over one that is already showing.
            if (popupWindow != null && popupWindow.isShowing()) return;
            //视图
            View upView = LayoutInflater.from(this).inflate(R.layout.popup_up, null);
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.popup_up)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, upView.getMeasuredHeight())
                    .setBackGroundLevel(0.5f)
                    .setAnimationStyle(R.style.popupAnim)
                    .setViewOnclickListener(this)
                    .create();
            // Centered over the activity's content root with a 0.5 background dim level.
            popupWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
        }else {
            new PermissionPopWiondow(this,ivHeaderRight,"应用程序需要获取您的储存权限，相机权限,以便修改头像").setVoidListener(new VoidListener() {
                @Override
                public void onclick() {
                    // 没有权限则申请权限
                    ActivityCompat.requestPermissions(UserInfoActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_CODE);
                }
            });
        }

    }

    /**
     * Called by CommonPopupWindow for its layout. The photos row goes straight to the document
     * picker (runCamera(2)), while the camera row first passes through cameraTask's permission
     * check. Each row dismisses the popup after it launches.
     */
    @Override
    public void getChildView(View view, int layoutId) {
        if (layoutId == R.layout.popup_up) {
            LinearLayout photoLayout = (LinearLayout) view.findViewById(R.id.layout_from_photos);
            LinearLayout cameraLayout = (LinearLayout) view.findViewById(R.id.layout_from_camera);
            photoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runCamera(2);
                    if (popupWindow != null)
                        popupWindow.dismiss();
                }
            });
            cameraLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cameraTask();
                    if (popupWindow != null)
                        popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * TakePhoto sees every result first so that captures and picks reach takeSuccess; only the
     * nickname code is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case UPDATE_NICK_REQUEST:
                getUserInfo();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Camera plus both storage permissions go through the base class helper. When granted, capture
     * starts; when denied with showSetting true, the user is offered the app settings screen under
     * RC_SETTINGS_SCREEN; any other denial does nothing.
     */
    private void cameraTask() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        BaseActivity.PermissionCallback permissionCallback = new BaseActivity.PermissionCallback() {
            @Override
            public void hasPermission(List<String> granted) {
                runCamera(1);
            }

            @Override
            public void noPermission(List<String> granted, List<String> denied, Boolean showSetting) {
                if (showSetting) {
                    alertAppSetPermission(getString(R.string.rationale_ask_again), RC_SETTINGS_SCREEN);
                }

            }
        };
        performCodeWithPermission(getString(R.string.rationale_camera), CAMERA_PERMISSION_REQUEST, perms, permissionCallback);
    }

    /**
     * 开启系统相机或文档选择
     */
    public void runCamera(int from) {
        //创建存放照片的文件
        File file = new File(getExternalFilesDir(null).getAbsolutePath().toString(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // The target is <external files dir>/temp/<current millis>.jpg, so each capture gets a
        // fresh name; the temp folder is created first so the camera can write into it.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        final Uri imageUri = Uri.fromFile(file);

        // Compression and pick options are set again before every pick, so each pick uses this
        // configuration.
        configCompress(getTakePhoto());
        configTakePhotoOption(getTakePhoto());
        // Only 1 means camera capture into imageUri; any other value opens the document picker and
        // leaves imageUri unused.
        if (from==1){
            getTakePhoto().onPickFromCapture(imageUri);
        }else {
            getTakePhoto().onPickFromDocuments();
        }
    }

    /**
     * 配置选择照片的参数
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        // Uses TakePhoto's own gallery and corrects rotated images before they are returned.
        TakePhotoOptions.Builder builder=new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);/**是否纠正图片(角度偏差)*/
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 配置选择照片压缩的参数
     */
    private void configCompress(TakePhoto takePhoto) {
        takePhoto.onEnableCompress(null, false);
        // Limits are 100*1024 = 102400 bytes and 800 pixels with the raw image kept; takeSuccess
        // uploads getCompressPath(), so it depends on compression being set here.
        takePhoto.onEnableCompress(new CompressConfig.Builder()
                .setMaxSize(100*1024)/**最大压缩尺寸*/
                .setMaxPixel(800)/**最大像素*/
                .enableReserveRaw(true)/**保留原图*/
                .create(), true);
    }

    /**
     * 配置图片裁剪的参数
     */
    private CropOptions getCropOptions() {
        // Aspect 800:800 is a square 1:1 frame, output 480x480 pixels, and the system crop is used
        // instead of TakePhoto's own.
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(800).setAspectY(800);/**裁剪框的宽高比例*/
        builder.setOutputX(480).setOutputY(480);/**裁剪框的宽高像素*/
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    /**
     * 通过相册选择照片
     */
    private void selectAlbum() {
        // Picks from the internal-storage image collection; the result comes back under
        // ALBUM_REQUEST.
        final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        startActivityForResult(intent, ALBUM_REQUEST);
    }



    /**
     * Receives progress events from UploadFileRequestBody and also the server reply. Only code 1
     * moves on to updateUserInfo with the returned URL, and that result comes back in
     * updateResult; failures and progress are only logged.
     */
    private FileUploadObserver fileUploadObserver = new FileUploadObserver() {
        @Override
        public void onUpLoadSuccess(Object responseBody) {
            Log.i("TAG", "onUpLoadSuccess:" + responseBody.toString());
            // The reply for the upload call is expected to be an Upload.
            Upload upload = (Upload) responseBody;
            if (upload.getCode() == 1) {
                String url = upload.getData();

                HashMap<String, Object> params = new HashMap<>();
                params.put("token", token);
                params.put("phone", phone);
                // userInfo is set by refreshSuccess, so the nickname is only sent once the
                // profile has loaded.
                if (userInfo != null) {
                    params.put("nike_name", userInfo.getNike_name());
                }
                params.put("header_img", url);
                getPresenter().updateUserInfo(params, true, true);
                showShortToast(upload.getMsg()+"");
            } else {
                showShortToast(upload.getMsg()+"");
            }
        }

        @Override
        public void onUpLoadFail(Throwable e) {
            Log.i("TAG", "onUpLoadFail:" + e.getMessage());
        }

        @Override
        public void onProgress(int progress) {
            Log.i("TAG", "onProgress:" + progress);
        }
    };

    /**
     * The first profile load starts as soon as the presenter exists.
     */
    @Override
    public void initPresenter() {
        getUserInfo();
    }

    private void getUserInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        params.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
        getPresenter().getUserInfo(params, false, false);
    }

    @Override
    public void refreshMsg(String msg) {
    }

    @Override
    public SettingContract.Presenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    public SettingContract.View createView() {
        return this;
    }

    @Override
    public void refreshSuccess(BaseResponse<UserInfo> response) {
        if (response.getCode() == 1) {
            userInfo = response.getData();
            if (userInfo != null) {
                // The avatar URL is the base address (the questionbank.api system property or its
                // default) with header_img appended, so header_img is expected to be a path
                // relative to that base.
                String headerImg = System.getProperty("questionbank.api", "http://api.quizapp.example") + userInfo.getHeader_img();
                Glide.with(mContext).load(headerImg).apply(new RequestOptions()).into(civUserHeader);
                tvUsernick.setText(userInfo.getNike_name());
                tvUserMobile.setText(userInfo.getPhone());
            }
        } else if (response.getCode() == -1) {
            loginOut();
        } else {
                showShortToast(response.getMsg()+"");
        }
    }

    @Override
    public void updateResult(BaseResponse<UserInfo> response) {
        if (response.getCode() == 1) {
                showShortToast(response.getMsg()+"");
            RxBus.getDefault().post(new ActionEvent("UPDATE_USERINFO"));
            getUserInfo();
        } else if (response.getCode() == -1) {
            loginOut();
        } else {
                showShortToast(response.getMsg()+"");
        }
    }

    @Override
    public void uploadFile(Upload upload) {
        if (upload.getCode() == 1) {
                showShortToast(upload.getMsg()+"");
        } else {
                showShortToast(upload.getMsg()+"");
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.<T>bindToLifecycle();
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if(PermissionManager.TPermissionType.WAIT.equals(type)){
            this.invokeParam=invokeParam;
        }
        return type;
    }

    @Override
    public void cancellationResp(BaseResponse response) {
        if (response.getCode() == 1) {
            DaoManager.close();
            Intent intent = new Intent(mContext, LoginActivity.class);
            AppManager.getAppManager().finishAllActivity();
            BaseApplication.getSharedPreferences().removeValues("token");
            mContext.startActivity(intent);
            finish();
        } else {
            showShortToast(response.getMsg()+"");
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        if (result!=null){
            // result.getImage() is used without a null check once result itself is non-null.
            Log.i("TAG","result:"+result.getImage().getOriginalPath());
            String filePath=result.getImage().getCompressPath();
            File file = new File(filePath);
            UploadFileRequestBody uploadFileRequestBody = new UploadFileRequestBody(file, fileUploadObserver);
            RequestBody tRequestBody = RequestBody.create(MediaType.parse("text/plain"), token);
            RequestBody pRequestBody = RequestBody.create(MediaType.parse("text/plain"), phone);
            Map<String, RequestBody> bodyMap = new HashMap<>();
            bodyMap.put("token", tRequestBody);
            bodyMap.put("phone", pRequestBody);

            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), uploadFileRequestBody);

            API.getApiService().uplaodFile(bodyMap, part)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(fileUploadObserver);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {

    }
}
