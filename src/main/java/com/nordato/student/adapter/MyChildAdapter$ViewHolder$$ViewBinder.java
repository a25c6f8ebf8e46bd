/*
 * Binds each of the nine view fields of a MyChildAdapter.ViewHolder to the view with its id in
 * source, and clears them again on unbind. bind looks up each id with findRequiredView and passes
 * a description of the field for the finder's error text. For the eight typed fields it then casts
 * the view with castView. The holder's constructor calls ButterKnife.bind, and ButterKnife uses
 * this class to fill that holder's fields.
 */
package com.nordato.student.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.nordato.student.R;

public class MyChildAdapter$ViewHolder$$ViewBinder<T extends MyChildAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // swipeDelete is declared as a plain View, so the found view is stored as it is, with no
    // castView step.
    view = finder.findRequiredView(source, R.id.swipe_delete, "field 'swipeDelete'");
    target.swipeDelete = view;
    view = finder.findRequiredView(source, R.id.iv_applyitem_tx, "field 'ivApplyitemTx'");
    target.ivApplyitemTx = finder.castView(view, R.id.iv_applyitem_tx, "field 'ivApplyitemTx'");
    view = finder.findRequiredView(source, R.id.tv_applyitem_name, "field 'tvApplyitemName'");
    target.tvApplyitemName = finder.castView(view, R.id.tv_applyitem_name, "field 'tvApplyitemName'");
    view = finder.findRequiredView(source, R.id.tv_applyitem_yq, "field 'tvApplyitemYq'");
    target.tvApplyitemYq = finder.castView(view, R.id.tv_applyitem_yq, "field 'tvApplyitemYq'");
    view = finder.findRequiredView(source, R.id.tv_applyitem_classroom_num, "field 'tvApplyitemClassroomNum'");
    target.tvApplyitemClassroomNum = finder.castView(view, R.id.tv_applyitem_classroom_num, "field 'tvApplyitemClassroomNum'");
    view = finder.findRequiredView(source, R.id.bt_applyitem_agree, "field 'btApplyitemAgree'");
    target.btApplyitemAgree = finder.castView(view, R.id.bt_applyitem_agree, "field 'btApplyitemAgree'");
    view = finder.findRequiredView(source, R.id.tv_applyitem_yjr, "field 'tvApplyitemYjr'");
    target.tvApplyitemYjr = finder.castView(view, R.id.tv_applyitem_yjr, "field 'tvApplyitemYjr'");
    view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.ll_item, "field 'llItem'");
    view = finder.findRequiredView(source, R.id.rl_item, "field 'rlItem'");
    target.rlItem = finder.castView(view, R.id.rl_item, "field 'rlItem'");
  }

  /**
   * Clears every field that bind set, so the holder no longer points at the row's views once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.swipeDelete = null;
    target.ivApplyitemTx = null;
    target.tvApplyitemName = null;
    target.tvApplyitemYq = null;
    target.tvApplyitemClassroomNum = null;
    target.btApplyitemAgree = null;
    target.tvApplyitemYjr = null;
    target.llItem = null;
    target.rlItem = null;
  }
}
