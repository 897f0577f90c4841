/*
 * Shows the app's version name and version code, plus customer-service contacts fetched from the
 * server, and turns taps on its rows into actions. initPresenter sends the stored token and mobile
 * to the presenter. refreshSuccess keeps the returned Customer and copies its tel into phone and
 * its pre into qq for later taps. OnViewClick opens bundled protocol pages, a QQ chat link, a call
 * dialog, the customer site or a filing site. A call goes through checkPermission, which dials at
 * once when CALL_PHONE is granted and otherwise leaves it to onRequestPermissionsResult.
 */
package com.sollevia.questionbank.modules.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseMVPActivity;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.Customer;
import com.sollevia.questionbank.constants.Constants;
import com.sollevia.questionbank.mvp.contract.AboutUsContract;
import com.sollevia.questionbank.mvp.presenter.AboutUsPresenter;
import com.sollevia.questionbank.widget.CommonDialog;
import com.sollevia.questionbank.widget.ThumbnailView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;
import java.util.List;

public class AboutUsActivity extends BaseMVPActivity<AboutUsContract.View,AboutUsContract.Presenter> implements AboutUsContract.View {
    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;
    @BindView(R.id.versionTV)
    TextView versionTV;
    @BindView(R.id.codeTV)
    TextView codeTV;
    @BindView(R.id.tv_customer_qq)
    TextView tvCustomerQq;
    @BindView(R.id.tv_customer_mobile)
    TextView tvCustomerMobile;
    @BindView(R.id.rl_go_site)
    RelativeLayout rlGoSite;

    /**
     * Request code that links the CALL_PHONE request to its answer in onRequestPermissionsResult.
     */
    private static final int CALL_PHONE_PERMISSION = 1001;
    private String phone;
    private Customer customer;
    private String qq;
    /**
     * Chat link prefix; the qq value from the server is appended to it when the contact row is
     * tapped.
     */
    private String url = "mqqwpa://im/chat?chat_type=wpa&uin=";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("关于我们");
        versionTV.setText(getAppVersionName());
        // Concatenating with an empty string turns the int code into text, so 12 becomes "12".
        codeTV.setText(getAppVersionCode() + "");
    }

    /**
     * Reads the versionCode of this app's own package; if the package lookup fails, the result is
     * 0.
     */
    private int getAppVersionCode() {
        PackageManager pm = this.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(this.getPackageName(), 0);
            int version = pi.versionCode;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Returns the versionName of this package, or an empty string if the package lookup fails.
     */
    private String getAppVersionName() {
        PackageManager pm = this.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(this.getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public void initPresenter() {
        HashMap<String, Object> params = new HashMap<>();
        // Token and phone come from shared preferences, with an empty string when either was never
        // stored.
        params.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        params.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
        // The reply is delivered to refreshSuccess; until it arrives, phone, qq and customer stay
        // null.
        getPresenter().getCustomer(params, false, false);

    }

    @Override
    public AboutUsContract.Presenter createPresenter() {
        return new AboutUsPresenter(this);
    }

    @Override
    public AboutUsContract.View createView() {
        return this;
    }

    @Override
    public void refreshSuccess(BaseResponse<Customer> result) {
        // Code 1 is success, -1 logs the user out, and any other code shows the server message.
        if (result.getCode() == 1) {
            customer = result.getData();
            // When a successful reply has no Customer, phone and qq keep their earlier values.
            if (customer != null) {
                phone = customer.getTel();
                qq = customer.getPre();
                tvCustomerMobile.setText(customer.getTel());
                tvCustomerQq.setText(customer.getPre());
            }
        } else if (result.getCode() == -1) {
            loginOut();
        } else {
            showShortToast(result.getMsg() + "");
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }

    @OnClick({R.id.yh_site, R.id.ys_site, R.id.rl_contact_us, R.id.rl_costom_service_phone,R.id.rl_go_site, R.id.benan_layout})
    public void OnViewClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.yh_site:
                intent = new Intent(this, WebsiteActivity.class);
                // Both protocol pages are HTML files bundled in the app's assets and passed to
                // WebsiteActivity under the URL extra.
                intent.putExtra("URL", "file:///android_asset/user_protocol.html");
                startActivity(intent);
                break;
            case R.id.ys_site:
                intent = new Intent(this, WebsiteActivity.class);
                intent.putExtra("URL", "file:///android_asset/隐私政策.html");
                startActivity(intent);
                break;
            case R.id.rl_contact_us:
                // Nothing happens when the QQ package is not installed.
                if (isQQClientAvailable(this)) {
                    String urlCustomer = url + qq;
                    intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(urlCustomer));
                    startActivity(intent);
                }
                break;
            case R.id.rl_costom_service_phone:
                // The dialog shows phone as its title; confirming tries to place the call, and
                // either button closes the dialog.
                CommonDialog dialog = new CommonDialog(mContext, R.style.dialog, new CommonDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            checkPermission();
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                dialog.setPositiveButton("呼叫")
                        .setTitle(phone)
                        .show();
                break;
            case R.id.rl_go_site:
                // Before the customer reply arrives there is no site address, so the tap is
                // ignored.
                if(customer == null)return;
                Intent intent1 = new Intent();
                intent1.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(customer.getUrl());
                intent1.setData(content_url);
                startActivity(intent1);
                break;
            case R.id.benan_layout:
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.VIEW");
                // The filing site address is fixed here, unlike the customer site, which comes
                // from the server reply.
                Uri content_url2 = Uri.parse("https://www.beian.miit.gov.cn/");
                intent2.setData(content_url2);
                startActivity(intent2);
                break;
        }
    }

    private void checkPermission() {
        // The call is placed here when CALL_PHONE is already granted, else by
        // onRequestPermissionsResult once it is.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // If the user has denied the permission before, the app's system settings page opens
            // instead of a new request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                Toast.makeText(this, "请授权！", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", this.getPackageName(), null);
                intent.setData(uri);
                this.startActivity(intent);
            } else {
                // The answer comes back to onRequestPermissionsResult under CALL_PHONE_PERMISSION.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, CALL_PHONE_PERMISSION);
            }
        } else {
            call(phone);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Dials only when this request was granted; a denial or an empty result array does
        // nothing.
        if (requestCode == CALL_PHONE_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            call(phone);
        }
    }

    private void call(String phone) {
        // An empty or null number shows a toast instead of dialing, which covers taps made before
        // the customer reply arrives.
        if (TextUtils.isEmpty(phone)) {
            showShortToast("手机号不能为空");
        } else {
            Intent intent = new Intent();
            // ACTION_CALL dials without asking the user to confirm, which is why the CALL_PHONE
            // permission must be granted first.
            intent.setAction("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }

    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        // Scans every installed package name for the QQ client's package; a null list counts as
        // not installed.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }
}
