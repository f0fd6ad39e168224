/*
 * Callbacks for a BaseDialog's confirm and cancel actions, each given the dialog.
 */
package com.fb.bx.wukong.dialog;

public interface OnClickDialogListener {

    void okClick(BaseDialog dialog);
    void cancleClick(BaseDialog dialog);
}
