/*
 * Eager singleton that keeps the application-step activities in the order they were added. Each
 * activity adds itself and removes itself again.
 */
package com.tellefen.speedrupee.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The application-step screens that are open.
 */
public class AppActivityManager {

    private static final AppActivityManager instance = new AppActivityManager();
    /**
     * Holds strong references, so an activity stays here until removeActivity is called for it.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static AppActivityManager getAppActivityManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // A duplicate add stores the activity twice, and each remove drops only one of the
        // entries.
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
