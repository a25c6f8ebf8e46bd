/*
 * Shows the personal menu with five rows and switches the hosting StuClassroomActivity's content
 * when one is tapped. Four rows call the activity's own setters. The favorites row replaces the
 * content of fl_tea_classroom with a new MyFavoritesFragment in a transaction of its own.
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
 * 我的：个人资料、学币明细、充值、我的收藏、设置
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mine, container, false);
        view.findViewById(R.id.rl_mine_grzl).setOnClickListener(this);
        view.findViewById(R.id.rl_mine_xbmx).setOnClickListener(this);
        view.findViewById(R.id.rl_mine_cz).setOnClickListener(this);
        view.findViewById(R.id.rl_mine_wdsc).setOnClickListener(this);
        view.findViewById(R.id.rl_mine_sz).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Cast once for every click, so any host other than StuClassroomActivity throws
        // ClassCastException, even for the favorites row.
        StuClassroomActivity activity = (StuClassroomActivity) getActivity();
        switch (view.getId()) {
            case R.id.rl_mine_grzl:
                activity.setUserInfoFragment();
                break;
            case R.id.rl_mine_xbmx:
                activity.setXbMsgFragment();
                break;
            case R.id.rl_mine_cz:
                activity.setMemberPayFragment();
                break;
            case R.id.rl_mine_wdsc:
                // 我的收藏 has no setter; its back calls setMineFragment.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.fl_tea_classroom, new MyFavoritesFragment());
                transaction.commit();
                break;
            case R.id.rl_mine_sz:
                activity.setSettingsFragment();
                break;
        }
    }
}
