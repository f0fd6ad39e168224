/*
 * Fills the five top-bar fields of a BaseActivity from the views found in its source, and clears
 * them again on unbind. Each lookup is required, so a layout that lacks any of these ids fails at
 * binding, with the quoted field name in the error.
 */
package com.fb.bx.wukong.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fb.bx.wukong.R;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
        target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
        target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
        view = finder.findRequiredView(source, R.id.img_search, "field 'imgSearch'");
        target.imgSearch = finder.castView(view, R.id.img_search, "field 'imgSearch'");
        view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
        target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the references to the views once the target is unbound.
        target.imgBack = null;
        target.tvTitle = null;
        target.tvOk = null;
        target.imgSearch = null;
        target.rlTop = null;
    }
}
