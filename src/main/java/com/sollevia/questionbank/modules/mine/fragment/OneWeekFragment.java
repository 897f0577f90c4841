/*
 * Lists recent records. refresh builds a request from the saved token, the saved mobile number and
 * a time range chosen by the index argument. The RecentlyContract presenter answers through
 * refreshSuccess or refreshFailed, which feed the OneWeekAdapter. clearRecently asks the presenter
 * to wipe the records and calls refresh again on success. The list loads once from initView and
 * again each time the fragment resumes after a pause.
 */
package com.sollevia.questionbank.modules.mine.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.adapter.OneWeekAdapter;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseListResponse;
import com.sollevia.questionbank.base.BaseMVPFragment;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.AnswerSheet;
import com.sollevia.questionbank.bean.Recently;
import com.sollevia.questionbank.mvp.contract.RecentlyContract;
import com.sollevia.questionbank.mvp.presenter.RecentlyPresenter;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *  最近一周Fragment
 */
public class OneWeekFragment extends BaseMVPFragment<RecentlyContract.View, RecentlyContract.Presenter> implements RecentlyContract.View {

    @BindView(R.id.one_week_recycler)
    RecyclerView mRecyclerView;
    private OneWeekAdapter adapter;
    private List<Recently> datas;
    /**
     * Read from the arguments in onCreate: 0 asks for a week, 1 for a month; stays 0 when there
     * are no arguments.
     */
    private int index;
    private final static String ARG_INDEX = "Index";
    private List<AnswerSheet> answerSheets;
    /**
     * Set by onPause so that the next onResume reloads exactly once. It is false on first display,
     * so the load from initView is not repeated.
     */
    boolean isResume;
    public OneWeekFragment() {
        datas = new ArrayList<>();
    }

    /**
     * Putting the index in the arguments Bundle lets it survive when the fragment is recreated.
     */
    public static OneWeekFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt(ARG_INDEX, index);

        OneWeekFragment fragment = new OneWeekFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_INDEX);
            Log.i("TAG", "rIndex:"+index);
        }
    }
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_one_week;
    }

    @Override
    protected void initView() {
        // refreshSuccess writes into adapter, so adapter must be set before any response is
        // delivered.
        refresh();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new OneWeekAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isResume) {
            refresh();
            isResume = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = true;
    }

    /**
     * 刷新
     */
    private void refresh()
    {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        params.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
        // Index 0 adds time=week and 1 adds time=month; any other index sends no time key at all.
        if (index==0){
            //一周
            params.put("time", "week");
        }
        if (index==1){
            //一月
            params.put("time", "month");
        }
        // Passes true for both flags, which the contract names isShow and isCancel; clearRecently
        // passes false for both.
        getPresenter().getRecently(params, true, true);
    }
    /**
     * 清空最近
     */
    public void clearRecently()
    {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        params.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
        getPresenter().clearRecently(params, false, false);
    }

    @Override
    public RecentlyContract.Presenter createPresenter() {
        return new RecentlyPresenter(mContext);
    }

    @Override
    public RecentlyContract.View createView() {
        return this;
    }

    @Override
    public void refreshSuccess(BaseListResponse<Recently> response) {
        // Code 1 gives the items to the adapter, -1 logs the user out, and any other code shows
        // the server message. The +"" turns a null message into the text "null".
        if(response.getCode() == 1)
        {
            List<Recently> items = response.getData();
            adapter.addDatas(items);

        }else if(response.getCode() == -1){
            loginOut();
        }else{

            showShortToast(response.getMsg() + "");
        }
    }

    @Override
    public void refreshFailed(String message) {
        showShortToast(message);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Gives the presenter this fragment's lifecycle transformer from the base class's
        // bindToLifecycle.
        return bindToLifecycle();
    }

    @Override
    public void clearRecentlySuccess(BaseResponse response) {
        // On success the message is shown and the list is requested again for the same index.
        if(response.getCode() == 1)
        {
            showShortToast(response.getMsg() + "");
            refresh();
        }else{
            showShortToast(response.getMsg() + "");
        }
    }

    @Override
    public void clearRecentlyFailed(String message) {
        showShortToast(message);
    }

}
