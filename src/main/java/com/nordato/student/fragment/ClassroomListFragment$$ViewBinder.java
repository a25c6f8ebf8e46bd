/*
 * Finds the fragment's four views in the given source by resource id and stores them in its
 * fields, and unbind sets the fields back to null. The fields are therefore only usable between
 * the two calls. The add-classroom icon also gets a click listener that forwards to the fragment's
 * no-argument onClick.
 */
package com.nordato.student.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordato.student.R;
import com.nordato.student.view.LeftSwipeMenuRecyclerView;

public class ClassroomListFragment$$ViewBinder<T extends ClassroomListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field being bound, and for the icon also the click method, so a
    // failed lookup names what is missing.
    view = finder.findRequiredView(source, R.id.tv_classroom_lists, "field 'tvClassroomLists'");
    target.tvClassroomLists = finder.castView(view, R.id.tv_classroom_lists, "field 'tvClassroomLists'");
    view = finder.findRequiredView(source, R.id.iv_add_classroom, "field 'ivAddClassroom' and method 'onClick'");
    target.ivAddClassroom = finder.castView(view, R.id.iv_add_classroom, "field 'ivAddClassroom'");
    // DebouncingOnClickListener ignores a second click that arrives straight after the first, so a
    // quick double tap opens one add popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_classroom_list, "field 'rvClassroomList'");
    target.rvClassroomList = finder.castView(view, R.id.rv_classroom_list, "field 'rvClassroomList'");
    view = finder.findRequiredView(source, R.id.rl_ts, "field 'rlTs'");
    target.rlTs = finder.castView(view, R.id.rl_ts, "field 'rlTs'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the fragment from holding on to a view tree that has been
    // destroyed.
    target.tvClassroomLists = null;
    target.ivAddClassroom = null;
    target.rvClassroomList = null;
    target.rlTs = null;
  }
}
