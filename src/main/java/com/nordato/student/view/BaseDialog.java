/*
 * Base for two-button dialogs. A subclass passes a layout that must contain bt_dialog_cancel and
 * bt_dialog_confirm. onCreate sets that layout, lets the subclass fill its views through the
 * abstract findViewById(), then wires both buttons to the listeners. The listeners are read at
 * click time. Neither button closes the dialog here; the listener must do it.
 */
package com.nordato.student.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.nordato.student.R;

/**
 * 提示对话框：布局里的取消、确定按钮回调到设置的监听，子类在findViewById()里设置文字
 */
public abstract class BaseDialog extends Dialog {
    private int layoutId;
    private OnCancelOnclickListener cancelOnclickListener;
    private OnConfirmOnclickListener confirmOnclickListener;

    public BaseDialog(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        // The subclass hook runs after the layout is set so its lookups find views, and before the
        // buttons are wired.
        findViewById();
        // 监听在show()之后才设置，点击时再取
        findViewById(R.id.bt_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click does nothing and the dialog stays open.
                if (cancelOnclickListener != null) {
                    cancelOnclickListener.onCancelClick();
                }
            }
        });
        findViewById(R.id.bt_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmOnclickListener != null) {
                    confirmOnclickListener.onConfirmClick();
                }
            }
        });
    }

    /**
     * 子类在这里找控件、设置文字
     */
    public abstract void findViewById();

    public void setCancelOnclickListener(OnCancelOnclickListener cancelOnclickListener) {
        this.cancelOnclickListener = cancelOnclickListener;
    }

    public void setConfirmOnclickListener(OnConfirmOnclickListener confirmOnclickListener) {
        this.confirmOnclickListener = confirmOnclickListener;
    }

    public interface OnCancelOnclickListener {
        void onCancelClick();
    }

    public interface OnConfirmOnclickListener {
        void onConfirmClick();
    }
}
