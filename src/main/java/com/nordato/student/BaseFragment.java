package com.nordato.student;

import android.app.Fragment;

import com.nordato.student.utils.LoadingHandler;

/**
 * 带加载框的Fragment基类
 */
public class BaseFragment extends Fragment {

    // 加载提示框
    private LoadingHandler _loadingHandler;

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
