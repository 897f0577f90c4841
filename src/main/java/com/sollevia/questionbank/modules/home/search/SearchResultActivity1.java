/*
 * Lists the courses returned for the term in the "SearchName" extra. initPresenter sends the saved
 * token and mobile number, with the term under "name", to the presenter's searchResult. The reply
 * arrives in refreshSearchResult as a list of Course items. It uses the same layout as
 * SearchResultActivity, and the remaining SearchContract.View callbacks are empty.
 */
package com.sollevia.questionbank.modules.home.search;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.adapter.SearchResultAdapter;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseListResponse;
import com.sollevia.questionbank.base.BaseMVPActivity;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.Course;
import com.sollevia.questionbank.bean.SearchNewBean;
import com.sollevia.questionbank.constants.Constants;
import com.sollevia.questionbank.mvp.contract.SearchContract;
import com.sollevia.questionbank.mvp.presenter.SearchPresenter;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;
import java.util.List;

/*搜索结果*/
public class SearchResultActivity1 extends BaseMVPActivity<SearchContract.View, SearchContract.Presenter>
        implements SearchContract.View {

    @BindView(R.id.search_course_recycler)
    RecyclerView mRecyclerView;

    private SearchResultAdapter adapter;
    private String sName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setHeaderTitle("搜索结果");
    }

    @Override
    public void initPresenter() {
        // With no extra, the term is null and is sent as null under "name".
        sName = getIntent().getStringExtra("SearchName");
        HashMap<String, Object> map = new HashMap<>();
        // Missing saved values are sent as empty strings.
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        map.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
        map.put("name", sName);
        getPresenter().searchResult(map, true, true);
    }

    @Override
    public SearchContract.Presenter createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    public SearchContract.View createView() {
        return this;
    }

    @Override
    public void refreshSuccess(BaseListResponse<String> response) {

    }

    @Override
    public void deleteSearch(BaseResponse response) {

    }

    @Override
    public void searchNew(BaseResponse<List<SearchNewBean>> response) {

    }

    @Override
    public void refreshSearchResult(BaseListResponse<Course> response) {
        // Only code 1 counts as success; any other code shows the server message as a short toast,
        // with a null message shown as "null". A successful reply with null data leaves the list
        // untouched.
        if (response.getCode() == 1) {
            List<Course> datas = response.getData();
            if (datas != null) {
                // A fresh layout manager and adapter are built for each successful reply, so the
                // list shows only the latest results.
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                adapter = new SearchResultAdapter(mContext);
                adapter.addDatas(datas);
                mRecyclerView.setAdapter(adapter);
            }
        } else {
            showShortToast("" + response.getMsg());
        }
    }

    @Override
    public void refreshSearchResultFailed(String msg) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
