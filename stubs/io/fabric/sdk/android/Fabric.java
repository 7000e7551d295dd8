package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for Fabric's start-up call, which no registry here serves. It starts nothing, so no
 * kit handed to it ever reports.
 */
public class Fabric {

    /**
     * Ignores the kits, unlike Fabric, which starts each one.
     */
    public static void with(Context context, Object... kits) {
    }
}
