/*
 * Looks up resource ids at run time from a resource name and type, in the package of the current
 * application context, through one shared instance.
 */
package com.never.mylock;

import android.content.Context;

/**
 * Finds the app's resources by name, in the app's own package.
 */
public class ResourceHelper {
    private static ResourceHelper instance;
    private final Context ctx;

    private ResourceHelper(Context ctx) {
        this.ctx = ctx.getApplicationContext();
    }

    public static synchronized ResourceHelper getInstance(Context ctx) {
        // The instance is rebuilt whenever a different application context is passed, so lookups
        // follow the application context passed last.
        if (null == instance || instance.ctx != ctx.getApplicationContext()) {
            instance = new ResourceHelper(ctx);
        }
        return instance;
    }

    /**
     * Returns 0 when no resource of that name and type exists, as Resources.getIdentifier does.
     */
    private int getIdentifier(String name, String type) {
        return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
    }

    public int getLayoutId(String name) {
        return getIdentifier(name, "layout");
    }

    public int getId(String name) {
        return getIdentifier(name, "id");
    }

    public int getStringId(String name) {
        return getIdentifier(name, "string");
    }

    public int getDrawableId(String name) {
        return getIdentifier(name, "drawable");
    }
}
