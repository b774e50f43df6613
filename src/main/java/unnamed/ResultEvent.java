package unnamed;

import java.util.Arrays;

/** Event: an operation's result (its status) with the names of what it was done on. */
public class ResultEvent {

    private final Object status;
    private final String[] details;

    public ResultEvent(Object status, String... details) {
        this.status = status;
        this.details = details;
    }

    @Override
    public String toString() {
        return "ResultEvent{" + status + " " + Arrays.toString(details) + "}";
    }
}
