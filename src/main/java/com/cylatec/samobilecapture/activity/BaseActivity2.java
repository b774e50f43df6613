/*
 * Gives the library's screens string lookups that go through SALocalization with the application
 * context rather than the activity's own resources. Every other getter here is an alias that
 * delegates to one of the two getLocalizedString overloads, one plain and one taking format
 * arguments.
 */
package com.cylatec.samobilecapture.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.cylatec.samobilecapture.helper.SALocalization;

/**
 * The base of the library's screens: texts come in the library's language (SAConfig).
 */
public abstract class BaseActivity2 extends AppCompatActivity {

    /**
     * The text of a string resource in the library's language.
     */
    public String getLocalizedString(int resourceId) {
        return SALocalization.getString(getApplicationContext(), resourceId);
    }

    public String getLocalizedText(int resourceId) {
        return getLocalizedString(resourceId);
    }

    public String getResourceString(int resourceId) {
        return getLocalizedString(resourceId);
    }

    public String getStringResource(int resourceId) {
        return getLocalizedString(resourceId);
    }

    public String localize(int resourceId) {
        return getLocalizedString(resourceId);
    }

    /**
     * A format string resource in the library's language, filled with the arguments.
     */
    public String getLocalizedString(int resourceId, Object... formatArgs) {
        // The varargs overload is picked whenever arguments are passed; a call with only the
        // resource id resolves to the plain overload above.
        return SALocalization.getString(getApplicationContext(), resourceId, formatArgs);
    }

    public String getStringResource(int resourceId, Object... formatArgs) {
        return getLocalizedString(resourceId, formatArgs);
    }

    public String getResourceString(int resourceId, Object... formatArgs) {
        return getLocalizedString(resourceId, formatArgs);
    }

    public String getFormattedString(int resourceId, Object... formatArgs) {
        return getLocalizedString(resourceId, formatArgs);
    }

    public String localizeFormat(int resourceId, Object... formatArgs) {
        return getLocalizedString(resourceId, formatArgs);
    }
}
