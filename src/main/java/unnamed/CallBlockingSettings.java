/*
 * Keeps the numbers the current tab shows and turns them into adapter rows: a title with the
 * count, one row per number, and a refresh button. toNumberItems replaces the list with the
 * server's numbers, setNumberBlocked toggles one number, and getPendingRequest copies the list for
 * the request. init must be called with a resource provider before any rows are built.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

/**
 * What the two call blocking tabs share: the numbers of the list shown, the change waiting for the
 * server's answer, and whether a list load is under way.
 */
public class CallBlockingSettings {

    private final Fragment host;
    private ResourceProvider resources;
    private final List<String> numbers = new ArrayList<>();
    /**
     * Set by the host around a list load and read by needsRefresh.
     */
    private boolean loading;

    public CallBlockingSettings(Fragment host) {
        this.host = host;
    }

    public void init(ResourceProvider resources) {
        this.resources = resources;
    }

    /** A list is loaded on resume unless a load is already under way. */
    public boolean needsRefresh() {
        return !loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isNumberListed(String number) {
        return numbers.contains(number);
    }

    /**
     * Changes the list for the number: removed (block) when it is in it, added otherwise; the same
     * call again undoes the change.
     */
    public void setNumberBlocked(boolean block, String number) {
        // remove returns false when the number is absent, and the number is then added. For
        // example, on [111, 222] the number 222 leaves [111], and a second call restores [111,
        // 222]. Only the first occurrence is removed.
        if (!numbers.remove(number)) {
            numbers.add(number);
        }
    }

    /** The numbers to send: the list with the waiting change. */
    public List<String> getPendingRequest() {
        // A copy, so later toggles do not change a request already handed out.
        return new ArrayList<>(numbers);
    }

    /** The rows after the change. */
    public List<NumberItem<?>> getNumbersAfterUpdate(boolean block, String number) {
        // Built from the list as it stands, so it reflects only what setNumberBlocked has already
        // changed.
        return rows();
    }

    /** The server's numbers, kept as the list shown, as rows. */
    public List<NumberItem<?>> toNumberItems(List<String> numbers) {
        // Replaces the list rather than merging into it; a null answer leaves it empty.
        this.numbers.clear();
        if (numbers != null) {
            this.numbers.addAll(numbers);
        }
        return rows();
    }

    private List<NumberItem<?>> rows() {
        List<NumberItem<?>> rows = new ArrayList<>();
        // The title shows either the empty text or the count. For example, three numbers give five
        // rows: the title, three contact rows and the button.
        rows.add(new NumberItem<>(NumberItem.Type.TITLE, numbers.isEmpty()
                ? resources.getString(R.string.network_services_call_blocking_empty)
                : resources.getString(R.string.network_services_call_blocking_count, numbers.size())));
        for (String number : numbers) {
            rows.add(new NumberItem<>(NumberItem.Type.CONTACT, number));
        }
        rows.add(new NumberItem<>(NumberItem.Type.BUTTON, resources.getString(R.string.network_services_call_blocking_refresh)));
        return rows;
    }
}
