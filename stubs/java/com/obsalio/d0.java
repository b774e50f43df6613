// Stand-in for the Obsalio push SDK (not served): where its events go (kept and logged; nothing is sent).
package com.obsalio;

import java.util.ArrayList;
import java.util.List;

public class d0 {

    private final List<Object> events = new ArrayList<>();

    public void a(Object event) {
        events.add(event);
    }

    public List<Object> getEvents() {
        return events;
    }
}
