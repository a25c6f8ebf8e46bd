/*
 * Binds each view field of a StuClassroomActivity to the view with the matching id in the given
 * source and casts it to the field's declared type. It also makes the three tab rows forward their
 * clicks to the activity's onClick. bind must run after the layout that holds these ids is in
 * place, because findRequiredView fails when an id is absent. unbind clears the same sixteen
 * fields.
 */
package com.nordato.student.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordato.student.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed on T so the same binder serves StuClassroomActivity and any subclass, writing into the
 * package-visible fields directly.
 */
public class StuClassroomActivity$$ViewBinder<T extends StuClassroomActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each result is cast and stored before the next
    // lookup overwrites it.
    View view;
    // The quoted text names the field in the failure message raised when source has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.fl_tea_classroom, "field 'flTeaClassroom'");
    target.flTeaClassroom = finder.castView(view, R.id.fl_tea_classroom, "field 'flTeaClassroom'");
    view = finder.findRequiredView(source, R.id.iv_classroomtx, "field 'ivClassroomtx'");
    target.ivClassroomtx = finder.castView(view, R.id.iv_classroomtx, "field 'ivClassroomtx'");
    view = finder.findRequiredView(source, R.id.tv_user_nickname, "field 'tvUserNickname'");
    target.tvUserNickname = finder.castView(view, R.id.tv_user_nickname, "field 'tvUserNickname'");
    view = finder.findRequiredView(source, R.id.tv_teacher_id, "field 'tvTeacherId'");
    target.tvTeacherId = finder.castView(view, R.id.tv_teacher_id, "field 'tvTeacherId'");
    view = finder.findRequiredView(source, R.id.tv_xb, "field 'tvXb'");
    target.tvXb = finder.castView(view, R.id.tv_xb, "field 'tvXb'");
    view = finder.findRequiredView(source, R.id.iv_classroom, "field 'ivClassroom'");
    target.ivClassroom = finder.castView(view, R.id.iv_classroom, "field 'ivClassroom'");
    view = finder.findRequiredView(source, R.id.tv_classroom, "field 'tvClassroom'");
    target.tvClassroom = finder.castView(view, R.id.tv_classroom, "field 'tvClassroom'");
    // The description names both the field and onClick because this view is stored and also gets a
    // click listener.
    view = finder.findRequiredView(source, R.id.rl_classroom, "field 'rlClassroom' and method 'onClick'");
    target.rlClassroom = finder.castView(view, R.id.rl_classroom, "field 'rlClassroom'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a burst of
    // taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All three rows call the same onClick, which tells them apart by the clicked view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_xx, "field 'ivXx'");
    target.ivXx = finder.castView(view, R.id.iv_xx, "field 'ivXx'");
    view = finder.findRequiredView(source, R.id.tv_xx, "field 'tvXx'");
    target.tvXx = finder.castView(view, R.id.tv_xx, "field 'tvXx'");
    view = finder.findRequiredView(source, R.id.tv_xxnum, "field 'tvXxnum'");
    target.tvXxnum = finder.castView(view, R.id.tv_xxnum, "field 'tvXxnum'");
    // Same pattern as rl_classroom: stored, then wired to the shared onClick.
    view = finder.findRequiredView(source, R.id.rl_xx, "field 'rlXx' and method 'onClick'");
    target.rlXx = finder.castView(view, R.id.rl_xx, "field 'rlXx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_mine, "field 'ivMine'");
    target.ivMine = finder.castView(view, R.id.iv_mine, "field 'ivMine'");
    view = finder.findRequiredView(source, R.id.tv_mine, "field 'tvMine'");
    target.tvMine = finder.castView(view, R.id.tv_mine, "field 'tvMine'");
    // Third and last clickable row; the views between these rows are only stored.
    view = finder.findRequiredView(source, R.id.rl_mine, "field 'rlMine' and method 'onClick'");
    target.rlMine = finder.castView(view, R.id.rl_mine, "field 'rlMine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is bound last and gets no listener.
    view = finder.findRequiredView(source, R.id.activity_stu_classroom, "field 'activityStuClassroom'");
    target.activityStuClassroom = finder.castView(view, R.id.activity_stu_classroom, "field 'activityStuClassroom'");
  }

  /**
   * Nulls every field set in bind so the activity no longer refers to the views; the click
   * listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.flTeaClassroom = null;
    target.ivClassroomtx = null;
    target.tvUserNickname = null;
    target.tvTeacherId = null;
    target.tvXb = null;
    target.ivClassroom = null;
    target.tvClassroom = null;
    target.rlClassroom = null;
    target.ivXx = null;
    target.tvXx = null;
    target.tvXxnum = null;
    target.rlXx = null;
    target.ivMine = null;
    target.tvMine = null;
    target.rlMine = null;
    target.activityStuClassroom = null;
  }
}
