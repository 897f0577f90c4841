/*
 * Lists the courses of one question bank and lets the user open, sit or download each one.
 * initData shows courses cached in CourseDao when the device is offline, and otherwise asks the
 * presenter. The presenter's refreshSuccess callback caches each course and fills the adapter.
 * Tapping a type 2 course opens ExerciseTwoActivity one level down. Other courses go to
 * AnswerActivity, either directly or through a test/exercise dialog chosen by the from extra. The
 * field course holds the last tapped row for the download, update and question callbacks, and
 * isResume makes the list reload after returning from AnswerActivity.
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

public class ExerciseNextActivity extends BaseMVPActivity<CourseContract.View, CourseContract.Presenter>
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
     * Same list the adapter was last given. Click callbacks index it by adapter position, so it is
     * replaced with every list passed to adapter.addDatas.
     */
    private List<Course> datas = new ArrayList<>();
    private ExerciseNextAdapter adapter;
    private String title;
    private long bankId;
    /**
     * token and phone are read once in initPresenter and used only by downloadQuestions; refresh
     * reads both from shared preferences again on each call.
     */
    private String token;
    private String phone;
    private List<AnswerSheet> answerSheets;
    /**
     * from and type come from the launching intent. They are copied onto every stored course and
     * question and forwarded to each screen opened from here.
     */
    private String from;
    private int type;
    /**
     * Set to true each time AnswerActivity is started, so the next onResume reloads the list once
     * and then clears it.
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
        // A missing "TYPE" extra gives 0. A missing "title" is shown as the text "null", because
        // concatenating null with "" yields "null".
        from = getIntent().getStringExtra("from");
        type = getIntent().getIntExtra("TYPE", 0);
        title = getIntent().getStringExtra("title");
        setHeaderTitle("" + title);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter reports both row taps and download taps back to this activity, which
        // resolves them against datas.
        adapter = new ExerciseNextAdapter(mContext);
        adapter.setCourseItemClickLisener(this);
        adapter.setOnCourseDonwloadListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped on the first resume, because isResume starts false and initPresenter has already
        // loaded the list.
        if (isResume) {
            initData();
            isResume = false;
        }
    }

    @Override
    public void initPresenter() {
        // Both values fall back to an empty string when the key is absent, and bankId falls back
        // to 0.
        token = BaseApplication.getSharedPreferences().getString("token", "");
        phone = BaseApplication.getSharedPreferences().getString("mobile", "");
        bankId = getIntent().getLongExtra("BANK_ID", 0);
        initData();
    }

    /**
     * Uses the adapter built in initView, so it must not run before initView. Offline with cached
     * rows, those rows are shown. Offline with no cached rows, or online in any case, the list is
     * requested from the server.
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
        // Sends the bank id, the fixed type value "1,2" and the stored credentials. The two true
        // flags go to the presenter unchanged.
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
        // Code 1 is success and -1 logs the user out. Any other code shows the server message,
        // which reads "null" if the message is missing.
        if (response.getCode() == 1) {
            List<Course> data = response.getData();
            if (data != null) {
                // Keeps the response list itself, so positions in datas match the rows handed to
                // the adapter.
                datas = data;
                // Each course is tagged with from, type and bankId before insertOrReplace. This is
                // the same bankId that initData later passes to CourseDao.queryByBuilder when
                // offline.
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
     * Left empty, so a message from the course request is not shown on this screen.
     */
    @Override
    public void refreshMsg(String msg) {

    }

    @Override
    public void checkForUpdate(BaseResponse response) {
        // Only code 1 opens the update dialog; any other code leaves the screen unchanged.
        if (response.getCode() == 1) {
            showUpdateDialog();//提示更新
        }
    }

    @Override
    public void refreshQuestionsSuccess(BaseListResponse<Question> response) {
        // A null data list produces no toast and no refresh.
        if (response.getCode() == 1) {
            List<Question> data = response.getData();
            if (data != null) {
                for (Question question : data) {
                    // The questions belong to the field course, which is the row last chosen in
                    // onCourseDownload or onCourseItemClick.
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
        // Hands the presenter the base class's bindToLifecycle transformer, so its observables can
        // be tied to this activity's lifecycle.
        return this.<T>bindToLifecycle();
    }

    @Override
    public void onCourseItemClick(View view, int position) {
        // Kept in a field rather than a local, because the download dialog, the update dialog and
        // refreshQuestionsSuccess read it later.
        course = datas.get(position);
        if (course == null) return;
        // The course's gid becomes BANK_ID for the child screen, so that screen lists the courses
        // filed under this one.
        if (course.getType() == 2) {//跳转二级目录
            Intent intent = new Intent(ExerciseNextActivity.this, ExerciseTwoActivity.class);
            intent.putExtra("BANK_ID", course.getGid());
            intent.putExtra("title", course.getGoods_name());
            // 下一级的课程是否是从练习模块进入的
            intent.putExtra("from", from);
            intent.putExtra("TYPE", type);
            startActivity(intent);
        } else {
            showNormal(course);
        }
    }

    private Course course;

    /**
     * The parameter shadows the field but receives the same object, since every caller passes the
     * field.
     */
    private void showNormal(Course course) {
        // For these two from values, a dialog lets the user choose test or exercise mode. Every
        // other value opens exercise mode directly, with no TestTime extra.
        if (from.equals("practice_test") || from.equals("previous_exam_papers")) {//历年真题  从列表进入
            showModeDialog(course);
        } else {//其他考试  直接进入
            Intent intent = new Intent(mContext, AnswerActivity.class);
            Bundle bundle = new Bundle();
            // The whole course travels as a Parcelable under "Course" alongside separate extras.
            // putExtras merges this bundle into the intent's extras.
            bundle.putParcelable("Course", course);
            intent.putExtra("CourseId", course.getGid());
            intent.putExtra("TITLE", course.getGoods_name());
            intent.putExtra("sign", course.getSign());
            intent.putExtra("mode", "mode_exercise");
            intent.putExtra("from", from);
            intent.putExtra("TYPE", type);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
            isResume = true;
        }
    }

    /**
     * Each button dismisses the dialog before starting AnswerActivity. Only the first button adds
     * TestTime and the mode "mode_test".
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

        // Starts the same extras as the direct path in showNormal, in "mode_exercise".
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
        // Only remembers the course and asks for confirmation; nothing is fetched until the
        // dialog's download button is tapped.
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
        // Requests questions for the chosen course's gid, using the credentials cached in
        // initPresenter. The reply arrives in refreshQuestionsSuccess.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("phone", phone);
        map.put("id", course.getGid());
        getPresenter().getQuestions(map, true, true);
    }

    /**
     * Opened by checkForUpdate and reads the same field course that downloadQuestions uses.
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
                // Stored questions for the course are deleted before the new download, so the
                // fresh set replaces them rather than being merged with them.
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
     * Left empty, so a failed update check changes nothing on screen.
     */
    @Override
    public void checkFailed(String msg) {

    }
}
