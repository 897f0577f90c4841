/*
 * Shows a pie chart and three text counts of the user's right, wrong and not-done questions, and
 * opens the collected-questions and notes screens. initView sets up the chart and reads the
 * "Classify" parcelable from the intent. initPresenter calls refresh, which sends the stored token
 * and phone to SchedulePresenter. The presenter answers through refreshSuccess, which fills the
 * text views and hands the Schedule to setData to build the slices. Both setData and the notes
 * click rely on fields set in initView: the bound, configured mChart and the classify value.
 */
package com.sollevia.questionbank.modules.home.consolidate;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.sollevia.questionbank.R;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseMVPActivity;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.ClassifyRight;
import com.sollevia.questionbank.bean.Schedule;
import com.sollevia.questionbank.constants.Constants;
import com.sollevia.questionbank.mvp.contract.ScheduleContract;
import com.sollevia.questionbank.mvp.presenter.SchedulePresenter;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as the MVP view for the schedule presenter and also as the chart's slice-selection
 * listener.
 */
public class ConsolidateActivity extends BaseMVPActivity<ScheduleContract.View, ScheduleContract.Presenter>
                                                implements OnChartValueSelectedListener, ScheduleContract.View {

    protected Typeface mTfRegular;
    protected Typeface mTfLight;
    @BindView(R.id.consolid_piechart)
    PieChart mChart;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_undone)
    TextView tvUndone;
    @BindView(R.id.ll_questions_total)
    LinearLayout llQuestionsTotal;
    @BindView(R.id.rl_collection_topics)
    RelativeLayout llTopics;
    @BindView(R.id.rl_notes)
    RelativeLayout llNotes;
    protected String[] mParties = new String[]{
            "Party A", "Party B", "Party C"
    };
    /**
     * Read from the intent in initView; only its gid is used, when opening the notes screen.
     */
    private ClassifyRight classify;

    @OnClick({R.id.rl_collection_topics, R.id.rl_notes})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_collection_topics:
                // Opens the collected-questions list with the extras "from", "title" and TYPE 6.
                Intent intent = new Intent(mContext, CollectionTopicsActivity.class);
                intent.putExtra("from","Collection");
                intent.putExtra("title","收藏题目");
                intent.putExtra("TYPE",6);
                startActivity(intent);
                break;
            case R.id.rl_notes:
                Intent intent1 = new Intent(mContext, NotesActivity.class);
                // classify comes from the "Classify" intent extra, so the screen that launched
                // this one must have passed it for getGid to have an object to read.
                intent1.putExtra("ClassifyId",classify.getGid());
                intent1.putExtra("TYPE",7);
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("巩固练习");
        classify = getIntent().getParcelableExtra("Classify");
        // Both font files must be present in the app's assets, because createFromAsset fails when
        // it cannot build the typeface.
        mTfRegular = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        mTfLight = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");

        // With percent values on, each slice value becomes its share of the total. For example,
        // right 30, wrong 10 and not-done 60 are drawn as 30 %, 10 % and 60 % by the
        // PercentFormatter set in setData.
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        // The later setExtraOffsets call replaces these offsets, leaving 20 on the left and right
        // and 0 at the top and bottom.
        mChart.setExtraOffsets(5, 10, 5, 5);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setCenterTextTypeface(mTfLight);
        mChart.setCenterText(generateCenterSpannableText());

        mChart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);

        // The hole takes 58 percent of the radius and the translucent circle 61 percent, so a 3
        // percent white ring at alpha 110 shows around the hole.
        mChart.setHoleRadius(58f);
        mChart.setTransparentCircleRadius(61f);

        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);

        mChart.setOnChartValueSelectedListener(this);

        // The 1400 ms Y animation starts here, before refreshSuccess has supplied any data.
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        // The legend is styled and then turned off; the three text views show the counts instead.
        l.setEnabled(false);

        // entry label styling
        mChart.setEntryLabelColor(Color.WHITE);
        mChart.setEntryLabelTypeface(mTfRegular);
        mChart.setEntryLabelTextSize(12f);

    }


    /**
     * Two-line center text with no spans applied, so it takes the center typeface set on the
     * chart.
     */
    private SpannableString generateCenterSpannableText() {


        SpannableString s = new SpannableString("做题情况统计图\nSUMMARY GRAPH");
        return s;

}

    /**
     * Builds the three slices in a fixed order: right, wrong, not done. Colors are matched by
     * index, so the first three colors below map to those slices in that order.
     */
    private void setData(int count, float range ,Schedule data) {


        ArrayList<PieEntry> entries = new ArrayList<>();

        entries.add(new PieEntry(data.getRight(), "答对"));
        entries.add(new PieEntry(data.getWrong(), "答错"));
        entries.add(new PieEntry(data.getDone(), "未做"));


        // The label belongs to the data set and would show only in the legend, which is disabled.
        PieDataSet dataSet = new PieDataSet(entries, "Election Results");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        // 饼状图颜色
        ArrayList<Integer> colors = new ArrayList<>();

        colors.add(Color.parseColor("#3A98D8"));
        colors.add(Color.parseColor("#FD9B98"));
        colors.add(Color.parseColor("#CECDD2"));
        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        // Values are drawn outside the slices on two-part leader lines. Part 1 starts at 120
        // percent of the slice offset and its lengths are fractions of the radius.
        dataSet.setValueLinePart1OffsetPercentage(120.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);

        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setDrawIcons(false);
        dataSet.setDrawValues(true);

        PieData data1 = new PieData(dataSet);
        data1.setValueFormatter(new PercentFormatter());
        data1.setValueTextSize(11f);
        data1.setValueTextColor(Color.BLACK);
        data1.setValueTypeface(mTfLight);
        mChart.setData(data1);

        // undo all highlights
        mChart.highlightValues(null);

        // Slice labels are shown on every successful refresh.
        mChart.setDrawEntryLabels(true);

        // Redraws the chart with the new data.
        mChart.invalidate();

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

        // Guards against a selection callback that carries no entry.
        if (e == null)
            return;
        Log.i("VAL SELECTED",
                "Value: " + e.getY() + ", index: " + h.getX()
                        + ", DataSet index: " + h.getDataSetIndex());
    }

    @Override
    public void onNothingSelected() {
        Log.i("PieChart", "nothing selected");
    }

    @Override
    public void initPresenter() {
        // The only presenter setup is the initial request for the counts.
        refresh();

    }

    private void refresh(){
        HashMap<String, Object> map = new HashMap<>();
        // If no token or mobile number has been stored, empty strings are sent.
        map.put("token", BaseApplication.getSharedPreferences().getString("token",""));
        map.put("phone", BaseApplication.getSharedPreferences().getString("mobile",""));
        // The result comes back in refreshSuccess or refreshFailed.
        getPresenter().getSchdules(map,true,true);

    }
    @Override
    public void refreshSuccess(BaseResponse<Schedule> response) {
        // Code 1 means success, -1 logs the user out, and any other code shows the server message.
        // The + "" turns a null message into the text "null" instead of failing.
        if (response.getCode() == 1){
            Schedule data = response.getData();
            // A success response with no data leaves the counts and the chart as they were.
            if(data != null){
                tvRight.setText("答对" + data.getRight() + "题");
                tvError.setText("答错" + data.getWrong() + "题");
                tvUndone.setText("未做" + data.getDone() + "题");
                setData(3, 100, data);
            }
        }else if (response.getCode() == -1){
            loginOut();
        }else{
            showShortToast(response.getMsg() + "");
        }

    }

    @Override
    public void refreshFailed(String err_msg) {

    }

    @Override
    public ScheduleContract.Presenter createPresenter() {
        // The presenter gets this activity as its view.
        return new SchedulePresenter(this);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public ScheduleContract.View createView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every view id that is bound by @BindView above.
        return R.layout.activity_consolidate;
    }
}
