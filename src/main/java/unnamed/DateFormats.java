/*
 * Holds the shared date formats: the services' forms use a US locale so parsing does not depend on
 * the device language, and the screens' dd.MM.yyyy form uses Turkish. The instances are static and
 * shared by every caller.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats of the service answers and the screens.
 */
public final class DateFormats {

    /** A date with its time, as the services send it. */
    public static final SimpleDateFormat SERVICE_DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /** A date without time, as the services send it. */
    public static final SimpleDateFormat SERVICE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /** A date as the screens show it. */
    public static final SimpleDateFormat DISPLAY_DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy", new Locale("tr", "TR"));
    /** Due date of a future-dated order, e.g. "15.07.2025". */
    public static final SimpleDateFormat dueDate = new SimpleDateFormat("dd.MM.yyyy", new Locale("tr", "TR"));

    /** The same forms under the names the community screen reads them. */
    public static final SimpleDateFormat serverFormat = SERVICE_DATE_TIME_FORMAT;
    /**
     * serverFormat and displayFormat are the same objects as the service date-time and display
     * formats, so a change to one shows on the other. dueDate is a separate instance with the
     * display pattern.
     */
    public static final SimpleDateFormat displayFormat = DISPLAY_DATE_FORMAT;

    private DateFormats() {
    }
}
