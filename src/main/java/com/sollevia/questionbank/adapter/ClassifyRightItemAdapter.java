/*
 * Lists ClassifyRight entries as text rows showing each entry's name, and serves as the nested
 * list inside a ClassifyRightAdapter section. addDatas replaces the contents. A tap on a row's
 * text reports the view and row index to the registered OnClassifyItemInterface; the index refers
 * to the list given to addDatas, which the caller uses to look up the entry.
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
import com.sollevia.questionbank.bean.ClassifyRight;

import java.util.ArrayList;
import java.util.List;

public class ClassifyRightItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Owned list: addDatas clears it and copies entries in, so later changes to the caller's list
     * are not shown.
     */
    private List<ClassifyRight> datas = new ArrayList<>();
    private OnClassifyItemInterface itemInterface;

    public ClassifyRightItemAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null argument gives zero rows; all rows are redrawn either way.
     */
    public void addDatas(List<ClassifyRight> data) {
        datas.clear();
        if (data != null) {
            datas.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rv_item_classify_right_item_layout, parent, false);
        return new RightViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RightViewHolder rightitemVH = (RightViewHolder) holder;
        ClassifyRight rightData = datas.get(position);
        rightitemVH.tvClassifyTitle.setText(rightData.getGoods_name());
        // A new listener is made on each bind and carries this bind's position; with no interface
        // registered, taps do nothing.
        rightitemVH.tvClassifyTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemInterface!=null) {
                    itemInterface.onClassifyItemClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setItemInterface(OnClassifyItemInterface itemInterface) {
        this.itemInterface = itemInterface;
    }

    public interface OnClassifyItemInterface {
        void onClassifyItemClick(View view, int position);
    }

    class RightViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_classify_right_item)
        TextView tvClassifyTitle;

        public RightViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
