/*
 * Singleton that answers SDK level checks by comparing the running device's SDK_INT with platform
 * version codes. Callers go through INSTANCE because the constructor is private.
 */
package com.ba.universalconverter.support;

import android.os.Build;

import androidx.annotation.RequiresApi;

import org.jetbrains.annotations.NotNull;

public final class ApiLevel {
    @NotNull
    public static final ApiLevel INSTANCE = new ApiLevel();

    private ApiLevel() {}

    public final boolean isJellyBeanMr1OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    @RequiresApi(
            api = Build.VERSION_CODES.N
    )
    public final boolean isNougatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
