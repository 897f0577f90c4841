/*
 * Shows a list of chapters, one row per DirfBean, and each row holds a nested RecyclerView of its
 * items that opens and closes on tap. addDatas replaces the chapter list. onBindViewHolder fills
 * the row texts, creates a fresh PlayerChildAdapterTwo for the row, records it in adapterLsit at
 * the row's index, and routes the child's clicks outward through the DownListener, PlayListener
 * and PlayerClickLisener set by the host. Play selection is stored on the items themselves through
 * setPlayState, so the chapter data and the child rows share that state. notifyPlayListener and
 * notifyDownListener reach the child lists through adapterLsit.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.bean.DirfBean;
import com.sollevia.questionbank.bean.ItemsBean;

import java.util.ArrayList;
import java.util.List;

public class PlayerAdapterTwo extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Chapter rows in display order. getItemCount and every bind index into this list, and
     * play-state changes are written into its items.
     */
    private List<DirfBean> dirf = new ArrayList<DirfBean>();
    /**
     * Holds one child adapter per row index, kept aligned with adapter positions; slots for rows
     * never bound hold null.
     */
    List<PlayerChildAdapterTwo> adapterLsit = new ArrayList<>();

    public PlayerAdapterTwo(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * The elements are copied into the adapter's own list, so later changes to the caller's list
     * do not reach the adapter; null clears all rows.
     */
    public void addDatas(List<DirfBean> dirf) {
        this.dirf.clear();
        if (dirf != null) {
            this.dirf.addAll(dirf);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlayerHolder(
                inflater.inflate(R.layout.playeradapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlayerHolder playerHolder = (PlayerHolder) holder;

        PlayerChildAdapterTwo adapterPlayer = new PlayerChildAdapterTwo(mContext);

        // Stores the adapter now attached to this row, so notifyPlayListener and
        // notifyDownListener refresh the list on screen after a row is bound again.
        if (adapterLsit.size() <= position) {
            // Pads with null up to the row index so the following add lands exactly at that index.
            // For example, with size 2 and position 5, nulls go to 2, 3 and 4, then the adapter
            // goes to 5.
            while (adapterLsit.size() < position) {
                adapterLsit.add(null);
            }
            adapterLsit.add(adapterPlayer);
        } else {
            adapterLsit.set(position, adapterPlayer);
        }

        playerHolder.child_rv.setLayoutManager(new LinearLayoutManager(mContext));
        playerHolder.child_rv.setAdapter(adapterPlayer);
        playerHolder.title_tv.setText(dirf.get(position).getTitle());
        // The price is shown after a currency sign, and the duration is shown as given, without
        // formatting.
        playerHolder.js_tv.setText("¥"+dirf.get(position).getPrice());
        playerHolder.all_time_tv.setText("总时长：" + dirf.get(position).getDuration() + "");
        // TextUtils.isEmpty is true for both null and "", and GONE means a row with no expiry
        // leaves no gap.
        if (!TextUtils.isEmpty(dirf.get(position).getExpire())) {
            playerHolder.end_time_tv.setVisibility(View.VISIBLE);
            playerHolder.end_time_tv.setText("有效期：" + dirf.get(position).getExpire());
        } else {
            playerHolder.end_time_tv.setVisibility(View.GONE);
        }
        // is_act 1 hides the unlock area and shows the expand arrow; any other value shows the
        // unlock area and hides the arrow.
        if (dirf.get(position).getIs_act() == 1) {
            playerHolder.jiesuo_layout.setVisibility(View.GONE);
            playerHolder.up_down_tv.setVisibility(View.VISIBLE);
        } else {
            playerHolder.jiesuo_layout.setVisibility(View.VISIBLE);
            playerHolder.up_down_tv.setVisibility(View.GONE);
        }

        // The new child list starts empty, so every bind starts the row collapsed with the arrow
        // pointing down.
        playerHolder.up_down_tv.setTag("0");
        playerHolder.up_down_tv.setImageResource(R.mipmap.icon_down);


        // The child adapter gets is_act before any items, so its rows render with the right lock
        // state when first shown.
        adapterPlayer.setIs_act(dirf.get(position).getIs_act());
        adapterPlayer.setDownChildListener(new PlayerChildAdapterTwo.DownChildListener() {
            @Override
            public void Onclick(int position1, int position2) {
                // Puts this row's index in front of the two indices the child reports, so the host
                // receives the chapter first.
                downListener.Onclick(position, position1, position2);
            }
        });
        adapterPlayer.setPlayListener(new PlayerChildAdapterTwo.PlayListener() {
            @Override
            public void Onclick(ItemsBean itemsBean, int position1) {
                // -1 from the child means its unlock control was tapped. It goes to the same
                // handler as a tap on jiesuo_layout.
                if (position1 == -1) {
                    playerClickLisener.onPlayerItemClick(playerHolder.jiesuo_layout, position);
                } else {
                    // Marks only the tapped item as playing (state 1) and every other item in this
                    // chapter as 0, calls listener once for the tapped index, then redraws the
                    // child list. Example: three items and position1 1 give states 0, 1, 0 and one
                    // call listener.onclick(position, 1). Items in other chapters keep their
                    // state.
                    for (int i = 0; i < dirf.get(position).getItems().size(); i++) {
                        if (position1 == i) {
                            dirf.get(position).getItems().get(i).setPlayState(1);
                            listener.onclick(position, position1);
                        } else {
                            dirf.get(position).getItems().get(i).setPlayState(0);
                        }
                    }
                    adapterPlayer.notifyDataSetChanged();
                }
            }
        });

        playerHolder.jiesuo_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playerClickLisener.onPlayerItemClick(playerHolder.jiesuo_layout, position);
            }
        });

        playerHolder.up_down_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds "0" while collapsed and "1" while expanded. Every bind sets it, so
                // the String cast never sees null.
                String clickFlag = (String) playerHolder.up_down_tv.getTag();

                if (clickFlag.equals("0")) { //下拉状态
                    playerHolder.up_down_tv.setTag("1");
                    playerHolder.up_down_tv.setImageResource(R.mipmap.icon_up);
                    adapterPlayer.setIs_act(dirf.get(position).getIs_act());
                    // Expanding passes the chapter's item list and sends is_act again so the child
                    // rows reflect the current flag; collapsing empties the child list.
                    adapterPlayer.setItems(dirf.get(position).getItems());
                } else { //收起状态
                    playerHolder.up_down_tv.setTag("0");
                    playerHolder.up_down_tv.setImageResource(R.mipmap.icon_down);
                    adapterPlayer.setItems(new ArrayList<>());
                }
            }
        });

        // Tapping the row header toggles exactly as the arrow does, using the same tag. The list
        // can therefore open even when the arrow is hidden because is_act is not 1.
        playerHolder.play_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String clickFlag = (String) playerHolder.up_down_tv.getTag();

                if (clickFlag.equals("0")) { //下拉状态
                    playerHolder.up_down_tv.setTag("1");
                    playerHolder.up_down_tv.setImageResource(R.mipmap.icon_up);
                    adapterPlayer.setIs_act(dirf.get(position).getIs_act());
                    adapterPlayer.setItems(dirf.get(position).getItems());
                } else { //收起状态
                    playerHolder.up_down_tv.setTag("0");
                    playerHolder.up_down_tv.setImageResource(R.mipmap.icon_down);
                    adapterPlayer.setItems(new ArrayList<>());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return dirf.size();
    }

    /**
     * Holder for one chapter row; ButterKnife.bind fills its view fields from the row layout.
     */
    class PlayerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.child_rv)
        RecyclerView child_rv;
        @BindView(R.id.title_tv)
        TextView title_tv;
        @BindView(R.id.all_time_tv)
        TextView all_time_tv;
        @BindView(R.id.end_time_tv)
        TextView end_time_tv;
        @BindView(R.id.js_tv)
        TextView js_tv;
        @BindView(R.id.up_down_tv)
        ImageView up_down_tv;
        @BindView(R.id.jiesuo_layout)
        RelativeLayout jiesuo_layout;
        @BindView(R.id.play_layout)
        RelativeLayout play_layout;

        public PlayerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * Host callbacks. No click path checks them for null, so each must be set before its click can
     * happen.
     */
    PlayListener listener;
    PlayerClickLisener playerClickLisener;


    /**
     * Applies the same selection as a tap on item position2 in chapter position1, for callers
     * outside the list; position2 -1 does nothing. position1 must be a row that has been bound,
     * because adapterLsit holds null for unbound gaps and has no entry past the highest bound row.
     */
    public void notifyPlayListener(int position1, int position2) {
        if (position2 != -1) {
            for (int i = 0; i < dirf.get(position1).getItems().size(); i++) {
                if (position2 == i) {
                    dirf.get(position1).getItems().get(i).setPlayState(1);
                    listener.onclick(position1, position2);
                } else {
                    dirf.get(position1).getItems().get(i).setPlayState(0);
                }
            }
            adapterLsit.get(position1).notifyDataSetChanged();
        }
    }

    /**
     * Only redraws the child list of chapter position1, after the host has changed its items. The
     * same precondition on position1 applies as in notifyPlayListener.
     */
    public void notifyDownListener(int position1, int position2) {
        adapterLsit.get(position1).notifyDataSetChanged();
    }

    public void setDownListener(DownListener listener) {
        this.downListener = listener;
    }

    DownListener downListener;

    public interface DownListener {
        void Onclick(int position1, int position2, int position);//position1:第几个章节
    }


    public interface PlayListener {
        /**
         * Receives the chapter index and the index of the item just set to playing.
         */
        void onclick(int position1, int position2);
    }

    public void setListener(PlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerClickLisener(PlayerClickLisener playerClickLisener) {
        this.playerClickLisener = playerClickLisener;
    }

    public interface PlayerClickLisener {
        /**
         * view is the row's jiesuo_layout, and position is the chapter index.
         */
        void onPlayerItemClick(View view, int position);
    }
}
