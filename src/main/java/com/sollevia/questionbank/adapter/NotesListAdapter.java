/*
 * Shows notes from MyNote data as numbered rows, each with a title and its content. Tapping a row
 * opens NotesDetailsActivity with a source tag and the tapped row's one-based position. The list
 * is set by setDatas or replaced by addDatas. The number on each row comes from its position in
 * the list, not from the note.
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
import com.sollevia.questionbank.bean.MyNote;
import com.sollevia.questionbank.modules.home.consolidate.NotesDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class NotesListAdapter extends RecyclerView.Adapter<NotesListAdapter.NotesListViewHolder> {

    private Context mContext;
    private List<MyNote> datas = new ArrayList<>();
    private LayoutInflater inflater;

    public NotesListAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list rather than a copy and does not notify. Later addDatas calls clear
     * and refill that same list.
     */
    public void setDatas(List<MyNote> datas) {
        this.datas = datas;
    }

    public void addDatas(List<MyNote> data) {
        datas.clear();
        if (data != null) {
            datas.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NotesListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NotesListViewHolder(inflater.inflate(R.layout.rv_item_notes_list_layout,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NotesListViewHolder holder, int position) {
        MyNote bean = datas.get(position);
        // Numbering starts at one, so position 0 shows "1、" before the title.
        holder.tvNotesTitle.setText((position + 1) + "、" + bean.getTitle());
        holder.tvNoteNote.setText(bean.getContent());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NotesDetailsActivity.class);
                // jumpPosition matches the row's shown number, so tapping the third row (position
                // 2) sends 3.
                intent.putExtra("from","NotesList");
                intent.putExtra("jumpPosition",position + 1);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class NotesListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_notes_title)
        TextView tvNotesTitle;
        @BindView(R.id.tv_note_note)
        TextView tvNoteNote;

        public NotesListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
