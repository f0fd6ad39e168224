/*
 * Search screen: the user types a query and presses the keyboard's search action. The results are
 * then shown as a VideoFragment placed in fl_search. initData reads the category passed in the
 * "typeName" extra and sets up a shared MDPlayer. onEditorAction later passes both of these, with
 * the query text, to each new fragment.
 */
package com.fb.bx.wukong.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fb.bx.wukong.R;
import com.fb.bx.wukong.entry.CategoryListItem;
import com.fb.bx.wukong.entry.VideoItem;
import com.fb.bx.wukong.fragment.VideoFragment;
import com.fb.bx.wukong.media.mdplayer.MDPlayer;
import com.fb.bx.wukong.media.mdplayer.MDPlayerManager;

import java.util.List;

/**
 * 搜索功能界面
 */
public class SearchActivity extends BaseActivity implements TextView.OnEditorActionListener {

    @Bind(R.id.img_search_search_activity)
    ImageView imgSearchSearchActivity;
    @Bind(R.id.etv_search_search)
    EditText etvSearchSearch;
    @Bind(R.id.tv_no_search_activity)
    TextView tvNoSearchActivity;
    @Bind(R.id.fl_search)
    FrameLayout flSearch;
    @Bind(R.id.rl_top_search)
    RelativeLayout rlTopSearch;
    private ListView lv;
    private List<VideoItem> videoItemList;
    private VideoFragment fragment;
    private float oldClickX, oldClickY;
    private int page = 1;
    private CategoryListItem type;
    private MDPlayer md;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_search);
    }

    @Override
    public void initData() {
        super.initData();
        // The category must be present, because onEditorAction reads its type name for every
        // search.
        type = (CategoryListItem) getIntent().getSerializableExtra("typeName");
        // The base title bar is hidden; this screen uses its own top search bar, rlTopSearch.
        rlTop.setVisibility(View.GONE);
        // The player comes from MDPlayerManager, and its top controls and gestures are turned off
        // before it is handed to the result fragments.
        md = MDPlayerManager.getMDManager().initialize(this);
        md.setShowTopControl(false).setSupportGesture(false);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        tvNoSearchActivity.setOnClickListener(this);
        etvSearchSearch.setOnEditorActionListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_no_search_activity:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (i) {
            case EditorInfo.IME_ACTION_SEARCH:
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // Each search builds a new fragment that replaces the previous results in
                // fl_search.
                fragment = VideoFragment.newInstance(this, type.getTypename(), etvSearchSearch.getText().toString(), 0, md);
                fragmentTransaction.replace(R.id.fl_search, fragment).commit();
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is closed so the results are not covered.
                imm.hideSoftInputFromWindow(etvSearchSearch.getWindowToken(), 0);
                // Returning true marks the action as handled; any other editor action returns
                // false and keeps its default handling.
                return true;
        }
        return false;
    }

    /**
     * Public, so callers can show or hide the top search bar with a View visibility constant.
     */
    public void setViewVisibility(int visibility) {
        rlTopSearch.setVisibility(visibility);
    }

}
