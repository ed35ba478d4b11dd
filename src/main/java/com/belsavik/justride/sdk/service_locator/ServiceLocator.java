/*
 * Thread-safe registry of one instance per class.
 */
package com.belsavik.justride.sdk.service_locator;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;

public class ServiceLocator {

    @Nonnull
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public void addService(@Nonnull Object service) {
        // Keyed by runtime class: get must name that exact class, not a supertype, and a second
        // instance of the class replaces the first.
        services.put(service.getClass(), service);
    }

    @Nonnull
    public <T> T get(@Nonnull Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            throw new IllegalStateException("No service registered for " + type.getName());
        }
        return type.cast(service);
    }

}
