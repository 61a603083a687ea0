// Stand-in for the publisher's SDK (com.zalbezo.gp), which no registry serves.
package com.zalbezo.gp.listener;

public interface OnPermissionListener {
    void onSuccess();
}
