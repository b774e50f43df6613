/*
 * Static helpers for card fields. They provide a TextWatcher that regroups the number as the user
 * types, converters from a picked expiry and from a month number to the gateway's text, space
 * removal, and an expiry check against the current month. Each watcher keeps its own re-entry
 * flag; the other helpers hold no state.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Calendar;

/**
 * Card entry helpers of the home-phone payment screens: the card number in groups of four, the
 * month as two digits and the expiry check.
 */
public final class CardInputUtils {

    private CardInputUtils() {
    }

    /** Keeps a card number field in groups of four digits ("1234 5678 ..."). */
    public static TextWatcher cardNumberWatcher() {
        return new TextWatcher() {
            // Set while this watcher rewrites the field, because replace calls afterTextChanged
            // again on the same watcher.
            private boolean editing;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editing) {
                    return;
                }
                // Every non-digit, old spaces included, is dropped and the groups are rebuilt from
                // scratch: "123 45" gives "1234 5".
                String digits = s.toString().replaceAll("[^0-9]", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i > 0 && i % 4 == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(digits.charAt(i));
                }
                // The field is rewritten only when the grouped text differs, which also ends the
                // second, re-entrant pass.
                if (!grouped.toString().equals(s.toString())) {
                    editing = true;
                    s.replace(0, s.length(), grouped);
                    editing = false;
                }
            }
        };
    }

    /** A picked expiry "MM/yyyy" as the gateway takes it, "MM/yy" ("05/2027" gives "05/27"). */
    public static String formatExpiryDate(String expiry) {
        if (expiry == null) {
            return null;
        }
        String[] parts = expiry.trim().split("[/.]");
        // "05.2027" also gives "05/27"; a two-digit year or any other shape comes back trimmed but
        // unchanged, so "05/27" stays "05/27".
        if (parts.length == 2 && parts[1].trim().length() == 4) {
            return parts[0].trim() + "/" + parts[1].trim().substring(2);
        }
        return expiry.trim();
    }

    /** The text without its spaces ("1234 5678" gives "12345678"). */
    public static String strip(String text) {
        return text == null ? null : text.replace(" ", "");
    }

    /** 3 gives "03". */
    public static String formatMonth(int month) {
        // Only values below 10 are padded: 12 stays "12".
        return month < 10 ? "0" + month : String.valueOf(month);
    }

    /** "MM/yyyy", "MM.yyyy" or "MM/yy", not in the past. */
    public static boolean isValidExpiry(String text) {
        if (text == null) {
            return false;
        }
        String[] parts = text.trim().split("[/.]");
        if (parts.length != 2) {
            return false;
        }
        try {
            int month = Integer.parseInt(parts[0].trim());
            int year = Integer.parseInt(parts[1].trim());
            // Two-digit years are read as 20xx, so "05/27" means month 5 of 2027.
            if (year < 100) {
                year += 2000;
            }
            if (month < 1 || month > 12) {
                return false;
            }
            Calendar now = Calendar.getInstance();
            // Dates are compared as year*12+month, and Calendar.MONTH counts from 0, hence the +1.
            // In month 3 of year Y the bound is Y*12+3, so "03" of Y passes and "02" of Y fails.
            return year * 12 + month >= now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
