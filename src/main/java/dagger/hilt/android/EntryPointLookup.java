/*
 * Looks up an entry point on the application reached from any context, choosing between the early
 * singleton component and the ordinary one. get first requires the application to hold a generated
 * component manager. When that manager is a TestSingletonComponentManager, it also requires the
 * interface to carry EarlyEntryPoint and casts the early singleton component to it. Any other
 * manager falls back to EntryPoints.get on the application.
 */
package dagger.hilt.android;

import android.app.Application;
import android.content.Context;

import java.lang.annotation.Annotation;

import javax.annotation.Nonnull;

/**
 * 为产品代码提供了一个API来获取{@link EarlyEntryPoint}的实例。该类的使用者应该确保所请求的实体使用{@link EarlyEntryPoint}
 */
public final class EntryPointLookup {
    private EntryPointLookup() {
    }

    /**
     * Compares exact annotation types from getAnnotations, so an interface with no annotations, or
     * with a different one, yields false.
     */
    private static boolean hasAnnotation(
            Class<?> interfaceType,
            Class<? extends Annotation> annotationType) {
        Annotation[] annotations = interfaceType.getAnnotations();
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().equals(annotationType)) {
                return true;
            }
        }
        return false;
    }

    @Nonnull
    public static <T> T get(Context context, Class<T> entryPoint) {
        final Application application = dagger.hilt.android.internal.Contexts.getApplication(context.getApplicationContext());
        // Fails with an IllegalStateException-style precondition error instead of a
        // ClassCastException when the application has no generated component manager.
        dagger.hilt.internal.Preconditions.checkState(
                application instanceof dagger.hilt.internal.GeneratedComponentManagerHolder,
                "Expected application context to implement GeneratedComponentManagerHolder. "
                        + "Check that you're passing in an application context that uses Hilt.");
        final dagger.hilt.internal.GeneratedComponentManager<?> componentManager =
                ((dagger.hilt.internal.GeneratedComponentManagerHolder) application).componentManager();
        // Only the test manager exposes an early singleton component, so the EarlyEntryPoint
        // requirement is enforced just on this branch.
        if (componentManager instanceof dagger.hilt.internal.TestSingletonComponentManager) {
            dagger.hilt.internal.Preconditions.checkState(
                    hasAnnotation(entryPoint, EarlyEntryPoint.class),
                    "%s should be called with EntryPoints.get() rather than EarlyEntryPoints.get()",
                    entryPoint.getCanonicalName());
            return entryPoint.cast(((dagger.hilt.internal.TestSingletonComponentManager) componentManager).earlySingletonComponent());
        } else {
            return dagger.hilt.EntryPoints.get(application, entryPoint);
        }
    }
}
