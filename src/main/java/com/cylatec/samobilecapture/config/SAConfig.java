package com.cylatec.samobilecapture.config;

import android.content.Context;

import java.util.Locale;

/**
 * Process-wide singleton holding library settings. Obtain it through createConfig; later calls
 * return the same instance and ignore their Context.
 */
public class SAConfig {

    private final boolean libraryLoaded;
    private boolean debuggable;
    private boolean supportNLP;
    private String language;
    private Locale locale;

    private static volatile SAConfig instance;
    private static final Object lock = new Object();

    private SAConfig(Context context) {
        // Evaluated once, when the singleton is first built. A later change in package state is
        // not seen until the process restarts.
        this.libraryLoaded = SALibrary.isLibraryLoaded(context);
        this.debuggable = false;
        this.supportNLP = true;
        // Language defaults to the device locale captured at construction, not at each read.
        this.locale = Locale.getDefault();
        this.language = this.locale.getLanguage();
    }

    /**
     * Double-checked locking. The volatile instance lets the unsynchronized first read see a fully
     * built object. The second read inside the lock stops two threads from each constructing one.
     */
    public static SAConfig createConfig(Context context) {
        SAConfig config = SAConfig.instance;
        if (config == null) {
            synchronized (lock) {
                config = SAConfig.instance;
                if (config == null) {
                    config = new SAConfig(context);
                    SAConfig.instance = config;
                }
            }
        }
        return config;
    }

    public String getLanguage() {
        return this.language;
    }

    public Locale getLocale() {
        return this.locale;
    }

    public boolean isDebuggable() {
        return this.debuggable;
    }

    public boolean isLibraryLoaded() {
        return this.libraryLoaded;
    }

    public boolean isSupportNLP() {
        return this.supportNLP;
    }

    public void setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
    }

    public void setLanguage(String language) {
        // The language tag replaces the whole locale, so any country part of the default locale is
        // dropped. The language is read back from the Locale rather than stored raw.
        this.locale = new Locale(language);
        this.language = this.locale.getLanguage();
    }

    public void setSupportNLP(boolean supportNLP) {
        this.supportNLP = supportNLP;
    }

}
