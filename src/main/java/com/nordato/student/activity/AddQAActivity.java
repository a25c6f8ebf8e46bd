/*
 * Takes a question typed by the student and posts it to the server for the room stored as
 * "roomID", together with the stored UID and TOKEN. All three are read once in onCreate and kept
 * in fields for submitQuestion. A tap on submit checks the trimmed text, and only non-empty text
 * is sent through an Rx Subscriber that shows the loading box while the request runs. Flag "0"
 * toasts the reply and reopens QAActivity, "1" only toasts, and "2" also clears the stored UID and
 * goes to the login screen.
 */
package com.nordato.student.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nordato.student.R;
import com.nordato.student.network.HttpMethods;
import com.nordato.student.response.SubmitQuestionResponse;
import com.nordato.student.utils.LoadingHandler;
import com.nordato.student.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * Asks a question in the current room; success returns to the question list.
 */
public class AddQAActivity extends Activity implements View.OnClickListener {

    // 加载提示框（对话框在第一次显示时才创建）
    private final LoadingHandler _loadingHandler = new LoadingHandler(this);

    private RelativeLayout rlAddQaBack;
    private EditText etQuestion;
    private Button btSubmitQuestion;
    private String uid;
    private String token;
    private String roomID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_qa);
        rlAddQaBack = (RelativeLayout) findViewById(R.id.rl_add_qa_back);
        etQuestion = (EditText) findViewById(R.id.et_question);
        btSubmitQuestion = (Button) findViewById(R.id.bt_submit_question);
        uid = Utils.getValue(AddQAActivity.this, "UID");
        token = Utils.getValue(AddQAActivity.this, "TOKEN");
        roomID = Utils.getValue(AddQAActivity.this, "roomID");

        rlAddQaBack.setOnClickListener(this);
        btSubmitQuestion.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One listener serves both the back row and the submit button, told apart by view ID.
        switch (view.getId()) {
            case R.id.rl_add_qa_back:
                //返回问答
                Intent intent = new Intent(AddQAActivity.this, QAActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.bt_submit_question:
                //提交问题
                String mContent = etQuestion.getText().toString().trim();
                if (TextUtils.isEmpty(mContent)) {
                    Toast.makeText(AddQAActivity.this, "请输入问题内容", Toast.LENGTH_SHORT).show();
                } else {
                    // The trimmed text is exactly what the server receives as MContent.
                    submitQuestion(uid, token, roomID, mContent);
                }
                break;
            default:
                break;
        }
    }

    private void submitQuestion(String uid, String Token, String roomID, String MContent) {
        Map<String, String> options = new HashMap<>();
        options.put("uid", uid);
        options.put("Token", Token);
        options.put("roomID", roomID);
        // MContent carries the question text; key names match the server's, capital letters
        // included.
        options.put("MContent", MContent);

        Subscriber<SubmitQuestionResponse> subscriber = new Subscriber<SubmitQuestionResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                _loadingHandler.showLoading();
            }

            @Override
            public void onCompleted() {
                _loadingHandler.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                _loadingHandler.hideLoading();
                Utils.onErrorToast(AddQAActivity.this, e);
            }

            @Override
            public void onNext(SubmitQuestionResponse submitQuestionResponse) {
                String submitQuestionFlag = submitQuestionResponse.getFlag();
                String submitQuestionDesc = submitQuestionResponse.getDesc();
                // Only success leaves this screen, so after flag "1" the typed question stays in
                // the box for another try.
                if ("0".equals(submitQuestionFlag)) {
                    Toast.makeText(AddQAActivity.this, submitQuestionDesc, Toast.LENGTH_SHORT).show();
                    //返回问答
                    Intent intent = new Intent(AddQAActivity.this, QAActivity.class);
                    startActivity(intent);
                    finish();
                } else if ("1".equals(submitQuestionFlag)) {
                    Toast.makeText(AddQAActivity.this, submitQuestionDesc, Toast.LENGTH_SHORT).show();
                } else if ("2".equals(submitQuestionFlag)) {
                    Toast.makeText(AddQAActivity.this, submitQuestionDesc, Toast.LENGTH_SHORT).show();
                    // Emptying UID before opening the login screen means a new login has to store
                    // a fresh one.
                    Utils.putValue(AddQAActivity.this, "UID", "");
                    Intent intent = new Intent(AddQAActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };
        HttpMethods.getInstance().submitQuestion(subscriber, options);
    }
}
