/*
 * Holds one process-wide map of string values by key, seeded with a default in the private
 * constructor. Reads are synchronized, and any key that was never set returns an empty string
 * rather than null.
 */
package com.melveren.oim.config;

import java.util.HashMap;
import java.util.Map;

/**
 * The home internet's remotely set values by key, with their defaults until the service sets them (the
 * number of package changes a subscription may make in a period: "internet_max_package_change_count").
 */
public final class RemoteConfig {

    private static final RemoteConfig INSTANCE = new RemoteConfig();
    private final Map<String, String> values = new HashMap<>();

    private RemoteConfig() {
        values.put("internet_max_package_change_count", "2");
    }

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }
}
