/*
 * Prepares login state, image loading, routing and the database once per process, before any
 * activity runs.
 */
package com.zenvetia.app;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.zenvetia.core.greendao.dao.DaoUtil;
import com.zenvetia.core.utils.LoginManager;

/** Sets up the libraries the screens rely on before any of them starts. */
public class ZenvetiaApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        LoginManager.getInstance().init(this);
        Fresco.initialize(this);
        ARouter.init(this);
        // The returned session is discarded; the call is made here only for its side effects.
        DaoUtil.getDaoSession(this);
    }
}
