/*
 * Shows keyword search hits in a RecyclerView, one numbered row per hit with its title and answer
 * text. addDatas replaces the rows wholesale and redraws them all. A tap on a row starts
 * AnswerActivity in exercise mode for that hit's course and question. The context comes from the
 * tapped view, so the adapter keeps no context of its own.
 */
package com.sollevia.questionbank.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.bean.SearchNewBean;
import com.sollevia.questionbank.modules.home.AnswerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the questions a keyword search found: each row shows the question's title and its answer,
 * and a tap opens the question in its course's answer screen.
 */
public class SearchNewResultAdapter extends RecyclerView.Adapter<SearchNewResultAdapter.SearchNewViewHolder> {
    /**
     * addDatas copies rows into this list, so the adapter never shares the caller's list.
     */
    private List<SearchNewBean> datas = new ArrayList<>();
    private LayoutInflater inflater;

    public SearchNewResultAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces all rows; null leaves the list empty.
     */
    public void addDatas(List<SearchNewBean> data) {
        datas.clear();
        if (data != null) {
            datas.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SearchNewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return new SearchNewViewHolder(inflater.inflate(R.layout.rv_item_search_new_result, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchNewViewHolder holder, int position) {
        final SearchNewBean bean = datas.get(position);
        // Numbering is 1-based from the adapter position: position 0 shows "1、" before the title,
        // and position 4 shows "5、".
        holder.tvSearchTitle.setText((position + 1) + "、" + bean.getTitle());
        holder.tvSearchAnswer.setText("答案：" + bean.getAnswer());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), AnswerActivity.class);
                // The hit's getId is sent as CourseId and getQid as qId, and the course name
                // becomes the screen title. The mode and from extras are the same fixed strings
                // for every search hit.
                intent.putExtra("CourseId", bean.getId());
                intent.putExtra("qId", bean.getQid());
                intent.putExtra("TITLE", bean.getCourse_name());
                intent.putExtra("mode", "mode_exercise");
                intent.putExtra("from", "exercise");
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class SearchNewViewHolder extends RecyclerView.ViewHolder {
        TextView tvSearchTitle;
        TextView tvSearchAnswer;

        public SearchNewViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSearchTitle = itemView.findViewById(R.id.tv_search_title);
            tvSearchAnswer = itemView.findViewById(R.id.tv_search_answer);
        }
    }
}
