/*
 * Picker dialog for choosing one category by its type name. show lets BaseDialog build the window,
 * sizes it to the screen width and fills the PickerView with names from setData. It preselects the
 * name given through setSelectStr, and picker changes then update selectStr. On ok, the base
 * listener is notified and the category matching selectStr goes to the getTimeListener. Both
 * buttons dismiss the dialog.
 */
package com.fb.bx.wukong.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fb.bx.wukong.R;
import com.fb.bx.wukong.entry.CategoryListItem;

import java.util.ArrayList;
import java.util.List;

public class VideoTypeDialog extends BaseDialog implements PickerView.onSelectListener {

    private List<CategoryListItem> data;
    /**
     * Currently chosen type name. The caller sets it, show may reset it, picker callbacks update
     * it and getSelctItem matches against it.
     */
    private String selectStr;
    private PickerView pv;
    private final getTimeListener getTimeListener;

    public VideoTypeDialog(Context context, getTimeListener getTimeListener) {
        super(context);
        this.layoutRid = R.layout.dialog_video_type;
        data = new ArrayList<>();
        this.getTimeListener = getTimeListener;
    }

    public void setData(List<CategoryListItem> data) {
        this.data = data;
    }

    public void setSelectStr(String selectStr) {
        this.selectStr = selectStr;
    }

    @Override
    public void show() {
        super.show();
        // Setup runs only when the base class holds a dialog after its show.
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.dialog_anim2);
            WindowManager.LayoutParams params = window.getAttributes();
            WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            params.width = wm.getDefaultDisplay().getWidth();
            // y is half the display height, offsetting the window from its gravity position; on a
            // 1920-pixel-tall display it is 960.
            params.y = wm.getDefaultDisplay().getHeight() / 2;
            window.setAttributes(params);
            pv = (PickerView) window.findViewById(R.id.pv);
            TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
            TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);
            List<String> dataString = new ArrayList<>();
            for (CategoryListItem item : data) {
                dataString.add(item.getTypename());
            }
            // A non-empty list starts on the value given through setSelectStr when it holds it,
            // else on its first name.
            if (dataString.size() > 0 && !dataString.contains(selectStr))
                selectStr = dataString.get(0);
            pv.setData(dataString);
            pv.setSelected(selectStr);
            // This anonymous listener does the same as the class's own onSelect, updating
            // selectStr.
            PickerView.onSelectListener listener = new PickerView.onSelectListener() {
                @Override
                public void onSelect(View view, String text) {
                    selectStr = text;
                }
            };
            pv.setOnSelectListener(listener);
            // Both buttons route to onClick below, with cancel falling through to dismiss only.
            tv_cancel.setOnClickListener(this);
            tv_ok.setOnClickListener(this);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                if (listener != null) {
                    listener.onClick(this);
                }
                // Runs even when no base listener is set; the item is null when no name matches
                // selectStr, as with an empty list.
                getTimeListener.getSelect(getSelctItem());
        }
        // Every click dismisses before the base class handles it.
        dialog.dismiss();
        super.onClick(v);
    }

    /**
     * Returns the first item whose type name equals selectStr, so duplicate names resolve to the
     * earliest, or null when none match.
     */
    private CategoryListItem getSelctItem() {
        for (CategoryListItem item : data) {
            if (item.getTypename().equals(selectStr)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void onSelect(View view, String text) {
        selectStr = text;
    }

    public interface getTimeListener {
        public void getSelect(CategoryListItem item);
    }
}
