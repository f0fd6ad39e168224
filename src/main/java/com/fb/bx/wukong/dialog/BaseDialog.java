/*
 * Implements IDialog over an Android Dialog that is built on first show. OK and cancel clicks
 * passed to onClick reach the registered listener, with this dialog as the argument. The title is
 * only stored and returned.
 */
package com.fb.bx.wukong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Adapter;

import com.fb.bx.wukong.R;

/**
 * A dialog made from the layout layoutRid; its tv_ok and tv_cancel buttons report to the
 * OnClickDialogListener.
 */
public class BaseDialog implements IDialog, View.OnClickListener {

    protected Context context;
    protected int layoutRid;
    protected Dialog dialog;
    protected OnDialogClickListener listener;
    private OnClickDialogListener onClickDialogListener;
    private String title = "";

    public BaseDialog(Context context) {
        this.context = context;
    }

    @Override
    public void show() {
        // The Dialog is built once, so layoutRid must be set before the first show; later changes
        // to it have no effect.
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutRid);
        }
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Without a listener, or for any view other than tv_ok and tv_cancel, a click does
        // nothing.
        if (onClickDialogListener != null) {
            if (v.getId() == R.id.tv_ok) {
                onClickDialogListener.okClick(this);
            } else if (v.getId() == R.id.tv_cancel) {
                onClickDialogListener.cancleClick(this);
            }
        }
    }

    @Override
    public void setOnClickDialogListener(OnClickDialogListener listener) {
        onClickDialogListener = listener;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String message) {
        title = message;
    }

    /** These dialogs show no list; the adapter is not used. */
    @Override
    public void setAdapter(Adapter adapter) {
    }
}
