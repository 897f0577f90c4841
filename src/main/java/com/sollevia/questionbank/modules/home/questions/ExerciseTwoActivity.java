/*
 * Shows the second level of a course tree. BANK_ID here is the gid of a parent course passed in by
 * ExerciseNextActivity. Loading, caching, downloading and launching AnswerActivity follow
 * ExerciseNextActivity step for step, with the same layout and adapter. The one difference is that
 * tapping a type 2 course does nothing, so the tree stops here. The shared field course links a
 * tap or download to the dialogs and presenter callbacks that act on it, and isResume triggers a
 * reload after AnswerActivity returns.
 */
package com.sollevia.questionbank.modules.home.questions;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.adapter.ExerciseNextAdapter;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseListResponse;
import com.sollevia.questionbank.base.BaseMVPActivity;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.AnswerSheet;
import com.sollevia.questionbank.bean.Course;
import com.sollevia.questionbank.bean.Question;
import com.sollevia.questionbank.constants.Constants;
import com.sollevia.questionbank.dao.CourseDao;
import com.sollevia.questionbank.dao.QuestionDao;
import com.sollevia.questionbank.modules.home.AnswerActivity;
import com.sollevia.questionbank.mvp.contract.CourseContract;
import com.sollevia.questionbank.mvp.presenter.CoursePresenter;
import com.sollevia.questionbank.utils.NetWorkUtil;
import com.sollevia.questionbank.widget.ThumbnailView;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExerciseTwoActivity extends BaseMVPActivity<CourseContract.View, CourseContract.Presenter>
        implements CourseContract.View, ExerciseNextAdapter.OnCourseItemClickLisener, ExerciseNextAdapter.OnCourseDonwloadListener {

    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;
    @BindView(R.id.exercise_next_recycler)
    RecyclerView mRecyclerView;

    /**
     * Must stay in the same order as the adapter's rows, because taps are resolved with
     * datas.get(position).
     */
    private List<Course> datas = new ArrayList<>();
    private ExerciseNextAdapter adapter;
    private String title;
    private long bankId;
    /**
     * Cached once from shared preferences for downloadQuestions; refresh fetches fresh values
     * itself.
     */
    private String token;
    private String phone;
    private List<AnswerSheet> answerSheets;
    /**
     * Carried over from the parent screen's extras and stamped onto stored courses and questions.
     */
    private String from;
    private int type;
    /**
     * Raised after starting AnswerActivity and consumed by the next onResume.
     */
    boolean isResume;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_exercise_next;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The parent passes its own from and TYPE, so both levels tag data alike. A missing title
        // appears as "null".
        from = getIntent().getStringExtra("from");
        type = getIntent().getIntExtra("TYPE", 0);
        title = getIntent().getStringExtra("title");
        setHeaderTitle("" + title);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ExerciseNextAdapter(mContext);
        adapter.setCourseItemClickLisener(this);
        adapter.setOnCourseDonwloadListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume does not reload, because initPresenter has already loaded the list.
        if (isResume) {
            initData();
            isResume = false;
        }
    }
    @Override
    public void initPresenter() {
        token = BaseApplication.getSharedPreferences().getString("token", "");
        phone = BaseApplication.getSharedPreferences().getString("mobile", "");
        // The gid of the parent course, or 0 if the extra is absent.
        bankId = getIntent().getLongExtra("BANK_ID", 0);
        initData();
    }

    /**
     * Reads the adapter, so initView must already have run. The server is contacted when online or
     * when the offline cache for this bankId is empty. Otherwise the cached rows are shown.
     */
    private void initData() {
        if (!NetWorkUtil.isNetConnected(this)) {
            datas = CourseDao.queryByBuilder(bankId);
            if (datas.size() == 0) {
                refresh();
            } else {
                adapter.addDatas(datas);
            }
        } else {
            refresh();
        }
    }

    private void refresh() {
        // Same request as the first level, keyed by the parent gid, with the credentials re-read
        // from preferences.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", bankId);
        map.put("type", "1,2");
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        map.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
        getPresenter().getCoursies(map, true, true);
    }

    @Override
    public CourseContract.View createView() {
        return this;
    }

    @Override
    public CourseContract.Presenter createPresenter() {
        return new CoursePresenter(this);
    }

    @Override
    public void refreshSuccess(BaseListResponse<Course> response) {
        // 1 means success and -1 forces logout. Other codes show the server message as text.
        if (response.getCode() == 1) {
            List<Course> data = response.getData();
            if (data != null) {
                // Stored courses get this screen's bankId, so an offline query for the parent gid
                // finds them.
                datas = data;
                for (Course course : data) {
                    course.setFrom(from);
                    course.setMytype(type);
                    course.setBankId(bankId);
                    CourseDao.insertOrReplace(course);
                }
                adapter.addDatas(datas);
            }
        } else if (response.getCode() == -1) {
            loginOut();
        } else {
            showShortToast("" + response.getMsg());
        }
    }

    /**
     * A message from the course request is dropped here.
     */
    @Override
    public void refreshMsg(String msg) {

    }

    @Override
    public void checkForUpdate(BaseResponse response) {
        // Any code other than 1 is ignored.
        if (response.getCode() == 1) {
            showUpdateDialog();//提示更新
        }
    }

    @Override
    public void refreshQuestionsSuccess(BaseListResponse<Question> response) {
        // Each question is filed under the gid of the field course and stored. A toast is then
        // shown and the list is refetched.
        if (response.getCode() == 1) {
            List<Question> data = response.getData();
            if (data != null) {
                for (Question question : data) {
                    question.setCourseId(course.getGid());
                    question.setFrom(from);
                    question.setMType(type);
                    QuestionDao.insertOrReplace(question);
                }
                showShortToast("下载成功");
                //下载成功重新获取一次列表
                refresh();
            }
        } else if (response.getCode() == -1) {
            loginOut();
        } else {
            showShortToast("" + response.getMsg());
        }
    }

    @Override
    public void refreshQuestionsFailed(String msg) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.<T>bindToLifecycle();
    }

    @Override
    public void onCourseItemClick(View view, int position) {
        // Saved to the field so later dialogs act on the same row.
        course = datas.get(position);
        if (course == null) return;
        // 二级目录下不再展开下一级
        if (course.getType() != 2) {
            showNormal(course);
        }
    }

    private Course course;

    private void showNormal(Course course) {
        // from must be set here. The two matching values offer a choice of test or exercise, and
        // any other value goes straight to exercise mode.
        if (from.equals("practice_test") || from.equals("previous_exam_papers")) {//历年真题  从列表进入
            showModeDialog(course);
        } else {//其他考试  直接进入
            Intent intent = new Intent(mContext, AnswerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("Course", course);
            intent.putExtra("CourseId", course.getGid());
            intent.putExtra("TITLE", course.getGoods_name());
            intent.putExtra("sign", course.getSign());
            intent.putExtra("mode", "mode_exercise");
            intent.putExtra("from", from);
            intent.putExtra("TYPE", type);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
            // Makes the list reload when the user comes back.
            isResume = true;
        }
    }

    /**
     * The test button additionally passes TestTime and uses "mode_test". The exercise button uses
     * "mode_exercise".
     */
    private void showModeDialog(Course course) {
        Dialog dialog = new Dialog(mContext, R.style.dialog);
        dialog.setContentView(R.layout.dialog_exercise);
        TextView tv_kaoShi = (TextView) dialog.findViewById(R.id.tv_kaoShi);
        TextView tv_lianXi = (TextView) dialog.findViewById(R.id.tv_lianXi);
        tv_kaoShi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent timeIntent = new Intent(mContext, AnswerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("Course", course);
                timeIntent.putExtra("CourseId", course.getGid());
                timeIntent.putExtra("TITLE", course.getGoods_name());
                timeIntent.putExtra("TestTime", course.getTestTime());
                timeIntent.putExtra("sign", course.getSign());
                timeIntent.putExtra("mode", "mode_test");
                timeIntent.putExtra("from", from);
                timeIntent.putExtra("TYPE", type);
                timeIntent.putExtras(bundle);
                mContext.startActivity(timeIntent);
                isResume = true;
            }
        });

        tv_lianXi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(mContext, AnswerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("Course", course);
                intent.putExtra("CourseId", course.getGid());
                intent.putExtra("sign", course.getSign());
                intent.putExtra("TITLE", course.getGoods_name());
                intent.putExtra("mode", "mode_exercise");
                intent.putExtra("from", from);
                intent.putExtra("TYPE", type);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                isResume = true;
            }
        });
        dialog.show();
    }


    @Override
    public void onCourseDownload(View view, int position) {
        // Records the row and waits for the user to confirm the download.
        course = datas.get(position);
        if (course == null) return;
        showDownloadDialog();
    }

    private void showDownloadDialog() {
        Dialog dialog = new Dialog(mContext, R.style.dialog);
        dialog.setContentView(R.layout.dialog_download);
        TextView tv_download_cancel = (TextView) dialog.findViewById(R.id.tv_download_cancel);
        TextView tv_download = (TextView) dialog.findViewById(R.id.tv_download);
        tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadQuestions();
                dialog.dismiss();
            }
        });
        tv_download_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 下载
     */
    private void downloadQuestions() {
        // Results come back through refreshQuestionsSuccess, which reads the same field course.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("phone", phone);
        map.put("id", course.getGid());
        getPresenter().getQuestions(map, true, true);
    }

    /**
     * Reached from checkForUpdate when the server replies with code 1.
     */
    private void showUpdateDialog() {
        Dialog dialog = new Dialog(mContext, R.style.dialog);
        dialog.setContentView(R.layout.dialog_update);
        TextView tv_download_cancel = (TextView) dialog.findViewById(R.id.tv_download_cancel);
        TextView tv_download = (TextView) dialog.findViewById(R.id.tv_download);
        tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除之前的该课程的试题
                List<Question> questions = QuestionDao.queryByBuilder(course.getGid());
                // The old questions are removed first, so only the redownloaded ones stay attached
                // to this course.
                QuestionDao.deleteInTx(questions);
                downloadQuestions();
                dialog.dismiss();
            }
        });
        tv_download_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A failed update check is not reported on this screen.
     */
    @Override
    public void checkFailed(String msg) {

    }
}
