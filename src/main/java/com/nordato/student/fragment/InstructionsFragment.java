/*
 * Shows a fixed instructions page whose only action is a back row; tapping it asks the hosting
 * StuClassroomActivity to show the settings page again.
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
 * 使用说明
 */
public class InstructionsFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_instructions, container, false);
        // The cast needs the host to be StuClassroomActivity; any other host throws
        // ClassCastException on tap.
        view.findViewById(R.id.rl_instructions_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((StuClassroomActivity) getActivity()).setSettingsFragment();
            }
        });
        return view;
    }
}
