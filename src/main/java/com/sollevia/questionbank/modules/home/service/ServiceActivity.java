/*
 * Shows the customer-service contacts fetched from the server and lets the user copy them or phone
 * the service line. initPresenter asks AboutUsPresenter.getCustomer for the record. refreshSuccess
 * stores it in customer, fills the labels and keeps the phone number in mobile. OnClicked reads
 * that shared state: the copy rows put a contact value on the clipboard, and the phone row opens a
 * confirm dialog whose confirm button runs the permission check and then call. When CALL_PHONE is
 * missing, the answer to the system prompt arrives in onRequestPermissionsResult, which dials the
 * same saved number.
 */
package com.sollevia.questionbank.modules.home.service;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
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

import io.reactivex.ObservableTransformer;

import java.util.HashMap;
import java.util.List;

/*客服中心*/
public class ServiceActivity extends BaseMVPActivity<AboutUsContract.View, AboutUsContract.Presenter>
        implements AboutUsContract.View {

    /**
     * Request code for the CALL_PHONE prompt; onRequestPermissionsResult acts only on a result
     * carrying this code.
     */
    private final static  int CALL_PHONE_PERMISSION = 1010;
    String url = "mqqwpa://im/chat?chat_type=wpa&uin=";

    @BindView(R.id.tv_sale_front)
    TextView tvSaleFront;

    @BindView(R.id.tv_wx_front)
    TextView tv_wx_front;

    @BindView(R.id.tv_wx_after)
    TextView tv_wx_after;

    @BindView(R.id.tv_sale_after)
    TextView tvSaleAfter;


    @BindView(R.id.tv_custom_phone)
    TextView tvCustomPhone;

    @BindView(R.id.rl_sale_front)
    RelativeLayout rlSaleFront;

    @BindView(R.id.rl_sale_after)
    RelativeLayout rlSaleAfter;

    @BindView(R.id.rl_sale_tel)
    RelativeLayout rlSaleTel;

    /**
     * Set by refreshSuccess; null until a successful reply with data arrives.
     */
    Customer customer;
    /**
     * The number passed as the dialog title and dialled by call; null until refreshSuccess sets
     * it.
     */
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("客服中心");
    }

    /**
     * One handler for the five clickable views, told apart by view id.
     */
    @OnClick({R.id.tv_sale_front, R.id.tv_wx_front, R.id.tv_sale_after, R.id.tv_wx_after, R.id.rl_sale_tel})
    public void OnClicked(View view) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Before the customer record arrives, the copy targets do nothing. The phone row still
        // opens the dialog, but its number is then null, so call stops at the empty check.
        if (customer == null && view.getId() != R.id.rl_sale_tel) return;
        switch (view.getId()) {
            case R.id.tv_sale_front:
                ClipData mClipData = ClipData.newPlainText("label", customer.getPre());
                cm.setPrimaryClip(mClipData);
                Toast.makeText(ServiceActivity.this, "QQ复制成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_sale_after:
                ClipData mClipData1 = ClipData.newPlainText("label", customer.getAfter());
                cm.setPrimaryClip(mClipData1);
                Toast.makeText(ServiceActivity.this, "QQ复制成功", Toast.LENGTH_SHORT).show();
                break;
            // Both messaging rows copy the same getWexin value, matching refreshSuccess, which
            // shows that one value on both labels.
            case R.id.tv_wx_after:
            case R.id.tv_wx_front:
                ClipData mClipData2 = ClipData.newPlainText("label", customer.getWexin());
                cm.setPrimaryClip(mClipData2);
                Toast.makeText(ServiceActivity.this, "微信复制成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_sale_tel:
                // Confirm starts the permission check and closes the dialog; cancel only closes
                // it. The number is passed as the dialog title.
                CommonDialog dialog = new CommonDialog(mContext, R.style.dialog, new CommonDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if(confirm) {
                            checkPermission();
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).setPositiveButton("呼叫").setTitle(mobile);
                dialog.show();

                break;
        }
    }

    /**
     * Walks every installed package and returns true on the first one whose name equals the fixed
     * package name. A null package list gives false.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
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

    private void checkPermission() {
        //1.检查是否有这个权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            //1.1 没有权限，向系统申请权限。
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                //之前拒绝过，跳转到应用设置页
                Toast.makeText(this, "请授权！", Toast.LENGTH_LONG).show();
                // When the rationale check is true, the user has refused the prompt before, so the
                // app settings page opens instead of a second prompt. No call is placed on this
                // path; after granting the permission, the user has to tap confirm again.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                //弹出许可窗口
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, CALL_PHONE_PERMISSION);
            }
        } else {
            //1.2 有权限，直接执行功能
            call(mobile);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read, since only one permission was requested. An empty result
        // array, which arrives when the prompt is interrupted, places no call.
        if (requestCode == CALL_PHONE_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            call(mobile);
        }
    }

    private void call(String phone) {
        // An empty or null number shows a toast and stops, so no tel: intent is built without a
        // number.
        if(TextUtils.isEmpty(phone)) {
            showShortToast("手机号不能为空");
            return;
        }
        Intent intent = new Intent();
        // ACTION_CALL dials at once, without the dialer's confirm step, which is why CALL_PHONE
        // must be granted first. For example, the number 12345 becomes the data tel:12345.
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    @Override
    public void initPresenter() {
        // Token and mobile come from shared preferences and are sent as empty strings when unset.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        map.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
        getPresenter().getCustomer(map, true, true);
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
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void refreshSuccess(BaseResponse<Customer> response) {
        // Only code 1 updates the screen. A successful reply with null data changes nothing and
        // shows no message, and any other code shows the server message as a toast.
        if (response.getCode() == 1) {
            customer = response.getData();
            if (null != customer) {
                tvSaleFront.setText("QQ:" + customer.getPre());
                tvSaleAfter.setText("QQ:" + customer.getAfter());
                tv_wx_front.setText("微信:" + customer.getWexin());
                tv_wx_after.setText("微信:" + customer.getWexin());
                mobile = customer.getTel();
                tvCustomPhone.setText(customer.getTel());
            }
        } else {
            showShortToast("" + response.getMsg());
        }
    }
}
