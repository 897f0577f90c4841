/*
 * Lists the items of one group: a file icon picked by file type, the item name, and either an
 * action button or an unlock button. DownAdapter creates one of these per bind, passes in the
 * group's is_act through setIs_act, and loads the rows through setItems. Taps are reported through
 * DownChildListener with the row index and a type code.
 */
package com.sollevia.questionbank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.bean.ItemsBean;

import java.util.ArrayList;
import java.util.List;

public class DownChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * setItems copies entries into this list, so later changes to the caller's list are not seen
     * here.
     */
    private List<ItemsBean> items = new ArrayList<>();
    DownChildListener downChildListener;

    /**
     * 1 means the parent group is active. Any other value, including the default 0, shows the
     * unlock button on items that are not free.
     */
    private int is_act = 0;

    /**
     * Clears the list and then copies the new entries, so an empty list leaves no rows. setIs_act
     * does not notify on its own, so a new is_act shows up through this call's refresh or through
     * later binds.
     */
    public void setItems(List<ItemsBean> ite) {
        items.clear();
        int size = items.size();
        items.addAll(ite);
        notifyDataSetChanged();
    }

    public DownChildAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new DownChildHolder(inflater.inflate(R.layout.downchildadapter, parent, false));
    }

    public void setIs_act(int is_act) {
        this.is_act = is_act;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        DownChildHolder downChildHolder = (DownChildHolder) holder;
        downChildHolder.name_tv.setText(items.get(i).getName());
        // Any other file type shows file_w, the layout's default icon.
        if (items.get(i).getFile_type().equals("ppt") || items.get(i).getFile_type().equals("pdf")) {
            downChildHolder.file_iv.setImageResource(R.mipmap.file_w);
        } else if (items.get(i).getFile_type().equals("doc")) {
            downChildHolder.file_iv.setImageResource(R.mipmap.file_doc);
        } else {
            downChildHolder.file_iv.setImageResource(R.mipmap.file_w);
        }
        // The group's is_act picks the button first. A free item (is_free 1) then forces the
        // action button even when the group is locked. Example: is_act 0 with is_free 1 shows
        // down_tv. INVISIBLE keeps the hidden button's space in the row.
        if (is_act != 1) {
            downChildHolder.jieuo_tv.setVisibility(View.VISIBLE);
            downChildHolder.down_tv.setVisibility(View.INVISIBLE);
        } else {
            downChildHolder.down_tv.setVisibility(View.VISIBLE);
            downChildHolder.jieuo_tv.setVisibility(View.INVISIBLE);
        }
        if (items.get(i).getIs_free() == 1) {
            downChildHolder.down_tv.setVisibility(View.VISIBLE);
            downChildHolder.jieuo_tv.setVisibility(View.INVISIBLE);
        }
        // downState 1 gives the second label and any other value gives the first. The click
        // handler below reads back whichever label is shown.
        if (items.get(i).getDownState() == 1) {
            downChildHolder.down_tv.setText("查看");
        } else {
            downChildHolder.down_tv.setText("立即下载");
        }
        downChildHolder.down_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is 1 when the button shows the label set for downState other than 1, and 0
                // otherwise. i is the row index captured when this row was bound.
                downChildListener.Onclick(i, downChildHolder.down_tv.getText().equals("立即下载") ? 1 : 0);
            }
        });
        downChildHolder.jieuo_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlock taps report type -1, and DownAdapter forwards that with its group index.
                downChildListener.Onclick(i, -1);
            }
        });

    }

    public void setDownChildListener(DownChildListener downChildListener) {
        this.downChildListener = downChildListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class DownChildHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.file_iv)
        ImageView file_iv;
        @BindView(R.id.name_tv)
        TextView name_tv;
        @BindView(R.id.down_tv)
        TextView down_tv;
        @BindView(R.id.jieuo_tv)
        TextView jieuo_tv;

        public DownChildHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface DownChildListener {
        void Onclick(int pos, int type);
    }
}
