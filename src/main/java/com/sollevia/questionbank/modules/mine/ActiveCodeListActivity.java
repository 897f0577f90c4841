/*
 * Lists the user's activation codes in a pull-to-refresh RecyclerView and copies a code to the
 * clipboard when its copy action fires. initPresenter loads page 1, and the refresh and load-more
 * gestures reset or advance page before asking again, each request carrying the stored token and
 * mobile. Replies come back through refreshActiveCodeListSuccess, or on failure through
 * refreshActiveCodeListMsg, and both step page back after an unsuccessful load-more. The adapter
 * is built on the first usable reply and calls back into onCodeCopy with a row position.
 */
package com.sollevia.questionbank.modules.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sollevia.questionbank.R;
import com.sollevia.questionbank.adapter.ActiveCodeAdapter;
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
import com.sollevia.questionbank.widget.ThumbnailView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;
import java.util.List;

public class ActiveCodeListActivity extends BaseMVPActivity<MActiveContract.View, MActiveContract.Presenter> implements MActiveContract.View, ActiveCodeAdapter.OnCodeCopyInterface {
    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;
    @BindView(R.id.rv_active_code_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.active_code_refresh)
    RefreshLayout mRefreshLayout;

    private ActiveCodeAdapter adapter;
    /**
     * Page number for the next request; it starts at 1, load-more raises it and refresh resets it
     * to 1.
     */
    private int page = 1;
    /**
     * Holds only the rows from the most recent reply, not the whole list on screen.
     */
    private List<ActiveCode> activeCodes;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_code_list;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("我的激活码列表");

        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Each gesture waits 1500 ms, then sends the request and closes its indicator
                // without waiting for the reply.
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        refresh();
                        refreshlayout.finishLoadmore();
                    }
                }, 1500);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        refresh();
                        refreshlayout.finishRefresh();
                        // Allows load-more again after a refresh, in case an earlier load reported
                        // no more data.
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
    private void refresh(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        params.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
        // For example, after two load-mores following the first load, this sends page 3 together
        // with the stored token and phone.
        params.put("page", page);
        getPresenter().getActiveCodes(params, true, true);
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
    public void refreshMsg(String msg) {

    }

    /**
     * Replies of this type are ignored here; the code list arrives through
     * refreshActiveCodeListSuccess.
     */
    @Override
    public void refreshSuccess(BaseResponse<BasePage<MActive>> result) {

    }

    @Override
    public void refreshActiveCodeListSuccess(BaseResponse<BasePage<ActiveCode>> result) {
        // An error code leaves page on the last page that loaded, so load-more asks for it again.
        if (result.getCode() != 1 && page > 1) {
            page--;
        }
        if (result.getCode() == 1) {
            BasePage<ActiveCode> basePage = result.getData();
            // A missing page object or a null data list leaves the screen unchanged.
            if (basePage != null) {
                activeCodes = basePage.getData();
                if (activeCodes != null) {
                    if (adapter == null) {
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        // The divider decoration is added only here, when the adapter is first
                        // built, so later replies don't stack extra dividers.
                        mRecyclerView.addItemDecoration(new ListDividerDecoration(mContext, R.color.line, 1));
                        adapter = new ActiveCodeAdapter(mContext);
                        // Registers this activity so that the adapter's copy action reaches
                        // onCodeCopy.
                        adapter.setCodeCopyInterface(this);
                        mRecyclerView.setAdapter(adapter);
                        adapter.addDatas(activeCodes);
                    } else {
                        // Page 1 rows go through addDatas and later pages through addAll.
                        if (page == 1) {
                            adapter.addDatas(activeCodes);
                        } else {
                            adapter.addAll(activeCodes);
                        }
                    }
                }
            }
        } else if (result.getCode() == -1) {
            loginOut();
        } else {
            showShortToast(result.getMsg() + "");
        }
    }

    @Override
    public void refreshActiveCodeListMsg(String msg) {
        // A failed request leaves page on the last page that loaded.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void onCodeCopy(View view, int position) {
        // The position comes from the adapter's callback, and a null item ends the copy quietly.
        ActiveCode activeCode = adapter.getItem(position);
        if (activeCode == null) {
            return;
        }
        String code = activeCode.getCode();
        ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is fixed text; a code is copied and announced with a toast only when it
        // is not null.
        if (code != null) {
            cmb.setPrimaryClip(ClipData.newPlainText("复制成功", code));
            showShortToast("已复制到剪贴板");
        }
    }
}
