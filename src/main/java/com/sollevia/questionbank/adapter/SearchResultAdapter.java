/*
 * Shows Course items as rows with name, question count and sign, and opens AnswerActivity in
 * exercise mode when a row is tapped. Rows come in through setDatas or addDatas. onBindViewHolder
 * reads the Course at the row's position, fills the three text views and attaches a click listener
 * that packs that Course and several of its fields into the Intent.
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
import com.sollevia.questionbank.bean.Course;
import com.sollevia.questionbank.modules.home.AnswerActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.SearchViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<Course> datas=new ArrayList<>();

    public SearchResultAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list object itself and does not notify RecyclerView, so the caller must
     * refresh the view. A later addDatas clears and refills that same list. datas must not be
     * null, since getItemCount and addDatas use it directly.
     */
    public void setDatas(List<Course> datas) {
        this.datas = datas;
    }

    /**
     * Replaces rather than appends: the current rows are cleared first, and null input leaves the
     * list empty. The one notifyDataSetChanged then redraws every row.
     */
    public void addDatas(List<Course> datas) {
        this.datas.clear();
        if(datas!=null)
            this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchViewHolder(inflater.inflate(R.layout.rv_item_already_activate_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        final  Course course = datas.get(position);
        holder.tvCourseName.setText(course.getGoods_name());
        // The count is followed by the 题 suffix; for example, num 20 shows as 20题.
        holder.tvCourseNum.setText(course.getNum()+"题");
        // Joining with an empty string makes a text value of sign. A numeric sign is therefore not
        // passed to setText(int), which would read it as a string resource id.
        holder.tvCourseSign.setText(""+course.getSign());
        // Because course is final, the anonymous listener keeps this row's Course. When a recycled
        // holder is bound again, its listener is replaced.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AnswerActivity.class);
                Bundle bundle = new Bundle();
                // The Course is sent whole as a Parcelable under Course and also as separate sign,
                // CourseId and TITLE extras. The bundle is merged into the intent's extras before
                // the activity starts.
                bundle.putParcelable("Course",course);
                intent.putExtra("sign",course.getSign());
                intent.putExtra("CourseId",course.getGid());
                intent.putExtra("TITLE",course.getGoods_name());
                intent.putExtra("mode", "mode_exercise");
                intent.putExtra("from","exercise");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * ButterKnife.bind fills these fields in the constructor through the matching _ViewBinding
     * class. They are package-private so that class can assign them directly.
     */
    class SearchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_course_num)
        TextView tvCourseNum;
        @BindView(R.id.tv_already_go)
        ImageView tvAlreadyGo;
        @BindView(R.id.tv_course_sign)
        TextView tvCourseSign;
        public SearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
