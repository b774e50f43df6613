/*
 * Fetches the caller id plus status once, when the view model is built, and puts the server's
 * message into info, or the failure's message when the call fails.
 */
package unnamed;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

/** The free caller id plus page: the server's text about the line's free period. */
public class CallerIdPlusFreeViewModel extends ViewModel {

    private final ObservableField<String> info = new ObservableField<>();

    public CallerIdPlusFreeViewModel(Repository repository) {
        // info stays null until the result arrives, so the bound text is empty until then.
        Repository.onResult(repository.getCallerIdPlusStatus(), resource -> info.set(resource.status == Status.SUCCESS
                ? resource.data.getMessage() : resource.message));
    }

    public ObservableField<String> getInfo() {
        return info;
    }
}
