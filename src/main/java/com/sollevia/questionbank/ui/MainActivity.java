/*
 * Hosts the app's three bottom-tab screens and, at start-up, checks the server for a newer app
 * version and a sensitive-word list. onCreate registers with EventBus and asks the presenter for
 * the version check. refreshSuccess stores the returned word-list URL, posts a task that either
 * asks once for storage permission or downloads the file, and shows an update dialog when the
 * installed version code is lower. Tab changes in the RadioGroup go through setSwitchFragment to
 * showFragment, which hides every attached fragment and then adds or shows the chosen one by tag.
 * A ClassifyRight posted on EventBus is kept and applied to the home tab on the next onResume.
 */
package com.sollevia.questionbank.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.orhanobut.logger.Logger;
import com.sollevia.questionbank.R;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseMVPActivity;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.ClassifyRight;
import com.sollevia.questionbank.bean.Version;
import com.sollevia.questionbank.fragment.HomeFragment;
import com.sollevia.questionbank.fragment.InfosFragment;
import com.sollevia.questionbank.fragment.MineFragment;
import com.sollevia.questionbank.mvp.contract.MainContract;
import com.sollevia.questionbank.mvp.presenter.MainPresenter;
import com.sollevia.questionbank.popwindoiws.PermissionPopWiondow;
import com.sollevia.questionbank.popwindoiws.VoidListener;
import com.sollevia.questionbank.utils.BB_AbWordFilter;
import com.sollevia.questionbank.utils.DownloadUtil;
import com.sollevia.questionbank.utils.OnDownloadListener;

import io.reactivex.ObservableTransformer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View side of the main MVP pair: createPresenter builds a MainPresenter for this activity and
 * createView returns the activity itself, so the presenter's results arrive in refreshSuccess and
 * refreshFailed.
 */
public class MainActivity extends BaseMVPActivity<MainContract.View, MainContract.Presenter> implements MainContract.View {
    private static final String TAG = MainActivity.class.getSimpleName();


