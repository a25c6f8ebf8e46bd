/*
 * Shows the settings menu. Each of the five rows asks the hosting StuClassroomActivity to swap in
 * another page, and back returns to the personal menu. Nothing is read or stored here.
 */
package com.nordato.student.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordato.student.BaseFragment;
import com.nordato.student.R;
import com.nordato.student.activity.StuClassroomActivity;

/**
 * 设置：电磁笔设置、绑定账号、使用说明、关于
 */
public class SettingsFragment extends BaseFragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_settings, container, false);
        view.findViewById(R.id.rl_settings_back).setOnClickListener(this);
        view.findViewById(R.id.rl_settings_dcbsz).setOnClickListener(this);
        view.findViewById(R.id.rl_settings_bdzh).setOnClickListener(this);
        view.findViewById(R.id.rl_settings_sysm).setOnClickListener(this);
        view.findViewById(R.id.rl_settings_gy).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // The host must be StuClassroomActivity; the cast runs on every click and throws
        // ClassCastException otherwise.
        StuClassroomActivity activity = (StuClassroomActivity) getActivity();
        switch (view.getId()) {
            // Back calls setMineFragment rather than popping a back stack, just as MineFragment's
            // settings row calls setSettingsFragment.
            case R.id.rl_settings_back:
                activity.setMineFragment();
                break;
            case R.id.rl_settings_dcbsz:
                // The pen page's own back row calls setSettingsFragment, which returns here.
                activity.setDCBSZFragment();
                break;
            case R.id.rl_settings_bdzh:
                activity.setBindonAccountFragment();
                break;
            case R.id.rl_settings_sysm:
                activity.setInstructionsFragment();
                break;
            case R.id.rl_settings_gy:
                activity.setAboutXHBFragment();
                break;
        }
    }
}
