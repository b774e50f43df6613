package com.zenmefen.oim.deeplink;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * CLASS retention keeps the annotation in class files but not at runtime, so reflection cannot see
 * it.
 */
@Retention(RetentionPolicy.CLASS)
public @interface AppDeepLink {
    String[] value();
}
