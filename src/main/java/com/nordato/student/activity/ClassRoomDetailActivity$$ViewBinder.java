/*
 * Copies each required view of ClassRoomDetailActivity's layout into the activity's matching
 * field, casting it to the field's type. It also attaches a debouncing click listener to the
 * eleven views that feed the activity's onClick. bind must run after setContentView, because every
 * lookup goes through the inflated layout. Lookups happen in declaration order, so the first
 * missing or mistyped id throws and leaves the later fields unset. unbind nulls the same 29
 * fields.
 */
package com.nordato.student.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordato.student.R;

public class ClassRoomDetailActivity$$ViewBinder<T extends ClassRoomDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For an activity, ButterKnife passes the activity itself as both target and source, and finder
   * resolves ids against its content view. Each description string goes into the exception message
   * when the view is absent or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // vShowpop is declared as a plain View, so it is stored without castView. The activity uses it
    // as the anchor its popups drop down from.
    view = finder.findRequiredView(source, R.id.v_showpop, "field 'vShowpop'");
    target.vShowpop = view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
    target.tvId = finder.castView(view, R.id.tv_id, "field 'tvId'");
    view = finder.findRequiredView(source, R.id.tv_time6, "field 'tvTime6'");
    target.tvTime6 = finder.castView(view, R.id.tv_time6, "field 'tvTime6'");
    view = finder.findRequiredView(source, R.id.tv_gold, "field 'tvGold'");
    target.tvGold = finder.castView(view, R.id.tv_gold, "field 'tvGold'");
    view = finder.findRequiredView(source, R.id.ll_gold, "field 'llGold'");
    target.llGold = finder.castView(view, R.id.ll_gold, "field 'llGold'");
    // The description names both the field and the onClick method, because this one id serves both
    // and a missing view would break both.
    view = finder.findRequiredView(source, R.id.rl_gogold, "field 'rlGogold' and method 'onClick'");
    target.rlGogold = finder.castView(view, R.id.rl_gogold, "field 'rlGogold'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been released, and that guard is shared by all its instances. Two quick taps on
    // different bound views therefore start only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener forwards the clicked view to the single onClick, which tells the cases
        // apart by view id. A new clickable id therefore also needs a case there.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    view = finder.findRequiredView(source, R.id.rl_more, "field 'rlMore' and method 'onClick'");
    target.rlMore = finder.castView(view, R.id.rl_more, "field 'rlMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivTx3 gets a listener too, but the activity's switch has no case for its id, so its clicks
    // fall through to default.
    view = finder.findRequiredView(source, R.id.iv_tx3, "field 'ivTx3' and method 'onClick'");
    target.ivTx3 = finder.castView(view, R.id.iv_tx3, "field 'ivTx3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back6, "field 'back6' and method 'onClick'");
    target.back6 = finder.castView(view, R.id.back6, "field 'back6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_classroom_num, "field 'tvClassroomNum'");
    target.tvClassroomNum = finder.castView(view, R.id.tv_classroom_num, "field 'tvClassroomNum'");
    view = finder.findRequiredView(source, R.id.tv_classroom_name, "field 'tvClassroomName'");
    target.tvClassroomName = finder.castView(view, R.id.tv_classroom_name, "field 'tvClassroomName'");
    view = finder.findRequiredView(source, R.id.iv_notice, "field 'ivNotice'");
    target.ivNotice = finder.castView(view, R.id.iv_notice, "field 'ivNotice'");
    view = finder.findRequiredView(source, R.id.iv_talk, "field 'ivTalk'");
    target.ivTalk = finder.castView(view, R.id.iv_talk, "field 'ivTalk'");
    view = finder.findRequiredView(source, R.id.iv_replay, "field 'ivReplay' and method 'onClick'");
    target.ivReplay = finder.castView(view, R.id.iv_replay, "field 'ivReplay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_live, "field 'ivLive'");
    target.ivLive = finder.castView(view, R.id.iv_live, "field 'ivLive'");
    view = finder.findRequiredView(source, R.id.tv_live, "field 'tvLive'");
    target.tvLive = finder.castView(view, R.id.tv_live, "field 'tvLive'");
    // The layout root is bound as activityClassRoom, but no listener is attached to it.
    view = finder.findRequiredView(source, R.id.activity_class_room, "field 'activityClassRoom'");
    target.activityClassRoom = finder.castView(view, R.id.activity_class_room, "field 'activityClassRoom'");
    view = finder.findRequiredView(source, R.id.rl_classroom_xl, "field 'rlClassroomXl' and method 'onClick'");
    target.rlClassroomXl = finder.castView(view, R.id.rl_classroom_xl, "field 'rlClassroomXl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_aljx, "field 'ivAljx'");
    target.ivAljx = finder.castView(view, R.id.iv_aljx, "field 'ivAljx'");
    view = finder.findRequiredView(source, R.id.rl_aljx, "field 'rlAljx' and method 'onClick'");
    target.rlAljx = finder.castView(view, R.id.rl_aljx, "field 'rlAljx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity handles a click on rl_live by showing a toast only.
    view = finder.findRequiredView(source, R.id.rl_live, "field 'rlLive' and method 'onClick'");
    target.rlLive = finder.castView(view, R.id.rl_live, "field 'rlLive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bbc, "field 'rlBbc' and method 'onClick'");
    target.rlBbc = finder.castView(view, R.id.rl_bbc, "field 'rlBbc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_talk, "field 'rlTalk' and method 'onClick'");
    target.rlTalk = finder.castView(view, R.id.rl_talk, "field 'rlTalk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three point images are only bound here. The activity sets their visibility from stored
    // flags in showPoint.
    view = finder.findRequiredView(source, R.id.iv_bbc_point, "field 'ivBbcPoint'");
    target.ivBbcPoint = finder.castView(view, R.id.iv_bbc_point, "field 'ivBbcPoint'");
    view = finder.findRequiredView(source, R.id.iv_talk_point, "field 'ivTalkPoint'");
    target.ivTalkPoint = finder.castView(view, R.id.iv_talk_point, "field 'ivTalkPoint'");
    view = finder.findRequiredView(source, R.id.iv_weike_point, "field 'ivWeikePoint'");
    target.ivWeikePoint = finder.castView(view, R.id.iv_weike_point, "field 'ivWeikePoint'");
    // This is the last lookup: if any earlier id is missing, this listener is never set.
    view = finder.findRequiredView(source, R.id.iv_bluetooth_pen, "field 'ivBluetoothPen' and method 'onClick'");
    target.ivBluetoothPen = finder.castView(view, R.id.iv_bluetooth_pen, "field 'ivBluetoothPen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the fields that bind set. The listeners remain on the views, and any activity code
   * that reads these fields afterwards gets null.
   */
  @Override public void unbind(T target) {
    target.vShowpop = null;
    target.tvName = null;
    target.tvId = null;
    target.tvTime6 = null;
    target.tvGold = null;
    target.llGold = null;
    target.rlGogold = null;
    target.tvMore = null;
    target.rlMore = null;
    target.ivTx3 = null;
    target.back6 = null;
    target.tvClassroomNum = null;
    target.tvClassroomName = null;
    target.ivNotice = null;
    target.ivTalk = null;
    target.ivReplay = null;
    target.ivLive = null;
    target.tvLive = null;
    target.activityClassRoom = null;
    target.rlClassroomXl = null;
    target.ivAljx = null;
    target.rlAljx = null;
    target.rlLive = null;
    target.rlBbc = null;
    target.rlTalk = null;
    target.ivBbcPoint = null;
    target.ivTalkPoint = null;
    target.ivWeikePoint = null;
    target.ivBluetoothPen = null;
  }
}
