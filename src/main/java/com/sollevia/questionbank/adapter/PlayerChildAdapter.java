/*
 * Lists the items of one chapter as rows showing a name, a formatted duration, study progress, and
 * either a play or an unlock control. setItems replaces the rows and redraws them. setIs_act sets
 * a chapter-wide unlock flag that takes effect only at the next bind. Taps on either control go to
 * the host's PlayListener along with the tapped item.
 */
package com.sollevia.questionbank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.bean.ItemsBean;
import com.sollevia.questionbank.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class PlayerChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ItemsBean> items = new ArrayList<ItemsBean>();
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * 1 means the chapter is unlocked; any other value shows the unlock control on items that are
     * not free. It starts at 0.
     */
    private int is_act = 0;

    public PlayerChildAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Copies the given items into the adapter's own list; null leaves the list empty.
     */
    public void setItems(List<ItemsBean> items) {
        this.items.clear();
        if (null != items) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlayerChildHolder(
                inflater.inflate(R.layout.playerchildadapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlayerChildHolder playerChildHolder = (PlayerChildHolder) holder;
        playerChildHolder.child_title_tv.setText(items.get(position).getName());
        // ScreenUtils.timeConversion formats the raw duration before the label is put in front of
        // it.
        playerChildHolder.time_tv.setText("总时长：" + ScreenUtils.timeConversion(items.get(position).getDuration()));
        //学过
        if (items.get(position).getIs_end() == 1) {
            playerChildHolder.student_tv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row layout the same whether or not the item is
            // finished.
            playerChildHolder.student_tv.setVisibility(View.INVISIBLE);
        }

        //学过
        if (items.get(position).getSec() > 0) {
            playerChildHolder.student_ed_tv.setVisibility(View.VISIBLE);
            playerChildHolder.student_ed_tv.setText("已学" + items.get(position).getSec_ratio() + "%");
        } else {
            playerChildHolder.student_ed_tv.setVisibility(View.INVISIBLE);
        }
        // Visibility is set in three passes, and later passes override earlier ones: is_act picks
        // unlock or play, is_free 1 forces play, and play state sets the playing marker. Example:
        // is_act 0, is_free 1 and playState 1 leave jieuo_tv and play_tv invisible and
        // play_state_tv visible.
        if (is_act != 1) {
            playerChildHolder.jieuo_tv.setVisibility(View.VISIBLE);
            playerChildHolder.play_tv.setVisibility(View.INVISIBLE);
        } else {
            playerChildHolder.play_tv.setVisibility(View.VISIBLE);
            playerChildHolder.jieuo_tv.setVisibility(View.INVISIBLE);
        }

        if (items.get(position).getIs_free() == 1) {
            playerChildHolder.play_tv.setVisibility(View.VISIBLE);
            playerChildHolder.jieuo_tv.setVisibility(View.INVISIBLE);
        }
        //正在播放
        if (items.get(position).getPlayState() == 0) {
            playerChildHolder.play_state_tv.setVisibility(View.GONE);
            playerChildHolder.play_tv.setVisibility(View.VISIBLE);

        } else {
            playerChildHolder.student_ed_tv.setVisibility(View.INVISIBLE);
            playerChildHolder.play_tv.setVisibility(View.INVISIBLE);
            playerChildHolder.play_state_tv.setVisibility(View.VISIBLE);
        }

        // position is captured at bind time and read again on click. playListener is not checked
        // for null, so it must be set before rows can be tapped.
        playerChildHolder.jieuo_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playListener.Onclick(items.get(position), -1);
            }
        });
        playerChildHolder.play_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playListener.Onclick(items.get(position), position);
            }
        });
    }

    /**
     * Does not redraw, so call it before setItems or another refresh for bound rows to pick up the
     * new value.
     */
    public void setIs_act(int is_act) {
        this.is_act = is_act;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holder for one item row; ButterKnife.bind fills its view fields.
     */
    class PlayerChildHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.child_title_tv)
        TextView child_title_tv;
        @BindView(R.id.time_tv)
        TextView time_tv;
        @BindView(R.id.play_tv)
        TextView play_tv;
        @BindView(R.id.student_tv)
        TextView student_tv;
        @BindView(R.id.play_state_tv)
        TextView play_state_tv;
        @BindView(R.id.student_ed_tv)
        TextView student_ed_tv;
        @BindView(R.id.jieuo_tv)
        TextView jieuo_tv;

        public PlayerChildHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    PlayListener playListener;

    public interface PlayListener {
        /* position2 == -1是解锁的点击事件，else 是点击播放 */
        void Onclick(ItemsBean itemsBean, int position2);
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }
}
