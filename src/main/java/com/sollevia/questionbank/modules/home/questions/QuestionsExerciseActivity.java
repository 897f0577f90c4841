/*
 * Lists the question banks of one course category and opens practice or activation from each row.
 * initView reads the Classify extra for the title and sets up the RecyclerView with an adapter
 * that calls back into this activity. initPresenter and onResume load banks from the local
 * QuesBankDao when offline and from the presenter otherwise. refreshSuccess shows a fetched list
 * and stores each bank locally, tagged with the screen's TYPE, which is what the offline path
 * reads back.
 */
package com.sollevia.questionbank.modules.home.questions;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.adapter.QuestionsExerciseAdapter;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseListResponse;
import com.sollevia.questionbank.base.BaseMVPActivity;
import com.sollevia.questionbank.bean.ClassifyRight;
import com.sollevia.questionbank.bean.QuestionBank;
import com.sollevia.questionbank.constants.Constants;
import com.sollevia.questionbank.dao.QuesBankDao;
import com.sollevia.questionbank.mvp.contract.QuestionBankContract;
import com.sollevia.questionbank.mvp.presenter.QuestionBankPresenter;
import com.sollevia.questionbank.utils.NetWorkUtil;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @desc 题库练习
 */
public class QuestionsExerciseActivity extends BaseMVPActivity<QuestionBankContract.View,QuestionBankContract.Presenter>
        implements QuestionsExerciseAdapter.OnItemClickInterface,QuestionBankContract.View,QuestionsExerciseAdapter.OnActiveInterface {
    @BindView(R.id.rv_exercise_recycler)
    RecyclerView mRecyclerView;
    private QuestionsExerciseAdapter adapter;
    private ClassifyRight classify;
    private int type;
    /**
     * Row positions from the adapter are looked up in this list, so it has to stay the list last
     * passed to addDatas.
     */
    private List<QuestionBank> datas = new ArrayList<>();
    private String from;
    private int classifyId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_questions_exercise;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        classify = getIntent().getParcelableExtra("Classify");
        if (classify != null)
            setHeaderTitle("" + classify.getGoods_name());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new QuestionsExerciseAdapter(mContext);
        adapter.setItemClickInterface(this);
        adapter.setOnActiveInterface(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
        from = getIntent().getStringExtra("from");
        // A missing TYPE or ClassifyID extra falls back to 0, and from may be null and is passed
        // on unchanged.
        type = getIntent().getIntExtra("TYPE",0);
        classifyId = getIntent().getIntExtra("ClassifyID",0);
        // Being offline with nothing stored locally still falls through to a network request.
        if (!NetWorkUtil.isNetConnected(this)){
            datas = QuesBankDao.queryAll();
            if (datas.size() == 0){
                getBanks();
            }else {
                // The adapter comes from initView, which has to run before this method.
                adapter.addDatas(datas);
            }
        }else {
            getBanks();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same load as in initPresenter runs every time the screen comes back to the
        // foreground, for example after returning from practice or activation.
        if (!NetWorkUtil.isNetConnected(this)){
            datas = QuesBankDao.queryAll();
            if (datas.size() == 0){
                getBanks();
            }else {
                adapter.addDatas(datas);
            }
        }else {
            getBanks();
        }
    }

    private void getBanks() {
        HashMap<String, Object> maps = new HashMap<>();
        // The category id from the ClassifyID extra selects which banks come back, and token and
        // phone identify the user.
        maps.put("id",classifyId);
        maps.put("token", BaseApplication.getSharedPreferences().getString("token",""));
        maps.put("phone",BaseApplication.getSharedPreferences().getString("mobile",""));
        getPresenter().questionBanks(maps,true,true);
    }

    @Override
    public QuestionBankContract.View createView() {
        return this;
    }

    @Override
    public QuestionBankContract.Presenter createPresenter() {
        return new QuestionBankPresenter(this);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void onItemClick(View view, int position) {
        // A null entry is ignored. The position must be in range for datas, or get() throws.
        QuestionBank bank = datas.get(position);
        if (bank == null){
            return;
        }
        Intent intent = new Intent(this,ExerciseNextActivity.class);
        intent.putExtra("BANK_ID",bank.getGid());
        intent.putExtra("title",bank.getGoods_name());
        intent.putExtra("from",from);
        intent.putExtra("TYPE",type);
        startActivity(intent);
    }

    @Override
    public void refreshSuccess(BaseListResponse<QuestionBank> baseResponse) {
        if (baseResponse.getCode() == 1) {
            //返回了数据
            List<QuestionBank> rows = baseResponse.getData();
            if (rows != null) {
                datas = rows;
                if (null != datas) {
                    adapter.addDatas(datas);
                    for (int i = 0; i < datas.size(); i++) {
                        QuestionBank bank = datas.get(i);
                        // Each bank is saved with this screen's TYPE, so later offline reads carry
                        // the same type.
                        bank.setType(type);
                        QuesBankDao.insertQuestionBank(bank);
                    }
                }
            }
        }  else
            showShortToast("" + baseResponse.getMsg());
    }

    @Override
    public void refreshFailed(String msg) {

    }

    @Override
    public void onActive(View view, int position) {
        QuestionBank bank = datas.get(position);
        if (bank == null){

        }
        Intent intent = new Intent(this, ActivateActivity.class);
        // The extra is the screen's Classify, the same for every row, not the tapped bank.
        intent.putExtra("ACTIVE_QUESTION_BANK", classify);
        startActivity(intent);
    }
}
