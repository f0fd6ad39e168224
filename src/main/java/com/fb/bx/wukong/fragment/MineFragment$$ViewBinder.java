/*
 * Attaches this fragment's refresh layout and spacer view once the base binder has bound its own
 * fields, and sets both to null on unbind. Both lookups are required, so a layout missing either
 * id fails during bind.
 */
package com.fb.bx.wukong.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.fb.bx.wukong.R;
import com.fb.bx.wukong.media.BaseFragment$$ViewBinder;

public class MineFragment$$ViewBinder<T extends MineFragment> extends BaseFragment$$ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);

		View view;
		view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
		target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
		view = finder.findRequiredView(source, R.id.view, "field 'view'");
		target.view = view;
	}

	@Override public void unbind(T target) {
		super.unbind(target);

		target.refreshLayout = null;
		target.view = null;
	}
}
