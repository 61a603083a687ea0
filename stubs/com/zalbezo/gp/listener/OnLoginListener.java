// Stand-in for the publisher's SDK (com.zalbezo.gp), which no registry serves.
package com.zalbezo.gp.listener;

public interface OnLoginListener {
    void onLoginSuccessful(String sdkuid);

    void onLoginFailed(String reason);
}
