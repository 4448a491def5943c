package com.brabevel.timeelf;

import com.bumptech.glide.request.target.ViewTarget;

import java.lang.reflect.Field;

/**
 * Robolectric runs the tests of a class in one JVM, so library statics outlive a test's
 * Application. fresh() clears those that MyApp.init() sets once per process.
 */
final class TestProcess {
    static void fresh() throws Exception {
        // Glide lets its tag id be set only once per process (YYSDK.init sets it).
        for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
            Field field = ViewTarget.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("tagId") ? null : false);
        }
    }
}
