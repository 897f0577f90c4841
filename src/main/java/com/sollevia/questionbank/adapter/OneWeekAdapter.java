/*
 * Shows a list of Recently entries as rows with a name, a question count and a sign. Tapping a row
 * opens AnswerActivity in exercise mode. Data arrives through setDatas or addDatas.
 * onCreateViewHolder inflates the same row layout for every position, and onBindViewHolder fills
 * that row from the entry at the same index and attaches the tap handler. getItemCount reports the
 * current list size.
 */
package com.sollevia.questionbank.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.bean.Recently;
import com.sollevia.questionbank.modules.home.AnswerActivity;

import java.util.ArrayList;
import java.util.List;

public class OneWeekAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Starts empty, so getItemCount returns 0 until data arrives.
     */
    private List<Recently> datas = new ArrayList<>();

    public OneWeekAdapter(Context mContext) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list object itself and does not notify, so rows change only on a later
     * notify. After this call, addDatas clears and refills that same caller list. The argument
     * must not be null, because getItemCount calls size on it.
     */
    public void setDatas(List<Recently> datas) {
        this.datas = datas;
    }

    /**
     * Refills the list in place: clearing first means null or empty input leaves zero rows.
     * notifyDataSetChanged then makes every visible row rebind.
     */
    public void addDatas(List<Recently> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NextViewHolder(inflater.inflate(R.layout.rv_item_already_activate_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NextViewHolder nextViewHolder = (NextViewHolder) holder;
        final Recently recently = datas.get(position);
        // Concatenating with an empty string turns a null name or sign into the text null. A count
        // of 12 shows as 12题.
        nextViewHolder.tvCourseName.setText(recently.getGood_name() + "");
        nextViewHolder.tvCourseNum.setText(recently.getNum() + "题");
        nextViewHolder.tvCourseSign.setText(recently.getSign() + "");
        nextViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is captured as final at bind time, so the tap opens the course this
                // row showed. The extras carry its gid, name and sign plus the fixed mode value
                // mode_exercise.
                Intent intent = new Intent(mContext, AnswerActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtra("CourseId", recently.getGid());
                intent.putExtra("TITLE", recently.getGood_name());
                intent.putExtra("sign", recently.getSign());
                intent.putExtra("mode", "mode_exercise");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class NextViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_course_num)
        TextView tvCourseNum;
        @BindView(R.id.tv_already_go)
        ImageView tvAlreadyGo;
        @BindView(R.id.tv_course_sign)
        TextView tvCourseSign;

        public NextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
