/*
 * newInstance puts the category, search text and flag into the arguments and sets the shared
 * player directly. initViews reads those arguments and finds the list, WebView and full-screen
 * holder; initDatas attaches a MainAdapater and makes the first request. getData posts the filters
 * with the user id, pncode and current page, then parses the reply as a VideoServiceEntity. Page 1
 * replaces the list and later pages append to it. Failures show the error text as a toast.
 */
package com.fb.bx.wukong.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.BxUtil;
import com.bx.frame.utils.MyBxHttp;
import com.fb.bx.wukong.R;
import com.fb.bx.wukong.adapter.MainAdapater;
import com.fb.bx.wukong.entry.VideoClientEntity;
import com.fb.bx.wukong.entry.VideoItem;
import com.fb.bx.wukong.entry.VideoServiceEntity;
import com.fb.bx.wukong.media.BaseFragment;
import com.fb.bx.wukong.media.mdplayer.MDPlayer;
import com.fb.bx.wukong.utils.FeiBaApplication;
import com.fb.bx.wukong.utils.FeiBaUrl;

import java.util.List;

/**
 * One category's videos (or the ones matching a search in it), in pages of 10, played in the
 * shared player.
 */
public class VideoFragment extends BaseFragment<VideoItem> {

    private String typeName;
    private String search;
    private int flag;

    /**
     * The player and activity are not in the Bundle, so a fragment the system recreates from its
     * arguments gets the filters but not these. mainActivity is assigned without an instance, so
     * it is static and shared by every fragment.
     */
    public static VideoFragment newInstance(Context context, String typeName, String search, int flag, MDPlayer player) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putString("typeName", typeName);
        args.putString("search", search);
        args.putInt("flag", flag);
        fragment.setArguments(args);
        fragment.mdPlayer = player;
        mainActivity = (Activity) context;
        return fragment;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_video, container, false);
        return rootView;
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        // getArguments is non-null only when arguments were set, as newInstance does.
        typeName = getArguments().getString("typeName");
        search = getArguments().getString("search");
        flag = getArguments().getInt("flag");
        videoRecyclerView = (RecyclerView) contentView.findViewById(R.id.videoRecyclerView);
        mLayoutManager = new LinearLayoutManager(getActivity());
        videoRecyclerView.setLayoutManager(mLayoutManager);
        wb = (WebView) contentView.findViewById(R.id.wb);
        fullScreen = (RelativeLayout) contentView.findViewById(R.id.full_screen);
    }

    @Override
    protected void initDatas() {
        app = (FeiBaApplication) getContext().getApplicationContext();
        adapter = new MainAdapater(getActivity());
        videoRecyclerView.setAdapter(adapter);
        getData();
    }

    @Override
    public void getData() {
        VideoClientEntity vce = new VideoClientEntity();
        vce.setUid(app.getUid());
        vce.setPncode(app.getPncode());
        vce.setTypeName(typeName);
        vce.setSearch(search);
        vce.setFlag(flag);
        // page is a field of the base fragment; each call requests whichever page it holds at that
        // moment.
        vce.setPages(page);
        MyBxHttp.getBXhttp().post(FeiBaUrl.VIDEO_URL, vce.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                List<VideoItem> results = Parser.getSingleton().getParserServiceEntity(VideoServiceEntity.class, t).getResults();
                // Page 1 replaces the list and the adapter's data; any later page is appended to
                // both.
                if (page == 1) {
                    dataList = results;
                    adapter.setData(dataList);
                } else {
                    adapter.addData(results);
                    dataList.addAll(results);
                }
                // A full page of 10 means more may follow; a second page of 4 sets addFlag to
                // false.
                addFlag = results.size() == 10;
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // strMsg is the error body, or the exception message when no status came back.
                BxUtil.showMessage(getContext(), strMsg);
            }
        });
    }
}
