/*
 * Serves the broadband lead type. When the server's completion response carries a URL, the result
 * goes out as an event on url instead of through the base completion handling.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norroto.lead.LeadType;

/**
 * Home-internet application: when the server answers the second step with a page (Url), the
 * application goes on there.
 */
public class BroadbandLeadViewModel extends LeadViewModel {

    private final MutableLiveData<Event<String>> url = new MutableLiveData<>();

    public BroadbandLeadViewModel(LeadRepository repository, boolean comingFromFab) {
        super(repository, comingFromFab);
    }

    @Override
    public LeadType getLeadType() {
        return LeadType.BROADBAND;
    }

    public LiveData<Event<String>> getUrl() {
        return url;
    }

    /**
     * Links that are not web pages (tel:, market:, the app's own scheme...) open in another app.
     */
    public boolean isExternalUrl(String link) {
        return link != null && !link.startsWith("http://") && !link.startsWith("https://");
    }

    @Override
    protected void onLeadCompleted(LeadResponse response) {
        // A null or empty URL falls back to the base handling. Otherwise only the url event is
        // posted and the base completion is skipped; setValue must run on the main thread.
        if (TextUtils.isEmpty(response.getUrl())) {
            super.onLeadCompleted(response);
        } else {
            url.setValue(new Event<>(response.getUrl()));
        }
    }
}
