/*
 * Shows a two-level category picker: a left list of top categories and a right list holding the
 * detail entries of whichever top category is selected. initPresenter requests the category tree
 * with the stored login values, and refreshSuccess fills both adapters. When the screen is opened
 * with "chooseClassify", refreshSuccess preselects the rows that getSelPos finds for the passed-in
 * category. A pick on the right is saved to shared preferences. It then goes either to
 * MainActivity or back to the caller as a result, depending on the "from" extra.
 */
package com.sollevia.questionbank.modules.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.adapter.ClassifyLeftAdapter;
import com.sollevia.questionbank.adapter.ClassifyRightAdapter;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseMVPActivity;
import com.sollevia.questionbank.bean.Classify;
import com.sollevia.questionbank.bean.ClassifyLeft;
import com.sollevia.questionbank.bean.ClassifyMiddle;
import com.sollevia.questionbank.bean.ClassifyRight;
import com.sollevia.questionbank.constants.Constants;
import com.sollevia.questionbank.mvp.contract.ClassifyContract;
import com.sollevia.questionbank.mvp.presenter.ClassifyPresenter;
import com.sollevia.questionbank.ui.MainActivity;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifyActivity extends BaseMVPActivity<ClassifyContract.View, ClassifyContract.Presenter>
        implements ClassifyLeftAdapter.OnLeftItemClickLisener, ClassifyContract.View, ClassifyRightAdapter.OnClassifyCallback {
    @BindView(R.id.classify_left_recyclerView)
    RecyclerView leftRecyclerView;
    @BindView(R.id.classify_right_recyclerView)
    RecyclerView rightRecyclerView;

    /**
     * Launch mode read from the "from" extra in initView. onClassifyCallback compares it with
     * "isClassify" and "chooseClassify" to route the pick. initView calls equals on it, so the
     * launching intent must supply this extra.
     */
    private String from;

    private ClassifyLeftAdapter leftAdapter;
    private ClassifyRightAdapter rightAdapter;

    /**
     * Top-level categories from the last successful response. refreshSuccess replaces the list
     * wholesale, and onLeftItemClick indexes it by left-list position.
     */
    private List<ClassifyLeft> lefts = new ArrayList<>();
    private List<ClassifyMiddle> middles = new ArrayList<>();
    private List<ClassifyRight> rights = new ArrayList<>();
    /**
     * Category passed in as "data" on a "chooseClassify" launch, which getSelPos searches for to
     * preselect rows. It stays null on other launches, so nothing is preselected.
     */
    private ClassifyRight selClassifyRight;
    private boolean isFirst = true;

    @Override
    public void initPresenter() {
        // Both request values come from stored login data; an absent value is sent as an empty
        // string rather than null.
        HashMap<String, Object> options = new HashMap<>();
        options.put("token", BaseApplication.getSharedPreferences().getString("token",""));
        options.put("phone", BaseApplication.getSharedPreferences().getString("mobile",""));
        // Asks the presenter for the category tree; the view side of the contract receives it in
        // refreshSuccess.
        getPresenter().getCategory(options,false,false);
    }

    @Override
    public ClassifyContract.Presenter createPresenter() {
        return new ClassifyPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("分类");

        from = getIntent().getStringExtra("from");
        // Only the "chooseClassify" launch carries a current selection to highlight.
        if (from.equals("chooseClassify")) {
            selClassifyRight = getIntent().getParcelableExtra("data");
        }

        leftRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        leftAdapter = new ClassifyLeftAdapter(mContext);
        leftAdapter.setLeftItemClickLisener(this);
        leftRecyclerView.setAdapter(leftAdapter);

        rightRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        rightAdapter = new ClassifyRightAdapter(mContext);
        rightRecyclerView.setAdapter(rightAdapter);
        rightAdapter.setOnClassifyCallback(this);

    }

    @Override
    public void onLeftItemClick(View v, int position) {
        // Highlights the tapped category and resets the right list to its top before loading that
        // category's details. This keeps a long previous list from leaving the new one scrolled
        // partway.
        leftAdapter.setSelectPosition(position);
        rightRecyclerView.scrollToPosition(0);
        rightAdapter.addDatas(lefts.get(position).getDetail());
    }


    @Override
    public void refreshSuccess(Classify classify) {
        // Code 1 is success, -1 forces a logout, and any other code shows the server message.
        // Because of the string concatenation, a null message toasts as the text "null".
        if (classify.getCode() == 1) {
            List<ClassifyLeft> data = classify.getData();
            if (data != null) {
                lefts = data;
                // posList is either empty or [left index, middle index]. For example, a match
                // under lefts[1].detail[2] yields [1, 2]: left row 1 is selected, lefts[1]'s
                // details are loaded, and the right list scrolls to row 2.
                List<Integer> posList = getSelPos(lefts);
                if (posList != null && posList.size() == 2) {
                    // The selection is set before addDatas so it is already in place when the
                    // adapter receives the list.
                    leftAdapter.setSelectPos(posList.get(0));
                }

                leftAdapter.addDatas(lefts);
                if (posList != null && posList.size() == 2) {
                    rightAdapter.setSelectPos(posList.get(1));
                    rightAdapter.addDatas(lefts.get(posList.get(0)).getDetail());
                    rightRecyclerView.scrollToPosition(posList.get(1));
                } else if (!lefts.isEmpty()) {
                    rightAdapter.addDatas(lefts.get(0).getDetail());
                }
            }
        }else if (classify.getCode()==-1){
            loginOut();
        } else {
            showShortToast(classify.getMsg()+"");
        }
    }

    /**
     * Returns the [left, middle] position of selClassifyRight, or an empty list when there is no
     * selection, no data or no match. A nonzero pid is matched against the middle entries' gid. A
     * pid of 0 means the selection's own gid is searched among the right entries under each middle
     * entry. Only the first match is used.
     */
    private List<Integer> getSelPos(List<ClassifyLeft> lefts) {
        List<Integer> list = new ArrayList<>();
        if (selClassifyRight == null) {
            return list;
        }
        if (selClassifyRight.getPid() != 0) {
            if (selClassifyRight == null || lefts == null || lefts.size() == 0) {
                return list;
            }
            for (int i = 0; i < lefts.size(); i++) {
                ClassifyLeft classifyLeft = lefts.get(i);
                // Categories with null or empty details are skipped, so the inner loop never walks
                // a null list.
                if (classifyLeft.getDetail() == null || classifyLeft.getDetail().size() == 0) {
                    continue;
                }
                for (int j = 0; j < classifyLeft.getDetail().size(); j++) {
                    ClassifyMiddle classifyMiddle = classifyLeft.getDetail().get(j);
                    if (classifyMiddle.getGid() == selClassifyRight.getPid()) {
                        list.add(i);
                        list.add(j);
                        return list;
                    }
                }
            }
        } else {
            if (selClassifyRight == null || lefts == null || lefts.size() == 0) {
                return list;
            }
            for (int i = 0; i < lefts.size(); i++) {
                ClassifyLeft classifyLeft = lefts.get(i);
                if (classifyLeft.getDetail() == null || classifyLeft.getDetail().size() == 0) {
                    continue;
                }
                for (int j = 0; j < classifyLeft.getDetail().size(); j++) {
                    ClassifyMiddle classifyMiddle = classifyLeft.getDetail().get(j);
                    if (classifyMiddle.getDetail() == null || classifyMiddle.getDetail().size() == 0) {
                        continue;
                    }
                    // For example, gid 42 found at lefts[0].detail[3].detail[1] returns [0, 3];
                    // the right-level index k is not part of the result.
                    for (int k = 0; k < classifyMiddle.getDetail().size(); k++) {
                        ClassifyRight classifyRight = classifyMiddle.getDetail().get(k);
                        if (classifyRight.getGid() == selClassifyRight.getGid()) {
                            list.add(i);
                            list.add(j);
                            return list;
                        }
                    }
                }
            }
        }
        return list;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public ClassifyContract.View createView() {
        return this;
    }

    /**
     * The pick is stored as the current category (flag, id and name) before routing. It is saved
     * even when "from" matches neither case, in which case the screen stays open.
     */
    @Override
    public void onClassifyCallback(View v, int position, ClassifyRight classifyRight) {
        if (classifyRight == null)
            return;

        BaseApplication.getSharedPreferences().putInt("isClassify", 1);
        BaseApplication.getSharedPreferences().putInt("classifyId", classifyRight.getGid());
        BaseApplication.getSharedPreferences().putString("classifyName", classifyRight.getGoods_name());

        if (from.equals("isClassify")) { //跳转主页
            // From the "isClassify" launch, the pick opens the main screen with the category
            // attached and closes this one.
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("from", "Classify");
            Bundle bundle = new Bundle();
            bundle.putParcelable("Category", classifyRight);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (from.equals("chooseClassify")) {
            // Reuses the launching intent, so its original extras travel back together with
            // "Category"; -1 is Activity.RESULT_OK.
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("Category", classifyRight);
            intent.putExtras(bundle);
            setResult(-1, intent);
            finish();
        }
    }
}
