// Stand-in for the QQ open SDK's Tencent (the SDK is not served by any registry). QQ sharing
// needs the QQ app, so both shares report an error to the listener and send nothing.
package com.tencent.tauth;

import android.app.Activity;
import android.os.Bundle;

public class Tencent {

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notAvailable(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        notAvailable(listener);
    }

    private static void notAvailable(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, "QQ分享不可用"));
        }
    }
}
