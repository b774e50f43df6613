/*
 * Collects an analytics event's name and its properties in insertion order, and separately reads
 * annotated fields by reflection for a coded report. The put methods fill the property map, and
 * getCodedFields walks the subclass chain up to, but not including, BaseEvent. The two views are
 * independent: a value put in the map appears among the coded fields only if an annotated field
 * also holds it.
 */
package com.zenmefen.oim.analytics.events;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.EventField;

/**
 * An analytics event: a name with its properties. Subclasses add properties with the put methods
 * and may mirror them into fields marked {@link EventField}, which {@link #getCodedFields()} reads
 * under their short codes together with {@link #eventCode()}.
 */
public abstract class BaseEvent {

    private final String name;
    /**
     * A LinkedHashMap keeps the order in which properties were added, which toString and readers
     * of getProperties both see.
     */
    private final Map<String, Object> properties = new LinkedHashMap<>();

    protected BaseEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    /**
     * Short code of the event for the coded report; null when the event has none.
     */
    public String eventCode() {
        return null;
    }

    protected void putString(String key, String value) {
        // Null strings are dropped, so the key is absent rather than mapped to null.
        if (value != null) {
            properties.put(key, value);
        }
    }

    protected void putBoolean(String key, boolean value) {
        properties.put(key, value);
    }

    protected void putDouble(String key, double value) {
        properties.put(key, value);
    }

    /**
     * The non-null values of the fields marked {@link EventField}, keyed by their codes.
     */
    public Map<String, Object> getCodedFields() {
        Map<String, Object> fields = new LinkedHashMap<>();
        // Starts at the runtime subclass and climbs; when two classes use the same code, the
        // superclass's value, read later, replaces the subclass's.
        for (Class<?> c = getClass(); c != null && c != BaseEvent.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                EventField code = field.getAnnotation(EventField.class);
                if (code == null) {
                    continue;
                }
                try {
                    // Needed to read private fields; if a read fails, only that field is left out.
                    field.setAccessible(true);
                    Object value = field.get(this);
                    if (value != null) {
                        fields.put(code.value(), value);
                    }
                } catch (IllegalAccessException ignored) {
                    // not readable: left out of the report
                }
            }
        }
        return fields;
    }

    @Override
    public String toString() {
        return name + " " + properties;
    }
}
