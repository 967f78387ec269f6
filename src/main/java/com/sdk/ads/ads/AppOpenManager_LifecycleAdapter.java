package com.sdk.ads.ads;

import unnamed.ji;
import unnamed.ki;
import unnamed.oi;
import unnamed.ti;

public class AppOpenManager_LifecycleAdapter implements ji {

    public final AppOpenManager mReceiver;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(oi owner, ki.b event, boolean onAny, ti logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == ki.b.ON_START) {
            if (!hasLogger || logger.a("onStart", 1)) {
                mReceiver.onStart();
            }
            return;
        }
    }
}
