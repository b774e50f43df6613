/*
 * Holds the state a modal bottom sheet shows and turns its buttons into a result. The binding
 * reads the observable type and the items list, and setSubscriptions refills that same list and
 * tells the updater. The listener from getListener keeps the checked numbers in step with the
 * adapter's ticks. confirm bundles the type with a copy of the checked numbers for the anchor,
 * decline hands the anchor null, and with no anchor both only dismiss the sheet. openTermsOfUse
 * raises a one-shot event the screen observes.
 */
package unnamed;

import android.os.Bundle;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zenmefen.oim.data.model.responseModels.unifiedSubscriptions.common.Subscription;
import com.zenmefen.oim.newlogin.bottomSheet.BottomSheetUpdater;
import com.zenmefen.oim.newlogin.bottomSheet.ModalBottomSheet;

import java.util.ArrayList;
import java.util.List;

/**
 * State of a modal bottom sheet: its type, the lines it offers and which of them the user
 * checked. Confirming hands the checked lines to the anchor; the other way out hands it null.
 */
public class ModalBottomSheetViewModel {

    private final ModalBottomSheet sheet;
    private final LoginStorage storage;
    private final ObservableField<Integer> type = new ObservableField<>();
    private final List<Subscription> items = new ArrayList<>();
    /**
     * Numbers in the order they were first checked, with no duplicates; reset whenever the items
     * are replaced.
     */
    private final ArrayList<String> checkedNumbers = new ArrayList<>();
    private final MutableLiveData<Event<Object>> termsOfUseEvent = new MutableLiveData<>();
    private ModalAnchor anchor;
    private BottomSheetUpdater updater;

    public ModalBottomSheetViewModel(ModalBottomSheet sheet, LoginStorage storage) {
        this.sheet = sheet;
        this.storage = storage;
    }

    public ObservableField<Integer> getType() {
        return type;
    }

    public void setType(int type) {
        this.type.set(type);
    }

    public void setAnchor(ModalAnchor anchor) {
        this.anchor = anchor;
    }

    public void setUpdater(BottomSheetUpdater updater) {
        this.updater = updater;
    }

    /**
     * Shows these lines; null shows none. The list object stays the same, so the adapter made
     * with {@link #getItems()} sees the change.
     */
    public void setSubscriptions(List<Subscription> subscriptions) {
        items.clear();
        // Checks are dropped together with the old lines, so the result for the new list starts
        // empty.
        checkedNumbers.clear();
        if (subscriptions != null) {
            items.addAll(subscriptions);
        }
        // Tells the updater, when one is set, that the list changed.
        if (updater != null) {
            updater.onUpdate();
        }
    }

    public List<Subscription> getItems() {
        return items;
    }

    public ModalSubscriptionAdapter.OnSubscriptionClickListener getListener() {
        // A check adds the number only when it is absent; an uncheck removes it, and removing an
        // absent number changes nothing.
        return (subscription, checked) -> {
            String number = subscription.getSubscriptionNumber();
            if (checked) {
                if (!checkedNumbers.contains(number)) {
                    checkedNumbers.add(number);
                }
            } else {
                checkedNumbers.remove(number);
            }
        };
    }

    /**
     * The number the user logged in with, shown in the sheet's text.
     */
    public String getStoredNumber() {
        return storage == null ? null : storage.getStoredMsisdn();
    }

    public LiveData<Event<Object>> getTermsOfUseEvent() {
        return termsOfUseEvent;
    }

    public void openTermsOfUse() {
        termsOfUseEvent.setValue(new Event<>(Boolean.TRUE));
    }

    /**
     * Confirm button: the result carries the sheet type and the checked numbers.
     */
    public void confirm() {
        Bundle result = new Bundle();
        Integer current = type.get();
        // A missing type is sent as -1, so the result always holds an int under EXTRA_TYPE.
        result.putInt(ModalBottomSheet.EXTRA_TYPE, current == null ? -1 : current);
        // A copy is sent, so the anchor's list stays the same if checks change afterwards.
        result.putStringArrayList(ModalBottomSheet.EXTRA_SUBSCRIPTION_PHONE_NUMBER, new ArrayList<>(checkedNumbers));
        if (anchor != null) {
            anchor.onResult(result, sheet);
        } else {
            // With no anchor the outcome is dropped and the sheet is only closed through
            // dismissSafely.
            ModalBottomSheet.dismissSafely(sheet);
        }
    }

    /**
     * The other way out ("different login", "later"): no result.
     */
    public void decline() {
        if (anchor != null) {
            anchor.onResult(null, sheet);
        } else {
            ModalBottomSheet.dismissSafely(sheet);
        }
    }
}
