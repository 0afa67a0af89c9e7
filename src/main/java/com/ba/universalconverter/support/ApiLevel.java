package com.ba.universalconverter.support;

import android.os.Build;

import androidx.annotation.RequiresApi;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton reached through INSTANCE; the constructor is private.
 */
public final class ApiLevel {
    @NotNull
    public static final ApiLevel INSTANCE;

    private ApiLevel() {}

    static {
        ApiLevel instance = new ApiLevel();
        INSTANCE = instance;
    }

    public final boolean isJellyBeanMr1OrLater() {
        boolean result;
        if (Build.VERSION.SDK_INT >= 17) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Marked as needing API 24 even though the method only reads the SDK version, so lint flags
     * calls from lower levels.
     */
    @RequiresApi(
            api = 24
    )
    public final boolean isNougatOrLater() {
        boolean result;
        if (Build.VERSION.SDK_INT >= 24) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }
}
