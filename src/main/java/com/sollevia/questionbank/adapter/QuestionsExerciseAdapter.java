/*
 * Lists QuestionBank entries, each showing its name and question count. Both texts are scaled by a
 * size factor stored in shared preferences. addDatas refills the current list and redraws, while
 * setDatas swaps in the caller's list without redrawing. Taps on the activate label and on the
 * whole row go to two optional listeners, each with the row index.
 */
package com.sollevia.questionbank.adapter;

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
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.bean.QuestionBank;

import java.util.ArrayList;
import java.util.List;

public class QuestionsExerciseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    private LayoutInflater inflater;
    private List<QuestionBank> datas = new ArrayList<>();
    private OnActiveInterface onActiveInterface;
    private OnItemClickInterface itemClickInterface;

    public QuestionsExerciseAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list itself rather than a copy, and does not call notifyDataSetChanged,
     * so the caller must refresh. A later addDatas then clears that caller's list. If that same
     * list is passed to addDatas, clear runs first and the list ends up empty.
     */
    public void setDatas(List<QuestionBank> datas) {
        this.datas = datas;
    }

    /**
     * Copies into the current list; a null argument just empties it.
     */
    public void addDatas(List<QuestionBank> datas) {
        this.datas.clear();
        if (null != datas) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExerciseViewHolder(inflater.inflate(R.layout.rv_item_questions_exercise,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ExerciseViewHolder exerciseHolder = (ExerciseViewHolder) holder;
        QuestionBank info = datas.get(position);
        exerciseHolder.tvQuestionsName.setText(info.getGoods_name());
        exerciseHolder.tvQuestionsNumber.setText(info.getNum() + "题");
        // The stored TextSize string is a multiplier. The default "1" gives 13sp for the count and
        // 16sp for the name; "1.5" gives 19.5sp and 24sp. A value that does not parse as a float
        // throws here.
        exerciseHolder.tvQuestionsNumber.setTextSize(Float.parseFloat(BaseApplication.getSharedPreferences().getString("TextSize","1")) * 13);
        exerciseHolder.tvQuestionsName.setTextSize(Float.parseFloat(BaseApplication.getSharedPreferences().getString("TextSize","1")) * 16);

        exerciseHolder.tvQuestionsActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both taps check for a listener first, so a row tapped before any listener is set
                // simply does nothing.
                if (onActiveInterface != null) {
                    onActiveInterface.onActive(v,position);
                }
            }
        });

        exerciseHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickInterface != null) {
                    itemClickInterface.onItemClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ExerciseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_questions_name)
        TextView tvQuestionsName;
        @BindView(R.id.tv_questions_number)
        TextView tvQuestionsNumber;
        @BindView(R.id.tv_questions_price)
        TextView tvQuestionsPrice;
        @BindView(R.id.tv_questions_activate)
        TextView tvQuestionsActivate;

        public ExerciseViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    public void setOnActiveInterface(OnActiveInterface onActiveInterface) {
        this.onActiveInterface = onActiveInterface;
    }

    /**
     * position is the row index captured when the row was bound.
     */
    public interface OnActiveInterface{
        void onActive(View view,int position);
    }

    public void setItemClickInterface(OnItemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }

    public interface OnItemClickInterface {
        void onItemClick(View view,int position);
    }
}
