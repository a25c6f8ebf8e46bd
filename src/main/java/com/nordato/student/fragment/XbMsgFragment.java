/*
 * Shows the credit detail screen: it inflates its own layout, makes the back control ask the host
 * StuClassroomActivity to show its mine fragment, and puts an XFJLFragment into the fl_xb_msg
 * container. The host must be a StuClassroomActivity, or the cast on click throws
 * ClassCastException.
 */
package com.nordato.student.fragment;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordato.student.BaseFragment;
import com.nordato.student.R;
import com.nordato.student.activity.StuClassroomActivity;

/**
 * 学币明细：消费记录列表（XFJLFragment）
 */
public class XbMsgFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_xb_msg, container, false);
        view.findViewById(R.id.rl_xb_msg_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((StuClassroomActivity) getActivity()).setMineFragment();
            }
        });
        // A new list each time, so it starts from the first page.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace removes any child fragment already in the container before adding the new one.
        transaction.replace(R.id.fl_xb_msg, new XFJLFragment());
        // commit is asynchronous, so the child appears after the current main-thread work
        // finishes.
        transaction.commit();
        return view;
    }
}
