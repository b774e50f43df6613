/*
 * Carries a request parameter's name and value as a FormParameter that can also be passed wherever
 * a NameValuePair is expected.
 */
package com.zenmefen.oim.webservice;

import unnamed.FormParameter;
import unnamed.NameValuePair;

/** A request parameter: a name and its value. */
public class ParcelableNameValuePair extends FormParameter implements NameValuePair {

    public ParcelableNameValuePair(String name, String value) {
        super(name, value);
    }
}
