/*
 * Lists activated items from MActive data, showing each item's goods name, question count and
 * purchase date. Tapping a row posts a ClassifyRight with that item's gid and goods name on the
 * default EventBus, then finishes the hosting activity. addDatas replaces the list, and addAll
 * appends to it.
 */
package com.sollevia.questionbank.adapter;

import android.app.Activity;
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
import com.sollevia.questionbank.bean.MActive;
import com.sollevia.questionbank.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyActivateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<MActive> datas = new ArrayList<>();

    public MyActivateAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself and does not notify. After this call, addDatas and addAll
     * change that same caller list.
     */
    public void setDatas(List<MActive> datas) {
        this.datas = datas;
    }

    public void addDatas(List<MActive> data) {
        datas.clear();
        if (data != null) {
            datas.addAll(data);
        }
        notifyDataSetChanged();
    }
    /**
     * Appends without clearing. A null list adds nothing, but every row is still refreshed.
     */
    public void addAll(List<MActive> data) {
        if (data != null) {
            datas.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NextViewHolder(inflater.inflate(R.layout.rv_item_my_activate_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NextViewHolder holder1 = (NextViewHolder) holder;
        final MActive mActive = datas.get(position);
        holder1.tvActiveTitle.setText(mActive.getGoods_name());
        holder1.tvActiveNum.setText("题量：" + mActive.getNum());
        // create_time is shown through DateUtil.formatPHPDateYYMMDD.
        holder1.tvActiveTime.setText("购买日期：" + DateUtil.formatPHPDateYYMMDD(mActive.getCreate_time()));
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only gid and goods name are set on the event. It is posted before the activity
                // is finished, and mContext must be an Activity for the cast that follows.
                ClassifyRight classifyRight = new ClassifyRight();
                classifyRight.setGid(mActive.getGid());
                classifyRight.setGoods_name(mActive.getGoods_name());
                EventBus.getDefault().post(classifyRight);
                ((Activity) mContext).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class NextViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_active_title)
        TextView tvActiveTitle;
        @BindView(R.id.tv_active_num)
        TextView tvActiveNum;
        @BindView(R.id.tv_active_status)
        TextView tvActiveStatus;
        @BindView(R.id.tv_active_time)
        TextView tvActiveTime;


        public NextViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
