/*
 * Shows question images from a list of relative paths. Each path is joined to a base address and
 * loaded through Glide. Tapping an image opens PhotoPagerActivity with the whole path list and the
 * tapped index. addDatas replaces the list and redraws.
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

public class QuestionTitleImageAdapter extends RecyclerView.Adapter<QuestionTitleImageAdapter.TitleImgViewHolder>{

    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<String> datas = new ArrayList<>();

    public QuestionTitleImageAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Copies into the adapter's own list; a null argument leaves it empty.
     */
    public void addDatas(ArrayList<String> datas) {
        this.datas.clear();
        if (null != datas) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TitleImgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TitleImgViewHolder(inflater.inflate(R.layout.rv_item_question_title_image_,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull TitleImgViewHolder holder, final int position) {
        // The base comes from the questionbank.api system property, with a fixed fallback. The
        // path is appended with no separator, so a stored path must carry its own leading slash if
        // one is needed.
        String img_url = System.getProperty("questionbank.api", "http://media.example") + datas.get(position);
        RequestOptions options = new RequestOptions();
        // FIT_CENTER is set before loading, so the whole image is scaled to fit inside the view.
        holder.ivImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(mContext).load(img_url).apply(options).into(holder.ivImg);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PhotoPagerActivity.class);
                // The adapter's own list goes out with the tapped index, so the pager can page
                // through every image, starting at this one.
                intent.putStringArrayListExtra("Images_Arrays", datas);
                intent.putExtra("Position",position);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class TitleImgViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_img)
        ImageView ivImg;

        public TitleImgViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
