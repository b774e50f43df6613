/*
 * Looks up one text by key and wraps it in an already successful Resource inside LiveData, so
 * observers get it at once with no loading state.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Texts of the tariffs tab that come with the app's screen texts ({@link TextResources}).
 */
public class SettingsRepository {

    public static final String DETAIL_TEXT_KEY = "tariff_forming_detail";

    /** The text of the tariff's detail link; empty when there is none. */
    public LiveData<Resource<String>> getDetailText() {
        String text = TextResources.getInstance().get(DETAIL_TEXT_KEY);
        // A lookup that returns the key itself counts as a missing text and becomes empty.
        return new MutableLiveData<>(Resource.success(DETAIL_TEXT_KEY.equals(text) ? "" : text));
    }
}
