/*
 * Shows one row per Integer in its list using the over-years item layout. The values are only
 * counted for getItemCount and never drawn, and tapping any row starts AnswerActivity with no
 * extras.
 */
package com.sollevia.questionbank.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.modules.home.AnswerActivity;

import java.util.ArrayList;
import java.util.List;

public class OverYearsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<Integer> datas = new ArrayList<Integer>();

    public OverYearsAdapter(Context context) {
        this.mContext=context;
        inflater=LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list object itself and sends no change notification. After this, a later
     * addDatas clears and refills that same caller-owned list.
     */
    public void setDatas(List<Integer> list) {
        this.datas=list;
    }
    /**
     * Copies into the current list and notifies; a null list leaves zero rows.
     */
    public void addDatas(List<Integer> list) {
        datas.clear();
        if (list!=null){
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  new NextViewHolder(inflater.inflate(R.layout.rv_item_over_years_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NextViewHolder viewHolder= (NextViewHolder) holder;

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no row data, so every row opens the same screen.
                Intent intent=new Intent(mContext, AnswerActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class NextViewHolder extends RecyclerView.ViewHolder{

        public NextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
