/*
 * Stand-in for ARouter (com.alibaba:arouter-api), with the members the app calls. The served library finds its route
 * table by scanning the APK's dex files, which Robolectric does not have; this one reads @Route from the activities
 * that the manifest declares, and inject() fills @Autowired fields from the activity's intent extras.
 */
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private final Map<String, Class<?>> routes = new HashMap<>();
    private Context context;

    public static void init(Application application) {
        INSTANCE.context = application;
        INSTANCE.routes.clear();
        try {
            ActivityInfo[] activities = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                Class<?> type = Class.forName(info.name);
                Route route = type.getAnnotation(Route.class);
                if (route != null) {
                    INSTANCE.routes.put(route.path(), type);
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException("ARouter: cannot read the routes", e);
        }
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    public Object navigation(Context from, Postcard postcard) {
        Class<?> target = routes.get(postcard.getPath());
        if (target == null) {
            // The library also shows a debug toast and tries a registered DegradeService here.
            android.util.Log.w("ARouter", "There is no route matched: " + postcard.getPath());
            return null;
        }
        Context start = from != null ? from : context;
        android.content.Intent intent = new android.content.Intent(start, target).putExtras(postcard.getExtras());
        intent.addFlags(postcard.getFlags());
        if (!(start instanceof Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        start.startActivity(intent);
        return null;
    }

    /**
     * Fills only activities, by reflection over the class chain; the library injects through
     * per-class helpers its annotation processor generates, also for fragments, and parses JSON
     * strings through a registered SerializationService instead of Gson.
     */
    public void inject(Object target) {
        if (!(target instanceof Activity) || ((Activity) target).getIntent() == null) {
            return;
        }
        Bundle extras = ((Activity) target).getIntent().getExtras();
        for (Class<?> type = target.getClass(); extras != null && type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                Autowired autowired = field.getAnnotation(Autowired.class);
                String name = autowired == null ? null : autowired.name().isEmpty() ? field.getName() : autowired.name();
                if (name == null || !extras.containsKey(name)) {
                    continue;
                }
                Object value = extras.get(name);
                if (value instanceof String && field.getType() != String.class) {
                    value = new Gson().fromJson((String) value, field.getType());
                }
                try {
                    field.setAccessible(true);
                    field.set(target, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
