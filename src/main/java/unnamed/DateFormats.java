package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats of the service answers.
 */
public final class DateFormats {

    /** Due date of a future-dated order, e.g. "15.07.2025". */
    public static final SimpleDateFormat dueDate = new SimpleDateFormat("dd.MM.yyyy", new Locale("tr", "TR"));

    private DateFormats() {
    }
}
