/*
 * Runs the system ping against an address on its own thread and stores two results on
 * ControlActivity. timeout holds the elapsed milliseconds of the whole run, or -1 when ping exits
 * non-zero. timeoutStr holds the average round-trip time from ping's summary line.
 */
package com.gartavio.www.uav.ui.activity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import com.gartavio.www.uav.support.LogUtils;

class PingThread extends Thread {
	final ControlActivity activity;
	final String ip;
	PingThread(ControlActivity activity, String ip) {
		this.activity = activity;
		this.ip = ip;
	}
	public void run() {
		BufferedReader bufferedReader = null;
        try {
        	LogUtils.logErrorMessage("ip address = " + ip);
            long begin = System.currentTimeMillis();
            // -c 5 sends five echo requests and -w 5 caps the run at five seconds, so waitFor
            // returns within about that time.
            Process process = Runtime.getRuntime().exec("ping -c 5 -w 5 " + ip);
            int status = process.waitFor();
            if (status == 0) {
                activity.timeout = System.currentTimeMillis() - begin;
                LogUtils.logErrorMessage("time = " + activity.timeout);
            } else {
            	activity.timeout = -1;
            	LogUtils.logErrorMessage("ping timeout");
            }
            String rttLine = "";
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = bufferedReader.readLine()) != null)
                if (line.contains("rtt min/avg/max/mdev")) {
                    // A summary like "rtt min/avg/max/mdev = 1.2/3.4/5.6/0.7 ms" splits into seven
                    // parts, and index 4 is "3.4", the average.
                    String[] times = line.split("/");
                    activity.timeoutStr = times[4];
                    rttLine = rttLine + line + "\r\n";
                    break;
                }
            LogUtils.logErrorMessage(rttLine);
        } catch (Exception e) {
            LogUtils.logErrorMessage(e.getLocalizedMessage());
        } finally {
            if (bufferedReader != null){
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
	}
}
