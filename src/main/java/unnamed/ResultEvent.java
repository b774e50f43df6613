/*
 * Builds analytics events on BaseEvent in two shapes, each fixing the event name and its string
 * parameters at construction.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/** How an operation ended: of the bill detail (receipt, e-mail, PDF), or its status with the names of what it was done on. */
public class ResultEvent extends BaseEvent {

    public ResultEvent(ProcessResult result, String operation) {
        super("GF-" + operation);
        putString("İşlem Sonucu", result.getValue());
    }

    public ResultEvent(Object status, String... details) {
        super("Result");
        putString("status", String.valueOf(status));
        // Details are joined with a comma and a space: ("A", "B") gives "A, B", no details give an
        // empty string, and a null status becomes "null".
        putString("details", String.join(", ", details));
    }
}
