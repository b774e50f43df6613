// Stand-in for the Obsalio push SDK (not served): its service locator; one instance of each SDK component, made on first use.
package com.obsalio;

import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;

public final class ObsalioKoinJavaComponent {

    private static final Map<Class<?>, Object> INSTANCES = new HashMap<>();

    private ObsalioKoinJavaComponent() {
    }

    public static <T> Lazy<T> inject(final Class<T> type) {
        return new Lazy<T>() {
            private T value;

            @Override
            public T getValue() {
                if (value == null) {
                    value = get(type);
                }
                return value;
            }

            @Override
            public boolean isInitialized() {
                return value != null;
            }
        };
    }

    static synchronized <T> T get(Class<T> type) {
        Object instance = INSTANCES.get(type);
        if (instance == null) {
            try {
                instance = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No Obsalio component " + type.getName(), e);
            }
            INSTANCES.put(type, instance);
        }
        return type.cast(instance);
    }
}
