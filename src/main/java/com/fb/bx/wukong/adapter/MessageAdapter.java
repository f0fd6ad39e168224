/*
 * Feeds a list of MessageModel rows to a list view, showing title, content and time, with a radio
 * image for edit mode. The visibility flag switches between two modes. When it is on, tapping a
 * row toggles that model's click flag. When it is off, tapping marks the model read (state 1) and
 * opens MessageMoreActivity with the model as an extra. Read rows hide the dot view and gray their
 * text, while other rows show the dot in black. Every mutator calls notifyDataSetChanged so
 * getView redraws from the current models.
 */
package com.fb.bx.wukong.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fb.bx.wukong.R;
import com.fb.bx.wukong.activity.MessageMoreActivity;
import com.fb.bx.wukong.entry.MessageModel;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

    /**
     * State value treated as read; any other state value renders the row as unread.
     */
    private final int YES = 1;
    private final int NO = 0;

    private final Context context;
    private List<MessageModel> data;
    private boolean visibility;

    public MessageAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    /**
     * Keeps the caller's list by reference, so later addData calls append to that same list
     * instance.
     */
    public void setData(List<MessageModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }
    public List<MessageModel> getData() {
        return data;
    }
    public void addData(List<MessageModel> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setViewVisibility(boolean visibility) {
        this.visibility = visibility;
        notifyDataSetChanged();

    }

    /**
     * Sets every model's click flag to the same value, for example to select or clear all rows.
     * Rows then show radiobutton2 for true and radiobutton1 for false.
     */
    public void setDataAll(boolean flag) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setClickFlag(flag);
        }
        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder vh;
        // A recycled row reuses the holder stored in its tag, so each inflated row is bound only
        // once.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_message, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        final MessageModel messageModel = data.get(i);
        vh.tvTitleItemMessage.setText(messageModel.getMesstitle());
        vh.tvContentItemMessage.setText(messageModel.getContext());
        vh.tvTimeItemMessage.setText(messageModel.getMsgtime());

        // Resets the dot and text color before the read check, because a recycled row may still
        // carry gray styling from a read message.
        vh.tvDianMessagemore.setVisibility(View.VISIBLE);
        setTvColor(vh,R.color.black);

       if (messageModel.getState() == YES) {
            vh.tvDianMessagemore.setVisibility(View.INVISIBLE);
            setTvColor(vh,R.color.gray);
        }

        if (visibility) {
            vh.imgBianji.setVisibility(View.VISIBLE);
        } else {
            vh.imgBianji.setVisibility(View.GONE);
        }


        if (messageModel.isClickFlag()) {
            vh.imgBianji.setImageResource(R.mipmap.radiobutton2);
        } else {
            vh.imgBianji.setImageResource(R.mipmap.radiobutton1);

        }

      // A new listener is set on each bind and captures this position's model, so a recycled row
      // never acts on the model it showed before.
      view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (visibility) {
                    messageModel.setClickFlag(!messageModel.isClickFlag());
                } else {
                    // Marks the model read before opening the detail screen, so after the redraw
                    // below the row shows gray text with no dot.
                    data.get(i).setState(YES);
                    Intent intent = new Intent(context, MessageMoreActivity.class);
                    intent.putExtra(MessageMoreActivity.KEY_MESSAGE, messageModel);
                    context.startActivity(intent);
                }
                // Redraws all rows so the toggled radio image or the read styling appears at once.
                notifyDataSetChanged();
            }
        });
        return view;
    }


    /**
     * Resolves a color resource id to its color value and applies it to the three text views. The
     * argument must be a resource id, not an ARGB value.
     */
    private void setTvColor(ViewHolder vh,int color){
        vh.tvTitleItemMessage.setTextColor(context.getResources().getColor(color));
        vh.tvContentItemMessage.setTextColor(context.getResources().getColor(color));
        vh.tvTimeItemMessage.setTextColor(context.getResources().getColor(color));
    }


    /**
     * Filled by ButterKnife through the generated ViewBinder; every bound id must exist in
     * item_message, or binding fails.
     */
    static class ViewHolder {
        @Bind(R.id.img_bianji)
        ImageView imgBianji;
        @Bind(R.id.tv_dian_messagemore)
        TextView tvDianMessagemore;
        @Bind(R.id.tv_title_item_message)
        TextView tvTitleItemMessage;
        @Bind(R.id.tv_time_item_message)
        TextView tvTimeItemMessage;
        @Bind(R.id.llt)
        RelativeLayout llt;
        @Bind(R.id.tv_content_item_message)
        TextView tvContentItemMessage;
        @Bind(R.id.llt1)
        RelativeLayout llt1;
        @Bind(R.id.rl_zong)
        RelativeLayout rlZong;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
