/*
 * onCreate runs in a fixed order: setRootView, which a subclass overrides to call setContentView,
 * then view binding, the application lookup, initData and initWidget. Binding must come after
 * setRootView because it looks up the top-bar views in the content that call just set.
 */
package com.fb.bx.wukong.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.utils.BxUtil;
import com.fb.bx.wukong.R;
import com.fb.bx.wukong.utils.FeiBaApplication;

/**
 * The screens' base: sets the layout, binds the shared top bar, then initData and initWidget.
 * The top bar's back button closes the screen.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Set before initData runs, so subclasses can use it there and at any later point.
     */
    public FeiBaApplication app;

    @Bind(R.id.rl_top)
    public RelativeLayout rlTop;
    @Bind(R.id.img_back)
    public ImageView imgBack;
    @Bind(R.id.tv_title)
    public TextView tvTitle;
    @Bind(R.id.tv_ok)
    public TextView tvOk;
    @Bind(R.id.img_search)
    public ImageView imgSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView();
        ButterKnife.bind(this);
        app = (FeiBaApplication) getApplication();
        // Back clicks go through onClick, so a subclass that overrides onClick keeps this only by
        // calling super.
        imgBack.setOnClickListener(this);
        initData();
        initWidget();
    }

    public void setRootView() {
    }

    public void initData() {
    }

    public void initWidget() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }

    /**
     * A String overload that writes to the bar's title view, not to the window title.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void showMessage(String message) {
        BxUtil.showMessage(this, message);
    }
}
