/*
 * Shows a list of ClassifyLeft entries as a single-select column: each row shows the entry's name,
 * and the row at the stored selected position gets a different background, a different text colour
 * and a visible marker. The list is replaced through addDatas and the selection through
 * setSelectPos or setSelectPosition. Taps on a row's text only report the view and position to the
 * registered OnLeftItemClickLisener. The highlight moves only when the listener or other code
 * calls setSelectPosition.
 */
package com.sollevia.questionbank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.bean.ClassifyLeft;

import java.util.ArrayList;
import java.util.List;

public class ClassifyLeftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Backing list: addDatas empties it and copies entries in, while setDatas swaps in the
     * caller's list object.
     */
    private List<ClassifyLeft> datas = new ArrayList<>();
    private OnLeftItemClickLisener leftItemClickLisener;
    /**
     * Selected row index, 0 by default, so the first row starts highlighted; a value outside
     * 0..count-1 highlights no row.
     */
    private int mPosition;

    public ClassifyLeftAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list object itself, so later addDatas calls clear and refill the caller's list;
     * nothing is redrawn until the next refresh.
     */
    public void setDatas(@NonNull List<ClassifyLeft> datas) {
        this.datas = datas;
    }

    /**
     * A null argument leaves the list empty; every row is then rebound.
     */
    public void addDatas(List<ClassifyLeft> data) {
        datas.clear();
        if (data != null) {
            datas.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the selection without redrawing; rows change only when they are next bound, for
     * example after addDatas.
     */
    public void setSelectPos(int position) {
        this.mPosition = position;
    }

    /**
     * Redraws every row, so the old highlight is cleared and the new one drawn; moving from 0 to 3
     * rebinds row 0 in plain style and row 3 highlighted.
     */
    public void setSelectPosition(int postion) {
        this.mPosition = postion;
        notifyDataSetChanged();
    }

    public int getPosition() {
        return mPosition;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rv_item_classify_left_layout, parent, false);
        return new LeftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LeftViewHolder leftVH = (LeftViewHolder) holder;
        ClassifyLeft leftData = datas.get(position);
        leftVH.tvItemClassify.setText(leftData.getGoods_name());
        // Both branches set all three properties because holders are recycled; a holder that was
        // highlighted must be reset when it is reused for another position.
        if (mPosition == position) {
            leftVH.llLayout.setBackgroundColor(mContext.getResources().getColor(R.color.line));
            leftVH.tvItemClassify.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            leftVH.viewSelect.setVisibility(View.VISIBLE);
        } else {
            leftVH.llLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            leftVH.tvItemClassify.setTextColor(mContext.getResources().getColor(R.color.primaryText));
            leftVH.viewSelect.setVisibility(View.INVISIBLE);
        }
        // A new listener is attached on each bind and carries the position given to this bind.
        leftVH.tvItemClassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, taps are ignored.
                if (leftItemClickLisener != null) {
                    leftItemClickLisener.onLeftItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setLeftItemClickLisener(OnLeftItemClickLisener leftItemClickLisener) {
        this.leftItemClickLisener = leftItemClickLisener;
    }

    public interface OnLeftItemClickLisener {
        void onLeftItemClick(View view, int position);
    }

    class LeftViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_classify_layout)
        LinearLayout llLayout;
        @BindView(R.id.view_select)
        View viewSelect;
        @BindView(R.id.tv_item_category)
        TextView tvItemClassify;

        public LeftViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
