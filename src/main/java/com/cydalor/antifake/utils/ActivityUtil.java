package com.cydalor.antifake.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.cydalor.antifake.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live activities of any base class, in creation order, through the application's
 * lifecycle callbacks (registered on the first getInstance()); the last one is the current one.
 */
public class ActivityUtil implements Application.ActivityLifecycleCallbacks {

    private static ActivityUtil instance;
    private Application application;
    private List<Activity> activities = new ArrayList<>();

    /**
     * A new instance is made for each Application object (one per process; Robolectric makes one
     * per test).
     */
    public static synchronized ActivityUtil getInstance() {
        Application application = MyApplication.getInstance();
        if (instance == null || instance.application != application) {
            instance = new ActivityUtil();
            instance.application = application;
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    /**
     * 关闭该类的所有界面
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭当前界面
     */
    public void finishCurrentActivity() {
        if (!activities.isEmpty()) {
            activities.get(activities.size() - 1).finish();
        }
    }

    public void finishThisActivity(Activity activity) {
        activity.finish();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
