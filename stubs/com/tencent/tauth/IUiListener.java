// Stand-in for the QQ open SDK's IUiListener (the SDK is not served by any registry): only the
// callbacks the app implements.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
