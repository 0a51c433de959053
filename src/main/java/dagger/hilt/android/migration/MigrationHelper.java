/*
 * Reports whether an Android component was actually injected by Hilt, for classes whose injection
 * is optional. Each public overload only narrows the accepted types and forwards to
 * isInjectedByHilt. That method rejects null and any object not implementing InjectedByHilt before
 * asking the object itself.
 */
package dagger.hilt.android.migration;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * 在产品代码中提供一些方法，以便协助迁移。
 */
public final class MigrationHelper {
    private MigrationHelper() {
    }

    private static boolean isInjectedByHilt(@NonNull Object entryPoint) {
        dagger.hilt.internal.Preconditions.checkNotNull(entryPoint);
        // An object without the InjectedByHilt marker raises an error naming its runtime class
        // instead of returning false. Callers therefore learn when a class was not set up for
        // optional injection.
        dagger.hilt.internal.Preconditions.checkArgument(
                entryPoint instanceof dagger.hilt.android.internal.migration.InjectedByHilt,
                "'%s' is not an optionally injected android entry point. Check that you have "
                        + "annotated the class with both @AndroidEntryPoint and @OptionalInject.",
                entryPoint.getClass());

        return ((dagger.hilt.android.internal.migration.InjectedByHilt) entryPoint).wasInjectedByHilt();
    }

    public static boolean wasInjectedByHilt(@NonNull ComponentActivity componentActivity) {
        return isInjectedByHilt(componentActivity);
    }

    public static boolean wasInjectedByHilt(@NonNull BroadcastReceiver broadcastReceiver) {
        return isInjectedByHilt(broadcastReceiver);
    }

    public static boolean wasInjectedByHilt(@NonNull Fragment fragment) {
        return isInjectedByHilt(fragment);
    }

    public static boolean wasInjectedByHilt(@NonNull Service service) {
        return isInjectedByHilt(service);
    }

    public static boolean wasInjectedByHilt(@NonNull View view) {
        return isInjectedByHilt(view);
    }
}
