/*
 * Shows the result screen after a purchase and uses it to activate the bought course. What it does
 * depends on the shared-preference flag "is_play". When the flag is empty, initPresenter asks the
 * presenter for page 1 of the user's activation codes. refreshActiveCodeListSuccess then picks the
 * code whose goods name matches the stored classifyName and asks the presenter to activate it.
 * activeSuccess broadcasts the result and closes both this screen and ActivateActivity. When the
 * flag is set, the screen only shows a success message, and its button clears the flag and closes
 * the screen.
 */
package com.sollevia.questionbank.modules.home.questions;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.app.AppManager;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseMVPActivity;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.ActiveCode;
import com.sollevia.questionbank.bean.BasePage;
import com.sollevia.questionbank.bean.MActive;
import com.sollevia.questionbank.constants.Constants;
import com.sollevia.questionbank.modules.mine.ActiveCodeListActivity;
import com.sollevia.questionbank.mvp.contract.PaymentSucessContract;
import com.sollevia.questionbank.mvp.presenter.PaySuccessPresenter;
import com.sollevia.questionbank.rxbus.ActionEvent;
import com.sollevia.questionbank.rxbus.RxBus;
import com.sollevia.questionbank.widget.ThumbnailView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;
import java.util.List;

/**
 * @desc 支付成功
 */
public class PaymentSucessActivity extends BaseMVPActivity<PaymentSucessContract.View,PaymentSucessContract.Presenter> implements PaymentSucessContract.View{
    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;
    @BindView(R.id.btn_go_study)
    Button btnGoStudy;
    @BindView(R.id.pay_Tv)
    TextView pay_Tv;
    /**
     * Codes from the last successful list response. The field stays null until a response arrives,
     * so before then study() sends the user to the code list screen instead of retrying.
     */
    private List<ActiveCode> activeCodes;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_sucess;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT,R.drawable.icon_back,false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
     }

    @OnClick(R.id.btn_go_study)
    public void study(){
        // An empty is_play means the activation flow: retry activation with the cached codes, or
        // open the code list if none are loaded.
        if(TextUtils.isEmpty(BaseApplication.getSharedPreferences().getString("is_play",""))) {
            if (activeCodes != null && activeCodes.size()>0) {
                HashMap<String, Object> maps = new HashMap<>();
                maps.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
                maps.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
                maps.put("id", BaseApplication.getSharedPreferences().getInt("classifyId"));
                // Every code is compared. When several match the stored classifyName, the last one
                // wins; when none match, the request goes out with no "code" key.
                for (ActiveCode activeCode : activeCodes) {
                    if (activeCode.getGoods_name().equals(BaseApplication.getSharedPreferences().getString("classifyName", ""))) {
                        maps.put("code", activeCode.getCode());
                    }
                }
                getPresenter().active(maps, true, true);
            } else {
                startActivity(ActiveCodeListActivity.class);
            }
        }else{
            // Because the flag is cleared here, the next time this screen opens it runs the
            // activation flow.
            BaseApplication.getSharedPreferences().putString("is_play","");
            finish();
        }
    }
    @Override
    public void initPresenter() {
        // Only the activation flow fetches codes. With is_play set, no request is made and the
        // button and message text are changed instead.
        if(TextUtils.isEmpty(BaseApplication.getSharedPreferences().getString("is_play","")))
            refresh();
        else{
            btnGoStudy.setText("确定");
            pay_Tv.setText("解锁课程成功");
        }
    }

    private void refresh() {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("token", BaseApplication.getSharedPreferences().getString("token",""));
        maps.put("phone",BaseApplication.getSharedPreferences().getString("mobile",""));
        // Only page 1 is requested, so activeCodes holds just that page.
        maps.put("page",1);
        getPresenter().getActiveCodes(maps,true,true);
    }

    @Override
    public PaymentSucessContract.View createView() {
        return this;
    }

    @Override
    public PaymentSucessContract.Presenter createPresenter() {
        return new PaySuccessPresenter(this);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void refreshMsg(@Nullable String msg) {

    }

    @Override
    public void refreshSuccess(BaseResponse<BasePage<MActive>> basePageBaseResponse) {

    }

    @Override
    public void refreshActiveCodeListSuccess(BaseResponse<BasePage<ActiveCode>> basePageBaseResponse) {
        // Code 1 is success, -1 ends the session through loginOut(), and any other code shows the
        // server's message.
        if (basePageBaseResponse.getCode() == 1) {
            //返回了数据
            BasePage<ActiveCode> rows = basePageBaseResponse.getData();
            if (rows != null) {
                activeCodes = rows.getData();
                // A null page or null list ends here with nothing shown. An empty list opens the
                // code list screen instead.
                if (activeCodes != null) {

                    if(activeCodes.size()>0) {
                        HashMap<String, Object> maps = new HashMap<>();
                        maps.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
                        maps.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
                        maps.put("id", BaseApplication.getSharedPreferences().getInt("classifyId"));
                        for (ActiveCode activeCode : activeCodes) {
                            if (activeCode.getGoods_name().equals(BaseApplication.getSharedPreferences().getString("classifyName", ""))) {
                                maps.put("code", activeCode.getCode());
                            }
                        }
                        // This builds the same request as study(), so the activation result
                        // reaches activeSuccess either way.
                        getPresenter().active(maps, true, true);
                    }else{
                        startActivity(ActiveCodeListActivity.class);
                    }
                }
            }
        } else if (basePageBaseResponse.getCode() == -1)
            loginOut();
        else
            showShortToast("" + basePageBaseResponse.getMsg());
    }

    @Override
    public void refreshActiveCodeListMsg(@Nullable String msg) {

    }


    @Override
    public void activeSuccess(BaseResponse baseResponse) {
        if (baseResponse.getCode() == 1) {
            showShortToast("" + baseResponse.getMsg());
            // Screens subscribed to the RxBus can react to "Active_Success". ActivateActivity is
            // then closed through AppManager, so going back does not return to it.
            RxBus.getDefault().post(new ActionEvent("Active_Success"));
            AppManager.getAppManager().finishActivity(ActivateActivity.class);
            finish();
        } else {
            showShortToast("" + baseResponse.getMsg());
        }
    }

    @Override
    public void activeFailed(String msg) {

    }

}
