package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** The date form the bill screens show (day.month.year). */
public final class onDragStart {

    public static final SimpleDateFormat cancel = new SimpleDateFormat("dd.MM.yyyy", new Locale("tr"));

    private onDragStart() {
    }
}
