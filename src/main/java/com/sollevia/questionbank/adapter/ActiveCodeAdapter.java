/*
 * Shows activation codes in a RecyclerView, one row per ActiveCode with its code and goods name.
 * The host loads a first page through addDatas and further pages through addAll, and each call
 * redraws the whole list. A tap on a row's copy view is passed to the registered
 * OnCodeCopyInterface with the row's current adapter position. The host then uses getItem with
 * that position to fetch the code.
 */
package com.sollevia.questionbank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.bean.ActiveCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's activation codes; the copy button of a row reports its position.
 */
public class ActiveCodeAdapter extends RecyclerView.Adapter<ActiveCodeAdapter.CodeViewHolder> {

    private LayoutInflater inflater;
    private List<ActiveCode> datas = new ArrayList<>();
    private OnCodeCopyInterface codeCopyInterface;

    public ActiveCodeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setCodeCopyInterface(OnCodeCopyInterface codeCopyInterface) {
        this.codeCopyInterface = codeCopyInterface;
    }

    /**
     * Replaces all rows.
     */
    public void addDatas(List<ActiveCode> data) {
        // Clearing before adding makes this a full replace, so an earlier page does not stay in
        // front of a new first page; data must be non-null.
        datas.clear();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends a further page.
     */
    public void addAll(List<ActiveCode> data) {
        // Keeps the current rows and appends the new ones, so page 2 follows page 1 in order.
        datas.addAll(data);
        notifyDataSetChanged();
    }

    public ActiveCode getItem(int position) {
        // Indexes the adapter's own list; the position must be within 0 to getItemCount() minus 1.
        return datas.get(position);
    }

    @NonNull
    @Override
    public CodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CodeViewHolder(inflater.inflate(R.layout.rv_item_active_code, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final CodeViewHolder holder, int position) {
        ActiveCode activeCode = datas.get(position);
        holder.tvCode.setText(activeCode.getCode());
        holder.tvGoodsName.setText(activeCode.getGoods_name());
        // A new listener is set on every bind, so a recycled holder never keeps the previous row's
        // click handler.
        holder.tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered callback the tap does nothing.
                if (codeCopyInterface != null) {
                    // The position is read when the tap happens rather than when the row is bound,
                    // so rows moved since binding still report where they are now; RecyclerView
                    // returns NO_POSITION (-1) for a row that is being removed.
                    codeCopyInterface.onCodeCopy(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface OnCodeCopyInterface {
        void onCodeCopy(View view, int position);
    }

    static class CodeViewHolder extends RecyclerView.ViewHolder {
        TextView tvCode;
        TextView tvGoodsName;
        TextView tvCopy;

        CodeViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCode = itemView.findViewById(R.id.tv_active_code);
            tvGoodsName = itemView.findViewById(R.id.tv_active_goods_name);
            tvCopy = itemView.findViewById(R.id.tv_active_code_copy);
        }
    }
}
