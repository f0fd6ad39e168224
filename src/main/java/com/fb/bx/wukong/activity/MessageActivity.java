/*
 * Shows a paged, pull-to-refresh list of messages with an edit mode in which checked messages can
 * be deleted. getData posts the current page number and passes the results to the adapter: page 1
 * replaces the rows and later pages are appended. page advances only when a full page of ten or
 * more arrives. onLastItemVisible loads the next page only when page differs from oldPage, so each
 * advance is fetched once. The title-bar button switches edit mode by comparing its text with the
 * edit label; deleteData removes checked rows locally and then posts their ids.
 */
package com.fb.bx.wukong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.MyBxHttp;
import com.fb.bx.wukong.R;
import com.fb.bx.wukong.adapter.MessageAdapter;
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

public class MessageActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, PullToRefreshBase.OnLastItemVisibleListener {
    @Bind(R.id.plv_message)
    PullToRefreshListView plvMessage;
    @Bind(R.id.cb_checkAll_message)
    CheckBox cbCheckAllMessage;
    @Bind(R.id.ll_checkAll_message)
    LinearLayout llCheckAllMessage;
    @Bind(R.id.tv_delete_message)
    TextView tvDeleteMessage;
    @Bind(R.id.tv_cancel_message)
    TextView tvCancelMessage;
    @Bind(R.id.ll_bianji_message)
    LinearLayout llBianjiMessage;

    private MessageAdapter adapter;
    /**
     * The text on tvOk is the mode flag: bianjiStr means normal mode and okStr means edit mode.
     */
    private String bianjiStr;
    private String okStr;
    /**
     * page is the next page to request and oldPage is the last one a scroll asked for; both start
     * at 1, so scrolling fetches nothing until page 1 comes back full.
     */
    private int page=1;
    private int oldPage=1;
    /**
     * Starts as the empty list given to the adapter, then is replaced by each response's results,
     * so it holds only the latest page.
     */
    private List<MessageModel> msgData;
    private List<MessageModel> onePageList;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_message);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getResources().getString(R.string.activity_message_title));
        bianjiStr = getResources().getString(R.string.activity_message_set);
        okStr = getResources().getString(R.string.activity_message_ok);
        tvOk.setText(bianjiStr);
        // Stays hidden until a response brings at least one message.
        tvOk.setVisibility(View.GONE);

        adapter = new MessageAdapter(this);
        msgData = new ArrayList<MessageModel>();
        plvMessage.getRefreshableView().setAdapter(adapter);
        llBianjiMessage.setVisibility(View.GONE);

        adapter.setData(msgData);
        getData();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        imgBack.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        cbCheckAllMessage.setOnCheckedChangeListener(this);
        tvDeleteMessage.setOnClickListener(this);
        tvCancelMessage.setOnClickListener(this);

        plvMessage.setOnLastItemVisibleListener(this);

        // Resets both counters and clears the rows, so page 1 replaces the list and scroll loading
        // waits for a full first page again.
        plvMessage.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                oldPage=1;
                adapter.setData(new ArrayList<MessageModel>());
                getData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Leaves edit mode and clears every row's selection as well as the check-all box.
            case R.id.tv_cancel_message: //编辑情况--(取消)
                llBianjiMessage.setVisibility(View.GONE);
                tvOk.setText(bianjiStr);
                adapter.setDataAll(false);
                adapter.setViewVisibility(false);
                cbCheckAllMessage.setChecked(false);
                break;

            case R.id.img_back:
                finish();
                break;

            case R.id.tv_ok: //编辑状态--非编辑状态
                // Entering edit mode only shows the check boxes; existing selections are kept.
                if (bianjiStr.equals(tvOk.getText().toString())) {
                    llBianjiMessage.setVisibility(View.VISIBLE);
                    tvOk.setText(okStr);
                    adapter.setViewVisibility(true);
                } else {
                    llBianjiMessage.setVisibility(View.GONE);
                    tvOk.setText(bianjiStr);
                    adapter.setDataAll(false);
                    adapter.setViewVisibility(false);
                    cbCheckAllMessage.setChecked(false);
                }
                break;

            case R.id.tv_delete_message: //删除
                deleteData();
                break;
        }
    }

    /**
     * 删除功能
     */
    private void deleteData() {
        List<MessageModel> data = adapter.getData();
        //删除的条目信息
        MessageDelClientEntity mdce = new MessageDelClientEntity();
        mdce.setUid(app.getUid());
        mdce.setPncode(app.getPncode());
        List<Integer> deleteList = new ArrayList<>();
        // Walks backwards so remove(i) never shifts an index still to be visited; with rows 0 and
        // 2 checked out of 3, row 2 goes first, then row 0, giving ids in reverse order.
        for (int i = data.size() - 1; i >= 0; i--) {
            if (data.get(i).isClickFlag()) { //点击--删除操作
                deleteList.add(data.get(i).getId()); //删除的条目id
                data.remove(i);
            }
        }
        // Nothing is posted when no row is checked; checked rows are already gone from the adapter
        // before the server answers, and onFailure only shows the message.
        if (deleteList.size() >= 1) {
            mdce.setMessageid(deleteList);
            adapter.setData(data);
            MyBxHttp.getBXhttp().post(FeiBaUrl.VIDEO_URL, mdce.getHttpParams(), new HttpCallBack() {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    MessageDelServiceEntity parserServiceEntity = Parser.getSingleton().getParserServiceEntity(MessageDelServiceEntity.class, response);
                    // On success the screen returns to normal mode.
                    llBianjiMessage.setVisibility(View.GONE);
                    adapter.setViewVisibility(false);
                    tvOk.setText(bianjiStr);
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    showMessage(strMsg);
                }
            });

        }

    }

    /**
     * 获取数据功能
     */
    public void getData() {
        MessageClientEntity mce = new MessageClientEntity();
        mce.setUid(app.getUid());
        mce.setPncode(app.getPncode());
        // Requests whatever page currently holds: 1 after start or refresh, higher after full
        // pages.
        mce.setPage(page);
        MyBxHttp.getBXhttp().post(FeiBaUrl.VIDEO_URL, mce.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                MessageServiceEntity mse = Parser.getSingleton().getParserServiceEntity(MessageServiceEntity.class, response);
                msgData = mse.getResults();
                if (msgData.size() > 0) {
                    tvOk.setVisibility(View.VISIBLE);
                }
                if(msgData.size()>0){
                    tvOk.setVisibility(View.VISIBLE);
                }
                // Page 1 replaces the adapter's rows; any later page is appended to them.
                if (page == 1) {
                    adapter.setData(msgData);
                } else {
                    adapter.addData(msgData);
                }
                // Ten or more rows count as a full page; for example, page 1 with 10 rows moves
                // page to 2 and the next scroll loads it, while a page of 4 leaves page unchanged
                // so further scrolls do nothing.
                if(msgData.size()>=10)
                    page++;
                // Ends the pull-to-refresh indicator; the failure path does the same.
                plvMessage.onRefreshComplete();
            }

            // page starts at 1 and only grows, so an oldPage of 0 can never equal it and the check
            // in onLastItemVisible passes.
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // The next scroll asks for the failed page again.
                oldPage = 0;
                plvMessage.onRefreshComplete();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated MessageActivity$$ViewBinder.
        ButterKnife.bind(this);//注入
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Sets every row's selection flag to the check-all state.
        adapter.setDataAll(isChecked);
    }

    @Override
    public void onLastItemVisible() {

        // Fires only once per page advance; repeated scrolls to the end while page is unchanged
        // send no request.
        if(page!=oldPage){
            oldPage=page;
            getData();
        }
    }
}
