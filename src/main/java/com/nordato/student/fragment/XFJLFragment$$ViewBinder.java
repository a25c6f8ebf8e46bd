/*
 * Binds XFJLFragment's single ycl field to the required R.id.ycl view, cast to
 * SwipeMenuRecyclerView, and sets it back to null on unbind.
 */
package com.nordato.student.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.nordato.student.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class XFJLFragment$$ViewBinder<T extends XFJLFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with this description if the layout has no ycl view.
    view = (View) finder.findRequiredView(source, R.id.ycl, "field 'ycl'");
    target.ycl = (SwipeMenuRecyclerView) finder.castView(view, R.id.ycl, "field 'ycl'");
  }

  @Override
  public void unbind(T target) {
    target.ycl = null;
  }
}
