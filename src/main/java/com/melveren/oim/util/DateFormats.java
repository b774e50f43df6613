/*
 * Holds three shared SimpleDateFormat objects: API and DISPLAY use a Turkish locale, so DISPLAY
 * writes Turkish month names, and REQUEST uses US. SimpleDateFormat is not thread-safe, so each
 * may be used by only one thread at a time.
 */
package com.melveren.oim.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The date forms of the home internet's package change orders: as the services send and show them (API),
 * as the date field shows them (DISPLAY) and as a new date is sent (REQUEST).
 */
public final class DateFormats {

    public static final SimpleDateFormat API = new SimpleDateFormat("dd.MM.yyyy", new Locale("tr", "TR"));
    public static final SimpleDateFormat DISPLAY = new SimpleDateFormat("dd MMMM yyyy", new Locale("tr", "TR"));
    public static final SimpleDateFormat REQUEST = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private DateFormats() {
    }
}
