/*
 * Sends one GET without a progress indicator and returns an observable at once. The observable's
 * value stays null until the answer arrives, and is then set exactly once. The answer's state
 * string is turned into a State by name, and its optional message is stored on that constant for
 * getMessage.
 */
package unnamed;

import android.content.Context;

import com.google.gson.JsonObject;
import com.zenmefen.oim.models.User;

/**
 * Whether the line may take the featured campaign now (GET {@code <mobile_url>/subscribers/{msisdn}/featured-campaign/state}):
 * {@code "state"} success, ovit (the contact permission is needed first), smsInvoice (the SMS bill
 * is offered first, its text in {@code "message"}) or message (the service's message is shown).
 */
public final class StateManager {

    public enum State {
        success, none, ovit, smsInvoice, message;

        private String text;

        public String getMessage() {
            return text;
        }
    }

    /** The state, set once the service has answered; none when it could not tell. */
    public StateObservable<State> observe(Context context) {
        StateObservable<State> observable = new StateObservable<>();
        HttpRequest request = new HttpRequest(context, response -> {
            JsonObject answer = ServiceAnswer.success(response);
            // The state string must match a constant name exactly, for example smsInvoice; an
            // answer with no state key keeps none.
            State state = State.none;
            if (answer != null && answer.has("state")) {
                state = State.valueOf(answer.get("state").getAsString());
                state.text = answer.has("message") ? answer.get("message").getAsString() : null;
            }
            observable.setValue(state);
        });
        // The path is built from the logged-in customer's msisdn, so a customer must be loaded
        // before this runs.
        request.setUrl(RequestParams.baseUrl + RequestParams.subscriberPath + User.getInstance().getCustomerBean().getMsisdn() + "/featured-campaign/state");
        request.setMethod(HttpRequest.Method.GET);
        request.setShowProgress(false);
        request.execute();
        return observable;
    }
}
