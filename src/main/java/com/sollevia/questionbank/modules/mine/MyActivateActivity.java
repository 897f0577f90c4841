/*
 * Shows the user's activated question banks as a paged list with pull-to-refresh and load-more.
 * initPresenter loads page 1. refresh sends the stored token, phone and page to getmActivies. Each
 * swipe waits 1.5 seconds, changes page, and calls refresh. The answer arrives in refreshSuccess,
 * which builds the adapter on the first success. After that it calls addDatas for page 1 and
 * addAll for later pages. Code -1 calls loginOut; other error codes show a toast and step page
 * back. The active-code callbacks are left empty.
 */
package com.sollevia.questionbank.modules.mine;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sollevia.questionbank.R;
import com.sollevia.questionbank.adapter.MyActivateAdapter;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseMVPActivity;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.ActiveCode;
import com.sollevia.questionbank.bean.BasePage;
import com.sollevia.questionbank.bean.MActive;
import com.sollevia.questionbank.constants.Constants;
import com.sollevia.questionbank.mvp.contract.MActiveContract;
import com.sollevia.questionbank.mvp.presenter.MActivePresenter;
import com.sollevia.questionbank.widget.ListDividerDecoration;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;
import java.util.List;

/**
 * @Description 我的激活题库
 */
public class MyActivateActivity extends BaseMVPActivity<MActiveContract.View,
        MActiveContract.Presenter> implements MActiveContract.View {
    @BindView(R.id.my_activate_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.active_refresh)
    RefreshLayout mRefreshLayout;
    private MyActivateAdapter adapter;
    /**
     * A 1-based page number: load-more adds one, pull-to-refresh resets it to 1, and a failed
     * request on a page above 1 takes one back.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_activate;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("我激活的题目");
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // finishLoadmore runs right after refresh() returns, so the spinner stops before
                // refreshSuccess has delivered the new page.
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Incremented before the request so it asks for the next page; for
                        // example, with page 1 shown, load-more requests page 2.
                        page++;
                        refresh();
                        refreshlayout.finishLoadmore();
                    }
                }, 1500);
            }

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to 1 makes refreshSuccess take the addDatas branch.
                        // resetNoMoreData lets load-more work again after the list was marked as
                        // having no more data.
                        page = 1;
                        refresh();
                        refreshlayout.finishRefresh();
                        refreshlayout.resetNoMoreData();
                    }
                }, 1500);
            }
        });
    }

    @Override
    public void initPresenter() {
        refresh();
    }

    private void refresh() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        map.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
        map.put("page", page);
        getPresenter().getmActivies(map, true, true);
    }

    @Override
    public MActiveContract.Presenter createPresenter() {
        return new MActivePresenter(this);
    }

    @Override
    public MActiveContract.View createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void refreshMsg(String msg) {

    }

    @Override
    public void refreshSuccess(BaseResponse<BasePage<MActive>> response) {
        // An error code leaves page on the last page that loaded, so load-more asks for it again.
        if (response.getCode() != 1 && page > 1) {
            // For example, load-more raised page from 2 to 3 and page 3 failed: page goes back to
            // 2, so the next load-more asks for 3 again. Page never drops below 1.
            page--;
        }
        if (response.getCode() == 1) {
            BasePage<MActive> basePage = response.getData();
            if (basePage != null) {
                List<MActive> basePageData = basePage.getData();
                if (basePageData != null) {
                    // The setup happens only on the first success; addItemDecoration adds one more
                    // divider on each call, so doing it on every reload would stack dividers.
                    if (adapter == null) {
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        mRecyclerView.addItemDecoration(new ListDividerDecoration(mContext, R.color.line, 1));

                        adapter = new MyActivateAdapter(mContext);
                        mRecyclerView.setAdapter(adapter);
                        adapter.addDatas(basePageData);
                    } else {
                        // Page 1 goes through addDatas, and later pages through addAll onto the
                        // rows already shown.
                        if (page == 1) {
                            adapter.addDatas(basePageData);
                        } else {
                            adapter.addAll(basePageData);
                        }
                    }
                }
            }
        } else if (response.getCode() == -1) {
            loginOut();
        } else {
            showShortToast(response.getMsg() + "");
        }
    }

    @Override
    public void refreshActiveCodeListMsg(String msg) {

    }

    @Override
    public void refreshActiveCodeListSuccess(BaseResponse<BasePage<ActiveCode>> response) {

    }
}
