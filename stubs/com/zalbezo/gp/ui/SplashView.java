// Stand-in for the publisher's SDK (com.zalbezo.gp), which no registry serves: shows no splash, logs it.
package com.zalbezo.gp.ui;

import android.app.Activity;

import com.zalbezo.gp.utils.LogUtil;

public class SplashView {
    public static void show(Activity activity) {
        LogUtil.d("SplashView shown on " + activity.getLocalClassName());
    }
}
