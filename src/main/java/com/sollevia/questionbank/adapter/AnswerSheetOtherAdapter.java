/*
 * Shows an answer sheet of plain numbered circles, one per integer in the list, with no
 * answer-state coloring, and reports taps to an optional listener. The list is held by reference,
 * so the caller's changes appear after the adapter is notified.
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

import java.util.ArrayList;
import java.util.List;

public class AnswerSheetOtherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;

    private List<Integer> datas = new ArrayList<>();
    private OnSheetItemClickInterface itemClickInterface;


    public AnswerSheetOtherAdapter(Context mContext, List<Integer> datas) {
        this.mContext = mContext;
        // Keeps the caller's list object rather than a copy; a null list makes getItemCount throw.
        this.datas = datas;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SheetViewHolder(inflater.inflate(R.layout.rv_item_answer_sheet_, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SheetViewHolder sheetHolder = (SheetViewHolder) holder;
        // String.valueOf gives "null" for a null entry, and the trailing "" does not change the
        // text.
        sheetHolder.tvSheet.setText(String.valueOf(datas.get(position)) + "");
        sheetHolder.tvSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickInterface != null) {
                    // Passes the adapter index from bind time, while the label shows the list
                    // value; for example, an entry 7 at index 0 reports 0.
                    itemClickInterface.onSheetItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setItemClickInterface(OnSheetItemClickInterface itemClickInterface) {
        // Replaces any earlier listener; passing null turns tap reporting off.
        this.itemClickInterface = itemClickInterface;

    }

    class SheetViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_sheet)
        TextView tvSheet;

        public SheetViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    public interface OnSheetItemClickInterface {
        void onSheetItemClick(View v, int position);
    }
}
