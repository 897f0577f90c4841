/*
 * Shows a list of ItemsBean rows: type 1 rows are playable, and every other type is a file row
 * that can be downloaded or viewed. setItems copies the data in and redraws. onBindViewHolder then
 * sets each button's visibility from the adapter-wide is_act flag combined with the item's
 * is_free, is_end, sec and play or download state. Taps go out through PlayListener (play or
 * unlock) and DownChildListener (download or view). setIs_act does not redraw, so call it before
 * setItems. Set both listeners before any row can be tapped, because the handlers call them with
 * no null check.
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
import com.sollevia.questionbank.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class PlayerChildAdapterTwo extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<ItemsBean> items = new ArrayList<>();
    /**
     * Adapter-wide flag. A value of 1 shows play_tv or down_tv on every row; any other value shows
     * jieuo_tv instead, unless the item's is_free is 1.
     */
    private int is_act = 0;

    public PlayerChildAdapterTwo(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Copies into the adapter's own list, so later changes to datas do not reach the adapter. A
     * null argument just empties it.
     */
    public void setItems(List<ItemsBean> datas) {
        this.items.clear();
        if (null != datas) {
            this.items.addAll(datas);
        }
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PlayerChildHolder playerHolder;

        // There is only one view type, so viewType is ignored. attachToRoot is false because
        // RecyclerView attaches the row itself.
        playerHolder = new PlayerChildHolder(inflater.inflate(R.layout.playerchildadapter, parent, false));

        return playerHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final PlayerChildHolder playerChildHolder = (PlayerChildHolder) holder;
        playerChildHolder.child_title_tv.setText(items.get(position).getName());
        // The duration text is set on every row, but it stays visible only on type 1 rows; the
        // file branch hides it.
        playerChildHolder.time_tv.setText("总时长："+ScreenUtils.timeConversion(items.get(position).getDuration()));
        if (items.get(position).getType() == 1) {
            playerChildHolder.time_tv.setVisibility(View.VISIBLE);
            playerChildHolder.play_iv.setImageResource(R.mipmap.icon_play);
            // An is_end of 1 shows student_tv. INVISIBLE rather than GONE keeps the view's space,
            // so the row layout does not shift.
            if (items.get(position).getIs_end() == 1) {
                playerChildHolder.student_tv.setVisibility(View.VISIBLE);
            } else {
                playerChildHolder.student_tv.setVisibility(View.INVISIBLE);
            }
            // The progress label appears only once sec is positive. For example, a sec_ratio of 40
            // gives the prefix followed by "40%".
            if (items.get(position).getSec() > 0) {
                playerChildHolder.student_ed_tv.setVisibility(View.VISIBLE);
                playerChildHolder.student_ed_tv.setText("已学"+items.get(position).getSec_ratio()+"%");

            } else {
                playerChildHolder.student_ed_tv.setVisibility(View.INVISIBLE);
            }

            // Order matters: is_act sets the default, is_free then forces play_tv on, and a
            // non-zero play state finally hides play_tv and student_ed_tv. A play state of 0
            // leaves play_tv as those steps set it, so a locked item shows no play button.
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

            // play_state_tv uses GONE here, so it takes no space when the play state is 0.
            if (items.get(position).getPlayState() == 0) {
                playerChildHolder.play_state_tv.setVisibility(View.GONE);
            } else {
                playerChildHolder.student_ed_tv.setVisibility(View.INVISIBLE);
                playerChildHolder.play_tv.setVisibility(View.INVISIBLE);
                playerChildHolder.play_state_tv.setVisibility(View.VISIBLE);
            }

            // Type 1 rows never show the download button.
            playerChildHolder.down_tv.setVisibility(View.GONE);
        } else {
            // Every type other than 1 is treated as a file row. A recycled holder may still hold a
            // type 1 row's state, so each play-related view is reset here.
            playerChildHolder.time_tv.setVisibility(View.GONE);
            playerChildHolder.play_tv.setVisibility(View.INVISIBLE);
            playerChildHolder.student_tv.setVisibility(View.INVISIBLE);
            playerChildHolder.student_ed_tv.setVisibility(View.INVISIBLE);
            playerChildHolder.play_state_tv.setVisibility(View.GONE);
            // Only ppt, pdf and doc set an icon here; other types show none.
            if (items.get(position).getFile_type().equals("ppt") || items.get(position).getFile_type().equals("pdf")) {
                playerChildHolder.play_iv.setImageResource(R.mipmap.file_w);
            } else if (items.get(position).getFile_type().equals("doc")) {
                playerChildHolder.play_iv.setImageResource(R.mipmap.file_doc);
            } else {
                // Clearing the drawable stops a recycled holder from keeping the previous row's
                // icon.
                playerChildHolder.play_iv.setImageDrawable(null);
            }
            // This VISIBLE is always replaced by the is_act branch just below.
            playerChildHolder.down_tv.setVisibility(View.VISIBLE);
            if (is_act != 1) {
                playerChildHolder.jieuo_tv.setVisibility(View.VISIBLE);
                playerChildHolder.down_tv.setVisibility(View.INVISIBLE);
            } else {
                playerChildHolder.down_tv.setVisibility(View.VISIBLE);
                playerChildHolder.jieuo_tv.setVisibility(View.INVISIBLE);
            }

            // Same free override as on type 1 rows: a free file is downloadable even when is_act
            // is not 1.
            if (items.get(position).getIs_free() == 1) {
                playerChildHolder.down_tv.setVisibility(View.VISIBLE);
                playerChildHolder.jieuo_tv.setVisibility(View.INVISIBLE);
            }
            // The click handler reads this label back as state. A downState of 1 shows the view
            // label; any other value shows the download label.
            if (items.get(position).getDownState() == 1) {
                playerChildHolder.down_tv.setText("查看");
            } else {
                playerChildHolder.down_tv.setText("立即下载");
            }
        }
        // Reports 1 when the label is the download label and 0 otherwise. For example, downState 0
        // shows the download label, so a tap sends (position, 1). On type 1 rows down_tv is GONE,
        // so this fires only for file rows.
        playerChildHolder.down_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downChildListener.Onclick(position, playerChildHolder.down_tv.getText().equals("立即下载") ? 1 : 0);
            }
        });

        // An unlock tap sends -1 as the position, which lets the listener tell it apart from a
        // play tap; a play tap sends the real row index.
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
     * Must be set before any down_tv tap, since the handler calls it with no null check.
     */
    PlayerChildAdapterTwo.DownChildListener downChildListener;

    public void setDownChildListener(DownChildListener childListener) {
        this.downChildListener = childListener;
    }


    /**
     * Only stores the flag. Rows already on screen keep their old buttons until they are bound
     * again.
     */
    public void setIs_act(int is_act) {
        this.is_act = is_act;
    }

    /**
     * Like downChildListener, this must be set before any play_tv or jieuo_tv tap.
     */
    PlayListener playListener;

    public void setPlayListener(PlayerChildAdapterTwo.PlayListener playListener) {
        this.playListener = playListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * itemsBean is the tapped row's data; position is its index, or -1 for an unlock tap.
     */
    public interface PlayListener {
        void Onclick(ItemsBean itemsBean, int position);
    }

    /**
     * downState here is 1 for a download request and 0 for a view request, so it runs opposite to
     * the item's own downState.
     */
    public interface DownChildListener {
        void Onclick(int position, int downState);
    }

    /**
     * Its nine view fields are filled by ButterKnife.bind in the constructor, through the matching
     * _ViewBinding class.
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
        @BindView(R.id.down_tv)
        TextView down_tv;
        @BindView(R.id.play_iv)
        ImageView play_iv;


        public PlayerChildHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
