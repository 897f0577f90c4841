/*
 * Shows the news list for id 1 in a vertical RecyclerView. It follows the same flow as
 * ExamFragment. initView requests the list from the NewsPresenter made in createPresenter, and
 * refreshSuccess receives the page. On code 1 it rebuilds the layout manager and adapter with the
 * returned items. Otherwise it shows the response message as a short toast. bindLifecycle passes
 * the base class's lifecycle transformer through the view contract.
 */
package com.sollevia.questionbank.modules.infos;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.adapter.RecommendAdapter;
import com.sollevia.questionbank.base.BaseMVPFragment;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.BasePage;
import com.sollevia.questionbank.bean.News;
import com.sollevia.questionbank.mvp.contract.NewsContract;
import com.sollevia.questionbank.mvp.presenter.NewsPresenter;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExamInfoFragment extends BaseMVPFragment<NewsContract.View, NewsContract.Presenter>
        implements NewsContract.View {
    @BindView(R.id.exam_info_recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Keeps just the items of the latest successful response.
     */
    private List<News> datas = new ArrayList<>();;
    private RecommendAdapter adapter;

    @Override
    protected void initView() {
        HashMap<String,Object> map=new HashMap<>();
        // Id 1 chooses the list requested here, while ExamFragment sends 2.
        map.put("id",1);
        getPresenter().getNewsList(map,true,true);
    }

    @Override
    public com.sollevia.questionbank.mvp.contract.NewsContract.Presenter createPresenter() {
        return new NewsPresenter(mContext);
    }

    @Override
    public NewsContract.View createView() {
        return this;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_exam_info;
    }

    @Override
    public void refreshSuccess(BaseResponse<BasePage<News>> response) {
        if(response.getCode()==1){
            List<News> data=response.getData().getData();
            // Every success installs a fresh layout manager and adapter, so repeated refreshes
            // replace what is shown.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter=new RecommendAdapter(getActivity());
            // Clearing first drops items left from an earlier response.
            datas.clear();
            datas.addAll(data);
            adapter.addDatas(datas);
            mRecyclerView.setAdapter(adapter);
        }else {
            // Concatenating with an empty string shows "null" when the message is null.
            showShortToast(""+response.getMsg());
        }
    }

    @Override
    public void refreshMsg(String msg) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
