/*
 * Holds a list of choices as given and the one picked, which stays null until select is called;
 * select does not check that the option is in the list.
 */
package unnamed;

import java.util.List;

/** The choices offered for a subscription's value and the one picked. */
public class OptionsModel {

    private final List<String> options;
    private String selected;

    public OptionsModel(List<String> options) {
        this.options = options;
    }

    public List<String> getOptions() {
        return options;
    }

    public void select(String option) {
        selected = option;
    }

    public String getSelected() {
        return selected;
    }
}
