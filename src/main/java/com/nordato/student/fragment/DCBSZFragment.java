/*
 * Lets the user pick one of three pens. The stored choice is shown on open, and tapping a row
 * saves that row's number under "BluetoothPen" and redraws the marks. setPen draws the state from
 * a string alone, so it works the same for the stored value and a fresh tap. The back row asks the
 * hosting StuClassroomActivity to show the settings page.
 */
package com.nordato.student.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordato.student.BaseFragment;
import com.nordato.student.R;
import com.nordato.student.activity.StuClassroomActivity;
import com.nordato.student.utils.Utils;

/**
 * 电磁笔设置：the choice is stored under "BluetoothPen" as "1", "2" or "3", as
 * ClassRoomDetailActivity's pen popup does.
 */
public class DCBSZFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Index i holds the views for pen number i + 1.
     */
    private TextView[] tvPens = new TextView[3];
    private ImageView[] ivPens = new ImageView[3];

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dcbsz, container, false);
        tvPens[0] = (TextView) view.findViewById(R.id.tv_dcb1);
        tvPens[1] = (TextView) view.findViewById(R.id.tv_dcb2);
        tvPens[2] = (TextView) view.findViewById(R.id.tv_dcb3);
        ivPens[0] = (ImageView) view.findViewById(R.id.iv_dcb1);
        ivPens[1] = (ImageView) view.findViewById(R.id.iv_dcb2);
        ivPens[2] = (ImageView) view.findViewById(R.id.iv_dcb3);
        view.findViewById(R.id.rl_dcbsz_back).setOnClickListener(this);
        view.findViewById(R.id.rl_dcb1).setOnClickListener(this);
        view.findViewById(R.id.rl_dcb2).setOnClickListener(this);
        view.findViewById(R.id.rl_dcb3).setOnClickListener(this);
        // Nothing stored leaves every row unmarked, as the popup does.
        setPen(Utils.getValue(getActivity(), "BluetoothPen"));
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The host must be StuClassroomActivity, or the cast throws ClassCastException.
            case R.id.rl_dcbsz_back:
                ((StuClassroomActivity) getActivity()).setSettingsFragment();
                break;
            case R.id.rl_dcb1:
                // Saved before redrawing, so what is shown matches what later reads of
                // "BluetoothPen" return.
                Utils.putValue(getActivity(), "BluetoothPen", "1");
                setPen("1");
                break;
            case R.id.rl_dcb2:
                Utils.putValue(getActivity(), "BluetoothPen", "2");
                setPen("2");
                break;
            case R.id.rl_dcb3:
                Utils.putValue(getActivity(), "BluetoothPen", "3");
                setPen("3");
                break;
        }
    }

    //选中的笔红色并显示标记，其余灰色
    private void setPen(String bluetoothPen) {
        for (int i = 0; i < 3; i++) {
            // E.g. "2" matches only i = 1; null, or any value other than "1" to "3", marks no row.
            boolean chosen = String.valueOf(i + 1).equals(bluetoothPen);
            tvPens[i].setTextColor(Color.parseColor(chosen ? "#ff4343" : "#aaaaaa"));
            // GONE is used rather than INVISIBLE, so unmarked rows leave no space for the mark.
            ivPens[i].setVisibility(chosen ? View.VISIBLE : View.GONE);
        }
    }
}
