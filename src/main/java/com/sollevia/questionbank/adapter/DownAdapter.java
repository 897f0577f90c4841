/*
 * Shows a list of groups built from DirfBean data. Each row has a title, a total duration, an
 * optional expiry, a price, and a nested RecyclerView of the group's items driven by its own
 * DownChildAdapter. An active group (is_act 1) shows an expand arrow, and any other group shows
 * the unlock layout with the price. Expansion is tracked by group index in a set, so a recycled
 * row gets back its arrow and child list when it is bound again. Clicks leave through DownListener
 * and DownOrUpListener, which must be set before the user taps.
 */
package com.sollevia.questionbank.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.bean.DirfBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DownAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Replaced as a whole by addDatas. An index into this list is the group index used by the
     * expanded set and by every listener callback.
     */
    List<DirfBean> dirf = new ArrayList<>();
    /**
     * Told the group index on every arrow tap, whether the tap expands or collapses. Taps on
     * down_layout never reach it.
     */
    DownOrUpListener downOrUpListener;
    /**
     * Receives the group index, a child position and a type. Taps on the unlock layout pass -1 for
     * both child position and type. Child taps pass on DownChildAdapter's position and type
     * unchanged.
     */
    DownListener downListener;
    /**
     * Group indexes that are currently expanded.
     */
    private final Set<Integer> expanded = new HashSet<>();

    public DownAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new DownHolder(inflater.inflate(R.layout.downadapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        DownHolder downHolder = (DownHolder) holder;
        //标题
        downHolder.title_tv.setText(dirf.get(i).getTitle());
        //时长
        downHolder.all_time_tv.setText("总时长：" + dirf.get(i).getDuration());
        // A null or empty expiry hides the expiry line, so a recycled row doesn't keep showing the
        // previous group's expiry.
        if (!TextUtils.isEmpty(dirf.get(i).getExpire())) {
            downHolder.end_time_tv.setVisibility(View.VISIBLE);
            //有效期
            downHolder.end_time_tv.setText("有效期：" + dirf.get(i).getExpire());
        } else {
            downHolder.end_time_tv.setVisibility(View.GONE);

        }
        // Only is_act 1 counts as active. Any other value shows the unlock layout and hides the
        // arrow, which leaves down_layout as the only way to expand such a group.
        if (dirf.get(i).getIs_act() == 1) {
            downHolder.jiesuo_layout.setVisibility(View.GONE);
            downHolder.up_down_tv.setVisibility(View.VISIBLE);
        } else {
            downHolder.jiesuo_layout.setVisibility(View.VISIBLE);
            downHolder.up_down_tv.setVisibility(View.GONE);
        }
        downHolder.js_tv.setText("¥" + dirf.get(i).getPrice());
        // Each bind builds a fresh layout manager and child adapter, so no child rows carry over
        // from the group this row showed before. is_act is copied into the child adapter so its
        // rows can choose between the action button and the unlock button.
        downHolder.child_rv.setLayoutManager(new LinearLayoutManager(mContext));
        DownChildAdapter downChildAdapter = new DownChildAdapter(mContext);
        downHolder.child_rv.setAdapter(downChildAdapter);
        downChildAdapter.setIs_act(dirf.get(i).getIs_act());
        // The arrow's tag mirrors the group's expanded state: "0" is collapsed and "1" is
        // expanded.
        downHolder.up_down_tv.setTag(expanded.contains(i) ? "1" : "0");
        // A collapsed group leaves the new child adapter empty, and only an expanded group loads
        // getItems into it. Example: with expanded = {2} and i = 2, the tag is "1", the up icon is
        // shown and the child list is filled.
        if (downHolder.up_down_tv.getTag().equals("0")) {
            downHolder.up_down_tv.setImageResource(R.mipmap.icon_down);
        } else {
            downChildAdapter.setItems(dirf.get(i).getItems());
            downHolder.up_down_tv.setImageResource(R.mipmap.icon_up);
        }
        downChildAdapter.setDownChildListener(new DownChildAdapter.DownChildListener() {
            @Override
            public void Onclick(int pos, int type) {
                // Forwards the child's position and type, prefixed with the group index i captured
                // when this row was bound.
                downListener.Onclick(i, pos, type);
            }
        });
        downHolder.jiesuo_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downListener.Onclick(i, -1, -1);
            }
        });
        downHolder.up_down_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer listener is called before the toggle, with the index only, so it
                // cannot tell from the call whether this tap expands or collapses. The toggle that
                // follows updates the tag, the set and the child list in place, without notifying
                // this adapter.
                downOrUpListener.Onclick(i);
                if (downHolder.up_down_tv.getTag().equals("0")) {
                    downHolder.up_down_tv.setTag("1");
                    expanded.add(i);
                    downHolder.up_down_tv.setImageResource(R.mipmap.icon_up);
                    downChildAdapter.setIs_act(dirf.get(i).getIs_act());
                    downChildAdapter.setItems(dirf.get(i).getItems());
                } else {
                    downHolder.up_down_tv.setTag("0");
                    expanded.remove(i);
                    downHolder.up_down_tv.setImageResource(R.mipmap.icon_down);
                    // Collapsing gives the child adapter an empty list rather than hiding
                    // child_rv, so the nested list shrinks to no rows.
                    downChildAdapter.setItems(new ArrayList<>());
                }
            }
        });
        // Makes the same toggle as the arrow, but it does not call downOrUpListener or copy is_act
        // again. It also works for locked groups, whose arrow is hidden.
        downHolder.down_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downHolder.up_down_tv.getTag().equals("0")) {
                    downHolder.up_down_tv.setTag("1");
                    expanded.add(i);
                    downHolder.up_down_tv.setImageResource(R.mipmap.icon_up);
                    downChildAdapter.setItems(dirf.get(i).getItems());
                } else {
                    downHolder.up_down_tv.setTag("0");
                    expanded.remove(i);
                    downHolder.up_down_tv.setImageResource(R.mipmap.icon_down);
                    downChildAdapter.setItems(new ArrayList<>());
                }
            }
        });
    }

    public void setDownOrUpListener(DownOrUpListener downOrUpListener) {
        this.downOrUpListener = downOrUpListener;
    }

    public void setDownListener(DownListener downListener) {
        this.downListener = downListener;
    }


    /**
     * Clears the list before copying, so passing null leaves the adapter empty. The expanded set
     * is not cleared, so a group that lands on a previously expanded index opens expanded after a
     * reload.
     */
    public void addDatas(List<DirfBean> beans) {
        dirf.clear();
        if (beans != null) {
            dirf.addAll(beans);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return dirf.size();
    }

    class DownHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.child_rv)
        RecyclerView child_rv;
        @BindView(R.id.title_tv)
        TextView title_tv;
        @BindView(R.id.all_time_tv)
        TextView all_time_tv;
        @BindView(R.id.end_time_tv)
        TextView end_time_tv;
        @BindView(R.id.up_down_tv)
        ImageView up_down_tv;
        @BindView(R.id.down_layout)
        RelativeLayout down_layout;
        @BindView(R.id.jiesuo_layout)
        RelativeLayout jiesuo_layout;
        @BindView(R.id.js_tv)
        TextView js_tv;

        public DownHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface DownOrUpListener {
        void Onclick(int pos);
    }

    public interface DownListener {
        /**
         * title is the group index. position is the child index, or -1 for the group's unlock
         * layout. type is 1 or 0 as chosen by the child's button label, or -1 for any unlock tap.
         */
        void Onclick(int title, int position, int type);
    }
}
