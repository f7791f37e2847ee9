package net.lh168.linhaizaixian;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Constructor;

/**
 * Retrofit as on a device: it tells Android by the VM's name, which the JVM does not carry, so
 * the answers to enqueued calls would come on OkHttp's threads instead of the main thread.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {
    private static Object android;

    @Implementation
    protected static Object get() throws Exception {
        if (android == null) {
            Constructor<?> constructor = Class.forName("retrofit2.Platform$Android").getDeclaredConstructor();
            constructor.setAccessible(true);
            android = constructor.newInstance();
        }
        return android;
    }
}
