/*
 * Handles broadcasts from the push service by matching each intent action against fixed action
 * strings. A registration broadcast saves the id through Utils. A notification broadcast parses
 * its JSON extra into two counts; when StuClassroomActivity is on top, the saved "FragmentTag"
 * value decides whether that activity is restarted or the count is posted through
 * NotificationCenter under NotificationKey.xxNum. A tapped notification opens SplashActivity only
 * when the app is in the background. The two isForeground overloads supply the process and
 * top-activity checks for these paths, and printBundle builds the extras text for the first log
 * line.
 */
package com.nordato.student.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.nordato.student.activity.SplashActivity;
import com.nordato.student.activity.StuClassroomActivity;
import com.nordato.student.bean.XXNumBean;
import com.nordato.student.utils.Utils;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    /**
     * Log tag passed to each Logger call in this class.
     */
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {

        // Any exception in any branch, such as a missing extra, unparsable JSON or a non-numeric
        // count, ends handling of this broadcast and is logged.
        try {
            // If the intent carries no extras, bundle is null and printBundle throws at once, so
            // no action branch runs and only the catch below logs it.
            Bundle bundle = intent.getExtras();
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // regId is null when the extra is absent and is passed on unchanged.
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
                // StuClassroomActivity submits it with submitBdPushID.
                Utils.putValue(context, "RegistrationID", regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // Bundle.getInt returns 0 when the key is missing; the id is only logged.
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);

                String json = bundle.getString("cn.jpush.android.EXTRA");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的json: " + json);

                Gson gson = new Gson();
                // Gson returns null for a null json string, and the next line then throws
                // NullPointerException, which the catch handles.
                XXNumBean xxNumBean =gson.fromJson(json, XXNumBean.class);
                // Both counts arrive as strings; a null or non-numeric value throws
                // NumberFormatException and skips the rest of this branch. Example: newMsg "3" and
                // passed "0" give xxNum 3 and passed 0, so only the xxNum block below acts.
                int xxNum = Integer.parseInt(xxNumBean.getNewMsg());
                int passed = Integer.parseInt(xxNumBean.getPassed());
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的xxNum: " + xxNum);
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的passed: " + passed);

                // Nothing below runs unless the app's own process has foreground importance, so a
                // notification received in the background is only logged. The nested check further
                // requires StuClassroomActivity to be the top activity of the most recent task.
                if (isForeground(context)) {
                    //说明前台程序正在运行
                    if (isForeground(context,"com.nordato.student.activity.StuClassroomActivity")) {
                        //说明教室列表在前台
                        Log.d("br", "怎么没有反应的？？");
                        // Only "Inform" and "ClassroomList" are compared, with the literal first
                        // so a null tag is safe; any other value, null included, takes the
                        // NotificationCenter paths.
                        String fragmentTag = Utils.getValue(context.getApplicationContext(), "FragmentTag");

                        // The xxNum and passed checks are independent, so one push can do both.
                        // Example: xxNum 3, passed 1, tag "Inform" restarts StuClassroomActivity
                        // for xxNum, then posts passed 1 because the tag is not "ClassroomList".
                        // Otherwise a non-zero xxNum is posted under NotificationKey.xxNum with
                        // xxNum as the value.
                        if (xxNum != 0) {
                            if ("Inform".equals(fragmentTag)) {
                                //说明收件箱在前台,重建Activity
                                Intent mIntent = new Intent();
                                mIntent.setClass(context.getApplicationContext(), StuClassroomActivity.class);
                                // CLEAR_TASK together with NEW_TASK discards the current task and
                                // starts a fresh StuClassroomActivity; NEW_TASK is required
                                // because a receiver's context is not an Activity.
                                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(mIntent);
                            } else {
                                //其他状态则请求更新数据
                                NotificationCenter.defaultCenter.postNotification(NotificationKey.xxNum, this, xxNum);
                            }
                        }
                        if (passed != 0) {
                            // Same restart-or-post choice as above, keyed on "ClassroomList"; the
                            // else path posts under the NotificationKey.xxNum key with passed as
                            // the value, so listeners of that key receive both counts.
                            if("ClassroomList".equals(fragmentTag)){
                                // 重新启动当前Activity
                                Intent mIntent = new Intent();
                                mIntent.setClass(context.getApplicationContext(), StuClassroomActivity.class);
                                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(mIntent);
                            }else {
                                //其他状态则请求更新数据
                                NotificationCenter.defaultCenter.postNotification(NotificationKey.xxNum, this, passed);
                            }
                        }
                    }
                }

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");

                //打开自定义的Activity
                if (!isForeground(context)) {
                    //如果程序不在前台
                    Intent myIntent = new Intent();
                    //此处set的ActivityInfo必须是要打开的Activity
                    myIntent.setClass(context.getApplicationContext(), SplashActivity.class);
                    //添加新的task，解决不能开启activity
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // Runs only when the app process is not in the foreground; a tap while the app
                    // is in front starts nothing.
                    context.startActivity(myIntent);
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Read from the intent rather than the bundle, and false when the extra is
                // missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            // Only e.toString() is logged, so the stack trace is not recorded.
            Logger.e(TAG, "[MyReceiver] " + e);
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Adds one "\nkey:..., value:..." line per extra. NOTIFICATION_ID is read with getInt and
        // CONNECTION_CHANGE with getBoolean to match their stored types; every other key goes
        // through getString.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // A missing or empty EXTRA adds no line, only an info log, and continue moves on
                // to the next key.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level key of the EXTRA JSON becomes its own line. Example:
                    // {"a":"1","b":"2"} adds "key:cn.jpush.android.EXTRA, value: [a - 1]" and the
                    // same for b. Invalid JSON adds nothing for this key and logs an error instead
                    // of throwing.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Bundle.getString returns null for a value of another type, so such an extra
                // prints as null.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    //判断指定Activity是否在前台
    public static boolean isForeground(Context context,String className) {
        // A null context or empty className gives false. Only the top activity of the single most
        // recent task is compared, and the match is against the fully qualified class name, as in
        // the call from onReceive.
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private void processCustomMessage(Context context, Bundle bundle) {

    }

    //判断app进程是否在前台
    private boolean isForeground(Context context) {
        // True only when a running process whose name exactly equals the package name has
        // IMPORTANCE_FOREGROUND; a null context gives false.
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                if (processInfo.processName.equals(context.getPackageName()) && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }
}
