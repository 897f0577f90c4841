/*
 * Lists DirfBean entries as expandable rows, each holding a nested RecyclerView driven by its own
 * PlayerChildAdapter. A row shows title, price, duration and an optional expiry, and either a lock
 * panel or an expand arrow depending on getIs_act. Expanding hands the entry's items to the child
 * adapter; collapsing hands it an empty list. Picking an item marks it playing and the rest
 * stopped, then reports through PlayListener, while lock taps go to PlayerClickLisener.
 * adapterLsit keeps each row's child adapter by position so notifyPlayListener can refresh a row
 * from outside.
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

public class PlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The adapter's own copy of the entries; addDatas replaces its contents, and every callback
     * reads it by the position captured at bind time.
     */
    private List<DirfBean> dirf = new ArrayList<>();

    /**
     * Child adapter per row, indexed by adapter position; slots for positions not bound yet hold
     * null.
     */
    List<PlayerChildAdapter> adapterLsit = new ArrayList<>();
    public PlayerAdapter(Context context) {
        this.mContext=context;
        inflater=LayoutInflater.from(context);
    }

    /**
     * Passing null clears all rows.
     */
    public void addDatas(List<DirfBean> list) {
        dirf.clear();
        if (list!=null){
            dirf.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  new PlayerHolder(inflater.inflate(R.layout.playeradapter,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlayerHolder playerHolder= (com.sollevia.questionbank.adapter.PlayerAdapter.PlayerHolder) holder;

        // A new child adapter is made on every bind, so a recycled holder never keeps the previous
        // row's child adapter.
        PlayerChildAdapter adapter = new PlayerChildAdapter(mContext);
        // Stores the adapter now attached to this row at the row's position, so the list index
        // always matches the position.
        if (adapterLsit.size()<=position){
            // Example: with two adapters stored and position 4, nulls fill slots 2 and 3, then the
            // new adapter lands at slot 4.
            while (adapterLsit.size()<position){
                adapterLsit.add(null);
            }
            adapterLsit.add(adapter);
        }else {
            adapterLsit.set(position, adapter);
        }

        playerHolder.child_rv.setLayoutManager(new LinearLayoutManager(mContext));
        playerHolder.child_rv.setAdapter(adapter);

        playerHolder.title_tv.setText(dirf.get(position).getTitle());
        // Price gets a ¥ prefix and duration a fixed label; neither is formatted further.
        playerHolder.js_tv.setText("¥"+dirf.get(position).getPrice());

        playerHolder.all_time_tv.setText("总时长："+dirf.get(position).getDuration());


        // TextUtils.isEmpty treats null and "" alike, and GONE hides the expiry line so it takes
        // no space.
        if (!TextUtils.isEmpty(dirf.get(position).getExpire())){
            playerHolder.end_time_tv.setVisibility(View.VISIBLE);
            playerHolder.end_time_tv.setText("有效期："+dirf.get(position).getExpire());
        }else {
            playerHolder.end_time_tv.setVisibility(View.GONE);
        }

        // 是否已解锁
        if (dirf.get(position).getIs_act()==1){
            // Value 1 hides the lock panel and shows the arrow; any other value shows the lock
            // panel and hides the arrow.
            playerHolder.jiesuo_layout.setVisibility(View.GONE);
            playerHolder.up_down_tv.setVisibility(View.VISIBLE);
        }else {
            playerHolder.jiesuo_layout.setVisibility(View.VISIBLE);
            playerHolder.up_down_tv.setVisibility(View.GONE);

        }

        //列表展开
        // Tag "0" means collapsed and "1" means expanded. Each bind starts the row collapsed,
        // matching the new empty child adapter.
        playerHolder.up_down_tv.setTag("0");
        playerHolder.up_down_tv.setImageResource(R.mipmap.icon_down);
        // The child adapter gets the same flag here and again on each expand.
        adapter.setIs_act(dirf.get(position).getIs_act());
        adapter.setPlayListener(new PlayerChildAdapter.PlayListener() {
            @Override
            public void Onclick(ItemsBean bean, int itemPosition) {
                //解锁

                if (itemPosition==-1){
                    playerClickLisener.onPlayerItemClick(playerHolder.jiesuo_layout,position);
                }else {
                    // Example: with three items and itemPosition 1, item 1 gets play state 1 and
                    // items 0 and 2 get 0; listener fires once, only for the match.
                    for (int i = 0; i <dirf.get(position).getItems().size() ; i++) {

                        if (itemPosition==i){
                            dirf.get(position).getItems().get(i).setPlayState(1);
                            listener.onclick(position,itemPosition);

                        }else {
                            dirf.get(position).getItems().get(i).setPlayState(0);
                        }
                    }
                    // Redraws the child list so the new play states show.
                    adapter.notifyDataSetChanged();
                }

            }
        });
        //解锁步骤
        playerHolder.jiesuo_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerClickLisener.onPlayerItemClick(playerHolder.jiesuo_layout,position);


            }
        });

        playerHolder.up_down_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag string is the only expand state; the arrow and the play panel both
                // toggle it, so either one undoes the other.
                if (playerHolder.up_down_tv.getTag().equals("0")){
                    //展开
                    playerHolder.up_down_tv.setTag("1");
                    playerHolder.up_down_tv.setImageResource(R.mipmap.icon_up);
                    adapter.setIs_act(dirf.get(position).getIs_act());
                    adapter.setItems(dirf.get(position).getItems());
                }else {
                    //关闭
                    playerHolder.up_down_tv.setTag("0");
                    playerHolder.up_down_tv.setImageResource(R.mipmap.icon_down);

                    // Collapsing hands the child a new empty list; the entry's own items in dirf
                    // stay intact.
                    adapter.setItems(new ArrayList<>());
                }
            }
        });

        //也能够展开
        playerHolder.play_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerHolder.up_down_tv.getTag().equals("0")){
                    //展开
                    playerHolder.up_down_tv.setTag("1");
                    playerHolder.up_down_tv.setImageResource(R.mipmap.icon_up);
                    adapter.setIs_act(dirf.get(position).getIs_act());
                    adapter.setItems(dirf.get(position).getItems());
                }else {
                    //关闭
                    playerHolder.up_down_tv.setTag("0");
                    playerHolder.up_down_tv.setImageResource(R.mipmap.icon_down);

                    adapter.setItems(new ArrayList<>());
                }
            }
        });

    }

    /**
     * Applies the same selection as a child item tap, but from outside the row; index -1 does
     * nothing. It reads adapterLsit at position, so that row must have been bound and its slot
     * must hold an adapter.
     */
    public void notifyPlayListener(int position,int index) {
            if (index!=-1){
                for (int i = 0; i <dirf.get(position).getItems().size() ; i++) {

                    if (index==i){
                        dirf.get(position).getItems().get(i).setPlayState(1);
                        listener.onclick(position,index);

                    }else {
                        dirf.get(position).getItems().get(i).setPlayState(0);
                    }
                }
                adapterLsit.get(position).notifyDataSetChanged();
            }
    }
    PlayListener listener;
    public interface PlayListener{
        void onclick(int position,int index);
    }
    public  void setListener(PlayListener listener){
        this.listener=listener;
    }
    PlayerClickLisener playerClickLisener;
    public interface PlayerClickLisener{
        void onPlayerItemClick(View view,int position);
    }
    public void setPlayerClickLisener(PlayerClickLisener playerClickLisener) {
        this.playerClickLisener = playerClickLisener;
    }

    @Override
    public int getItemCount() {
        return dirf.size();
    }

    class PlayerHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.child_rv) RecyclerView child_rv;
        @BindView(R.id.title_tv) TextView title_tv;
        @BindView(R.id.all_time_tv) TextView all_time_tv;
        @BindView(R.id.end_time_tv) TextView end_time_tv;
        @BindView(R.id.js_tv) TextView js_tv;
        @BindView(R.id.up_down_tv) ImageView up_down_tv;
        @BindView(R.id.jiesuo_layout) RelativeLayout jiesuo_layout;
        @BindView(R.id.play_layout) RelativeLayout play_layout;

        public PlayerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
