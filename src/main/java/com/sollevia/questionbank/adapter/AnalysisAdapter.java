/*
 * Shows analysis strings in a RecyclerView, one text row each. addDatas replaces the whole list
 * and redraws every row. Each bind sets the row's text and scales it by a font-size factor read
 * from shared preferences, not from anything stored per row. Each holder inflates its row once and
 * gets its text view attached through ButterKnife.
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

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.app.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class AnalysisAdapter extends RecyclerView.Adapter<AnalysisAdapter.AnalysisViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Filled by addAll in addDatas, so it holds its own entries apart from the caller's list.
     */
    private List<String> datas = new ArrayList<>();
    private float textSize = 1f;


    public AnalysisAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * 添加数据
     *
     * @param dataBeans
     */
    public void addDatas(List<String> dataBeans) {
        // Replaces rather than appends; a null argument just leaves the list empty before the full
        // redraw.
        datas.clear();
        if (null != dataBeans) datas.addAll(dataBeans);
        notifyDataSetChanged();
    }

    /**
     * 设置字体大小
     * @param textSize
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        // Every row is rebound, and each rebind reads the size preference again.
        notifyDataSetChanged();
    }

    @Override
    public AnalysisViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AnalysisViewHolder(inflater.inflate(R.layout.rv_item_analysis_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final AnalysisViewHolder holder, int position) {

        String data = datas.get(position);

        // "TextSize" is a factor stored as text, defaulting to "1"; for example "1.2" gives 1.2 ×
        // 13 = 15.6 sp, while a non-numeric value makes parseFloat throw NumberFormatException.
        holder.tvAnalysis.setTextSize(Float.parseFloat(BaseApplication.getSharedPreferences().getString("TextSize", "1")) * 13);
        holder.tvAnalysis.setText(data);

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    class AnalysisViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_analysis)
        TextView tvAnalysis;

        public AnalysisViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
