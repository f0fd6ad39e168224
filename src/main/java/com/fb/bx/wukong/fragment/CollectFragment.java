/*
 * Shows the user's collected items in a pull-to-refresh list, loaded page by page from the server.
 * onCreateView binds the views, then initData wires the adapter, shows the loading dialog and
 * requests page 1, and initWeight installs the refresh and last-item listeners. Every load goes
 * through getData, which posts the current page number with the app's uid and pncode. Its callback
 * replaces the list on page 1 and appends otherwise. The fields page and oldPage, shared by the
 * listeners and the callback, decide when another page may be requested.
 */
package com.fb.bx.wukong.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.fb.bx.wukong.card.CollectAdapter2;
import com.fb.bx.wukong.entry.FocuseInfo;
import com.fb.bx.wukong.entry.FocuserClientEntity;
import com.fb.bx.wukong.entry.FocuserServiceEntity;
import com.fb.bx.wukong.utils.FeiBaApplication;
import com.fb.bx.wukong.utils.FeiBaUrl;
import com.fb.bx.wukong.weight.listview.PullToRefreshBase;
import com.fb.bx.wukong.weight.listview.PullToRefreshListView;

import java.util.List;

/**
 * 收藏界面
 */

public class CollectFragment extends Fragment {
    @Bind(R.id.plv_collect)
    PullToRefreshListView plvCollect;
    @Bind(R.id.view)
    View view;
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

    @Bind(R.id.view_line)
    View viewLine;

    private CollectAdapter2 adapter;

    private LoadingDialog loadingDialog;
    private FeiBaApplication app;
    /**
     * Next page to ask for; it only grows after a response that filled a page, so a short page
     * marks the end of the list.
     */
    private int page = 1;
    /**
     * Page most recently requested by a scroll; while it equals page, further last-item events do
     * nothing, which also stops duplicate requests while one is in flight.
     */
    private int oldPage = 1;

    public static CollectFragment newInstance() {

        Bundle args = new Bundle();

        CollectFragment fragment = new CollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect, null);
        // Binding must come before initData and initWeight, which both touch the bound views.
        ButterKnife.bind(this, view);
        initData();
        initWeight();
        return view;
    }

    private void initWeight() {

        if (Integer.parseInt(Build.VERSION.SDK) >= 19) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        } else {
            this.view.setVisibility(View.GONE);
        }

        plvCollect.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts from page 1; the success callback then sees page == 1 and
                // replaces the adapter's data instead of appending.
                page = 1;
                oldPage = 1;
                getData();
            }
        });

        plvCollect.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Example: page 1 returns 10 items, so page becomes 2 while oldPage is 1; reaching
                // the bottom fetches page 2 and sets oldPage to 2. If page 2 brings 4 items, page
                // stays 2 and later scrolls request nothing until a refresh.
                if (page != oldPage) {
                    oldPage = page;
                    getData();
                }
            }
        });
    }

    private void initData() {
        app = (FeiBaApplication) getContext().getApplicationContext();
        loadingDialog = new LoadingDialog(getContext(), "");
        adapter = new CollectAdapter2(getActivity());

        plvCollect.getRefreshableView().setAdapter(adapter);

        tvTitle.setText(getResources().getString(R.string.app_name));

        imgBack.setVisibility(View.GONE);
        tvOk.setVisibility(View.GONE);

        // Either callback of getData dismisses the dialog once this first load ends.
        loadingDialog.show();

        getData();
    }

    private void getData() {
        FocuserClientEntity fce = new FocuserClientEntity();
        fce.setPages(page);
        fce.setUid(app.getUid());
        fce.setPncode(app.getPncode());

        MyBxHttp.getBXhttp().post(FeiBaUrl.USER_SEND, fce.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // The view is gone; a new one loads afresh.
                if (getView() == null) {
                    return;
                }
                FocuserServiceEntity fse = Parser.getSingleton().
                        getParserServiceEntity(FocuserServiceEntity.class, t);

                List<FocuseInfo> data = fse.getResults();

                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                if (page == 1) {
                    adapter.setData(data);
                } else {
                    adapter.addData(data);
                }

                // Ten items count as a full page; fewer leave page unchanged, so the last-item
                // listener finds page == oldPage and stops paging.
                if (data.size() >= 10) {
                    page++;
                }

                plvCollect.onRefreshComplete();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // The view is gone; a new one loads afresh.
                if (getView() == null) {
                    return;
                }
                BxUtil.showMessage(getActivity(), strMsg);
                plvCollect.onRefreshComplete();
                // The next scroll asks for the failed page again.
                oldPage = 0;

                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
