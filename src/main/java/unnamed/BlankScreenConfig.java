/*
 * Groups a FAB head's type, listener, rows and two parallel text arrays. getDefinition picks its
 * text from one of the arrays, using the index set through a(int).
 */
package unnamed;

import com.zenmefen.oim.newlogin.BlankFragment;

import java.util.List;

/**
 * What a FAB head shows: its line type with its lines, and the text of its line type (index 0
 * mobile, 1 internet, 2 home phone), or the text for no lines when there are none.
 */
public class BlankScreenConfig {

    final String type;
    final BlankFragment.BlankFragmentListener listener;
    final List<BlankItem> data;
    private final String[] definitions;
    private final String[] emptyDefinitions;
    /**
     * Stays 0 until a(int) is called, so the first entry of each array is used by default.
     */
    private int index;

    public BlankScreenConfig(String type, BlankFragment.BlankFragmentListener listener, List<BlankItem> data,
                             String[] definitions, String[] emptyDefinitions) {
        this.type = type;
        this.listener = listener;
        this.data = data;
        this.definitions = definitions;
        this.emptyDefinitions = emptyDefinitions;
    }

    /** The line type's index. */
    public void a(int index) {
        this.index = index;
    }

    String getDefinition() {
        // A null or empty row list selects emptyDefinitions, and index must be valid in the chosen
        // array. For example, index 1 with two rows returns definitions[1].
        return data == null || data.isEmpty() ? emptyDefinitions[index] : definitions[index];
    }
}
