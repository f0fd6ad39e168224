/*
 * Fills FeedBackActivity's rl and etvFeedbackFeedback from the view tree after the parent binder's
 * fields. It fails with the field name in the message when an id is missing or has the wrong
 * widget type. unbind clears the parent's fields first and then sets both fields back to null.
 */
package com.fb.bx.wukong.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.fb.bx.wukong.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = (RelativeLayout) finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.etv_feedback_feedback, "field 'etvFeedbackFeedback'");
    target.etvFeedbackFeedback = (EditText) finder.castView(view, R.id.etv_feedback_feedback, "field 'etvFeedbackFeedback'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.rl = null;
    target.etvFeedbackFeedback = null;
  }
}
