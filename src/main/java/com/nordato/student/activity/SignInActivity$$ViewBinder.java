/*
 * Connects SignInActivity to its layout. bind looks up each view the activity declares by id,
 * casts it to the field's type and stores it on the target. It also routes clicks on the back
 * icon, the sign-up button and the get-code text to the target's single onClick. unbind clears the
 * same eleven fields so the activity no longer holds its views. bind must run before the activity
 * reads any of these fields, which its onCreate does through ButterKnife.bind.
 */
package com.nordato.student.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordato.student.R;

public class SignInActivity$$ViewBinder<T extends SignInActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field and method in that error message.
    view = finder.findRequiredView(source, R.id.iv_back1, "field 'ivBack1' and method 'onClick'");
    target.ivBack1 = finder.castView(view, R.id.iv_back1, "field 'ivBack1'");
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so one quick double press reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.v_phone, "field 'vPhone'");
    // Fields typed as plain View need no cast, so the found view is stored as is.
    target.vPhone = view;
    view = finder.findRequiredView(source, R.id.bt_signin, "field 'btSignin' and method 'onClick'");
    target.btSignin = finder.castView(view, R.id.bt_signin, "field 'btSignin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_pw, "field 'vPw'");
    target.vPw = view;
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.v_code, "field 'vCode'");
    target.vCode = view;
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_get_code, "field 'vGetCode'");
    target.vGetCode = view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    // The root layout is bound last; order here does not matter because each lookup is
    // independent.
    view = finder.findRequiredView(source, R.id.activity_sign_in, "field 'activitySignIn'");
    target.activitySignIn = finder.castView(view, R.id.activity_sign_in, "field 'activitySignIn'");
  }

  /**
   * Each field set in bind is cleared here, so a field added to bind must also be nulled here.
   */
  @Override public void unbind(T target) {
    target.ivBack1 = null;
    target.etPhone = null;
    target.vPhone = null;
    target.btSignin = null;
    target.vPw = null;
    target.etCode = null;
    target.vCode = null;
    target.tvGetCode = null;
    target.vGetCode = null;
    target.etPassword = null;
    target.activitySignIn = null;
  }
}
