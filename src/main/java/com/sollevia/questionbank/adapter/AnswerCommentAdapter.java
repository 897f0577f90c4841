/*
 * Lists comments with avatar, nickname, content, time and a status label. setDatas replaces the
 * list and redraws all rows. Each bind fills one row from its Comment, scales the name and content
 * text by the stored font-size factor, and has Glide load the avatar from a base address plus the
 * comment's image path. Only one row layout is inflated, so onBindViewHolder casts every holder to
 * ComentViewHolder.
 */
package com.sollevia.questionbank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sollevia.questionbank.R;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.bean.Comment;
import com.sollevia.questionbank.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AnswerCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private List<Comment> datas = new ArrayList<>();
    private float textSize = 1f;

    public AnswerCommentAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * 添加数据
     *
     * @param dataBeans
     */
    public void setDatas(List<Comment> dataBeans) {
        // Previous entries are always dropped; a null argument leaves the list empty instead of
        // failing.
        datas.clear();
        if (null != dataBeans) datas.addAll(dataBeans);
        notifyDataSetChanged();
    }

    /**
     * 设置字体大小
     *
     * @param textSize
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ComentViewHolder(inflater.inflate(R.layout.rv_item_comment_layout, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ComentViewHolder comentHolder = (ComentViewHolder) holder;
        final Comment data = datas.get(position);

        // Concatenating with "" turns a null nickname into the text "null" instead of passing null
        // to setText.
        comentHolder.tvCommentName.setText(data.getNike_name() + "");
        comentHolder.tvCommentContent.setText(data.getContent());
        // Both sizes use the same "TextSize" factor on different bases; with "1.5" the content is
        // 1.5 × 12 = 18 sp and the name 1.5 × 15 = 22.5 sp.
        comentHolder.tvCommentContent.setTextSize(Float.parseFloat(BaseApplication.getSharedPreferences().getString("TextSize", "1")) * 12);
        comentHolder.tvCommentName.setTextSize(Float.parseFloat(BaseApplication.getSharedPreferences().getString("TextSize", "1")) * 15);
        // The base comes from the "questionbank.api" system property when it is set, otherwise
        // from the built-in default; the header path is appended as is, so it must carry its own
        // leading slash.
        String headerImg = System.getProperty("questionbank.api", "http://api.questionbank.example") + data.getHeader_img();
        RequestOptions options = new RequestOptions();
        // Crops the avatar to fill the round view and turns off Glide's load animation.
        options.centerCrop().dontAnimate();
        Glide.with(mContext).load(headerImg).apply(options).into(comentHolder.ivCommentHeader);

        comentHolder.tvCommentCreateAt.setText(data.getCreate_time());
        //评论状态
        if (data.getStatus() == 2) {
            // Status 2 is the only value that shows the state label; any other status hides it,
            // which also resets a recycled row.
            comentHolder.tv_comment_state.setVisibility(View.VISIBLE);
        } else {
            comentHolder.tv_comment_state.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    class ComentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_comment_header)
        CircleImageView ivCommentHeader;
        @BindView(R.id.tv_comment_name)
        TextView tvCommentName;
        @BindView(R.id.tv_comment_content)
        TextView tvCommentContent;
        @BindView(R.id.tv_comment_createAt)
        TextView tvCommentCreateAt;
        @BindView(R.id.tv_comment_state)
        TextView tv_comment_state;

        public ComentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

}
