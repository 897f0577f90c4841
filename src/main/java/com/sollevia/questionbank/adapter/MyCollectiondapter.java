/*
 * Lists collected articles and keeps each row's check box in step with the checked flag on the
 * same NewsCollect object the caller passed in. The caller can therefore read its own items
 * afterwards to find which ones are selected. Tapping a row converts the item to a News through a
 * JSON round trip and opens the article screen with that News and the item's nid.
 */
package com.sollevia.questionbank.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sollevia.questionbank.R;
import com.sollevia.questionbank.bean.News;
import com.sollevia.questionbank.bean.NewsCollect;
import com.sollevia.questionbank.modules.infos.NewsDetailsctivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists collected articles. The check box of a row sets the checked flag on the caller's own
 * NewsCollect item; tapping a row opens the article.
 */
public class MyCollectiondapter extends RecyclerView.Adapter<MyCollectiondapter.CollectViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<NewsCollect> datas = new ArrayList<>();

    public MyCollectiondapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces all rows; the items themselves are kept, not copied.
     */
    public void addDatas(List<NewsCollect> data) {
        // The list holds the caller's objects rather than copies, so checked flags set here show
        // up on the caller's items.
        datas.clear();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CollectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CollectViewHolder(inflater.inflate(R.layout.rv_item_collection_article, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CollectViewHolder holder, int position) {
        // Final so the listeners below write to this row's item.
        final NewsCollect newsCollect = datas.get(position);
        holder.tvTitle.setText(newsCollect.getTitle());
        holder.tvBrief.setText(newsCollect.getBrief());
        // The old listener is removed before setChecked; otherwise, on a recycled holder,
        // setChecked would fire the previous row's listener and write this row's state into the
        // wrong item.
        holder.cbChecked.setOnCheckedChangeListener(null);
        holder.cbChecked.setChecked(newsCollect.isChecked());
        // Set only after the initial state is applied, so it records user toggles only.
        holder.cbChecked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                newsCollect.setChecked(isChecked);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The article screen takes a News; a collected item carries the same title, img and brief.
                Gson gson = new Gson();
                Intent intent = new Intent(mContext, NewsDetailsctivity.class);
                // The JSON round trip fills News fields whose names match NewsCollect fields; any
                // News field with no match keeps its default value.
                intent.putExtra("News", gson.fromJson(gson.toJson(newsCollect), News.class));
                // nid is passed on its own under "NewsID", next to the converted News.
                intent.putExtra("NewsID", newsCollect.getNid());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class CollectViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbChecked;
        TextView tvTitle;
        TextView tvBrief;

        CollectViewHolder(@NonNull View itemView) {
            super(itemView);
            cbChecked = itemView.findViewById(R.id.cb_collection_checked);
            tvTitle = itemView.findViewById(R.id.tv_collection_title);
            tvBrief = itemView.findViewById(R.id.tv_collection_brief);
        }
    }
}
