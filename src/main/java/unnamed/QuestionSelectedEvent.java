/*
 * Analytics event MobilYardimVeDestekSoru for an opened help question, with its numeric id sent as
 * the string parameter "id".
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * A help question (or a search result's topic) was opened.
 */
public class QuestionSelectedEvent extends BaseEvent {

    public QuestionSelectedEvent(int id) {
        super("MobilYardimVeDestekSoru");
        putString("id", String.valueOf(id));
    }
}
