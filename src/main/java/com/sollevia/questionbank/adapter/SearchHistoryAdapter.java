/*
 * Lists past search terms as single text rows. Tapping one starts SearchResultActivity with that
 * term under the SearchName extra. addDatas refills the current list and redraws, while setDatas
 * adopts the caller's list without redrawing.
 */
package com.sollevia.questionbank.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.modules.home.search.SearchResultActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<String> datas = new ArrayList<>();

    public SearchHistoryAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list itself and does not call notifyDataSetChanged, so the caller must
     * refresh. Passing that same list to addDatas later empties it, because clear runs before
     * addAll.
     */
    public void setDatas(List<String> datas) {
        this.datas = datas;
    }

    /**
     * Copies into the current list; a null argument just empties it.
     */
    public void addDatas(List<String> datas) {
        this.datas.clear();
        if (null != datas) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SHViewHolder(inflater.inflate(R.layout.rv_item_history_search,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SHViewHolder shHolder = (SHViewHolder) holder;
        // The term is held in a final local, so the click handler sends exactly the text this row
        // was bound with.
        final String searchName = datas.get(position);
        shHolder.tvSearchName.setText(searchName);

        shHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started from mContext, the context the adapter was built with.
                Intent intent = new Intent(mContext, SearchResultActivity.class);
                intent.putExtra("SearchName",searchName);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class SHViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_search_name)
        TextView tvSearchName;

        public SHViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }

    }


}
