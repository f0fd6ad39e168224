/*
 * Shows the user's messages in a pull-to-refresh list that loads pages from the server, and lets
 * the user select messages and delete them. initData builds the adapter and requests page 1. The
 * refresh listener resets to page 1, and the last-item listener asks for the next page while
 * pageAddFlag allows it. The page number and pageAddFlag are shared by these listeners and by the
 * request callbacks. The text of tvOk doubles as the mode flag: while it shows the "set" string
 * the list is in normal mode, and otherwise rows can be ticked and sent for deletion.
 */
package com.fb.bx.wukong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.BxUtil;
import com.bx.frame.utils.MyBxHttp;
import com.fb.bx.wukong.R;
import com.fb.bx.wukong.adapter.MessagesAdapter;
import com.fb.bx.wukong.entry.MessageClientEntity;
import com.fb.bx.wukong.entry.MessageDelClientEntity;
import com.fb.bx.wukong.entry.MessageDelServiceEntity;
import com.fb.bx.wukong.entry.MessageModel;
import com.fb.bx.wukong.entry.MessageServiceEntity;
import com.fb.bx.wukong.utils.FeiBaUrl;
import com.fb.bx.wukong.weight.listview.PullToRefreshBase;
import com.fb.bx.wukong.weight.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消息中心界面
 */
