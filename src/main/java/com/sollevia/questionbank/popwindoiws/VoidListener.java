package com.sollevia.questionbank.popwindoiws;

/**弹出窗确认按钮的回调*/
public interface VoidListener {
    //点击确认时回调
    void onclick();

}
