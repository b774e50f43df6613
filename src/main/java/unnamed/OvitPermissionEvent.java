/*
 * Analytics event for a permission request's result, recording the ProcessResult's value under one
 * fixed key.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * The outcome of a sharing (ovit) permission request made from the settings.
 */
public class OvitPermissionEvent extends BaseEvent {

    public OvitPermissionEvent(ProcessResult result) {
        super("MobilPaylasimIzni");
        putString("İşlem Sonucu", result.getValue());
    }
}
