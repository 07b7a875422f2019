/*
 * As a JUnit rule, it starts StandInServer before each test on the port found in the app's
 * api_base_url resource and stops it afterwards. Tests may also call stop and start mid-test to
 * make the server unreachable and then bring it back. The static helpers drive Robolectric's
 * paused main looper. idleUntil runs queued tasks and polls a condition, pull sends a drag
 * gesture, and texts lays out the window and gathers the shown text.
 */
package com.melnetec.shoppingguide;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app928810.R;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the stand-in server at the app's api_base_url for a test; idles the main looper until a
 * condition holds.
 */
public class ServerRule extends ExternalResource {

    private StandInServer server;

    @Override
    protected void before() throws Throwable {
        start();
    }

    @Override
    protected void after() {
        stop();
    }

    public void start() throws Exception {
        // Only the port is taken from the URL. URL.getPort returns -1 when the address names no
        // port.
        String base = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        server = StandInServer.start(new URL(base).getPort());
    }

    public void stop() {
        // The null check makes stop idempotent, so a test's own stop followed by the rule's after
        // does no harm.
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // The limit is ten seconds. The condition is checked right after each idle, so one that
        // already holds returns without sleeping. fail throws an AssertionError, which ends the
        // loop.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            // The pause gives work on other threads time to finish and post back; those posted
            // callbacks run at the next idle.
            Thread.sleep(20);
        }
    }

    /**
     * A finger pulling the view down.
     */
    public static void pull(View view) {
        // All three events share one down time and event time at x 100. The finger goes down at y
        // 10 and moves to y 400, a 390-pixel downward drag, before lifting there.
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {10, 400, 400};
        for (int i = 0; i < actions.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], 100, ys[i], 0));
        }
    }

    /**
     * A pull on the layout starts a refresh, which ends once its load has answered.
     */
    public static void refreshByPull(final SwipeToLoadLayout layout) throws Exception {
        pull(layout);
        // Checks that the pull started a refresh at once, before any idling. The wait then lasts
        // until the refresh has finished.
        assertTrue(layout.isRefreshing());
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !layout.isRefreshing();
            }
        });
    }

    /**
     * The texts of the shown text views under view, after a layout pass.
     */
    public static List<String> texts(View view) {
        // The whole root is measured and laid out at exactly 1080x1920, so views have sizes
        // without a real window. Text is then collected only under the given view.
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is not visible, so a hidden branch is
        // skipped entirely.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped. The order is depth-first: a parent's text comes before its
        // children's, and children follow index order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
