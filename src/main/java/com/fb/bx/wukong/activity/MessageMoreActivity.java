/*
 * Shows one message passed in the starting intent and reports to the server that it has been read.
 * initData reads the serialized MessageModel stored under KEY_MESSAGE. It fills the title, content
 * and time views, then calls setLook. setLook posts the message id with the user's uid and pncode.
 * A failed request only shows its message, and nothing on screen changes on success.
 */
package com.fb.bx.wukong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.MyBxHttp;
import com.fb.bx.wukong.R;
import com.fb.bx.wukong.entry.MessageModel;
import com.fb.bx.wukong.entry.MessageScanClientEntity;
import com.fb.bx.wukong.entry.MessageScanServiceEntity;
import com.fb.bx.wukong.utils.FeiBaUrl;

public class MessageMoreActivity extends BaseActivity {
    @Bind(R.id.tv_type_messagemore)
    TextView tvTypeMessagemore;
    @Bind(R.id.tv_title_messagemore)
    TextView tvTitleMessagemore;
    @Bind(R.id.tv_time_messagemore)
    TextView tvTimeMessagemore;
    @Bind(R.id.llt)
    RelativeLayout llt;
    @Bind(R.id.tv_content_messagemore)
    TextView tvContentMessagemore;
    @Bind(R.id.llt1)
    RelativeLayout llt1;
    private MessageModel messageInfo;
    /**
     * Intent extra key under which the starter must put a MessageModel; without it messageInfo is
     * null and initData throws on its first use.
     */
    public static final String KEY_MESSAGE = "message";
    public static final int LOOK_NO = 0; //0未阅读
    public static final int LOOK_YES = 1; //1已阅读
    @Bind(R.id.rl_zong)
    RelativeLayout rlZong;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_message_more);
    }

    @Override
    public void initData() {
        super.initData();
        // No title and no title-bar button, since this screen has no edit mode.
        setTitle("");
        tvOk.setVisibility(View.GONE);
        messageInfo = (MessageModel) getIntent().getSerializableExtra(KEY_MESSAGE);
        tvTitleMessagemore.setText(messageInfo.getMesstitle());
        tvContentMessagemore.setText(messageInfo.getContext());
        tvTimeMessagemore.setText(messageInfo.getMsgtime());
        setLook();
    }

    /**
     * 点击查看--执行修改数据库是否阅读--未阅读状态0;1是已阅读
     */
    private void setLook() {
        MessageScanClientEntity mice=new MessageScanClientEntity();
        mice.setPncode(app.getPncode());
        mice.setUid(app.getUid());
        // The server identifies the message to mark as read by this id.
        mice.setMessageid(messageInfo.getId());
        MyBxHttp.getBXhttp().post(FeiBaUrl.USER_SEND, mice.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                MessageScanServiceEntity parserServiceEntity = Parser.getSingleton().getParserServiceEntity(MessageScanServiceEntity.class, response);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                showMessage(strMsg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);//注入
    }
}
