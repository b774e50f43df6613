package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/** How an operation of the bill detail (receipt, e-mail, PDF) ended. */
public class ResultEvent extends BaseEvent {

    public ResultEvent(ProcessResult result, String operation) {
        super("GF-" + operation);
        putString("İşlem Sonucu", result.getValue());
    }
}
