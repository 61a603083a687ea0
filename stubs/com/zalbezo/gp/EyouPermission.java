// Stand-in for the publisher's SDK (com.zalbezo.gp), which no registry serves: the storage permission step.
package com.zalbezo.gp;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.zalbezo.gp.listener.OnPermissionListener;
import com.zalbezo.gp.utils.LogUtil;

public class EyouPermission {
    private static final int REQUEST_CODE = 1001;

    public static void init(Activity activity, OnPermissionListener listener) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onSuccess();
        } else {
            LogUtil.d("EyouPermission requests " + permission);
            activity.requestPermissions(new String[]{permission}, REQUEST_CODE);
        }
    }
}
