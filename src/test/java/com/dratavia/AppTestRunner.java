package com.dratavia;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric as the app's host. Robolectric turns System.loadLibrary into a no-op in the classes it
 * loads, so the signing library's JNI class is left to the JVM's own class loader (it finds libsign
 * through java.library.path); so is the API server replacement, which runs on plain JVM threads and time.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.pridatra.")
                .doNotAcquirePackage("apiserver.")
                .build();
    }
}
