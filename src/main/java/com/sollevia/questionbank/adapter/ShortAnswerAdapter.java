/*
 * Lists short-answer strings as indented paragraphs, with a text size that follows the TextSize
 * setting in shared preferences. addDatas replaces the strings and redraws. onBindViewHolder reads
 * the setting again for each row it binds, so a changed setting shows once rows are bound again.
 */
package com.sollevia.questionbank.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.app.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 简答题列表
 * </pre>
 */

public class ShortAnswerAdapter extends RecyclerView.Adapter<ShortAnswerAdapter.ShortViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<String> datas = new ArrayList<>();
    private float textSize = 1;

    public ShortAnswerAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list, and null input clears it. addAll copies the entries into the
     * adapter's own list, so later changes to the caller's list do not appear until the next call.
     */
    public void addDatas(List<String> datas) {

        this.datas.clear();
        if (datas != null)
            this.datas.addAll(datas);
        notifyDataSetChanged();

    }

    @Override
    public ShortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShortViewHolder(inflater.inflate(R.layout.rv_short_answer_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ShortViewHolder holder, int position) {

        String str = datas.get(position);

        SharedPreferences sharedPreferences = BaseApplication.getSharedPreferences();
        // The scale is stored as a String and defaults to "1". Float.parseFloat throws
        // NumberFormatException if the stored text is not a number.
        String textSize = sharedPreferences.getString("TextSize", "1");

        float textSizeF = Float.parseFloat(textSize);
        // The base size of 13 is multiplied by the scale, in sp, which is TextView.setTextSize's
        // default unit. For example, a stored "1.2" gives 15.6sp.
        holder.tvShortAnswer.setTextSize(13 * textSizeF);
        // The leading blank characters indent the first line of each answer paragraph.
        holder.tvShortAnswer.setText("　　" + str);

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ShortViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_short_answer)
        TextView tvShortAnswer;

        public ShortViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