public class MessagesActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.view_line_message)
    View viewLineMessage;
    @Bind(R.id.plv_message)
    PullToRefreshListView plvMessage;
    @Bind(R.id.cb_all_message)
    CheckBox cbAllMessage;
    @Bind(R.id.tv_delete_message)
    TextView tvDeleteMessage;
    @Bind(R.id.rl_setting_message)
    RelativeLayout rlSettingMessage;
    private MessagesAdapter adapter;//自定义的适配器
    private ListView lv;//ListView控件
    /**
     * Page number sent with each list request. The last-item listener raises it, pull-to-refresh
     * resets it to 1, and a failed later page lowers it again.
     */
    private int page = 1;//默认显示第一页
    /**
     * True only when the last reply held exactly 10 messages, and it gates loading of the next
     * page. For example, replies of 10 and then 7 items stop loading after page 2.
     */
    private boolean pageAddFlag = false;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_messages);
    }

    @Override
    public void initData() {
        super.initData();
        adapter = new MessagesAdapter(this);//自定义的适配器
        lv = plvMessage.getRefreshableView();
        lv.setAdapter(adapter);
        // The delete bar and the edit button start hidden; the button appears only once page 1
        // returns at least one message.
        rlSettingMessage.setVisibility(View.GONE);
        tvTitle.setText(getResources().getString(R.string.activity_message_title));
        tvOk.setText(getResources().getString(R.string.activity_message_set));
        tvOk.setVisibility(View.GONE);
        //根据页数获取消息列表
        getMessageList();
    }

    /**
     * 根据页数获取消息列表
     */
    private void getMessageList() {
        //使用消息中心客户端实体包装信息
        MessageClientEntity mce = new MessageClientEntity();
        mce.setUid(app.getUid());
        mce.setPncode(app.getPncode());
        mce.setPage(page);
        //获取信息对象
        MyBxHttp.getBXhttp().post(FeiBaUrl.VIDEO_URL, mce.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                //解析每条消息的Service实例
                MessageServiceEntity mse = Parser.getSingleton().getParserServiceEntity(MessageServiceEntity.class, t);
                List<MessageModel> msgList = mse.getResults();
                //一页满10条时才继续加载下一页
                pageAddFlag = msgList.size() == 10;
                //如果是第一页则直接更新数据,否则在原数据上添加数据
                if (page == 1) {
                    adapter.setData(msgList);
                    if (msgList.size() != 0) {
                        tvOk.setVisibility(View.VISIBLE);
                    }
                } else {
                    adapter.addData(msgList);
                }
                //结束刷新
                plvMessage.onRefreshComplete();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // A failed later page is asked for again at the next scroll.
                if (page > 1) {
                    page--;
                    pageAddFlag = true;
                }
                // The refresh indicator is stopped on every failure. For page 1 nothing is rolled
                // back, so the list keeps its current rows, which are none after a
                // pull-to-refresh.
                plvMessage.onRefreshComplete();
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        tvOk.setOnClickListener(this);
        lv.setOnItemClickListener(this);
        tvDeleteMessage.setOnClickListener(this);
        cbAllMessage.setOnCheckedChangeListener(new CheckedListener());
        //给plvMessage设置最后一项可见监听器
        plvMessage.setOnLastItemVisibleListener(new LastItemVisibleListener());
        //给plvMessage设置刷新监听器
        plvMessage.setOnRefreshListener(new RefreshListener());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_delete_message:
                //删除功能
                setDelete();
                // setDelete gathers the ids from the current selection before
                // adapter.delseteSelect() runs, and that adapter call does not wait for the
                // server's reply.
                adapter.delseteSelect();
                break;
            case R.id.tv_ok:
                // Comparing the shown label with the "set" string tells which mode is active.
                // Entering edit mode shows the selection images and the delete bar. Leaving it
                // hides them and clears every row's selection through position -1.
                if (getResources().getString(R.string.activity_message_set).equals(tvOk.getText().toString())) {
                    adapter.setImgShowFlag(true);
                    tvOk.setText(getResources().getString(R.string.activity_message_ok));
                    rlSettingMessage.setVisibility(View.VISIBLE);
                } else {
                    adapter.setImgShowFlag(false);
                    tvOk.setText(getResources().getString(R.string.activity_message_set));
                    rlSettingMessage.setVisibility(View.GONE);
                    adapter.setSelectMap(-1, adapter.IMG_NO_SELECT);
                }
                break;
        }
    }

    /**
     * 删除功能
     */
    private void setDelete() {
        // The adapter's map goes from row position to IMG_OK_SELECT or IMG_NO_SELECT; when it is
        // null, no request is sent.
        Map<Integer, Integer> map = adapter.getMap();
        if (map != null) {
            //使用消息中心客户端实体包装信息
            MessageDelClientEntity mdce = new MessageDelClientEntity();
            mdce.setUid(app.getUid());
            mdce.setPncode(app.getPncode());
            List<Integer> deleteMsgIdList = new ArrayList<>();
            //将选中消息的id保存至deleteMsgIdList中
            for (int i = 0; i < map.size(); i++) {
                if (map.get(i) == adapter.IMG_OK_SELECT) {
                    deleteMsgIdList.add(((MessageModel) adapter.getItem(i)).getId());
                }
            }
            mdce.setMessageid(deleteMsgIdList);
            MyBxHttp.getBXhttp().post(FeiBaUrl.VIDEO_URL, mdce.getHttpParams(), new HttpCallBack() {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    //解析每条消息的Service实例
                    MessageDelServiceEntity mdse = Parser.getSingleton().getParserServiceEntity(MessageDelServiceEntity.class, t);
                    // Only the server's message text is shown; the list is not reloaded here.
                    BxUtil.showMessage(MessagesActivity.this,mdse.getMessage());
                }
            });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        //map保存每条消息的状态
        if (!getResources().getString(R.string.activity_message_set).equals(tvOk.getText().toString())) {
            Map<Integer, Integer> map = adapter.getMap();
            //点击后切换该条消息的选中状态
            if (map.get(position) == adapter.IMG_OK_SELECT) {
                adapter.setSelectMap(position, adapter.IMG_NO_SELECT);
            } else {
                adapter.setSelectMap(position, adapter.IMG_OK_SELECT);
            }
        }
    }

    /**
     * 选中或取消
     */
    private class CheckedListener implements CompoundButton.OnCheckedChangeListener {

        /**
         * b is the box's new checked state, so unticking it also clears rows that were ticked one
         * by one.
         */
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            //选中或取消
            if (b) {
                // Position -1 applies the value to every row.
                adapter.setSelectMap(-1, adapter.IMG_OK_SELECT);
            } else {
                adapter.setSelectMap(-1, adapter.IMG_NO_SELECT);
            }
        }
    }

    /**
     * 最后一项可见时加载下一页
     */
    private class LastItemVisibleListener implements PullToRefreshBase.OnLastItemVisibleListener {
        @Override
        public void onLastItemVisible() {
            // This runs each time the last row comes into view; without the flag, every scroll to
            // the bottom would request another page.
            if (pageAddFlag) {
                // Cleared until the reply, so a pending page is not asked for twice.
                pageAddFlag = false;
                page++;
                getMessageList();
            }
        }
    }

    /**
     * 下拉刷新接口
     */
    private class RefreshListener implements PullToRefreshBase.OnRefreshListener {

        @Override
        public void onRefresh() {
            // Resetting the page and emptying the adapter first means the page-1 reply replaces
            // the list. pageAddFlag is left as it is until a successful reply recomputes it.
            page = 1;
            adapter.setData(new ArrayList<MessageModel>());
            getMessageList();
        }

    }

}
