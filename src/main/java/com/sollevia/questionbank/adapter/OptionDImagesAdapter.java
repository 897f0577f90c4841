/*
 * Shows a list of image paths in a RecyclerView, one ImageView per path, and opens
 * PhotoPagerActivity when a row is tapped. addDatas replaces the whole list and redraws. Each bind
 * builds a full address by joining a base, read from the questionbank.api system property with a
 * built-in default, to the stored path, and loads it with Glide. The tap hands the pager the full
 * path list plus the tapped index.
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

public class OptionDImagesAdapter extends RecyclerView.Adapter<OptionDImagesAdapter.DViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<String> datas = new ArrayList<String>();

    public OptionDImagesAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The list is cleared first, so passing null or an empty list leaves zero rows rather than
     * keeping the old ones.
     */
    public void addDatas(ArrayList<String> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public OptionDImagesAdapter.DViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionDImagesAdapter.DViewHolder(inflater.inflate(R.layout.rv_item_question_title_image_, parent, false));
    }

    @Override
    public void onBindViewHolder(OptionDImagesAdapter.DViewHolder holder, final int position) {
        // No separator is added, so a stored path such as /img/a.png is appended directly after
        // the base and must carry its own leading slash.
        String url = System.getProperty("questionbank.api", "http://api.questionbank.example") + datas.get(position);
        RequestOptions options = new RequestOptions();
        Glide.with(mContext).load(url).apply(options).into(holder.ivItemImg);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PhotoPagerActivity.class);
                intent.putStringArrayListExtra("Images_Arrays", datas);
                // position is the value captured when this row was bound; the pager gets it under
                // the key Position, with the list under Images_Arrays.
                intent.putExtra("Position", position);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.datas.size();
    }

    class DViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_img)
        ImageView ivItemImg;

        public DViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
