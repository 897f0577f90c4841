/*
 * Application subclass that builds process-wide state at startup and hands it out through static
 * getters. onCreate first stores the instance and a preferences wrapper. Then, only when the
 * boolean preference "TongYi" is true, it creates the Tencent client, registers the WeChat API and
 * passes the application to DaoManager. It ends by pre-initialising Umeng with the manifest app
 * key and the channel name. The static getters return null until onCreate has run, and the
 * Tencent, WeChat and DAO setup stay unset while "TongYi" is false.
 */
package com.sollevia.questionbank.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import androidx.multidex.MultiDex;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.sollevia.questionbank.DaoManager;
import com.sollevia.questionbank.DaoSession;
import com.sollevia.questionbank.utils.SharedPreferencesUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.commonsdk.UMConfigure;

public class BaseApplication extends Application {

    private static DaoSession daoSession;
    private static SharedPreferencesUtils sharedPreferences;
    private static BaseApplication baseApplication;
    /**
     * Stays null unless onCreate found the "TongYi" preference true, so callers must check it
     * before use; iwxapi below follows the same rule.
     */
    public static Tencent mTencent;
    public static IWXAPI iwxapi;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be assigned before anything calls getAppContext, getReouces or getAppVersionCode,
        // since each of them reads this field.
        baseApplication = this;
        // Created before the preference check below, because getSharedPreferences only returns
        // this field and would give null if this line came later.
        sharedPreferences = new SharedPreferencesUtils(this, "question_bank");
        Logger.addLogAdapter(new AndroidLogAdapter());
        if (getSharedPreferences().getBoolean("TongYi")) {
            // The null check keeps an existing Tencent instance, while the WeChat API below is
            // created again on every pass.
            if (mTencent == null) {//APP appid
                mTencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", getApplicationContext());
            }
            iwxapi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
            iwxapi.registerApp("WX_APP_ID_PLACEHOLDER");
            // DaoManager receives the application only here, inside the same "TongYi" guard.
            setUpdatebase();
        }

        // If the package lookup throws, appInfo stays null; the stack trace is printed and
        // execution continues.
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //读取AndroidManifest.xml中的友盟appkey。
        String umappkey = appInfo.metaData.getString("UMENG_APPKEY");
        //初始化参数依次为 this, appkey, "渠道名称"
        UMConfigure.preInit(this, umappkey, getChannelName_AA(this));
    }

    /**
     * Returns the shared client, which is null while "TongYi" is off.
     */
    public static Tencent getTencent() {
        return mTencent;
    }

    /**
     * 友盟获取渠道名
     * @param context
     * @return
     */
    public static String getChannelName_AA(Context context){
        return AnalyticsConfig.getChannel(context);
    }

    private void setUpdatebase() {
        DaoManager.setApplication(this);// 初始化DaoManager
    }

    /**
     * 获取Daosession
     */
    public static DaoSession getDaoInstance() {
        // Delegates to DaoManager rather than reading the daoSession field of this class.
        return DaoManager.getSession();
    }

    /**
     * 获取preferences
     */
    public static SharedPreferencesUtils getSharedPreferences() {
        return sharedPreferences;
    }

    public static BaseApplication getAppContext() {
        return baseApplication;
    }

    /**
     * Reads baseApplication, so it throws a NullPointerException if called before onCreate.
     */
    public static Resources getReouces() {
        return baseApplication.getResources();
    }

    /**
     * Reads versionCode of the installed package and falls back to 1 when the lookup throws; the
     * context comes from getAppContext, so onCreate must have run.
     */
    public static int getAppVersionCode() {
        Context context = BaseApplication.getAppContext();
        int versionCode = 1;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs while the base context is attached, before onCreate, so that classes from secondary
        // dex files can load when onCreate runs.
        MultiDex.install(this);
    }
}
