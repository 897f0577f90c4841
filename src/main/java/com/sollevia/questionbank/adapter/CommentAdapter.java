/*
 * Shows NewsDetails.NewsComment entries as rows, each with a round avatar loaded by Glide, the
 * commenter's name, a formatted creation time and the comment text. Data arrives through addDatas,
 * which copies into the owned list and refreshes, or through setDatas, which swaps in the caller's
 * list without refreshing.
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
import com.sollevia.questionbank.bean.NewsDetails;
import com.sollevia.questionbank.utils.DateUtil;
import com.sollevia.questionbank.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<NewsDetails.NewsComment> datas = new ArrayList<>();

    public CommentAdapter(@NonNull Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * After this call the adapter uses the caller's list object, so a later addDatas clears and
     * refills that list; the caller must trigger a refresh for the change to show.
     */
    public void setDatas(@NonNull List<NewsDetails.NewsComment> datas) {
        this.datas = datas;
    }

    /**
     * A null argument empties the list; every row is then rebound.
     */
    public void addDatas(List<NewsDetails.NewsComment> data) {
        datas.clear();
        if (data != null) {
            datas.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rv_item_news_comment_layout, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        NewsDetails.NewsComment data = datas.get(position);
        // The avatar URL is a base read from the questionbank.api system property, or the built-in
        // default when the property is unset, with the header image path appended directly. The
        // path must therefore supply its own separator.
        String headUrl = System.getProperty("questionbank.api", "http://api.questionbank.example") + data.getHeader_img();
        // Because Glide is loading into the holder's image view, any earlier request for that
        // recycled view is replaced, so a reused row does not show the previous commenter's
        // avatar.
        Glide.with(mContext)
                .load(headUrl)
                .apply(new RequestOptions())
                .into(holder.ivCommentHeader);
        holder.tvCommentUsername.setText(data.getNike_name());
        // The raw create_time is passed to DateUtil for formatting; the displayed format is set
        // there.
        holder.tvCommentCreateAt.setText(DateUtil.formatPHPDateYYmmddss(data.getCreate_time()));
        holder.tvCommentContent.setText(data.getContent());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_comment_header)
        CircleImageView ivCommentHeader;
        @BindView(R.id.tv_comment_username)
        TextView tvCommentUsername;
        @BindView(R.id.tv_comment_createAt)
        TextView tvCommentCreateAt;
        @BindView(R.id.tv_comment_content)
        TextView tvCommentContent;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
