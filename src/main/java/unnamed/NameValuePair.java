/*
 * Lets request code read any parameter type through its name and value alone.
 */
package unnamed;

/**
 * A request parameter: a name and its value.
 */
public interface NameValuePair {

    String getName();

    String getValue();
}
