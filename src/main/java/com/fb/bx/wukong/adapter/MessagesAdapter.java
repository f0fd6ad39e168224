/*
 * Shows the same row layout as the message list, but keeps selection in a position-to-status map
 * beside the list instead of on the models. setData and addData give each new position status 0.
 * setSelectMap changes one position or all of them. delseteSelect removes rows marked 1 and
 * rebuilds the map for the shorter list. The map's keys must stay 0 to size-1, in step with
 * msgList, because getView and deletion both index by position.
 */
package com.fb.bx.wukong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fb.bx.wukong.R;
import com.fb.bx.wukong.entry.MessageModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessagesAdapter extends BaseAdapter {


    private final Context context;
    private List<MessageModel> msgList;
    private Map<Integer, Integer> map;

    public final int IMG_NO_SELECT = 0;
    public final int IMG_OK_SELECT = 1;

    public boolean imgShowFlag = false;


    public MessagesAdapter(Context context) {
        this.context = context;
        msgList = new ArrayList<MessageModel>();
        map = new HashMap<Integer, Integer>();

    }

    public void setData(List<MessageModel> data) {
        this.msgList = data;
        // Uses a fresh map so statuses from a longer earlier list cannot linger; for example, 3
        // items give {0:0, 1:0, 2:0}.
        map = new HashMap<Integer, Integer>();
        for (int i = 0; i < data.size(); i++) {
            map.put(i, IMG_NO_SELECT);
        }
        notifyDataSetChanged();
    }

    public void addData(List<MessageModel> data) {
        int start = msgList.size();
        msgList.addAll(data);
        // New keys start at the old size; for example, 2 existing items plus 3 new ones add keys
        // 2, 3 and 4.
        for (int i = start; i < msgList.size(); i++) {
            map.put(i, IMG_NO_SELECT);
        }
        notifyDataSetChanged();
    }


    public void setSelectMap(int position, int staus) {
        // Position -1 means all rows. The loop runs over map.size(), which equals the list size
        // while the map is in step.
        if (position == -1) {
            for (int i = 0; i < map.size(); i++) {
                map.put(i, staus);
            }
        } else {
            map.put(position, staus);
        }

        notifyDataSetChanged();

    }

    public void delseteSelect() {
        int a;
        // Goes from the highest index down so each removal does not shift indices still to be
        // checked. For example, with 1 and 3 selected, removing 3 first leaves index 1 pointing at
        // the right item.
        for (int i = map.size() - 1; i >= 0; i--) {
            if (map.get(i) == IMG_OK_SELECT) {
                msgList.remove(i);
            }
        }
        // Surviving items have shifted down, so the old statuses no longer line up; every
        // remaining position is reset to unselected.
        map = new HashMap<Integer, Integer>();

        a = 0;
        while (a < msgList.size()) {
            map.put(a, IMG_NO_SELECT);
            a++;
        }
        notifyDataSetChanged();
    }


    public boolean isImgShowFlag() {
        return imgShowFlag;
    }

    public void setImgShowFlag(boolean imgShowFlag) {
        this.imgShowFlag = imgShowFlag;
        notifyDataSetChanged();
    }

    /**
     * Returns the live map, so callers read the current statuses, for example to count selected
     * rows.
     */
    public Map<Integer, Integer> getMap() {
        return map;
    }

    @Override
    public int getCount() {
        return msgList.size();
    }

    @Override
    public Object getItem(int position) {
        return msgList.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The holder binds no fields, so the row's views are looked up by id on every call.
        final MessageModel messageModel = msgList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title_item_message)).setText(messageModel.getMesstitle());
        ((TextView) convertView.findViewById(R.id.tv_content_item_message)).setText(messageModel.getContext());
        ((TextView) convertView.findViewById(R.id.tv_time_item_message)).setText(messageModel.getMsgtime());
        ImageView select = (ImageView) convertView.findViewById(R.id.img_bianji);
        select.setVisibility(imgShowFlag ? View.VISIBLE : View.GONE);
        // map.get is unboxed for the comparison, so every displayed position needs a map entry.
        select.setImageResource(map.get(position) == IMG_OK_SELECT ? R.mipmap.radiobutton2 : R.mipmap.radiobutton1);

        return convertView;
    }


    static class ViewHolder {

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