    @BindView(R.id.rb_main_home)
    RadioButton rbMainHome;
    @BindView(R.id.rb_main_bbs)
    RadioButton rbMainBbs;
    @BindView(R.id.rb_main_friends)
    RadioButton rbMainFriends;
    @BindView(R.id.rg_main_group)
    RadioGroup rgMainGroup;
    private HomeFragment homeFragment;
    private InfosFragment infosFragment;
    private MineFragment mineFragment;
    @BindView(R.id.layout_container)
    FrameLayout layoutContainer;
    /**
     * Storage permissions set in requestWriteSettings; kept as a field so the popup's click
     * callback can pass the same array to the permission request.
     */
    String[] permission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loginOut is called when BaseApplication has no DAO instance, but onCreate does not
        // return afterwards, so EventBus registration and the version check below still run.
        if (BaseApplication.getDaoInstance() == null) {
            loginOut();
        }
        // Paired with unregister in onDestroy; without this registration onEventBus never receives
        // ClassifyRight events.
        EventBus.getDefault().register(this);
        HashMap<String, Object> params = new HashMap<>();
        // A missing token or mobile value is sent as an empty string rather than left out of the
        // map.
        params.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        params.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
        // The result comes back through refreshSuccess or refreshFailed; the two flags are handed
        // to the presenter unchanged.
        getPresenter().checkVersion(params, true, false);
    }


    /**
     * Asks once for external storage access before fetching the word list. If both permissions are
     * already held it downloads at once; otherwise it shows a popup whose click starts the system
     * request, and the download runs only when every requested permission is granted. An empty
     * stored words_url means nothing is downloaded in either branch.
     */
    public void requestWriteSettings() {
        //记录已请求过权限，之后不再弹出申请
        BaseApplication.getSharedPreferences().putString("request", "1");
        permission = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

        if (XXPermissions.isGranted(this, permission)) {
            if (!TextUtils.isEmpty(BaseApplication.getSharedPreferences().getString("words_url", ""))) {
                downFile(Objects.requireNonNull(BaseApplication.getSharedPreferences().getString("words_url", "")));
            }
        } else {
            new PermissionPopWiondow(this, layoutContainer, "应用程序需要获取您的储存权限，相机权限,以便更新敏感词库")
                    .setVoidListener(new VoidListener() {
                        @Override
                        public void onclick() {
                            XXPermissions.with(MainActivity.this)
                                    // 申请多个权限
                                    .permission(permission)
                                    .request(new OnPermissionCallback() {

                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            // all is true only when every permission in the array
                                            // was granted, so a partial grant skips the download.
                                            if (all) {
                                                if (!TextUtils.isEmpty(BaseApplication.getSharedPreferences().getString("words_url", ""))) {
                                                    downFile(Objects.requireNonNull(BaseApplication.getSharedPreferences().getString("words_url", "")));
                                                }
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            // Denial only runs the library's default handling. The
                                            // request flag was already saved, so later version
                                            // checks skip this method and call downFile directly.
                                            OnPermissionCallback.super.onDenied(permissions, never);
                                        }
                                    });
                        }
                    });
        }
    }


    /**
     * Downloads mUrl into the app's external Downloads folder, naming the file after the last path
     * segment. For example, a URL ending in /dict/words.txt is saved as <downloads>/words.txt. The
     * download is skipped while getFiles finds a file of that name already there, so each name is
     * fetched at most once until that file is removed.
     */
    public void downFile(String mUrl) {
        String path = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
        String[] elements = mUrl.split("/");
        try {
            BaseApplication.getAppContext()
                    .getResources()
                    .getAssets()
                    .open(path + "/" + elements[elements.length - 1]);


        } catch
        (Exception e) {
            Log.v("this", e.toString());
        }

        if (!getFiles(path, elements[elements.length - 1])) {
            return;
        }
        //***下载文件
        BaseApplication.getSharedPreferences().putString("downName", path + "/" + elements[elements.length - 1]);
        DownloadUtil.get().download(mUrl, path, elements[elements.length - 1], new OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                Log.v("this", "下載成功,文件已存入手机内部存储设备根目录下Download文件夾中" + file.getPath());
                // Calls reload on a new BB_AbWordFilter once the file has been written.
                new BB_AbWordFilter().reload();
            }

            @Override
            public void onDownloading(int progress) {
                Log.v("this", "下載進度" + progress);
            }

            @Override
            public void onDownloadFailed(Exception e) {
                Log.v("this", "下载失败" + e);
            }
        });
    }

    // 目录下已有同名文件时返回 false，不再下载
    boolean getFiles(String path, String fileName) {
        File file = new File(path);
        if (!file.exists()) {
            // mkdir creates only the last folder level; its result is ignored, and the listFiles
            // call below decides the outcome.
            file.mkdir();
        }
        File[] files = new File(path).listFiles();
        // A null listing is treated like an existing file, so no download is attempted.
        if (files == null) {
            return false;
        }
        for (int i = 0; i < files.length; i++) {
            File f = files[i];
            // Matching uses contains on the full path, so a file such as words.txt.tmp also counts
            // as present for words.txt.
            if (f.getPath().contains(path + "/" + fileName)) {
                return false;
            }
        }

        return true;
    }


    @Override
    public void onDestroy() {
        // Unregistering before super stops any further events from reaching an activity that is
        // being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread. The category is only stored, marked with is_act 1 and flagged
     * here; onResume switches to home and hands it over, so an event that arrives while the
     * activity is in the background is applied when it returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ClassifyRight category) {
        this.category = category;
        category.setIs_act(1);
        isResume = true;
    }

    /**
     * Course category most recently received through EventBus or read from the launch intent's
     * Category extra.
     */
    ClassifyRight category;
    /**
     * Set by onEventBus and cleared in onResume once the category has been applied.
     */
    boolean isResume;

    @Override
    protected void onResume() {
        super.onResume();
        if (isResume) {
            // If home is not already checked, this fires the group listener, which switches to the
            // home tab. homeFragment itself was assigned by the first setSwitchFragment(0) call in
            // initView.
            showHomeFragment();
            homeFragment.setClassify(category);
            isResume = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // The home tab is shown before the listener is attached, so this first switch does not go
        // through the listener.
        setSwitchFragment(0);

        rgMainGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id is ignored, and the current fragment stays visible.
                switch (checkedId) {
                    case R.id.rb_main_home:
                        setSwitchFragment(0);
                        break;
                    case R.id.rb_main_bbs:
                        setSwitchFragment(1);
                        break;
                    case R.id.rb_main_friends:
                        setSwitchFragment(2);
                        break;

                }
            }
        });
    }

    public void showHomeFragment() {
        rbMainHome.setChecked(true);
    }

    /**
     * Indexes 0, 1 and 2 map to home, infos and mine; any other value does nothing. Each fragment
     * is created on first use and reused from its field on later switches.
     */
    public void setSwitchFragment(int index) {
        switch (index) {
            case 0: {
                if (homeFragment == null) {
                    // After the activity is recreated, the FragmentManager may still hold a
                    // HomeFragment under this tag, so the tag is checked before a new fragment is
                    // made.
                    homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("HomeFragment");
                }
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    // Only a newly created home fragment receives the Category extra from the
                    // launch intent; one found by tag is not given it here.
                    category = getIntent().getParcelableExtra("Category");
                    if (category != null) {
                        Logger.i("选择的课程分类:  " + category);
                        homeFragment.setClassify(category);

                    }
                }
                showFragment(R.id.layout_container, homeFragment, "HomeFragment");
                break;
            }
            case 1: {
                // These are not looked up by tag; if the manager already holds a fragment with the
                // tag, showFragment shows that one rather than this instance.
                if (infosFragment == null) {
                    infosFragment = new InfosFragment();
                }
                showFragment(R.id.layout_container, infosFragment, "InfosFragment");
                break;
            }
            case 2: {
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                showFragment(R.id.layout_container, mineFragment, "MineFragment");
                break;
            }
        }


    }

    /**
     * Hides every fragment the manager holds, then adds the given fragment under fragmentName if
     * no fragment has that tag yet, or shows the one that does. Returns true when a tagged
     * fragment already existed. The hide loop stops at the first null entry, and commit applies
     * the transaction asynchronously.
     */
    protected boolean showFragment(int containerId, Fragment fragment, String fragmentName) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        List<Fragment> fragments = fm.getFragments();


        for (Fragment fm1 : fragments) {
            if (fm1 == null) break;
            transaction.hide(fm1);
        }

        boolean isExist = false;
        if (fm.findFragmentByTag(fragmentName) == null) {
            transaction.add(containerId, fragment, fragmentName);
            isExist = false;
        } else {
            transaction.show(fm.findFragmentByTag(fragmentName));
            isExist = true;
        }
        transaction.commit();
        return isExist;
    }

    @Override
    public void refreshSuccess(BaseResponse<Version> response) {
        // Only code 1 is acted on; any other code, like refreshFailed, leaves the screen
        // unchanged.
        if (response.getCode() == 1) {
            Version data = response.getData();
            if (data == null) {
                showShortToast(response.getMsg() + "");
                return;
            }
            // words_url is saved first so that the posted task and requestWriteSettings read the
            // new value.
            BaseApplication.getSharedPreferences().putString("words_url", data.getWords_url());
            // Runs the permission-or-download step after the container view is attached, since
            // PermissionPopWiondow is given layoutContainer.
            layoutContainer.post(new Runnable() {
                @Override
                public void run() {
                    // An empty request flag means permission has never been asked for; once
                    // requestWriteSettings stores it, later starts go straight to downFile.
                    if (TextUtils.isEmpty(BaseApplication.getSharedPreferences().getString("request", ""))) {
                        requestWriteSettings();
                    } else {
                        if (!TextUtils.isEmpty(BaseApplication.getSharedPreferences().getString("words_url", ""))) {
                            downFile(Objects.requireNonNull(BaseApplication.getSharedPreferences().getString("words_url", "")));
                        }
                    }
                }
            });
            // For example, installed 12 and server 13 shows the dialog, while 13 and 13 returns.
            // If the package lookup fails the installed code is 0, so any positive server code
            // prompts an update.
            if (getAppVersionCode() >= data.getVersionCode()) {
                return;
            }
            AlertDialog.Builder update = new AlertDialog.Builder(this);
            update.setTitle("版本更新");
            update.setMessage("发现新版本, 请点击确认下载最新版本");
            update.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Opens the fixed download page in a browser through startClient; the dialog
                    // closes on the button click as usual.
                    startClient("https://www.pgyer.com/WLkG");
                }
            });

            //强制更新
            if (data.getForce() == 1) {
                // With force 1 there is no cancel button and back or outside taps cannot dismiss
                // the dialog, so only confirm remains.
                update.setCancelable(false);
            } else {
                update.setCancelable(true);
                update.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
            }
            AlertDialog updateDialog = update.create();
            updateDialog.show();
        }
    }

    /**
     * Opens url with ACTION_VIEW; a null or empty url is ignored.
     */
    protected void startClient(String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        //创建一个Intent设置动作为浏览器
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        //把传入的url地址转换成Uri对象并且设置给intent
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        //启动intent
        startActivity(intent);
    }

    @Override
    public void refreshFailed(String content) {

    }

    /**
     * Reads versionCode from this app's own PackageInfo and falls back to 0 if the package is not
     * found.
     */
    private int getAppVersionCode() {
        PackageManager pm = this.getPackageManager();
        int versionCode = 0;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException pe) {
        }
        return versionCode;
    }

    @Override
    public MainContract.Presenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public MainContract.View createView() {
        return this;
    }

    /**
     * Gives the presenter this activity's bindToLifecycle transformer for its Rx streams.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }
}
