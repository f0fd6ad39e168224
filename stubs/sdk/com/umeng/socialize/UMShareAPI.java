// Stand-in for the Umeng social SDK's sign-in service, which can't be had here: a QQ/WeChat
// sign-in answers at once with a profile made from the platform and this device, no network.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static UMShareAPI api;

    public static UMShareAPI get(Context context) {
        if (api == null) {
            api = new UMShareAPI();
        }
        return api;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (device == null) {
            // Unset under a host: the device id the app registers this device with.
            device = String.valueOf(((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
        }
        Map<String, String> data = new HashMap<>();
        data.put("openid", platform.name().toLowerCase() + "-" + device);
        data.put("screen_name", platform.name() + "用户" + device.substring(Math.max(0, device.length() - 4)));
        data.put("profile_image_url", "");
        listener.onComplete(platform, 2, data);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
