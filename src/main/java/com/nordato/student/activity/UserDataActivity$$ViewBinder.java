/*
 * Generated ButterKnife binder for UserDataActivity. When `bind` runs, it looks up fourteen views
 * in the given source and stores them in the activity's fields. Five of those views also get a
 * click listener that forwards the tapped view to the activity's single `onClick` method, which
 * decides what to do by view id. `unbind` sets the same fourteen fields back to null, so `bind`
 * must run before the activity touches any of them.
 */
package com.nordato.student.activity;

import android.view.View;

import com.nordato.student.R;

public class UserDataActivity$$ViewBinder<T extends com.nordato.student.activity.UserDataActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` fails straight away if the id is absent from the inflated layout, so
    // every view listed here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.iv_back4, "field 'ivBack4'");
    target.ivBack4 = finder.castView(view, R.id.iv_back4, "field 'ivBack4'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    // The description string only feeds the error message. The "and method 'onClick'" suffix marks
    // that a click listener is attached just below.
    view = finder.findRequiredView(source, R.id.rl_goname, "field 'rlGoname' and method 'onClick'");
    target.rlGoname = finder.castView(view, R.id.rl_goname, "field 'rlGoname'");
    // `DebouncingOnClickListener` drops a second click that arrives before the first has finished
    // being handled. This keeps a double tap from starting two activities or opening two popups.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_userid, "field 'tvUserid'");
    target.tvUserid = finder.castView(view, R.id.tv_userid, "field 'tvUserid'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_useergold, "field 'tvUseergold'");
    target.tvUseergold = finder.castView(view, R.id.tv_useergold, "field 'tvUseergold'");
    view = finder.findRequiredView(source, R.id.ll_gold, "field 'llGold'");
    target.llGold = finder.castView(view, R.id.ll_gold, "field 'llGold'");
    view = finder.findRequiredView(source, R.id.rl_usergogold, "field 'rlUsergogold' and method 'onClick'");
    target.rlUsergogold = finder.castView(view, R.id.rl_usergogold, "field 'rlUsergogold'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_user_data, "field 'activityUserData'");
    target.activityUserData = finder.castView(view, R.id.activity_user_data, "field 'activityUserData'");
    // No cast is needed here because the target field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.v_changename, "field 'vChangename'");
    target.vChangename = view;
    view = finder.findRequiredView(source, R.id.rl_back4, "field 'rlBack4' and method 'onClick'");
    target.rlBack4 = finder.castView(view, R.id.rl_back4, "field 'rlBack4'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.im_tx, "field 'imTx' and method 'onClick'");
    target.imTx = finder.castView(view, R.id.im_tx, "field 'imTx'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.v_pic, "field 'vPic'");
    target.vPic = view;
    view = finder.findRequiredView(source, R.id.rl_myinfo_xl, "field 'rlMyinfoXl' and method 'onClick'");
    target.rlMyinfoXl = finder.castView(view, R.id.rl_myinfo_xl, "field 'rlMyinfoXl'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * This clears only the field references. The click listeners set in `bind` stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivBack4 = null;
    target.tvUsername = null;
    target.rlGoname = null;
    target.tvUserid = null;
    target.tvTime = null;
    target.tvUseergold = null;
    target.llGold = null;
    target.rlUsergogold = null;
    target.activityUserData = null;
    target.vChangename = null;
    target.rlBack4 = null;
    target.imTx = null;
    target.vPic = null;
    target.rlMyinfoXl = null;
  }
}
