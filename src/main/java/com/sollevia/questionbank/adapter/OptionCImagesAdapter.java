/*
 * Renders image paths as rows of pictures loaded through Glide from a base address plus each path.
 * A tap opens PhotoPagerActivity on the full list. addDatas refills the list. The RecyclerView
 * inflates one shared row layout per item, binds the image and click handler, and sizes itself
 * from getItemCount.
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

public class OptionCImagesAdapter extends RecyclerView.Adapter<OptionCImagesAdapter.CViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Relative image paths. Only addDatas changes this list, clearing and refilling it.
     */
    private ArrayList<String> datas = new ArrayList<>();

    public OptionCImagesAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Copies items after clearing, so null or an empty list leaves zero rows. All visible rows are
     * then rebound.
     */
    public void addDatas(ArrayList<String> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public CViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CViewHolder(inflater.inflate(R.layout.rv_item_question_title_image_, parent, false));
    }

    @Override
    public void onBindViewHolder(CViewHolder holder, final int position) {
        // Base is the questionbank.api system property, falling back to the default literal. The
        // stored path is concatenated unchanged: /c/5.png gives base followed by /c/5.png.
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
                // Hands the viewer the whole path list and the position captured at bind time.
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

    class CViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_img)
        ImageView ivItemImg;

        public CViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
