/*
 * Test screen for the drone TCP link: creating the fragment builds a TcpClient for the configured
 * drone address and port and connects on a new thread, which on success starts heartbeat and
 * receive threads. The send button sends the trimmed text asynchronously. Destroying the fragment
 * disconnects, drops the client and clears both run flags.
 */
package com.gartavio.www.uav.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.net.TcpClient;
import com.gartavio.www.uav.ui.activity.ControlActivity;

public class TestTcpFragment extends BaseFragment {


    @BindView(R.id.id_of_content)
    EditText idOfContent;
    @BindView(R.id.btn_of_send)
    Button btnOfSend;

    TcpClient tcpSocketUtils;

    /**
     * Declared volatile so that clearing them in tcpDisconnect is visible to other threads without
     * locking.
     */
    volatile boolean receiving = true;
    volatile boolean heartbeatSending = true;

    String heartbeatData = "heartbeat";

    /**
     * Each call spawns a fresh thread, so calling it twice runs two tasks.
     */
    final void startHeartbeatThread() {
        new Thread(new TcpHeartbeatTask(this)).start();
    }

    final void startReceivedThread() {
        new Thread(new TcpReceiveTask(this)).start();
    }

    @OnClick({R.id.btn_of_send})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_of_send:
                // Text is trimmed before both the emptiness check and the send, so whitespace-only
                // input is logged and not sent.
                if(!TextUtils.isEmpty(idOfContent.getText().toString().trim())) {
                    tcpSocketUtils.sendAsync(idOfContent.getText().toString().trim());
                } else {
                    Log.e("tcp", "data is null");
                }

                break;

            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tcpInit();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_tcp_test, container, false);
        //绑定
        ButterKnife.bind(this, rootView);


        return rootView;
    }

    @Override
    public void onDestroy() {
        tcpDisconnect();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void setWB() {
        tcpSocketUtils.sendAsync("");
    }

    public void connect() {
        new Thread(new ConnectRunnable(this)).start();

    }

    public void tcpDisconnect() {
        // The null check makes a repeat call skip the client; the flags are cleared either way.
        if (tcpSocketUtils != null) {
            tcpSocketUtils.disconnect();
            tcpSocketUtils = null;
        }

        receiving = false;
        heartbeatSending = false;
    }

    public void tcpInit() {
        // This runs from onCreate, so the connection attempt starts before the layout is inflated.
        tcpSocketUtils = new TcpClient(AppSettings.getInstance().getDroneAddress(), ControlActivity.TCP_PORT);
        connect();
    }

}
