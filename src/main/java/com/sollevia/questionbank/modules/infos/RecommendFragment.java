/*
 * Shows a paged news list in a pull-to-refresh RecyclerView, filtered by a category index passed
 * as a fragment argument. newInstance stores index and title in the arguments, onCreate reads them
 * back, and initView loads the first page and hooks up the refresh and load-more gestures. Each
 * load builds request params from index and page and hands them to the presenter. The reply
 * arrives in refreshSuccess, which builds the adapter on the first good reply and otherwise feeds
 * rows in by page.
 */
package com.sollevia.questionbank.modules.infos;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sollevia.questionbank.R;
import com.sollevia.questionbank.adapter.RecommendAdapter;
import com.sollevia.questionbank.base.BaseMVPFragment;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.BasePage;
import com.sollevia.questionbank.bean.News;
import com.sollevia.questionbank.mvp.contract.NewsContract;
import com.sollevia.questionbank.mvp.presenter.NewsPresenter;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;
import java.util.List;

public class RecommendFragment extends BaseMVPFragment<NewsContract.View, NewsContract.Presenter> implements NewsContract.View {
    @BindView(R.id.news_refresh)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recommend_recyclerView)
    RecyclerView mRecyclerView;
    private RecommendAdapter adapter;
    /**
     * Category id sent with each request; 0 means no id parameter is sent at all.
     */
    public int index = 1;
    private static final String ARG_PARAM = "param1";
    private static final String ARG_TITLE = "Title";
    private String title;
    /**
     * Page number for the next request; it starts at 1, load-more raises it and refresh resets it
     * to 1.
     */
    private int page = 1;

    public static RecommendFragment newInstance(String Title, int index) {
        Bundle args = new Bundle();
        RecommendFragment fragment = new RecommendFragment();
        args.putSerializable(ARG_PARAM, index);
        args.putSerializable(ARG_TITLE, Title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Index was stored with putSerializable, so it comes back as a Serializable and is
            // cast to int.
            index = (int) getArguments().getSerializable(ARG_PARAM);
            title = getArguments().getString(ARG_TITLE);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initView() {
        this.refresh();
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Both gestures wait 1500 ms, then send the request and close their indicator
                // straight away, without waiting for the reply.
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
                        // Clears any no-more-data state so that load-more works again after a
                        // refresh.
                        refreshlayout.resetNoMoreData();
                    }
                }, 1500);
            }
        });
    }

    private void refresh() {
        HashMap<String, Object> params = new HashMap<>();
        // For example, index 3 on page 2 sends {id=3, page=2}, while index 0 sends only {page=2}.
        if (index != 0) {
            params.put("id", index);
        }
        params.put("page", page);
        getPresenter().getNewsList(params, true, true);
    }

    @Override
    public NewsContract.Presenter createPresenter() {
        return new NewsPresenter(mContext);
    }

    @Override
    public NewsContract.View createView() {
        return this;
    }

    @Override
    public void refreshMsg(String msg) {
    }

    @Override
    public void refreshSuccess(BaseResponse<BasePage<News>> result) {
        // An error code leaves page on the last page that loaded, so load-more asks for it again.
        if (result.getCode() != 1 && page > 1) {
            page--;
        }
        if (result.getCode() == 1) {
            List<News> newsList = result.getData().getData();
            // The layout manager and adapter are created once, on the first successful reply;
            // later replies reuse them.
            if (adapter == null) {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                adapter = new RecommendAdapter(getActivity());
                adapter.addDatas(newsList);
                mRecyclerView.setAdapter(adapter);
            } else {
                // Page 1 replies go through addDatas and later pages through addAll, so a
                // pull-to-refresh and a load-more feed the adapter differently.
                if (page == 1) {
                    adapter.addDatas(newsList);
                } else {
                    adapter.addAll(newsList);
                }
            }
        } else {
            // Appending an empty string turns a null message into the text "null" instead of
            // passing null to the toast.
            showShortToast(result.getMsg() + "");
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
