/*
 * Shows the stored search history as a three-column grid and starts a search from the typed text.
 * initPresenter sets up the grid and loads every SearchHistory row through the application DAO.
 * search saves the typed term as a new row, reloads the grid, then opens SearchResultActivity with
 * the term under the "SearchName" extra. The delete icon removes all rows and empties the grid.
 * The presenter callbacks required by SearchContract.View are empty here, so no network reply
 * changes this screen.
 */
package com.sollevia.questionbank.modules.home.search;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.adapter.SearchHistoryAdapter;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseListResponse;
import com.sollevia.questionbank.base.BaseMVPActivity;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.Course;
import com.sollevia.questionbank.bean.SearchHistory;
import com.sollevia.questionbank.bean.SearchNewBean;
import com.sollevia.questionbank.mvp.contract.SearchContract;
import com.sollevia.questionbank.mvp.presenter.SearchPresenter;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseMVPActivity<SearchContract.View, SearchContract.Presenter>
        implements SearchContract.View {

    @BindView(R.id.history_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.iv_delete_search)
    ImageView ivDeleteSearch;

    @BindView(R.id.tv_search)
    TextView tvSearch;

    @BindView(R.id.iv_search_back)
    ImageView ivSearchBack;

    private int classifyId;

    private List<String> datas = new ArrayList<>();
    private SearchHistoryAdapter adapter;

    private String sName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        ivSearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Bound to the search text button. TextUtils.isEmpty only rejects a zero-length field, so a
     * term made only of spaces is still saved and searched.
     */
    @OnClick(R.id.tv_search)
    public void search() {
        sName = etSearch.getText().toString();
        if (TextUtils.isEmpty(sName)) {
            showShortToast("请输入要搜索的内容");
            return;
        }
        //先前往搜索结果界面
        Intent intent = new Intent(mContext, SearchResultActivity.class);
        intent.putExtra("SearchName", sName);

        // The term is stored and the grid reloaded before the result screen starts, so the new
        // entry is already listed when the user comes back.
        SearchHistory searchHistory = new SearchHistory();
        searchHistory.setSearchName(sName);
        BaseApplication.getDaoInstance().insert(searchHistory);
        refreshRecords();

        startActivity(intent);
    }

    @Override
    public void initPresenter() {
        // ClassifyID defaults to 0 when the extra is absent.
        classifyId = getIntent().getIntExtra("ClassifyID", 0);

        // The layout manager and adapter must exist before refreshRecords runs, because
        // refreshRecords writes straight into the adapter.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        adapter = new SearchHistoryAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
        refreshRecords();
    }

    /**
     * Reloads every stored row and maps each one to its search name, in the order loadAll returns
     * them. A null list gives an empty grid rather than an exception.
     */
    private void refreshRecords() {
        List<SearchHistory> searchList = BaseApplication.getDaoInstance().loadAll(SearchHistory.class);
        List<String> searchHistory = new ArrayList<>();
        if(searchList != null) {
            for(SearchHistory searchBean : searchList) {
                searchHistory.add(searchBean.getSearchName());
            }
        }
        setSearceHistory(searchHistory);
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

    /**
     * Removes all stored history rows and gives the adapter a fresh empty list, so the grid is
     * cleared without another database read.
     */
    @OnClick(R.id.iv_delete_search)
    public void deleteSearch() {
        BaseApplication.getDaoInstance().deleteAll(SearchHistory.class);
        adapter.setDatas(new ArrayList<>());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deleteSearch(BaseResponse response) {
    }

    private void setSearceHistory(List<String> datas) {
        adapter.setDatas(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshSearchResult(BaseListResponse<Course> response) {
    }

    @Override
    public void refreshSearchResultFailed(String msg) {
    }

    /**
     * Exposes the base activity's bindToLifecycle transformer through the contract's View
     * interface.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void searchNew(BaseResponse<List<SearchNewBean>> response) {

    }
}
