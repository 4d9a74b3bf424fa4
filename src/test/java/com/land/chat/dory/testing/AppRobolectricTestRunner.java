package com.land.chat.dory.testing;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * RobolectricTestRunner that also loads the app's {@code com.sun.chat.*} and {@code com.sun.moon.*} classes into the Robolectric sandbox.
 *
 * <p>Robolectric never loads classes whose name starts with {@code com.sun.} into its sandbox class loader
 * (InstrumentationConfiguration.PACKAGES_TO_NEVER_ACQUIRE, meant for JDK internals, not configurable). Such
 * classes then come from the plain application class loader and see the uninstrumented android-all jar:
 * {@code Looper.getMainLooper()} is null, activities can't be built, etc. Use this runner for every test that
 * touches app code in {@code com.sun.chat.*}, or whose own package is under {@code com.sun.}.
 */
public class AppRobolectricTestRunner extends RobolectricTestRunner {
    /**
     * The trailing dot keeps a name like "com.sun.chatx..." from matching.
     */
    static final String[] APP_PACKAGES = {"com.sun.chat.", "com.sun.moon."};

    public AppRobolectricTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        // This lifecycle ends the screens and static state a test leaves behind.
        return DoryTestLifecycle.class;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The builder copies the default configuration, so only the acquisition rule and the
        // marker differ.
        return new AcquireAppPackages(new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)));
    }

    private static final class AcquireAppPackages extends InstrumentationConfiguration {
        AcquireAppPackages(InstrumentationConfiguration.Builder b) {
            super(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages, b.instrumentedClasses,
                    // marker entry: keeps this configuration (and its cached sandbox) distinct from a plain one
                    withMarker(b.classesToNotAcquire), b.packagesToNotAcquire, b.classesToNotInstrument,
                    b.packagesToNotInstrument, b.classesToNotInstrumentRegex);
        }

        private static java.util.Collection<String> withMarker(java.util.Collection<String> classes) {
            java.util.Set<String> copy = new java.util.HashSet<>(classes);
            // The marker is for example "<acquire com.sun.chat.,com.sun.moon.>", which no class
            // name can equal.
            copy.add("<acquire " + String.join(",", APP_PACKAGES) + ">");
            return copy;
        }

        @Override
        public boolean shouldAcquire(String name) {
            // This check comes before super, because super refuses every "com.sun." name.
            for (String p : APP_PACKAGES) {
                if (name.startsWith(p)) {
                    return true;
                }
            }
            // All other names follow Robolectric's default rules.
            return super.shouldAcquire(name);
        }
    }
}
