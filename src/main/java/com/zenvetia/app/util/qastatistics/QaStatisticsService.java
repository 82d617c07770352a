/*
 * A service with no binding interface: onBind returns null, so a client that binds receives no
 * binder to call.
 */
package com.zenvetia.app.util.qastatistics;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Runs while the debug screen's QA statistics switch is on. */
public class QaStatisticsService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
