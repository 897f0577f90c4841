/*
 * Shows news items in a RecyclerView, one row per item with its title and brief, and opens a
 * detail screen for a tapped row. Callers either replace the whole list with addDatas, for a first
 * load or a refresh, or append to it with addAll, for further pages. Both redraw every row through
 * notifyDataSetChanged. Each bind attaches a fresh click listener that captures that row's item
 * and sends it, with its id, as intent extras.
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
import com.sollevia.questionbank.bean.News;
import com.sollevia.questionbank.modules.infos.NewsDetailsctivity;

import java.util.ArrayList;
import java.util.List;

/**
 * News list of the News tab: each row shows the article's title and brief; a tap opens the article.
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.NewsViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Holds the adapter's own copy of the rows, since addDatas and addAll copy elements in. Later
     * changes to the caller's list therefore do not reach the adapter.
     */
    private List<News> datas = new ArrayList<>();

    public RecommendAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces all rows; null leaves the list empty.
     */
    public void addDatas(List<News> data) {
        datas.clear();
        if (data != null) {
            datas.addAll(data);
        }
        // Runs even when data is null, so a null refresh still clears the rows on screen.
        notifyDataSetChanged();
    }

    /**
     * Appends a further page of rows.
     */
    public void addAll(List<News> data) {
        if (data != null) {
            datas.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NewsViewHolder(inflater.inflate(R.layout.rv_item_news_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {
        final News news = datas.get(position);
        holder.tvNewsTitle.setText(news.getTitle());
        holder.tvNewsBrief.setText(news.getBrief());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started from the context given to the constructor. The "News" extra carries the
                // whole item, which only compiles because News is Parcelable or Serializable.
                Intent intent = new Intent(mContext, NewsDetailsctivity.class);
                intent.putExtra("News", news);
                intent.putExtra("NewsID", news.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class NewsViewHolder extends RecyclerView.ViewHolder {
        TextView tvNewsTitle;
        TextView tvNewsBrief;

        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNewsTitle = itemView.findViewById(R.id.tv_news_item_title);
            tvNewsBrief = itemView.findViewById(R.id.tv_news_item_brief);
        }
    }
}
