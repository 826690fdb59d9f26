package tracking;

import android.app.Activity;
import android.content.Intent;

import app.support.Logger;

/**
 * Moves between screens and records each screen's pause, resume and destroy in the log. No
 * analytics service is kept.
 */
public class ScreenTracker {

    public static final int PUNJABI_INDEX_SCREEN = 1;
    public static final int CHINESE_INDEX_SCREEN = 2;
    public static final int FAV_MAIN_SCREEN = 3;
    public static final int FAV_INDEX_SCREEN = 4;
    public static final int PUNJABI_DESC_SCREEN = 5;
    public static final int CHINESE_DESC_SCREEN = 6;
    public static final int FAV_DESC_SCREEN = 7;

    Activity activity;
    String name;
    int id;

    public ScreenTracker(Activity activity, String name, int id) {
        this.activity = activity;
        this.name = name;
        this.id = id;
    }

    /**
     * Opens the next screen and closes this one: every way back names its screen again.
     */
    public void goForward(Intent intent) {
        activity.startActivity(intent);
        activity.finish();
    }

    public void goBack(Intent intent) {
        goForward(intent);
    }

    public void onPause() {
        record("pause");
    }

    public void onResume() {
        record("resume");
    }

    public void onDestroy() {
        record("destroy");
    }

    void record(String event) {
        Logger.logError("ScreenTracker", name + " (" + id + ") " + event);
    }
}
