/*
 * Draws an answer sheet as numbered circles colored by answer state and reports taps to an
 * optional listener. In "mode_test" every circle stays neutral. In other modes an empty answer is
 * neutral, a right one gets the primary-color circle and a wrong one the red circle, both with
 * white text. The list is the caller's own object.
 */
package com.sollevia.questionbank.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.bean.AnswerSheet;

import java.util.ArrayList;
import java.util.List;

public class AnswerSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;

    private List<AnswerSheet> datas = new ArrayList<>();
    /**
     * Compared with "mode_test" on every bind, so a null mode throws there.
     */
    private String mode;
    private OnSheetItemClickInterface itemClickInterface;


    public AnswerSheetAdapter(Context mContext, List<AnswerSheet> datas, String mode) {
        this.mContext = mContext;
        // Keeps the caller's list itself, so adding to it and notifying the adapter updates the
        // sheet.
        this.datas = datas;
        this.mode = mode;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SheetViewHolder(inflater.inflate(R.layout.rv_item_answer_sheet_, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SheetViewHolder sheetHolder = (SheetViewHolder) holder;
        //答题状态
        final AnswerSheet asBean = datas.get(position);
        boolean isRight = asBean.getIsRight();
        String answer = asBean.getAnswer();
        // Resetting to the layout's original colors matters for recycled cells; without it a cell
        // that once showed a colored answer would keep white text on a neutral circle.
        sheetHolder.tvSheet.setTextColor(sheetHolder.defaultTextColors);
        if (mode.equals("mode_test")) {
            sheetHolder.tvSheet.setBackgroundResource(R.drawable.tv_oval_bg);
        } else {

            // Empty covers both null and "", so an unanswered question stays neutral whatever
            // isRight returns.
            if (TextUtils.isEmpty(answer)) {
                sheetHolder.tvSheet.setBackgroundResource(R.drawable.tv_oval_bg);

            } else {
                if (isRight) {
                    sheetHolder.tvSheet.setBackgroundResource(R.drawable.tv_oval_colorprimy_bg);
                    sheetHolder.tvSheet.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    sheetHolder.tvSheet.setBackgroundResource(R.drawable.tv_oval_red_bg);
                    sheetHolder.tvSheet.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }
            }
        }
        // The label is the bean's own position value, not the adapter index.
        sheetHolder.tvSheet.setText(asBean.getPosition() + "");
        sheetHolder.tvSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickInterface != null) {
                    // Reports the adapter index captured at bind time, which can differ from the
                    // number shown on the circle.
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
        this.itemClickInterface = itemClickInterface;
    }

    class SheetViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_sheet)
        TextView tvSheet;
        ColorStateList defaultTextColors;

        public SheetViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Saved once per holder before any bind changes the color, so it always holds the
            // layout's default colors.
            defaultTextColors = tvSheet.getTextColors();

        }
    }

    public interface OnSheetItemClickInterface {
        void onSheetItemClick(View v, int position);
    }
}
