/*
 * Implemented by the hosting activity; the campaign view model routes every screen change and
 * message through it. showError may receive null when no answer came.
 */
package unnamed;

import com.melveren.oim.unica.model.Offer;

/**
 * What the campaign screens' view model asks of their activity: which screen to show, and messages.
 */
public interface UnicaNavigator {

    void close();

    void showOffer(Offer offer);

    void showOfferDetail(Offer offer);

    void showOfferResult(Offer offer);

    void goBack();

    void showMessage(String message);

    void showError(String message);
}
