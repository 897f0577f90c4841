/*
 * Shows answer images loaded from server paths and opens a full-screen pager when one is tapped.
 * addDatas replaces the path list. Each bind joins a base address and the path, loads the result
 * with Glide, and sets a click that hands the whole path list and the tapped index to
 * PhotoPagerActivity.
 */
package com.sollevia.questionbank.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sollevia.questionbank.R;
import com.sollevia.questionbank.ui.PhotoPagerActivity;

import java.util.ArrayList;

public class AnswerImagesAdapter extends RecyclerView.Adapter<AnswerImagesAdapter.AnswerViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Declared as ArrayList because this same object is passed whole to putStringArrayListExtra on
     * click.
     */
    private ArrayList<String> datas = new ArrayList<>();

    public AnswerImagesAdapter(Context mContext) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    /**
     * 添加数据
     *
     * @param data
     */
    public void addDatas(ArrayList<String> data) {
        datas.clear();
        if (null != data) datas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public AnswerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AnswerViewHolder(inflater.inflate(R.layout.rv_item_question_title_image_, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AnswerViewHolder holder, final int position) {
        // The base is the "questionbank.api" system property or the default; a path "/a.png"
        // becomes base + "/a.png". Only this loaded address has the base, while the intent carries
        // the bare paths.
        String url = System.getProperty("questionbank.api", "http://api.questionbank.example") + datas.get(position);
        RequestOptions options = new RequestOptions();
        Glide.with(mContext).load(url).apply(options).into(holder.ivItemImg);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PhotoPagerActivity.class);
                // The pager receives the paths under "Images_Arrays" and the starting index under
                // "Position"; that index is the one captured when this row was bound.
                intent.putStringArrayListExtra("Images_Arrays", datas);
                intent.putExtra("Position", position);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class AnswerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_img)
        ImageView ivItemImg;

        public AnswerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
