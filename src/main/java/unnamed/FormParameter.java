package unnamed;

/**
 * One name/value pair of a home-phone form request (the tt request builders return lists of these).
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
        return name + "=" + value;
    }
}
