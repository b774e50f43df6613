package com.zenmefen.oim.deeplink;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * CLASS retention keeps the annotation in class files but makes it unreadable through runtime
 * reflection.
 */
@Retention(RetentionPolicy.CLASS)
public @interface WebDeepLink {
    /**
     * One or more link strings for the annotated element.
     */
    String[] value();
}
