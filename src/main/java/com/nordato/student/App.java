/*
 * Creates the app-wide WeChat API handle when the process starts and registers the app ID with
 * WeChat, leaving the handle in the static mWxApi field for other code to use.
 */
package com.nordato.student;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 应用入口，注册微信分享
 */
public class App extends Application {
    // 微信开放平台的AppID，发布前填入申请到的id
    private static final String APP_ID = "wx_app_id";

    public static IWXAPI mWxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        // 注册到微信
        mWxApi = WXAPIFactory.createWXAPI(this, APP_ID, true);
        mWxApi.registerApp(APP_ID);
    }
}
