/*
 * Binds a WeiKeFragment's view fields to the views in its layout and clears them again. bind looks
 * up each required id through the finder, casts the view to the field's type and stores it on the
 * target. It also routes clicks on the rl_case_back row to target.onClick through a debouncing
 * listener. unbind sets the same six fields back to null, so the fragment keeps no view references
 * after it.
 */
package com.nordato.student.fragment;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.nordato.student.R;

public class WeiKeFragment$$ViewBinder<T extends WeiKeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the layout lacks the id, so every id
    // bound here must exist in fragment_weike.
    view = (View) finder.findRequiredView(source, R.id.rl_case_back, "field 'rlCaseBack' and method 'onClick'");
    target.rlCaseBack = (RelativeLayout) finder.castView(view, R.id.rl_case_back, "field 'rlCaseBack'");
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on the back row
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_wk, "field 'tvWk'");
    target.tvWk = (TextView) finder.castView(view, R.id.tv_wk, "field 'tvWk'");
    view = (View) finder.findRequiredView(source, R.id.v_class5, "field 'vClass5'");
    // vClass5 is declared as a plain View, so it is stored without a cast.
    target.vClass5 = view;
    view = (View) finder.findRequiredView(source, R.id.gv_casevideo, "field 'gvCasevideo'");
    target.gvCasevideo = (PullToRefreshGridView) finder.castView(view, R.id.gv_casevideo, "field 'gvCasevideo'");
    view = (View) finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = (ContentLoadingProgressBar) finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = (View) finder.findRequiredView(source, R.id.rl_ts, "field 'rlTs'");
    target.rlTs = (RelativeLayout) finder.castView(view, R.id.rl_ts, "field 'rlTs'");
  }

  @Override
  public void unbind(T target) {
    target.rlCaseBack = null;
    target.tvWk = null;
    target.vClass5 = null;
    target.gvCasevideo = null;
    target.progressbar = null;
    target.rlTs = null;
  }
}
