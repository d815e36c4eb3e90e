package com.dratavia;

import com.dratavia.utils.SharedPrefs;
import com.gun0912.tedpermission.provider.TedPermissionProvider;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;

import org.robolectric.DefaultTestLifecycle;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Robolectric as the app's host. Robolectric turns System.loadLibrary into a no-op in the classes it
 * loads, so the signing library's JNI class is left to the JVM's own class loader (it finds libsign
 * through java.library.path); so is the API server replacement, which runs on plain JVM threads and time.
 * Each test gets a new App, so the preference wrappers that SharedPrefs keeps statically are dropped after it.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        // As on a device: Retrofit then answers on the main looper and OkHttp runs in its Android mode.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.pridatra.")
                .doNotAcquirePackage("apiserver.")
                .build();
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return Lifecycle.class;
    }

    public static class Lifecycle extends DefaultTestLifecycle {
        /** A device starts the manifest's providers with the app; Robolectric only on first use. */
        @Override
        public void beforeTest(Method method) {
            super.beforeTest(method);
            Robolectric.setupContentProvider(TedPermissionProvider.class, "com.dratavia.tedpermissionprovider");
        }

        @Override
        public void afterTest(Method method) {
            super.afterTest(method);
            try {
                for (Field f : SharedPrefs.class.getDeclaredFields()) {
                    if (f.getType() == SharedPrefs.class) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
