/*
 * Shows the past-years exam list for one category. initView reads the ClassifyRight passed under
 * the Classify extra, fills the RecyclerView's adapter with the integers 0 to 9, and sets a back
 * arrow and title. initPresenter then sends the stored login token, the phone number and the
 * category's gid to the presenter's getOverYears request. refreshSuccess and refreshFailed receive
 * a result but leave the list unchanged. startActivity is the entry point that packs the category
 * the way initView expects it.
 */
package com.sollevia.questionbank.modules.home.overyear;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.adapter.OverYearsAdapter;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseMVPActivity;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.ClassifyRight;
import com.sollevia.questionbank.constants.Constants;
import com.sollevia.questionbank.mvp.contract.OverYearsContract;
import com.sollevia.questionbank.mvp.presenter.OverYearsPresenter;
import com.sollevia.questionbank.widget.ThumbnailView;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OverYearsActivity extends BaseMVPActivity<OverYearsContract.View, OverYearsContract.Presenter> implements OverYearsContract.View {

    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;
    @BindView(R.id.over_years_recycler)
    RecyclerView mRecyclerView;
    private OverYearsAdapter yearsAdapter;
    /**
     * Items handed to yearsAdapter; initView adds 0 to 9 before the adapter is attached.
     */
    private List<Integer> datas = new ArrayList<>();
    /**
     * Set in initView and read by initPresenter, which calls getGid on it, so every launch must
     * supply the Classify extra.
     */
    private ClassifyRight category;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_over_years;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setHeaderTitle("历年真题");

        category = getIntent().getParcelableExtra("Classify");
        for (int i = 0; i < 10; i++) {
            datas.add(i);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        yearsAdapter = new OverYearsAdapter(mContext);
        yearsAdapter.setDatas(datas);
        mRecyclerView.setAdapter(yearsAdapter);
    }

    @Override
    public void initPresenter() {
        HashMap<String, Object> params = new HashMap<>();
        // Missing preferences fall back to empty strings, so the request still goes out with empty
        // token or phone values.
        params.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        params.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
        params.put("id", category.getGid());

        getPresenter().getOverYears(params, true, true);
    }

    @Override
    public OverYearsContract.Presenter createPresenter() {
        return new OverYearsPresenter(this);
    }

    /**
     * Gives the presenter this activity's bindToLifecycle transformer so its Rx streams can be
     * tied to the activity's lifecycle.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.<T>bindToLifecycle();
    }

    @Override
    public void refreshSuccess(BaseResponse response) {

    }

    @Override
    public void refreshFailed(String msg) {

    }

    @Override
    public OverYearsContract.View createView() {
        return this;
    }

    //提供启动此Activity所需数据的用法
    public static void startActivity(Context context, ClassifyRight category) {
        // The Classify key must match the one initView reads with getParcelableExtra, or category
        // stays null.
        Intent intent = new Intent(context, OverYearsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("Classify", category);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
