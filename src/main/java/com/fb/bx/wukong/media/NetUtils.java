/*
 * Maps the device's active connection to an int code: 0 with no active network, 1 when one exists
 * but is not connected, 2 for ethernet, 3 for Wi-Fi, 4 for the listed mobile subtypes, and -1 for
 * any other connected network or mobile subtype.
 */
package com.fb.bx.wukong.media;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 得到当前网络
 *
 */
public class NetUtils {

    /**
     * Needs a context that can supply the connectivity service; reading active network info
     * requires the network-state permission.
     */
    public static int getNetworkType(Context context) {
        int netType = 1;
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo == null) {
            return 0;
        }
        int nType = networkInfo.getType();
        // A network that exists but is not connected skips every check and keeps the initial 1.
        if (networkInfo.isConnected()) {
            if (nType == ConnectivityManager.TYPE_ETHERNET) {
                netType = 2;
            } else if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = 3;
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                // Every listed subtype, from 2G through LTE, returns the same 4; unlisted ones,
                // such as an unknown subtype, fall through to -1.
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS: //联通2g
                    case TelephonyManager.NETWORK_TYPE_EDGE: //移动2g
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_CDMA: //电信2g
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return 4;
                    default:
                        netType = -1;
                        break;
                }
            } else {
                netType = -1;
            }
        }
        return netType;
    }
}
