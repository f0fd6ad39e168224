/*
 * Connects SearchActivity's annotated view fields to its layout: the search icon, the query input,
 * the cancel text, the result container and the top search bar. bind looks up each id through the
 * finder, casts it to the field's type and assigns it. unbind clears the same fields. Both call
 * the parent binder first, so the BaseActivity fields are handled too.
 */
package com.fb.bx.wukong.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fb.bx.wukong.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> extends BaseActivity$$ViewBinder<T> {
    /**
     * Every lookup is required, so a layout without one of these ids, or with a view of another
     * type, makes the finder fail with the quoted field description.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.img_search_search_activity, "field 'imgSearchSearchActivity'");
        target.imgSearchSearchActivity = (ImageView) finder.castView(view, R.id.img_search_search_activity, "field 'imgSearchSearchActivity'");
        view = finder.findRequiredView(source, R.id.etv_search_search, "field 'etvSearchSearch'");
        target.etvSearchSearch = (EditText) finder.castView(view, R.id.etv_search_search, "field 'etvSearchSearch'");
        view = finder.findRequiredView(source, R.id.tv_no_search_activity, "field 'tvNoSearchActivity'");
        target.tvNoSearchActivity = (TextView) finder.castView(view, R.id.tv_no_search_activity, "field 'tvNoSearchActivity'");
        view = finder.findRequiredView(source, R.id.fl_search, "field 'flSearch'");
        target.flSearch = (FrameLayout) finder.castView(view, R.id.fl_search, "field 'flSearch'");
        view = finder.findRequiredView(source, R.id.rl_top_search, "field 'rlTopSearch'");
        target.rlTopSearch = (RelativeLayout) finder.castView(view, R.id.rl_top_search, "field 'rlTopSearch'");
    }

    /**
     * Only the five fields set in bind are cleared here; the parent call clears the fields it set.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.imgSearchSearchActivity = null;
        target.etvSearchSearch = null;
        target.tvNoSearchActivity = null;
        target.flSearch = null;
        target.rlTopSearch = null;
    }
}
