package com.cylatec.samobilecapture.helper;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.cylatec.samobilecapture.config.SAConfig;

import java.util.Locale;

public class SALocalization {

    public static String getString(Context context, int resourceId) {
        SAConfig config = SAConfig.createConfig(context);
        return getString(context, config.getLocale(), resourceId);
    }

    public static String getString(Context context, int resourceId, Object... formatArgs) {
        SAConfig config = SAConfig.createConfig(context);
        return getString(context, config.getLocale(), resourceId, formatArgs);
    }

    @SuppressWarnings("deprecation")
    private static String getString(Context context, Locale locale, int resourceId) {
        String result = null;
        try {
            // From API 17 a separate configuration context is used, which leaves the shared
            // Resources configuration unchanged.
            if (Build.VERSION.SDK_INT >= 17) {
                Configuration configuration = new Configuration(context.getResources().getConfiguration());
                configuration.setLocale(locale);
                result = context.createConfigurationContext(configuration).getText(resourceId).toString();
            } else {
                Resources resources = context.getResources();
                Configuration configuration = resources.getConfiguration();
                // Older APIs change the shared configuration in place, so the old locale is saved
                // here and restored after the lookup.
                Locale savedLocale = configuration.locale;
                configuration.locale = locale;
                resources.updateConfiguration(configuration, null);
                try {
                    result = resources.getString(resourceId);
                } catch (Resources.NotFoundException e) {
                    DebugLogger.logException(SAConfig.createConfig(context).isDebuggable(), e);
                }
                // The restore runs even if the lookup threw NotFoundException, because that
                // exception is caught inside the inner try.
                configuration.locale = savedLocale;
                resources.updateConfiguration(configuration, null);
            }
        } catch (Exception e) {
            DebugLogger.logException(SAConfig.createConfig(context).isDebuggable(), e);
        }
        // A null or empty result falls back to the context's current locale.
        return TextUtils.isEmpty(result) ? context.getString(resourceId) : result;
    }

    @SuppressWarnings("deprecation")
    private static String getString(Context context, Locale locale, int resourceId, Object... formatArgs) {
        String result = null;
        try {
            if (Build.VERSION.SDK_INT >= 17) {
                Configuration configuration = new Configuration(context.getResources().getConfiguration());
                configuration.setLocale(locale);
                result = context.createConfigurationContext(configuration).getString(resourceId, formatArgs);
            } else {
                Resources resources = context.getResources();
                Configuration configuration = resources.getConfiguration();
                Locale savedLocale = configuration.locale;
                configuration.locale = locale;
                resources.updateConfiguration(configuration, null);
                try {
                    result = resources.getString(resourceId, formatArgs);
                } catch (Resources.NotFoundException e) {
                    DebugLogger.logException(SAConfig.createConfig(context).isDebuggable(), e);
                }
                configuration.locale = savedLocale;
                resources.updateConfiguration(configuration, null);
            }
        } catch (Exception e) {
            DebugLogger.logException(SAConfig.createConfig(context).isDebuggable(), e);
        }
        // A null or empty result falls back to formatting in the context's current locale.
        return TextUtils.isEmpty(result) ? context.getString(resourceId, formatArgs) : result;
    }
}
