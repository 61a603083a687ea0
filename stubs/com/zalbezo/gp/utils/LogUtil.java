// Stand-in for the publisher's SDK (com.zalbezo.gp), which no registry serves.
package com.zalbezo.gp.utils;

import android.util.Log;

public class LogUtil {
    public static void d(String msg) {
        Log.d("EyouSDK", msg);
    }
}
