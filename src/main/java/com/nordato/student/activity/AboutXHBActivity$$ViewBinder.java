/*
 * Connects AboutXHBActivity's annotated fields to views looked up by resource ID in the given
 * source, and sends taps on the back layout to the activity's onClick. bind fills every field and
 * unbind sets each back to null, so the two calls must be paired around the views' lifetime.
 */
package com.nordato.student.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordato.student.R;

public class AboutXHBActivity$$ViewBinder<T extends com.nordato.student.activity.AboutXHBActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the ID is absent from the source,
    // rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.iv_about_xhb_back, "field 'ivAboutXhbBack'");
    target.ivAboutXhbBack = finder.castView(view, R.id.iv_about_xhb_back, "field 'ivAboutXhbBack'");
    view = finder.findRequiredView(source, R.id.rl_about_xhb_back, "field 'rlAboutXhbBack' and method 'onClick'");
    target.rlAboutXhbBack = finder.castView(view, R.id.rl_about_xhb_back, "field 'rlAboutXhbBack'");
    // The debouncing listener ignores taps that arrive in quick succession, so repeated taps do
    // not start UserDataActivity more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.activity_about_xhb, "field 'activityAboutXhb'");
    target.activityAboutXhb = finder.castView(view, R.id.activity_about_xhb, "field 'activityAboutXhb'");
    view = finder.findRequiredView(source, R.id.tv_gyxhb, "field 'tvGyxhb'");
    target.tvGyxhb = finder.castView(view, R.id.tv_gyxhb, "field 'tvGyxhb'");
  }

  @Override public void unbind(T target) {
    target.ivAboutXhbBack = null;
    target.rlAboutXhbBack = null;
    target.tvContent = null;
    target.activityAboutXhb = null;
    target.tvGyxhb = null;
  }
}
