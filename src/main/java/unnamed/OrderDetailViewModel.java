/*
 * Sends the order detail and cancel requests of the appointment flow through AppointmentApi and
 * turns each answer into a one-shot event on its own stream, so the page reacts once per answer.
 * The callbacks use postValue, so they may run off the main thread, while reset uses setValue and
 * needs the main thread. A missing answer becomes an empty-text event: on errorMessage for the
 * detail and on otpError for the cancellation.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The order appointment's order detail: the order's appointment, and its cancellation. */
public class OrderDetailViewModel extends ViewModel {

    /** The page's buttons. */
    public OrderDetailListener listener;
    private final MutableLiveData<ActionResponse> actionResult = new MutableLiveData<>();
    private final MutableLiveData<Event<ActionResponse>> actionResultEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<ApiResponse>> orderDetail = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> otpError = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> otpErrorMessage = new MutableLiveData<>();

    public OrderDetailViewModel(OrderDetailListener listener) {
        this.listener = listener;
    }

    /** Not set: the answers come once each, through {@link #getActionResultEvent()}, the page observing both. */
    public LiveData<ActionResponse> getActionResult() {
        return actionResult;
    }

    public LiveData<Event<ActionResponse>> getActionResultEvent() {
        return actionResultEvent;
    }

    public LiveData<Event<ApiResponse>> getOrderDetail() {
        return orderDetail;
    }

    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }

    /** An action that could not be sent: the one-time code page opens again. */
    public LiveData<Event<String>> getOtpError() {
        return otpError;
    }

    /** An action refused for the session: the one-time code page opens again. */
    public LiveData<Event<String>> getOtpErrorMessage() {
        return otpErrorMessage;
    }

    /**
     * The detail is asked for with the customer id as Tckn, the order id and the guest flag; a
     * null answer posts an empty error event instead of a detail.
     */
    public void loadOrderDetail(String customerId, String orderId, boolean guest) {
        AppointmentApi.post(AppointmentApi.ORDER, AppointmentApi.body("Tckn", customerId, "OrderId", orderId, "Guest", guest),
                ApiResponse.class, answer -> {
                    if (answer == null) {
                        errorMessage.postValue(new Event<>(""));
                    } else {
                        orderDetail.postValue(new Event<>(answer));
                    }
                });
    }

    /**
     * Same keys plus both reasons; an answer whose code equals the unauthorized code goes to
     * otpErrorMessage with the service's message, and any other code, success or not, goes to
     * actionResultEvent for the page to judge.
     */
    public void cancelAppointment(String customerId, String orderId, boolean guest, String cancelReason, String reason) {
        AppointmentApi.post(AppointmentApi.CANCEL, AppointmentApi.body("Tckn", customerId, "OrderId", orderId, "Guest", guest,
                "CancelReason", cancelReason, "Reason", reason), ActionResponse.class, answer -> {
                    if (answer == null) {
                        otpError.postValue(new Event<>(""));
                    } else if (answer.getCode() == ResponseCode.UNAUTHORIZED.getCode()) {
                        otpErrorMessage.postValue(new Event<>(answer.getMessage()));
                    } else {
                        actionResultEvent.postValue(new Event<>(answer));
                    }
                });
    }

    /** Forgets the detail shown. */
    public void reset() {
        // After this, observers of orderDetail receive null rather than an Event, so they have to
        // allow for it.
        orderDetail.setValue(null);
    }
}
