/*
 * Configures Robolectric for the app's tests. The constructor makes OkHttp and Retrofit take their
 * Android paths, and the class loader config keeps two packages out of Robolectric's
 * instrumentation. Before each test, the static SharedPrefs fields of SharedPrefs' own type are
 * cleared. A custom lifecycle then registers the permission provider and re-enables ButterKnife's
 * click debounce.
 */
package com.dratavia;

import com.gun0912.tedpermission.provider.TedPermissionProvider;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;

import org.robolectric.DefaultTestLifecycle;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Robolectric as the app's host. Robolectric turns System.loadLibrary into a no-op in the classes it
 * loads, so the signing library's JNI class is left to the JVM's own class loader (it finds libsign
 * through java.library.path); so is the API server replacement, which runs on plain JVM threads and time.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        // As on a device: Retrofit then answers on the main looper and OkHttp runs in its Android mode.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Classes under these prefixes come from the parent loader: they are not instrumented, and
        // the same classes serve every test.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.pridatra.")
                .doNotAcquirePackage("apiserver.")
                .build();
    }

    /**
     * Each test gets a new App and main looper, while static state of the sandbox's classes stays: the
     * preference wrappers SharedPrefs keeps would still write to the previous App's files.
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // SharedPrefs has to be loaded through the test's sandbox loader, the loader whose copy of
        // the class the test uses.
        ClassLoader loader = bootstrappedMethod.getDeclaringClass().getClassLoader();
        Class<?> prefs = loader.loadClass("com.dratavia.utils.SharedPrefs");
        for (Field f : prefs.getDeclaredFields()) {
            // Only static fields typed as SharedPrefs itself (its cached instances) are set to
            // null, so they are built again for the new App.
            if (f.getType() == prefs) {
                f.setAccessible(true);
                f.set(null, null);
            }
        }
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return Lifecycle.class;
    }

    public static class Lifecycle extends DefaultTestLifecycle {
        /**
         * A device starts the manifest's providers with the app; Robolectric only on first use. ButterKnife's
         * click debounce flag is re-armed by a post on the previous test's looper, which never ran.
         */
        @Override
        public void beforeTest(Method method) {
            super.beforeTest(method);
            // Starts the provider under this authority before the test runs, as the app would at
            // startup.
            Robolectric.setupContentProvider(TedPermissionProvider.class, "com.dratavia.tedpermissionprovider");
            try {
                Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
                enabled.setAccessible(true);
                // Sets the static flag to true, as the post that never ran would have done.
                enabled.setBoolean(null, true);
            } catch (ReflectiveOperationException e) {
                // A missing field fails the test rather than leaving clicks blocked.
                throw new IllegalStateException(e);
            }
        }
    }
}
