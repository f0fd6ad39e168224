/*
 * Shows a pull-to-refresh list of followed entries, fetched page by page from the server and
 * filtered by the type given to newInstance. onCreateView binds the views. initData then sets up
 * the header, loading dialog and adapter, and requests page 1. initWeight wires refresh, load-more
 * and item taps. getData posts the current page, and its callback passes results to setData, which
 * either replaces or appends and advances the page only after a full page. The fields page and
 * oldPage together stop load-more from requesting the same page twice.
 */
package com.fb.bx.wukong.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.dialog.LoadingDialog;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.BxUtil;
import com.bx.frame.utils.MyBxHttp;
import com.fb.bx.wukong.R;
import com.fb.bx.wukong.activity.StarActivity;
import com.fb.bx.wukong.adapter.AttentionAdapter;
import com.fb.bx.wukong.entry.MyFocuseInfo;
import com.fb.bx.wukong.entry.MyFocuserClientEntity;
import com.fb.bx.wukong.entry.MyFocuserServiceEntity;
import com.fb.bx.wukong.utils.FeiBaApplication;
import com.fb.bx.wukong.utils.FeiBaUrl;
import com.fb.bx.wukong.weight.listview.PullToRefreshBase;
import com.fb.bx.wukong.weight.listview.PullToRefreshListView;

import java.util.List;

public class StarFragment extends Fragment {
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.img_search)
    ImageView imgSearch;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.plv_attention)
    PullToRefreshListView plvAttention;
    @Bind(R.id.view)
    View view;
    /**
     * page is the next page to request, and oldPage is the page load-more last asked for, so equal
     * values mean no new page is ready to fetch.
     */
    private int page = 1;
    private int oldPage = 1;
    private int type;
    private FeiBaApplication app;
    private LoadingDialog loadingDialog;
    private ListView lv;
    private AttentionAdapter attentionAdapter;


    /**
     * Keeping type in the arguments lets it survive the system recreating the fragment, and
     * initData reads it back.
     */
    public static StarFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        StarFragment fragment = new StarFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attention, null);
        // Binding has to come before initData, because that method and initWeight use the bound
        // fields at once.
        ButterKnife.bind(this, view);
        initData();
        initWeight();
        return view;
    }

    private void initData() {
        type = getArguments().getInt("type");
        tvOk.setVisibility(View.GONE);
        tvTitle.setText(getResources().getString(R.string.fragment_attention_title));
        imgBack.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);

        app = (FeiBaApplication) getContext().getApplicationContext();
        loadingDialog = new LoadingDialog(getContext(), "");
        // The dialog is shown once here for the first load and is dismissed by whichever callback
        // runs first.
        loadingDialog.show();

        // The adapter and item clicks go on the inner ListView rather than on the pull-to-refresh
        // wrapper.
        lv = plvAttention.getRefreshableView();
        attentionAdapter = new AttentionAdapter(getActivity());
        lv.setAdapter(attentionAdapter);

        getData();
    }

    private void initWeight() {
        plvAttention.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting both counters makes setData replace the list instead of appending to
                // it.
                page = 1;
                oldPage = 1;
                getData();
            }
        });

        plvAttention.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // For example, page 1 returns 10 items, so page becomes 2 while oldPage stays 1.
                // The next last-item event sets oldPage to 2 and requests page 2. Later events do
                // nothing until that response raises page to 3. A short page leaves page equal to
                // oldPage, which ends load-more.
                if (page != oldPage) {
                    oldPage = page;
                    getData();
                }
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(getContext(), StarActivity.class);
                intent.putExtra(StarActivity.KEY_INFO, attentionAdapter.getData().get(position));
                startActivity(intent);
            }
        });

    }

    private void getData() {
        MyFocuserClientEntity fce = new MyFocuserClientEntity();
        fce.setUid(app.getUid());
        fce.setPncode(app.getPncode());
        fce.setPages(page);
        fce.setType(type);
        // Each request carries the uid and pncode held by the application along with page and
        // type. The result arrives later in one of the two callbacks.
        MyBxHttp.getBXhttp().post(FeiBaUrl.USER_SEND, fce.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // The view is gone; a new one loads afresh.
                if (getView() == null) {
                    return;
                }
                MyFocuserServiceEntity fse = Parser.getSingleton().getParserServiceEntity(MyFocuserServiceEntity.class, t);
                List<MyFocuseInfo> focuseInfoList = fse.getResults();
                setData(focuseInfoList);
                plvAttention.onRefreshComplete();
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // The view is gone; a new one loads afresh.
                if (getView() == null) {
                    return;
                }
                BxUtil.showMessage(getContext(), strMsg);
                plvAttention.onRefreshComplete();
                // The next scroll asks for the failed page again.
                oldPage = 0;
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }
        });
    }

    private void setData(List<MyFocuseInfo> data) {
        // page still holds the number just requested, because it only advances below. Page 1
        // therefore replaces the list, and later pages append to it.
        if (page == 1) {
            attentionAdapter.setData(data);
        } else {
            attentionAdapter.addData(data);
        }

        // only a full page of results means another page may follow
        if (data.size() >= 10)
            page += 1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound fields, which is why both HTTP callbacks check getView() before
        // using them.
        ButterKnife.unbind(this);
    }
}
