// Stand-in for the Obsalio push SDK (not served): reads the push object from a push intent's extras.
package com.obsalio;

import android.os.Bundle;

final class y {

    static final String KEY_PUSH_ID = "key.push.id";
    static final String KEY_TITLE = "key.title";
    static final String KEY_MESSAGE = "key.message";
    static final String KEY_DEEPLINK = "key.deeplink";
    static final String KEY_CUSTOM_JSON = "key.custom.json";
    static final String KEY_ACTION_IDS = "key.action.ids";
    static final String KEY_ACTION_JSONS = "key.action.jsons";

    private y() {
    }

    /**
     * @return the push object, or null when the extras carry no push id
     */
    static ObsalioPushObject a(Bundle data) {
        if (data == null || data.getString(KEY_PUSH_ID) == null) {
            return null;
        }
        ObsalioPushObject push = new ObsalioPushObject();
        push.setPushId(data.getString(KEY_PUSH_ID));
        push.setTitle(data.getString(KEY_TITLE));
        push.setMessage(data.getString(KEY_MESSAGE));
        push.setDeeplink(data.getString(KEY_DEEPLINK));
        push.setCustomJson(data.getString(KEY_CUSTOM_JSON));
        String[] ids = data.getStringArray(KEY_ACTION_IDS);
        String[] jsons = data.getStringArray(KEY_ACTION_JSONS);
        if (ids != null) {
            for (int i = 0; i < ids.length; i++) {
                push.getInteractiveActions().add(new ObsalioInteractiveAction(ids[i],
                        jsons != null && i < jsons.length ? jsons[i] : null));
            }
        }
        return push;
    }
}
