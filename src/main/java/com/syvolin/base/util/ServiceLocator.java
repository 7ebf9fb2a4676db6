package com.syvolin.base.util;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's services by type (and, where one type has several, by name); the app's start
 * registers them, callers look them up and get null for a service nobody registered.
 */
public final class ServiceLocator {
    private static final ConcurrentHashMap<String, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceLocator() {
    }

    public static <T> void register(Class<T> type, T service) {
        register(type, "", service);
    }

    public static <T> void register(Class<T> type, String name, T service) {
        SERVICES.put(key(type, name), service);
    }

    public static <T> T get(Class<T> type) {
        return getService(type, "");
    }

    public static <T> T getService(Class<T> type, String name) {
        return type.cast(SERVICES.get(key(type, name)));
    }

    private static String key(Class<?> type, String name) {
        return type.getName() + "#" + name;
    }
}
