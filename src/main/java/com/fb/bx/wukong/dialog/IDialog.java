/*
 * Dialog contract: a click listener, a readable and settable title, a list adapter, and show.
 */
package com.fb.bx.wukong.dialog;

import android.widget.Adapter;

/**
 * dialog接口
 */
public interface IDialog {

    void setOnClickDialogListener(OnClickDialogListener listener);
    String getTitle();
    void setTitle(String message);
    void setAdapter(Adapter adapter);
    void show();

}
