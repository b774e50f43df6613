/*
 * Holds one process-wide pair of observable values that every screen reads through the single
 * instance: a badge count that starts at 0 and a list of pending popup messages that starts empty.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab pages' gift-icon state: the number shown on the icon's badge and the popups waiting to
 * be presented on the current tab page.
 */
public final class BadgeRepository {

    private static final BadgeRepository INSTANCE = new BadgeRepository();

    private final MutableLiveData<Integer> badgeCount = new MutableLiveData<>(0);
    /**
     * The list is handed out as mutable LiveData, so callers replace or post it themselves;
     * nothing in this class trims it.
     */
    private final MutableLiveData<List<String>> items = new MutableLiveData<>(new ArrayList<>());

    private BadgeRepository() {
    }

    public static BadgeRepository getInstance() {
        return INSTANCE;
    }

    public LiveData<Integer> getBadgeCount() {
        return badgeCount;
    }

    /**
     * The messages of the popups not presented yet.
     */
    public MutableLiveData<List<String>> getItems() {
        return items;
    }
}
