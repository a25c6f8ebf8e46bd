/*
 * Connects views in an inflated layout to the fields of MyFavoritesFragment and sends clicks on
 * three of them to its onViewClicked, following ButterKnife's ViewBinder contract. bind looks up
 * each id with findRequiredView, casts the view to the field's type and stores it. unbind clears
 * the same fields again. bind must run before the fragment touches any of these fields.
 */
package com.nordato.student.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordato.student.R;

public class MyFavoritesFragment$$ViewBinder<T extends MyFavoritesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the source has no view with this id; the quoted string only names
    // the field in that error message.
    view = finder.findRequiredView(source, R.id.tv_wk, "field 'tvWk'");
    target.tvWk = finder.castView(view, R.id.tv_wk, "field 'tvWk'");
    view = finder.findRequiredView(source, R.id.v_wk, "field 'vWk'");
    // vWk is a plain View, so no cast is needed.
    target.vWk = view;
    view = finder.findRequiredView(source, R.id.rl_wk, "field 'rlWk' and method 'onViewClicked'");
    target.rlWk = finder.castView(view, R.id.rl_wk, "field 'rlWk'");
    // The debouncing listener drops further clicks until the next frame, so a quick double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share one handler, which tells them apart by the clicked
        // view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_kthg, "field 'tvKthg'");
    target.tvKthg = finder.castView(view, R.id.tv_kthg, "field 'tvKthg'");
    view = finder.findRequiredView(source, R.id.v_kthg, "field 'vKthg'");
    target.vKthg = view;
    view = finder.findRequiredView(source, R.id.rl_kthg, "field 'rlKthg' and method 'onViewClicked'");
    target.rlKthg = finder.castView(view, R.id.rl_kthg, "field 'rlKthg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_my_fav, "field 'flMyFav'");
    target.flMyFav = finder.castView(view, R.id.fl_my_fav, "field 'flMyFav'");
    view = finder.findRequiredView(source, R.id.iv_back1, "field 'ivBack1'");
    target.ivBack1 = finder.castView(view, R.id.iv_back1, "field 'ivBack1'");
    view = finder.findRequiredView(source, R.id.rl_wdsc_back, "field 'rlWdscBack' and method 'onViewClicked'");
    target.rlWdscBack = finder.castView(view, R.id.rl_wdsc_back, "field 'rlWdscBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_my_favorites, "field 'fragmentMyFavorites'");
    target.fragmentMyFavorites = finder.castView(view, R.id.fragment_my_favorites, "field 'fragmentMyFavorites'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same ten fields that bind set, in the same order.
    target.tvWk = null;
    target.vWk = null;
    target.rlWk = null;
    target.tvKthg = null;
    target.vKthg = null;
    target.rlKthg = null;
    target.flMyFav = null;
    target.ivBack1 = null;
    target.rlWdscBack = null;
    target.fragmentMyFavorites = null;
  }
}
