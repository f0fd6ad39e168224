/*
 * Callbacks for click and cancel on an IDialog, each receiving the dialog.
 */
package com.fb.bx.wukong.dialog;

public interface OnDialogClickListener {

    void onClick(IDialog dialog);
    void onCancleClick(IDialog dialog);
}
