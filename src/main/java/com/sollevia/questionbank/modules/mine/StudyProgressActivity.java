/*
 * Shows the signed-in user's study progress. On start it asks a schedule presenter for data,
 * sending the stored token and phone, and the result comes back through refreshSuccess. That
 * method fills the counts, the percentage texts and two progress bars. A response code of -1 logs
 * the user out, and any other code except 1 shows the server message as a toast.
 */
package com.sollevia.questionbank.modules.mine;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseMVPActivity;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.Schedule;
import com.sollevia.questionbank.constants.Constants;
import com.sollevia.questionbank.mvp.contract.ScheduleContract;
import com.sollevia.questionbank.mvp.presenter.SchedulePresenter;
import com.sollevia.questionbank.widget.ThumbnailView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;
import java.util.Map;

public class StudyProgressActivity extends BaseMVPActivity<ScheduleContract.View,ScheduleContract.Presenter> implements ScheduleContract.View{
    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;
    @BindView(R.id.tv_study_title)
    TextView tvStudyTitle;
    @BindView(R.id.tv_already_study)
    TextView tvAlreadyStudy;
    @BindView(R.id.tv_study_right)
    TextView tvStudyRight;
    @BindView(R.id.tv_study_error)
    TextView tvStudyError;
    @BindView(R.id.tv_study_undone)
    TextView tvStudyUndone;
    @BindView(R.id.tv_learning_progress)
    TextView tvLearningProgress;
    @BindView(R.id.pb_progressBar)
    ProgressBar pbProgressBar;
    @BindView(R.id.tv_study_progress)
    TextView tvStudyProgress;
    @BindView(R.id.tv_learning_accuracy)
    TextView tvLearningAccuracy;
    @BindView(R.id.pb_accuracy_progressBar)
    ProgressBar pbAccuracyProgressBar;
    @BindView(R.id.tv_already_study_progress)
    TextView tvAlreadyStudyProgress;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_progress;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setHeaderTitle("学习进度");
    }

    @Override
    public void initPresenter() {
        // Token and phone come from shared preferences under "token" and "mobile", and a missing
        // entry is sent as an empty string.
        Map<String,Object> params=new HashMap<>();
        params.put("token",BaseApplication.getSharedPreferences().getString("token",""));
        params.put("phone",BaseApplication.getSharedPreferences().getString("mobile",""));
        // The cast is needed because the presenter takes a HashMap. It holds because params is
        // created as a HashMap just above.
        getPresenter().getSchdules((HashMap<String, Object>) params,true,true);
    }

    @Override
    public ScheduleContract.Presenter createPresenter() {
        return new SchedulePresenter(this);
    }

    @Override
    public ScheduleContract.View createView() {
        return this;
    }

    /**
     * With code 1 and data present, the screen is filled; with code 1 and null data, nothing
     * changes. With -1, loginOut is called, and with any other code the message is shown,
     * appearing as "null" when it is null, because of the string concatenation.
     */
    @Override
    public void refreshSuccess(BaseResponse<Schedule> schedule) {
        if (schedule.getCode() == 1) {
            Schedule data = schedule.getData();
            if (data!=null){
                tvStudyTitle.setText(data.getGoods_name());
                // Appending "" turns each count into a String, so setText receives text; an int
                // passed directly would be taken as a string resource id.
                tvAlreadyStudy.setText(data.getDoX()+"");
                tvStudyRight.setText(data.getRight()+"");
                tvStudyError.setText(data.getWrong()+"");
                tvStudyUndone.setText(data.getDone()+"");

                // The bar gets the part before the last '%' parsed as a whole number, so "75%"
                // sets progress to 75. A value without '%' leaves the bar unchanged, and the text
                // is still shown below.
                String all_pre = data.getAll_pre();
                if (all_pre.contains("%")){
                    String substring = all_pre.substring(0, all_pre.lastIndexOf("%"));
                    pbProgressBar.setProgress(Integer.parseInt(substring));
                }
                tvStudyProgress.setText(all_pre+"");
                // Accuracy follows the same rule, so "60%" sets the accuracy bar to 60 and is
                // shown as text either way.
                String right_pre = data.getRight_pre();
                if (right_pre.contains("%")){
                    String substring = right_pre.substring(0, right_pre.lastIndexOf("%"));
                    pbAccuracyProgressBar.setProgress(Integer.parseInt(substring));
                }
                tvAlreadyStudyProgress.setText(right_pre+"");
            }
        } else if (schedule.getCode() == -1) {
            loginOut();
        }else {
            showShortToast(schedule.getMsg()+"");
        }
    }

    /**
     * Left empty, so a failed request changes nothing on screen and the views keep their layout
     * values.
     */
    @Override
    public void refreshFailed(String failedMsg) {

    }

    /**
     * Gives out the base activity's lifecycle transformer, through the view contract, for streams
     * that must stop with this screen.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
