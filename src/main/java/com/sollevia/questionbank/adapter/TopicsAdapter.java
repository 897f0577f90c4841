/*
 * Adapter for a list of topic strings, with one rv_item_topic_layout row per string. setDatas
 * copies the given strings into the adapter's own list and redraws. Each row's choose image and
 * title view are reached through TopicViewHolder.
 */
package com.sollevia.questionbank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollevia.questionbank.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   :卷子选题
 * </pre>
 */

public class TopicsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<String> datas=new ArrayList<>();

    public TopicsAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Null or empty input empties the list. addAll copies the entries, so the caller may reuse or
     * change its own list afterwards.
     */
    public void setDatas(List<String> datas) {
        this.datas.clear();
        if(datas!=null)
            this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * The adapter is typed with the base ViewHolder, but every holder made here is a
     * TopicViewHolder. The cast in onBindViewHolder relies on this being the only view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicViewHolder(inflater.inflate(R.layout.rv_item_topic_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TopicViewHolder topicHolder = (TopicViewHolder) holder;

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class TopicViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_choose)
        ImageView tvChoose;
        @BindView(R.id.tv_topic_title)
        TextView tvTopicTitle;
        public TopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
