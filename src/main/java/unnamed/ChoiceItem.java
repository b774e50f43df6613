/*
 * Keeps the row type, number and title in observable fields so bound views follow changes,
 * together with the Subscription the row stands for. Equality and hash code use only the current
 * type, number and title, so two rows for different subscriptions with the same texts are equal.
 */
package unnamed;

import androidx.databinding.ObservableField;

import com.zenmefen.oim.data.model.responseModels.unifiedSubscriptions.common.Subscription;

/**
 * One row of the subscription choice list: a header or a line the user can switch to.
 */
public class ChoiceItem {

    /**
     * Type codes that ChoiceAdapter compares against; only TYPE_SUBSCRIPTION rows can be clicked.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_SUBSCRIPTION = 4;

    private final ObservableField<Integer> type = new ObservableField<>();
    private final ObservableField<String> subscriptionNumber = new ObservableField<>();
    private final ObservableField<String> title = new ObservableField<>();
    private final Subscription subscription;

    public ChoiceItem(int type, String title, String subscriptionNumber, Subscription subscription) {
        this.type.set(type);
        this.title.set(title);
        this.subscriptionNumber.set(subscriptionNumber);
        this.subscription = subscription;
    }

    public ObservableField<Integer> getType() {
        return type;
    }

    public ObservableField<String> getSubscriptionNumber() {
        return subscriptionNumber;
    }

    public ObservableField<String> getTitle() {
        return title;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChoiceItem)) {
            return false;
        }
        ChoiceItem other = (ChoiceItem) o;
        // The fields are read at call time, so changing one changes the hash; a row changed while
        // it is in a hash set may not be found again.
        return java.util.Objects.equals(type.get(), other.type.get())
                && java.util.Objects.equals(subscriptionNumber.get(), other.subscriptionNumber.get())
                && java.util.Objects.equals(title.get(), other.title.get());
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(type.get(), subscriptionNumber.get(), title.get());
    }
}
