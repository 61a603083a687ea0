// Stand-in for the publisher's SDK (com.zalbezo.gp), which no registry serves. Sign-in is a guest
// account kept on the device; billing and the service pages are not rebuilt: each call logs what it
// got, and eyouPay charges nothing and reports no purchase.
package com.zalbezo.gp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zalbezo.gp.listener.OnActiveListener;
import com.zalbezo.gp.listener.OnLoginListener;
import com.zalbezo.gp.model.PayParam;
import com.zalbezo.gp.utils.LogUtil;

import java.util.UUID;

public class EyouSDK {
    private static final String PREFS = "eyou_sdk";
    private static final String KEY_UID = "uid";

    /** The service's answer to initEyouServiceInfo: nothing shown unless a test sets them. */
    public static boolean isFbShow = false;
    public static boolean isMorePayShow = false;
    public static boolean isFbEffectShow = false;
    public static boolean isEvalShow = false;

    private static EyouSDK instance;

    public static void sdkInitialize(Activity activity) {
        getInstance();
        LogUtil.d("sdkInitialize " + activity.getPackageName());
    }

    public static EyouSDK getInstance() {
        if (instance == null) {
            instance = new EyouSDK();
        }
        return instance;
    }

    private SharedPreferences prefs(Activity activity) {
        return activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void login(Activity activity, OnLoginListener listener) {
        String uid = prefs(activity).getString(KEY_UID, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs(activity).edit().putString(KEY_UID, uid).apply();
        }
        LogUtil.d("login uid=" + uid);
        listener.onLoginSuccessful(uid);
    }

    public void setAutoLoginStauts(Activity activity, boolean autoLogin) {
        LogUtil.d("setAutoLoginStauts autoLogin=" + autoLogin);
        if (!autoLogin) {
            prefs(activity).edit().remove(KEY_UID).apply();
        }
    }

    public void initEyouServiceInfo(Activity activity, String serverId, String roleId, String uid, OnActiveListener listener) {
        LogUtil.d("initEyouServiceInfo serverId=" + serverId + " roleId=" + roleId + " uid=" + uid);
        listener.onSuccess(isFbShow, isMorePayShow, isFbEffectShow, isEvalShow);
    }

    public boolean isTWDCurrency(Activity activity) {
        return "TW".equals(activity.getResources().getConfiguration().getLocales().get(0).getCountry());
    }

    public void startForGift(Activity activity, String serverId, String roleId, String uid, String extra) {
        LogUtil.d("startForGift serverId=" + serverId + " roleId=" + roleId + " uid=" + uid + " extra=" + extra);
    }

    public void morePay(Activity activity, String serverId, String roleId, String uid, String channel) {
        LogUtil.d("morePay serverId=" + serverId + " roleId=" + roleId + " uid=" + uid + " channel=" + channel);
    }

    public void goGooglePlay(Activity activity, String packageName) {
        LogUtil.d("goGooglePlay packageName=" + packageName);
    }

    public void openCustomerService(String serverId, String roleId, String uid) {
        LogUtil.d("openCustomerService serverId=" + serverId + " roleId=" + roleId + " uid=" + uid);
    }

    public void eyouPay(Activity activity, PayParam p) {
        LogUtil.d("eyouPay serverId=" + p.serverId + " roleid=" + p.roleid + " sdkuid=" + p.sdkuid
                + " product=" + p.product + " amount=" + p.amount + " googleSku=" + p.googleSku
                + " cpOrderId=" + p.cpOrderId + " ctext=" + p.ctext + " (not charged)");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode + " data=" + data);
    }

    public void onDestroy() {
        LogUtil.d("onDestroy");
    }
}
