/*
 * Shows a screen with two tabs and a back control, putting WeiKeFragment or KTHGFragment into the
 * fl_my_fav container. onCreateView inflates the layout, binds the views, writes two values
 * through Utils.putValue and opens the WeiKeFragment tab. weiKeTAG records the active tab, so
 * tapping that tab again does nothing, and each switch creates a new child fragment. The back
 * control calls setMineFragment on the hosting StuClassroomActivity. onDestroyView unbinds the
 * views and clears the ISMyFavorites value.
 */
package com.nordato.student.fragment;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordato.student.BaseFragment;
import com.nordato.student.R;
import com.nordato.student.activity.StuClassroomActivity;
import com.nordato.student.utils.Utils;

/**
 * @des：我的收藏
 */
public class MyFavoritesFragment extends BaseFragment {


    @Bind(R.id.tv_wk)
    TextView tvWk;
    @Bind(R.id.v_wk)
    View vWk;
    @Bind(R.id.rl_wk)
    RelativeLayout rlWk;
    @Bind(R.id.tv_kthg)
    TextView tvKthg;
    @Bind(R.id.v_kthg)
    View vKthg;
    @Bind(R.id.rl_kthg)
    RelativeLayout rlKthg;
    @Bind(R.id.fl_my_fav)
    FrameLayout flMyFav;
    @Bind(R.id.iv_back1)
    ImageView ivBack1;
    @Bind(R.id.rl_wdsc_back)
    RelativeLayout rlWdscBack;
    @Bind(R.id.fragment_my_favorites)
    RelativeLayout fragmentMyFavorites;

    private WeiKeFragment weiKeFragment;

    private KTHGFragment kthgFragment;

    /**
     * Holds 0 until onCreateView calls setWeiKeFragment, then 1 or 2 depending on which set method
     * ran last.
     */
    private int weiKeTAG;//微课为1，课堂回顾为2
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

       View view=LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_favorites,container,false);
        // Binding has to come before setWeiKeFragment, because that method uses tvWk, vWk and the
        // other bound views.
        ButterKnife.bind(this, view);
        Utils.putValue(getActivity(), "ISMyFavorites", "MyFavorites");
        // roomID is reset to an empty string each time this view is created.
        Utils.putValue(getActivity(), "roomID", "");
        setWeiKeFragment();
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the view fields are null, so neither set method may run past this
        // point.
        ButterKnife.unbind(this);
        Utils.putValue(getActivity(), "ISMyFavorites", "");
    }

    private void setWeiKeFragment() {
        weiKeTAG=1;

        // The active tab label gets #ff0284ff and the other gets #ff1a2d44; setKTHGFragment swaps
        // the two colours.
        tvWk.setTextColor(Color.parseColor("#ff0284ff"));
        tvKthg.setTextColor(Color.parseColor("#ff1a2d44"));
        vWk.setVisibility(View.VISIBLE);
        vKthg.setVisibility(View.GONE);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        weiKeFragment = new WeiKeFragment();
        // replace removes whatever child is in fl_my_fav, so the previous tab's instance is
        // dropped rather than reused.
        transaction.replace(R.id.fl_my_fav, weiKeFragment);
        // commit is asynchronous, so the new child appears only when the manager runs its pending
        // transactions.
        transaction.commit();
    }
    private void setKTHGFragment() {
        weiKeTAG=2;
        tvWk.setTextColor(Color.parseColor("#ff1a2d44"));
        tvKthg.setTextColor(Color.parseColor("#ff0284ff"));
        vWk.setVisibility(View.GONE);
        vKthg.setVisibility(View.VISIBLE);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        kthgFragment = new KTHGFragment();
        transaction.replace(R.id.fl_my_fav, kthgFragment);
        transaction.commit();
    }

    @OnClick({R.id.rl_wk, R.id.rl_kthg, R.id.rl_wdsc_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_wk:
                // If weiKeTAG is already 1, a tap on rl_wk leaves the current child in place.
                if (weiKeTAG!=1){
                    Utils.putValue(getActivity(), "ISMyWeiKe", "MyWeiKe");
                    setWeiKeFragment();
                }

                break;
            case R.id.rl_kthg:
                if (weiKeTAG!=2){
                    // Both tab switches write the same ISMyWeiKe value.
                    Utils.putValue(getActivity(), "ISMyWeiKe", "MyWeiKe");
                    setKTHGFragment();
                }
                break;
            case R.id.rl_wdsc_back:
                ((StuClassroomActivity) getActivity()).setMineFragment();
                break;
        }
    }
}
