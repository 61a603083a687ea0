// Stand-in for the publisher's SDK (com.zalbezo.gp), which no registry serves.
package com.zalbezo.gp.listener;

public interface OnActiveListener {
    void onSuccess(boolean isFbShow, boolean isMorePayShow, boolean isFbEffectShow, boolean isEvalShow);
}
