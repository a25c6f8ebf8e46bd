/*
 * Shows an about screen. onCreate binds the views, reads the saved UID and TOKEN, and sends an
 * about-us request with them. The response handler acts only on flag "2": it clears the stored
 * UID, shows the server's description and returns to MainActivity. Request errors become a toast.
 * The back area leads to UserDataActivity and closes this screen.
 */
package com.nordato.student.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordato.student.R;
import com.nordato.student.network.HttpMethods;
import com.nordato.student.response.GetAboutUsResponse;
import com.nordato.student.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class AboutXHBActivity extends Activity {

    @Bind(R.id.iv_about_xhb_back)
    ImageView ivAboutXhbBack;
    @Bind(R.id.rl_about_xhb_back)
    RelativeLayout rlAboutXhbBack;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.activity_about_xhb)
    RelativeLayout activityAboutXhb;
    @Bind(R.id.tv_gyxhb)
    TextView tvGyxhb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_xhb);
        // Binding must follow setContentView, because the binder looks up the fields in the
        // inflated layout.
        ButterKnife.bind(this);
        String uid = Utils.getValue(AboutXHBActivity.this, "UID");
        String token = Utils.getValue(AboutXHBActivity.this, "TOKEN");
        // Fake bold draws the heading thicker without needing a bold font face.
        tvGyxhb.getPaint().setFakeBoldText(true);
        getAboutUs(uid, token);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.rl_about_xhb_back)
    public void onClick() {
        Intent intent = new Intent(AboutXHBActivity.this, UserDataActivity.class);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so pressing back from
        // UserDataActivity does not return here.
        this.finish();
    }

    /**
     * Sends the keys exactly as "uid" and "Token"; the subscriber decides what each response flag
     * means.
     */
    private void getAboutUs(String uid,String Token){
        Map<String,String> options = new HashMap<>();
        options.put("uid" , uid);
        options.put("Token" , Token);
        Subscriber<GetAboutUsResponse> subscriber = new Subscriber<GetAboutUsResponse>(){

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Utils.onErrorToast(AboutXHBActivity.this, e);
            }

            @Override
            public void onNext(GetAboutUsResponse getAboutUsResponse) {
                String getAboutUsFlag = getAboutUsResponse.getFlag();
                String getAboutUsDesc = getAboutUsResponse.getDesc();

                if("0".equals(getAboutUsFlag)){

                }else if("2".equals(getAboutUsFlag)){
                    // Flag "2" clears the stored UID. The finish below then keeps this screen off
                    // the back stack once MainActivity opens.
                    Utils.putValue(AboutXHBActivity.this , "UID" , "");
                    Toast.makeText(AboutXHBActivity.this , getAboutUsDesc , Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(AboutXHBActivity.this , MainActivity.class);
                    startActivity(intent);
                    finish();
                }

            }
        };

        // This call only starts the request; results arrive later through the subscriber's onNext
        // or onError.
        HttpMethods.getInstance().getAboutUs(subscriber , options);

    }
}
