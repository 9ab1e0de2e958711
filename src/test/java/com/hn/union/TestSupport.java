package com.hn.union;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hn.union.ad.sdk.api.HNAdEntry;
import com.solrivel.union.hnunionsdkdemo.GameMainActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared test helpers. The SDK keeps its state in static fields, so each test class runs in its own JVM
 * (surefire reuseForks=false) and starts the game at most once.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper (advancing its clock) until the condition holds; background threads run meanwhile. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                fail("condition not reached in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Runs the main looper and background tasks for a while (for paths that end with no callback). */
    public static void settle() {
        long end = System.nanoTime() + Duration.ofMillis(500).toNanos();
        waitFor(() -> System.nanoTime() > end);
    }

    /** Thrown instead of exiting the JVM while {@link #trapExit} runs. */
    public static class ExitTrapped extends SecurityException {
        public final int status;

        ExitTrapped(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    /** Runs the action with System.exit turned into {@link ExitTrapped}; returns the exit status, or null. */
    @SuppressWarnings("removal")
    public static Integer trapExit(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new ExitTrapped(status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            action.run();
            return null;
        } catch (ExitTrapped e) {
            return e.status;
        } finally {
            System.setSecurityManager(previous);
        }
    }

    /** Starts the demo game as the launcher would (the application is created by Robolectric from the manifest). */
    public static GameMainActivity startGame() {
        HNAdEntry.setDebugMode(true);
        GameMainActivity activity = Robolectric.buildActivity(GameMainActivity.class).setup().get();
        settle();
        return activity;
    }
}
