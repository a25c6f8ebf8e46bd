/*
 * Connects the views of an inflated KTHGFragment layout to the fragment's fields. bind looks up
 * each id through the Finder, casts the view to the field's type and stores it, and wires the back
 * row's click to onViewClicked. unbind later clears the same six fields.
 */
package com.nordato.student.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.nordato.student.R;

public class KTHGFragment$$ViewBinder<T extends KTHGFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when an id is absent from source. The quoted text names the field,
     * so that error says which binding failed.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_ts, "field 'llTs'");
        target.llTs = finder.castView(view, R.id.ll_ts, "field 'llTs'");
        view = finder.findRequiredView(source, R.id.gv_kthg, "field 'gvKthg'");
        target.gvKthg = finder.castView(view, R.id.gv_kthg, "field 'gvKthg'");
        view = finder.findRequiredView(source, R.id.rl_kthg_back, "field 'rlKthgBack' and method 'onViewClicked'");
        target.rlKthgBack = finder.castView(view, R.id.rl_kthg_back, "field 'rlKthgBack'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_wk, "field 'tvWk'");
        target.tvWk = finder.castView(view, R.id.tv_wk, "field 'tvWk'");
        // vClass5 is declared as a plain View, so it is stored without a cast.
        view = finder.findRequiredView(source, R.id.v_class5, "field 'vClass5'");
        target.vClass5 = view;
        view = finder.findRequiredView(source, R.id.rl_kthg, "field 'rlKthg'");
        target.rlKthg = finder.castView(view, R.id.rl_kthg, "field 'rlKthg'");
    }

    /**
     * Nulling the fields lets the destroyed view hierarchy be released while the fragment instance
     * itself lives on.
     */
    @Override
    public void unbind(T target) {
        target.llTs = null;
        target.gvKthg = null;
        target.rlKthgBack = null;
        target.tvWk = null;
        target.vClass5 = null;
        target.rlKthg = null;
    }
}
