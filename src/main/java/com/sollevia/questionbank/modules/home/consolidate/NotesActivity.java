/*
 * Lists the user's notes in a RecyclerView. initView sets the header and reads the ClassifyId
 * extra. initPresenter sends the stored token and phone to NotesPresenter, and refreshNotesSuccess
 * attaches a NotesListAdapter holding the returned notes when the response code is 1.
 */
package com.sollevia.questionbank.modules.home.consolidate;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.adapter.NotesListAdapter;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseListResponse;
import com.sollevia.questionbank.base.BaseMVPActivity;
import com.sollevia.questionbank.bean.MyNote;
import com.sollevia.questionbank.constants.Constants;
import com.sollevia.questionbank.mvp.contract.NotesContract;
import com.sollevia.questionbank.mvp.presenter.NotesPresenter;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;
import java.util.List;

public class NotesActivity extends BaseMVPActivity<NotesContract.View, NotesContract.Presenter>
                            implements NotesContract.View {

    @BindView(R.id.notes_recycler)
    RecyclerView mRecyclerView;

    private NotesListAdapter adapter;
    /**
     * Read from the intent in initView; the notes request below does not include it.
     */
    private int ClassifyId;
    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("我的笔记");
        // 00 is the int literal zero, so a missing extra gives 0.
        ClassifyId = getIntent().getIntExtra("ClassifyId",00);
    }

    @Override
    public void initPresenter() {
        // The request carries only the stored token and phone, with empty strings when either is
        // absent.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", BaseApplication.getSharedPreferences().getString("token",""));
        map.put("phone", BaseApplication.getSharedPreferences().getString("mobile",""));
        getPresenter().getNotesList(map,true,true);

    }

    @Override
    public void refreshNotesSuccess(BaseListResponse<MyNote> response) {
        // Only code 1 fills the list; any other code shows the server message as a toast.
        if (response.getCode() == 1){
            List<MyNote> data = response.getData();
            if (data != null){
                // Each successful response builds a new layout manager and adapter, replacing the
                // list that was shown before.
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                adapter = new NotesListAdapter(mContext);
                adapter.addDatas(data);
                mRecyclerView.setAdapter(adapter);
            }
        }else{
            showShortToast(response.getMsg() + "");
        }
    }

    @Override
    public void refreshNotesFailed(String err_msg) {

    }

    @Override
    public NotesContract.Presenter createPresenter() {
        return new NotesPresenter(this);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public NotesContract.View createView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notes;
    }
}
