/*
 * Builds the line list for the subscription choice page and turns taps into one-shot events that
 * the page observes. Call setSessionInfo and setChannelType before loadItems or getSessionType,
 * because both read those fields. changeSubscription changes the shared session, saves it, records
 * an analytics event and emits the number on navigationEvent. copyNumber and openLink only wrap
 * their argument in an Event.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenmefen.oim.data.model.login.LatestLogin;

import java.util.ArrayList;
import java.util.List;

/**
 * The subscription choice page of the FAB: the user's lines, and switching to one of them.
 */
public class FabAbonelikSecimViewModel extends ViewModel {

    /**
     * Starts as an empty list, so observers get a list, never null, even before loadItems runs.
     */
    private final MutableLiveData<List<ChoiceItem>> items = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<Event<String>> linkEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> navigationEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> copyText = new MutableLiveData<>();
    private LatestLogin sessionInfo;
    private ChannelType channelType;

    public void setSessionInfo(LatestLogin sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    public void setChannelType(ChannelType channelType) {
        this.channelType = channelType;
    }

    /**
     * The session's area name ("AVEA" for the mobile line), from the current channel.
     */
    public String getSessionType() {
        // Picks the first that is set: the session's current channel, then the stored channel
        // type, then MOBILE. A fresh instance with neither set returns ChannelType.MOBILE.value.
        ChannelType current = sessionInfo != null && sessionInfo.getCurrentChannel() != null
                ? sessionInfo.getCurrentChannel() : channelType;
        return current == null ? ChannelType.MOBILE.value : current.value;
    }

    /**
     * The logged-in user's number and the current line, each once.
     */
    public void loadItems() {
        List<ChoiceItem> list = new ArrayList<>();
        if (sessionInfo != null) {
            // The header is added only when there is a session, so a missing session gives an
            // empty list rather than a header with no rows.
            list.add(new ChoiceItem(ChoiceItem.TYPE_HEADER, TextResources.getInstance().get("fab_my_lines"), null, null));
            addLine(list, sessionInfo.getUserNumber());
            addLine(list, sessionInfo.getCurrentSubscription());
        }
        items.setValue(list);
    }

    private void addLine(List<ChoiceItem> list, String number) {
        // TextUtils.isEmpty is true for both null and "", so a missing number adds no row.
        if (TextUtils.isEmpty(number)) {
            return;
        }
        // Checks against the rows already in the list. number.equals is called on the non-empty
        // number, so the header row, built with no number, never matches. Example: user number and
        // current subscription both "5551" give one row.
        for (ChoiceItem item : list) {
            if (number.equals(item.getSubscriptionNumber().get())) {
                return;
            }
        }
        list.add(new ChoiceItem(ChoiceItem.TYPE_SUBSCRIPTION, null, number, null));
    }

    public LiveData<List<ChoiceItem>> getItems() {
        return items;
    }

    public LiveData<Event<String>> getLinkEvent() {
        return linkEvent;
    }

    public LiveData<Event<String>> getNavigationEvent() {
        return navigationEvent;
    }

    public LiveData<Event<String>> getCopyText() {
        return copyText;
    }

    /**
     * Mobile line switch inside the session: the number becomes the current subscription.
     */
    public void changeSubscription(String subscriptionNumber) {
        // Without a session nothing is saved, but the analytics event and the navigation event
        // still fire.
        if (sessionInfo != null) {
            sessionInfo.setCurrentSubscription(subscriptionNumber);
            // The number is stored in sessionInfo before navigationEvent is set, so anything
            // reacting to that event finds it there.
            LoginStorage.get().save(sessionInfo);
        }
        trackSubscriptionChange(subscriptionNumber, ChannelType.MOBILE.value);
        navigationEvent.setValue(new Event<>(subscriptionNumber));
    }

    public void trackSubscriptionChange(String subscriptionNumber, String channel) {
        AnalyticsTracker.getInstance().track("AbonelikDegisimi_" + channel);
    }

    public void copyNumber(String number) {
        copyText.setValue(new Event<>(number));
    }

    public void openLink(String link) {
        linkEvent.setValue(new Event<>(link));
    }
}
