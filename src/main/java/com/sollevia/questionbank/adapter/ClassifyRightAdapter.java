/*
 * Shows ClassifyMiddle sections as rows, each with a title header and a nested two-column
 * staggered list of its ClassifyRight entries. Every bind builds a fresh ClassifyRightItemAdapter
 * for the section. The section at the stored position is opened, and the others keep the nested
 * list's visibility from the layout. Tapping the header toggles the nested list open and closed.
 * Taps on nested entries are resolved to their ClassifyRight and passed, with the view and index,
 * to the registered OnClassifyCallback.
 */
package com.sollevia.questionbank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.bean.ClassifyMiddle;
import com.sollevia.questionbank.bean.ClassifyRight;

import java.util.ArrayList;
import java.util.List;

public class ClassifyRightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<ClassifyMiddle> datas = new ArrayList<>();
    private OnRightItemClickLisener rightItemClickLisener;
    private OnClassifyCallback onClassifyCallback;
    /**
     * Index of the section to open; the constructor sets -1 so that no section is forced open
     * until setSelectPos is called.
     */
    private int mPosition;

    public ClassifyRightAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        mPosition = -1;
    }

    /**
     * Does not redraw; the new value applies as rows are next bound, for example after addDatas.
     */
    public void setSelectPos(int mPosition) {
        this.mPosition = mPosition;
    }

    /**
     * A null argument empties the list; every row is then rebound.
     */
    public void addDatas(List<ClassifyMiddle> data) {
        datas.clear();
        if (data != null) {
            datas.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rv_item_classify_right_layout, parent, false);
        return new RightViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RightViewHolder rightVH = (RightViewHolder) holder;
        ClassifyMiddle rightData = datas.get(position);
        rightVH.tvClassifyTitle.setText(rightData.getGoods_name());
        // May be null, which the nested adapter's addDatas turns into an empty list, so no entry
        // taps can arise.
        List<ClassifyRight> rights = rightData.getDetail();
        // A new layout manager and a new nested adapter are set on each bind, so a recycled holder
        // never shows entries from the section it showed before.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rightVH.itemRecyclerView.setLayoutManager(manager);
        // With nested scrolling off, drags inside the inner list do not take part in nested
        // scrolling with the outer list.
        rightVH.itemRecyclerView.setNestedScrollingEnabled(false);
        rightVH.itemRecyclerView.setFocusableInTouchMode(false);
        rightVH.itemRecyclerView.requestFocus();
        rightVH.itemAdapter = new ClassifyRightItemAdapter(mContext);
        rightVH.itemAdapter.addDatas(rights);
        rightVH.itemRecyclerView.setAdapter(rightVH.itemAdapter);

        // Only opens the selected section. Other rows return to the nested list's visibility as
        // inflated from the layout.
        if (mPosition == position) {
            rightVH.itemRecyclerView.setVisibility(View.VISIBLE);
        } else {
            rightVH.itemRecyclerView.setVisibility(rightVH.defaultItemVisibility);
        }

        rightVH.itemAdapter.setItemInterface(new ClassifyRightItemAdapter.OnClassifyItemInterface() {
            @Override
            public void onClassifyItemClick(View view, int position) {
                rightVH.getAdapterPosition();
                // The index is the row within this section's own list, the same list handed to the
                // nested adapter; for example, tapping the third entry of any section looks up
                // rights.get(2).
                ClassifyRight right = rights.get(position);
                if (right==null)
                    return ;

                // A null entry or a missing callback ends the tap without effect.
                if (onClassifyCallback!=null)
                    onClassifyCallback.onClassifyCallback(view,position,right);
            }
        });

        // Header click toggles the sub-item list
        rightVH.rlSecondClassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads the current visibility, so a list that is GONE or INVISIBLE
                // opens on the first tap. This open or closed state is lost when the row is
                // rebound, which restores either VISIBLE for the selected section or the layout
                // default.
                if (rightVH.itemRecyclerView.getVisibility() == View.VISIBLE) {
                    rightVH.itemRecyclerView.setVisibility(View.GONE);
                } else {
                    rightVH.itemRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setRightItemClickLisener(OnRightItemClickLisener rightItemClickLisener) {
        this.rightItemClickLisener = rightItemClickLisener;
    }

    public void setOnClassifyCallback(OnClassifyCallback onClassifyCallback) {
        this.onClassifyCallback = onClassifyCallback;
    }

    public interface OnRightItemClickLisener {
        void onRightItemClick(View view, int position);
    }

    public interface OnClassifyCallback {
        void onClassifyCallback(View v, int pos, ClassifyRight right);
    }

    class RightViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_classify_second)
        RelativeLayout rlSecondClassify;
        @BindView(R.id.tv_classify_right_title)
        TextView tvClassifyTitle;
        @BindView(R.id.item_classify_recyclerView)
        RecyclerView itemRecyclerView;
        private ClassifyRightItemAdapter itemAdapter;
        /**
         * Read in the constructor right after binding, before any onBindViewHolder call changes
         * it, so it holds the layout's own value; unselected rows are reset to it when they are
         * recycled.
         */
        private int defaultItemVisibility;

        public RightViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultItemVisibility = itemRecyclerView.getVisibility();
        }
    }
}
