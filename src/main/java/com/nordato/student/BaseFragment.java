package com.nordato.student;

import android.app.Fragment;

import com.nordato.student.utils.LoadingHandler;

import rx.subscriptions.CompositeSubscription;

/**
 * 带加载框的Fragment基类
 */
public class BaseFragment extends Fragment {

    // 加载提示框
    private LoadingHandler _loadingHandler;
    // Requests whose replies touch the subclass's views: cancelled with the view, together with
    // their loading box.
    protected final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        subscriptions.clear();
        hideLoading();
    }

    /** 显示/隐藏加载框 **/
    public void showLoading()
    {
        // Created on first use; hideLoading before any showLoading does nothing.
        if(_loadingHandler == null)
            _loadingHandler = new LoadingHandler(getActivity());
        _loadingHandler.showLoading();
    }

    public void hideLoading()
    {
        if(_loadingHandler != null)
            _loadingHandler.hideLoading();
    }
}
