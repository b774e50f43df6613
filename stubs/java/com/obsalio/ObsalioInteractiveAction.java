// Stand-in for the Obsalio push SDK (not served): a button of an interactive push.
package com.obsalio;

public class ObsalioInteractiveAction {

    private final String id;
    private final String customJson;

    public ObsalioInteractiveAction(String id, String customJson) {
        this.id = id;
        this.customJson = customJson;
    }

    public String getId() {
        return id;
    }

    public String getCustomJson() {
        return customJson;
    }
}
