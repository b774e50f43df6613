/*
 * Immutable name/value pair.
 */
package unnamed;

/**
 * One name/value parameter of a service request; HttpRequest sends a list of them as the query
 * string (GET, DELETE) or as a form-encoded body (POST, PUT).
 */
public class FormParameter {
    private final String name;
    private final String value;

    public FormParameter(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Joins name and value with "=" and no encoding, so "a b" stays "a b"; null parts print as
        // "null".
        return name + "=" + value;
    }
}
