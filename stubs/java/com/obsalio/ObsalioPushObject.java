// Stand-in for the Obsalio push SDK (not served): a received push message.
package com.obsalio;

import java.util.ArrayList;
import java.util.List;

public class ObsalioPushObject {

    private String pushId;
    private String title;
    private String message;
    private String deeplink;
    private String customJson;
    private String actionId;
    private List<ObsalioInteractiveAction> interactiveActions = new ArrayList<>();

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getCustomJson() {
        return customJson;
    }

    public void setCustomJson(String customJson) {
        this.customJson = customJson;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public List<ObsalioInteractiveAction> getInteractiveActions() {
        return interactiveActions;
    }

    public void setInteractiveActions(List<ObsalioInteractiveAction> interactiveActions) {
        this.interactiveActions = interactiveActions;
    }
}
