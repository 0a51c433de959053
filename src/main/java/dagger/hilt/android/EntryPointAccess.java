/*
 * Static helpers that fetch a generated entry-point instance from an activity, a fragment, a view,
 * or the application behind any context. Each helper delegates to EntryPoints.get, none keeps
 * state, and the private constructor prevents instances.
 */
package dagger.hilt.android;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import javax.annotation.Nonnull;

/**
 * 为产品代码提供了一些API，以便从Activity、Application、Fragment和View获取入口点实例。
 */
public final class EntryPointAccess {
    private EntryPointAccess() {
    }

    @Nonnull
    public static <T> T fromActivity(Activity activity, Class<T> entryPoint) {
        return dagger.hilt.EntryPoints.get(activity, entryPoint);
    }

    @Nonnull
    public static <T> T fromApplication(Context context, Class<T> entryPoint) {
        // The context is first reduced to its application context, so passing an activity or
        // service still resolves the entry point on the application.
        return dagger.hilt.EntryPoints.get(dagger.hilt.android.internal.Contexts.getApplication(context.getApplicationContext()), entryPoint);
    }

    @Nonnull
    public static <T> T fromFragment(Fragment fragment, Class<T> entryPoint) {
        return dagger.hilt.EntryPoints.get(fragment, entryPoint);
    }

    @Nonnull
    public static <T> T fromView(View view, Class<T> entryPoint) {
        return dagger.hilt.EntryPoints.get(view, entryPoint);
    }
}
