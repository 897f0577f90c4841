/*
 * Shows the user's collected articles in a list and lets them delete a checked subset. On start,
 * initPresenter calls refresh, which sends the stored token, phone and page to the presenter.
 * refreshSuccess then replaces datas and builds a new adapter. The header's edit text flips index
 * to show or hide the delete bar. The delete button joins the nids of checked items into a comma
 * string and sends it; on success deleteCollection leaves edit mode and calls refresh again. In
 * both callbacks code 1 is success, -1 calls loginOut, and any other code shows the server message
 * as a toast.
 */
package com.sollevia.questionbank.modules.mine;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.adapter.MyCollectiondapter;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseMVPActivity;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.BasePage;
import com.sollevia.questionbank.bean.NewsCollect;
import com.sollevia.questionbank.mvp.contract.CollectionContract;
import com.sollevia.questionbank.mvp.presenter.CollectionPresenter;
import com.sollevia.questionbank.widget.ThumbnailView;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description 收藏文章
 */
public class CollectionArticlesActivity extends BaseMVPActivity<CollectionContract.View,
        CollectionContract.Presenter> implements CollectionContract.View {

    @BindView(R.id.iv_headerEdit_back)
    ThumbnailView ivHeaderEditBack;
    @BindView(R.id.tv_headerEdit_title)
    TextView tvHeaderEditTitle;
    @BindView(R.id.tv_headerEdit_Edit)
    TextView tvHeaderEditEdit;
    @BindView(R.id.articles_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_layout_delete)
    LinearLayout llDelete;
    @BindView(R.id.btn_collection_delete)
    Button btnDelete;
    private MyCollectiondapter adapter;
    private List<NewsCollect> datas = new ArrayList<>();
    /**
     * Edit-mode flag: 1 is the normal view with the delete bar hidden, 0 is edit mode with the bar
     * visible.
     */
    private int index = 1;
    /**
     * Sent as "page" with every request; no code in this class changes it from 1.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection_articles;
    }

    @Override
    protected void initView() {
        ivHeaderEditBack.setImageResource(R.drawable.icon_back);
        tvHeaderEditTitle.setText("收藏文章");
        tvHeaderEditEdit.setText("编辑");

        ivHeaderEditBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvHeaderEditEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTheEdit();
            }
        });
    }

    /**
     * Toggles edit mode from the current index: from 1 it sets 0, shows the bar and labels the
     * header 取消; from 0 it sets 1, hides the bar and labels it 管理.
     */
    private void resetTheEdit() {
        if (datas == null) return;
        if (index == 1) {
            index = 0;
            llDelete.setVisibility(View.VISIBLE);
            tvHeaderEditEdit.setText("取消");
        } else {
            index = 1;
            tvHeaderEditEdit.setText("管理");
            llDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void initPresenter() {
        refresh();
    }

    /**
     * Missing preferences become empty strings in the map; the two true flags are passed to the
     * presenter as they are.
     */
    private void refresh() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        map.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
        map.put("page", page);
        getPresenter().getCollections(map, true, true);
    }

    @Override
    public CollectionContract.Presenter createPresenter() {
        return new CollectionPresenter(this);
    }

    @Override
    public CollectionContract.View createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void refreshSuccess(BaseResponse<BasePage<NewsCollect>> response) {
        // Only a non-null page with a non-null item list changes the screen; a success with no
        // data leaves the current list as it is.
        if (response.getCode() == 1) {
            BasePage<NewsCollect> basePage = response.getData();
            if (basePage != null) {
                List<NewsCollect> basePageDatas = basePage.getData();
                if (basePageDatas != null) {
                    // Swaps the whole list and creates a fresh layout manager and adapter, so the
                    // reload after a delete shows exactly what the server now returns instead of
                    // adding to old rows.
                    datas = basePageDatas;
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    adapter = new MyCollectiondapter(mContext);
                    adapter.addDatas(datas);

                    mRecyclerView.setAdapter(adapter);
                }
            }
        } else if (response.getCode() == -1) {
            loginOut();
        } else {
            showShortToast(response.getMsg() + "");
        }
    }

    @Override
    public void deleteCollection(BaseResponse response) {
        if (response.getCode() == 1) {
            showShortToast(response.getMsg() + "");
            // Forcing index to 0 makes the following toggle always land on 1, so edit mode is left
            // and the bar hidden whatever state the screen was in.
            index = 0;
            resetTheEdit();
            refresh();
        } else if (response.getCode() == -1) {
            loginOut();
        } else {
            showShortToast(response.getMsg() + "");
        }
    }

    @OnClick(R.id.btn_collection_delete)
    public void delete(){
        String id;
        List<NewsCollect> datas;
        List<NewsCollect> deleteNews = new ArrayList<>();
        deleteNews.clear();
        datas = this.datas;
        StringBuilder ids = new StringBuilder();
        for (NewsCollect newsCollect : datas) {
            if (newsCollect.isChecked()) {
                deleteNews.add(newsCollect);
            }
        }
        // With nothing checked it only shows a toast; returning here also keeps deleteCharAt below
        // from running on an empty builder.
        if (deleteNews.size() == 0) {
            showShortToast( "请勾选需要删除的收藏");
            return;
        }
        // Every entry here already passed isChecked. Example: checked nids 3 and 7 build "3,7,"
        // and the trailing comma is then removed, giving "3,7".
        for (NewsCollect newsCollect : deleteNews) {
            if (newsCollect.isChecked()) {
                ids.append("");
                ids.append(newsCollect.getNid());
                ids.append(",");
            }
        }
        ids.deleteCharAt(ids.lastIndexOf(","));
        id = ids.toString();
        Log.i("TAG","ids:"+id);
        HashMap<String,Object> map = new HashMap<>();
        map.put("token",BaseApplication.getSharedPreferences().getString("token",""));
        map.put("phone",BaseApplication.getSharedPreferences().getString("mobile",""));
        // The server receives all selected ids in this one "id" value.
        map.put("id",id);
        getPresenter().deleteCollection(map,true,true);
    }
}
