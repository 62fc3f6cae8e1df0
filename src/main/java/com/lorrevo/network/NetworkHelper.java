package com.lorrevo.network;

import android.content.Context;
import android.util.Log;

import com.lorrevo.network.annotations.Domains;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.Charset;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

/**
 * Holds the network config (a properties file: domain name = base URL, plus plain keys) and fills
 * the static String fields annotated with {@link Domains}: base URL of the field's domain + its
 * path, or the value of its key. Classes are remembered, so loading another config refills them.
 */
public class NetworkHelper {
    private static final String TAG = "NetworkHelper";
    private static final Properties config = new Properties();
    private static final Set<Class<?>> registered = new LinkedHashSet<>();

    public static void loadConfig(Context context, InputStream is) throws IOException {
        Properties loaded = new Properties();
        try {
            loaded.load(new InputStreamReader(is, Charset.forName("UTF-8")));
        } finally {
            is.close();
        }
        Class<?>[] classes;
        synchronized (NetworkHelper.class) {
            config.clear();
            config.putAll(loaded);
            classes = registered.toArray(new Class<?>[0]);
        }
        for (Class<?> clazz : classes) {
            fill(clazz);
        }
    }

    /**
     * Base URL of a domain in the loaded config, or null.
     */
    public static synchronized String getDomain(String domain) {
        return config.getProperty(domain);
    }

    public static void registerDomains(Class<?> clazz) {
        synchronized (NetworkHelper.class) {
            registered.add(clazz);
        }
        fill(clazz);
    }

    private static void fill(Class<?> clazz) {
        try {
            // initialise first: the class's own initialiser would reset the fields to null later
            Class.forName(clazz.getName(), true, clazz.getClassLoader());
        } catch (ClassNotFoundException e) {
            return;
        }
        for (Field field : clazz.getDeclaredFields()) {
            Domains domains = field.getAnnotation(Domains.class);
            if (domains == null || !Modifier.isStatic(field.getModifiers()) || field.getType() != String.class) {
                continue;
            }
            String value;
            if (domains.key().length() > 0) {
                value = getDomain(domains.key());
            } else {
                String base = getDomain(domains.domain());
                value = base == null ? null : base + domains.path();
            }
            try {
                setStatic(field, value);
            } catch (Exception e) {
                Log.e(TAG, "can not set " + clazz.getName() + "." + field.getName(), e);
            }
        }
    }

    /**
     * The fields are declared "static final ... = null" (not constants), so a final one is written
     * through Unsafe where reflection refuses.
     */
    private static void setStatic(Field field, String value) throws Exception {
        if (!Modifier.isFinal(field.getModifiers())) {
            field.setAccessible(true);
            field.set(null, value);
            return;
        }
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        Class<?> unsafeClass = unsafe.getClass();
        Object base = unsafeClass.getMethod("staticFieldBase", Field.class).invoke(unsafe, field);
        long offset = (Long) unsafeClass.getMethod("staticFieldOffset", Field.class).invoke(unsafe, field);
        unsafeClass.getMethod("putObjectVolatile", Object.class, long.class, Object.class).invoke(unsafe, base, offset, value);
    }
}
