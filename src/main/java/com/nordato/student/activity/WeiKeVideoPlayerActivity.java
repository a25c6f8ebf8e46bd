/*
 * Plays the video at the URL passed as extra "Vurl" with standard playback controls, starting as
 * soon as the screen is created. At the same time it reports to the server that the lesson passed
 * as extra "CID" was viewed, using the stored UID and TOKEN. The report runs with no loading
 * dialog. Only its failure or a Flag of "1" or "2" is shown to the user, and "2" also signs the
 * user out.
 */
package com.nordato.student.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.nordato.student.R;
import com.nordato.student.network.HttpMethods;
import com.nordato.student.response.SmtViewedMClassResponse;
import com.nordato.student.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * Plays the video given as extra "Vurl" and reports the viewing of "CID" to the server.
 */
public class WeiKeVideoPlayerActivity extends Activity {

    private RelativeLayout rlVideoBack;
    private VideoView vvVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wei_ke_video_player);
        rlVideoBack = (RelativeLayout) findViewById(R.id.rl_video_back);
        vvVideo = (VideoView) findViewById(R.id.vv_video);
        String uid = Utils.getValue(WeiKeVideoPlayerActivity.this, "UID");
        String token = Utils.getValue(WeiKeVideoPlayerActivity.this, "TOKEN");
        String vurl = getIntent().getStringExtra("Vurl");
        String cid = getIntent().getStringExtra("CID");

        rlVideoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 返回
                finish();
            }
        });

        // 播放视频
        vvVideo.setMediaController(new MediaController(this));
        // Playback is started right after the URI is set; VideoView prepares the stream itself and
        // begins once it is ready.
        vvVideo.setVideoURI(Uri.parse(vurl));
        vvVideo.start();

        // Sent every time onCreate runs, so a recreated screen reports the same view again.
        smtViewedMClass(uid, token, cid);
    }

    //提交观看记录
    private void smtViewedMClass(String uid, String Token, String CID) {
        Map<String, String> options = new HashMap<>();
        options.put("uid", uid);
        options.put("Token", Token);
        options.put("CID", CID);

        Subscriber<SmtViewedMClassResponse> subscriber = new Subscriber<SmtViewedMClassResponse>() {
            // There is nothing to hide here, since no loading dialog was shown for this request.
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Utils.onErrorToast(WeiKeVideoPlayerActivity.this, e);
            }

            @Override
            public void onNext(SmtViewedMClassResponse smtViewedMClassResponse) {
                String smtViewedMClassFlag = smtViewedMClassResponse.getFlag();
                String smtViewedMClassDesc = smtViewedMClassResponse.getDesc();
                // A Flag of "0" is not handled, so a successful report shows nothing.
                if ("1".equals(smtViewedMClassFlag)) {
                    Toast.makeText(WeiKeVideoPlayerActivity.this, smtViewedMClassDesc, Toast.LENGTH_SHORT).show();
                } else if ("2".equals(smtViewedMClassFlag)) {
                    Toast.makeText(WeiKeVideoPlayerActivity.this, smtViewedMClassDesc, Toast.LENGTH_SHORT).show();
                    // Clearing the UID also makes SplashActivity open the login screen on the next
                    // launch.
                    Utils.putValue(WeiKeVideoPlayerActivity.this, "UID", "");
                    Intent intent = new Intent(WeiKeVideoPlayerActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };
        HttpMethods.getInstance().smtViewedMClass(subscriber, options);
    }
}
