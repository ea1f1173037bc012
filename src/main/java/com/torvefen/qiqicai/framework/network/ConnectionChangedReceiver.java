/*
 * Logs connectivity-change broadcasts and offers a static check of whether the network is usable.
 * isNet calls checknet with the application context from QiQiApp; checknet reads the active
 * network from ConnectivityManager and codes the result as 103 for usable or 102 for not, and
 * isNet turns that code into a boolean.
 */
package com.torvefen.qiqicai.framework.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.util.LogUtil;

/** 网络变换监听 */
public class ConnectionChangedReceiver extends BroadcastReceiver {
    private static final String TAG = "ConnectionChangedReceiver";
    
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored, so getAction below is never called on null.
        if(intent == null){
            return;
        }
        // Only CONNECTIVITY_ACTION is handled, and only by logging; the network state itself is
        // not read here.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            LogUtil.d(TAG, " ==> 网络有变更  <==");
        }
    }
    
    /**
     * 检查当前网络是否可用
     * 
     * @param context
     * @return 103 if the network is available, otherwise 102
     */
    private static int checknet(Context context) {
        int netStatus = -1;
        
        ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = connectManager.getActiveNetworkInfo();

        // All three tests must pass to give 103: no active network, a network that is not
        // available, or one that is available but not connected each give 102.
        if (networkinfo == null || !networkinfo.isAvailable() || !networkinfo.isConnected()) {
            LogUtil.d(TAG, "当前网络不可用");
            netStatus = 102;
        } else {
            LogUtil.d(TAG, "网络可用");
            netStatus = 103;
        }
        LogUtil.d(TAG, "当前网络状态 netStatus :" + netStatus);
        return netStatus;
    }
    
    /**
     * 检查当前网络是否可用
     * 103是可用 102是不可用
     * @return true, if the network is available
     */
    public static boolean isNet() {
    	boolean isNetworEnable = false;
    	int netStatus = checknet(QiQiApp.getContext());
    	if(103 == netStatus){
    		isNetworEnable = true;
    	}
    	return isNetworEnable;
    }
    
}
