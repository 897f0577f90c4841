/*
 * Builds a note request from the intent extras and the typed text, then hands it to the presenter
 * as either an add or an edit. Both result callbacks meet in saved. On success it returns the text
 * and closes the screen; on code -1 it logs out; otherwise it shows the server message. The text
 * is stored in content at save time, so the value returned is the one that was sent.
 */
package com.sollevia.questionbank.modules.home.questions;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseMVPActivity;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.constants.Constants;
import com.sollevia.questionbank.mvp.contract.AddNotesContract;
import com.sollevia.questionbank.mvp.presenter.AddNotesPresenter;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

/**
 * Writes the note of one question. Started for a result with "questionId", "questionType" and
 * "content", plus "noteId" when the note exists (then it is edited, else added) and "categoryId"
 * from the answer screen. A saved note returns "AddNoteCode" 1 and its text as "NoteContent".
 */
public class AddNotesActivity extends BaseMVPActivity<AddNotesContract.View, AddNotesContract.Presenter>
        implements AddNotesContract.View {
    private EditText etNotes;
    /**
     * Set in save and read in saved, so editing the field after sending does not change what is
     * returned.
     */
    private String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_notes;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The presence of noteId, not its value, picks the edit title; save uses the same test.
        setHeaderTitle(getIntent().hasExtra("noteId") ? "修改笔记" : "添加笔记");
        etNotes = findViewById(R.id.et_notes);
        // A missing content extra is null, which setText shows as an empty field.
        etNotes.setText(getIntent().getStringExtra("content"));
        TextView tvSave = findViewById(R.id.tv_save_notes);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        content = etNotes.getText().toString();
        HashMap<String, Object> map = new HashMap<>();
        // If a preference is missing, an empty string is sent.
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        map.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
        // An absent questionId is sent as 0.
        map.put("qid", getIntent().getIntExtra("questionId", 0));
        // String concatenation turns a missing questionType into the text "null" rather than a
        // null value.
        map.put("type", "" + getIntent().getStringExtra("questionType"));
        map.put("content", content);
        // cid is left out entirely when categoryId was not passed.
        if (getIntent().hasExtra("categoryId")) {
            map.put("cid", getIntent().getIntExtra("categoryId", 0));
        }
        // With noteId the request carries nid and goes to editNotes; without it, the request goes
        // to addNotes.
        if (getIntent().hasExtra("noteId")) {
            map.put("nid", getIntent().getIntExtra("noteId", 0));
            getPresenter().editNotes(map, true, true);
        } else {
            getPresenter().addNotes(map, true, true);
        }
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public AddNotesContract.Presenter createPresenter() {
        return new AddNotesPresenter(this);
    }

    @Override
    public AddNotesContract.View createView() {
        return this;
    }

    @Override
    public void addNotesResult(BaseResponse response) {
        saved(response);
    }

    @Override
    public void addNotesFailed(String message) {
        showShortToast(message);
    }

    @Override
    public void editNotesResult(BaseResponse response) {
        saved(response);
    }

    @Override
    public void editNotesFailed(String message) {
        showShortToast(message);
    }

    private void saved(BaseResponse response) {
        // Code 1 sends RESULT_OK with the note and closes the screen. Code -1 calls loginOut. Any
        // other code keeps the screen open and shows the server's message.
        if (response.getCode() == 1) {
            Intent data = new Intent();
            data.putExtra("AddNoteCode", 1);
            data.putExtra("NoteContent", content);
            setResult(RESULT_OK, data);
            finish();
        } else if (response.getCode() == -1) {
            loginOut();
        } else {
            // The "" + makes a null message show as the text "null".
            showShortToast(response.getMsg() + "");
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
