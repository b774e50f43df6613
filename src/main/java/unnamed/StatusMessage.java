package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * The usage filter of a past bill's details was applied: its outcome and the filter's title.
 */
public class StatusMessage extends BaseEvent {

    public StatusMessage(ProcessResult result, String title) {
        super("MobilGecmisFaturaDetaylar");
        putString("İşlem Sonucu", result.getValue());
        putString("Filtre", title);
    }
}
