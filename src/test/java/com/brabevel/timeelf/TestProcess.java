package com.brabevel.timeelf;

import java.lang.reflect.Field;

/**
 * Robolectric runs the tests of a class in one JVM, so library statics outlive a test's
 * Application. fresh() clears those that one test can leave behind for the next.
 */
final class TestProcess {
    static void fresh() throws Exception {
        // ButterKnife drops clicks until the main looper runs after the last one.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }
}
