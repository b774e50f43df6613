/*
 * One no-argument method for each subscription state; the caller chooses which one to call.
 */
package unnamed;

/**
 * A screen showing the caller id plus subscription of the line, one way per subscription type.
 */
public interface SubscriptionView {

    void showNoSubscription();

    void showFreeSubscription();

    void showMonthlySubscription();

    void showSixMonthlySubscription();
}
