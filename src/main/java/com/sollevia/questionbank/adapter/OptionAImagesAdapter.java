/*
 * Shows a list of image paths as rows, each loaded with Glide from a base address joined to the
 * path. Tapping one opens PhotoPagerActivity with the whole list. addDatas refills the list. The
 * RecyclerView callbacks inflate one image row per path, bind the image and click handler, and
 * count the rows from that list.
 */
package com.sollevia.questionbank.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sollevia.questionbank.R;
import com.sollevia.questionbank.ui.PhotoPagerActivity;

import java.util.ArrayList;

/**
 * Description 问题选项A 图片
 */

public class OptionAImagesAdapter extends RecyclerView.Adapter<OptionAImagesAdapter.AViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Holds paths relative to the base address, not full URLs. Only addDatas changes it, refilling
     * it in place.
     */
    private ArrayList<String> datas = new ArrayList<>();

    public OptionAImagesAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Copies the argument's items, so later changes to the caller's list do not reach the adapter.
     * Null or empty input gives zero rows.
     */
    public void addDatas(ArrayList<String> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public AViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AViewHolder(inflater.inflate(R.layout.rv_item_question_title_image_, parent, false));
    }

    @Override
    public void onBindViewHolder(AViewHolder holder, final int position) {
        // The base comes from the questionbank.api system property, or the literal default if that
        // is unset. The path is appended unchanged, so a path /q/1.png becomes base followed by
        // /q/1.png, and any separating slash must be in the data.
        final String imageUrl = System.getProperty("questionbank.api", "http://api.quizhost.example") + datas.get(position);
        RequestOptions options = new RequestOptions();
        Glide.with(mContext)
                .load(imageUrl)
                .apply(options)
                .into(holder.ivItemImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PhotoPagerActivity.class);
                // The viewer receives every path in the list, not just this one, plus the position
                // captured when the row was bound.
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

    class AViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_img)
        ImageView ivItemImg;

        public AViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
