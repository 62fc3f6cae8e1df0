/*
 * Runs ping against a set of hosts passed in the launching intent and streams its output into a
 * scrolling text view. startPingActivity puts a map of host to label into the extras, and initData
 * reads it back and starts a single background thread. For each entry, that thread runs ping for
 * ten rounds at one-second intervals and reads its standard output line by line. Each piece of
 * text goes to a main-thread handler as message 1, which appends it and scrolls to the bottom.
 * onDestroy kills a ping that is still running and drops queued messages, and the thread checks
 * finishing and destroyed state before each host.
 */
package com.a5.mobile.activity.eggshell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.NestedScrollView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.lib.base.util.IOUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

public class PingActivity extends BaseActivity{

    /**
     * Filled as count, interval in seconds and host, which gives for example ping -c 10 -i 1
     * followed by the host.
     */
    private static final String PING_COMMAND_FORMAT = "ping -c %d -i %d %s";
    /**
     * Keys are the hosts handed to ping and values are the labels shown in each host's header
     * line, in the map's own iteration order.
     */
    private Map<String, String> pingTargets;
    private TextView outputView;
    private NestedScrollView scrollView;
    /**
     * Holds the process started most recently, which onDestroy reads on the main thread.
     */
    private Process pingProcess;

    @SuppressLint("HandlerLeak")
    private final Handler messageHandler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that builds the activity, so
        // these view updates run on the main thread.
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    outputView.append((String) msg.obj);
                    // Scrolling after each append keeps the newest output in view.
                    scrollView.fullScroll(View.FOCUS_DOWN);
                    break;
            }
        }
    };

    private final Thread pingThread = new Thread() {
        @Override
        public void run() {
            for (Map.Entry<String,String> entry : pingTargets.entrySet()){
                // isDestroyed exists only from API 17 on, hence the version guard, and because &&
                // binds tighter than ||, finishing alone is also enough to stop.
                if (isFinishing() || Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
                    break;
                }
                appendOutput("开始ping  "+ entry.getValue() + "\n");
                // Ten replies one second apart means roughly ten seconds per host.
                int pingCount = 10;
                int pingInterval = 1;
                // Locale.US keeps the %d values in ASCII digits, which ping reads.
                String command = String.format(Locale.US, PING_COMMAND_FORMAT, pingCount, pingInterval, entry.getKey());

                try {
                    BufferedReader reader = null;
                    try {
                        // Runtime.exec(String) splits the command on whitespace, so each key must
                        // be a single token.
                        pingProcess = Runtime.getRuntime().exec(command);
                        reader = new BufferedReader(new InputStreamReader(pingProcess.getInputStream()));
                        String line;
                        // readLine returns null only once ping closes its output, so this loop
                        // blocks until each run ends.
                        while ((line = reader.readLine()) != null) {
                            appendOutput(line);
                            appendOutput("\n");
                        }
                        reader.close();
                        appendOutput("\n\n");
                        // An interrupt while waiting is caught just outside the inner try, and the
                        // loop moves on to the next host.
                        pingProcess.waitFor();
                    } catch (IOException e) {
                        appendOutput("ping 失败: " + e.getMessage() + "\n\n");
                    } finally {
                        // Closes every pipe of the process on both the success path and the
                        // failure path.
                        IOUtil.closeQuietly(reader);
                        if (pingProcess != null) {
                            IOUtil.closeQuietly(pingProcess.getErrorStream());
                            IOUtil.closeQuietly(pingProcess.getOutputStream());
                        }
                    }
                } catch (InterruptedException e) {}

            }
        }
    };

    /**
     * The cast requires a Serializable map such as HashMap, and any other map type throws a
     * ClassCastException here.
     */
    public static void startPingActivity(Context context,Map<String,String> map){
        Intent intent = new Intent(context,PingActivity.class);
        intent.putExtra("ping_data_key",(Serializable)map);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        setTitle("网络检测");
        scrollView = new NestedScrollView(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        scrollView.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.bg_home, null));
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        getContentContainer().addView(scrollView, layoutParams);

        outputView = new TextView(this);
        ViewGroup.LayoutParams tvLayoutParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        outputView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.common_black, null));
        outputView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.normal_text_size));
        outputView.setGravity(Gravity.CENTER_VERTICAL);
        int verticalPadding = getResources().getDimensionPixelOffset(R.dimen.common_margin);
        outputView.setPadding(0, verticalPadding, 0, verticalPadding);
        scrollView.addView(outputView, tvLayoutParams);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // If either the extras or the key is missing, the screen shows a message and no thread
        // starts.
        if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable("ping_data_key") != null){
            pingTargets = (Map<String,String>) getIntent().getExtras().getSerializable("ping_data_key");
            startPing();
        }else {
            outputView.setText("没有需要ping的服务器！");
        }
    }

    @Override
    protected int getContentLayoutId() {
        // Returns 0 because the content is built in code by initViews.
        return 0;
    }

    @Override
    protected String getPageId() {
        return null;
    }

    @Override
    protected void reloadData() {

    }

    private void startPing() {
        // A Thread can be started only once, and a second call throws an
        // IllegalThreadStateException.
        pingThread.start();
    }

    private void appendOutput(String string) {
        // Code 1 is the only message code that handleMessage acts on.
        Message message = messageHandler.obtainMessage(1);
        message.obj = string;
        messageHandler.sendMessage(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pingProcess != null) {
            try {
                // exitValue throws while the process is still running, which is how a live ping is
                // detected and destroyed.
                pingProcess.exitValue();
            } catch (IllegalThreadStateException e) {
                pingProcess.destroy();
            }
        }
        // Drops any output still queued for the handler.
        messageHandler.removeMessages(1);
    }

    @Override
    protected void onRightAction() {

    }

    @Override
    protected void onLeftAction() {
        // The left title-bar action just closes this screen.
        finish();
    }
}
