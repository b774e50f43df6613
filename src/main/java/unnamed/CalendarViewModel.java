/*
 * Holds the appointment calendar's inputs (customer, order, kind, start time and current slot),
 * which the dialog sets before it asks for free slots. loadDates turns the service's days into a
 * shown day list and fills the times map keyed by the service's yyyy/MM/dd dates, which getTimes
 * reads. setSelectedSlot stores the chosen day and time that createAppointment sends. reset
 * empties the map and the chosen slot but keeps the inputs. Results and errors arrive as one-shot
 * events, and loading is raised before each call and cleared in its callback.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.annotations.SerializedName;
import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The order appointment's calendar: the free days and times of the order's appointment, the slot
 * chosen, and the appointment set for it. Each list starts with its prompt (position 0, nothing
 * chosen); days are shown dd.MM.yyyy and kept yyyy/MM/dd.
 */
public class CalendarViewModel extends ViewModel {

    /**
     * One free day as the service sends it: its date in yyyy/MM/dd, as loadDates converts it, and
     * the times free on it.
     */
    static class Day {
        @SerializedName("date")
        String date;
        @SerializedName("times")
        List<String> times;
    }

    /**
     * The slots answer. Its code is compared with ResponseCode.SUCCESS, and its message is shown
     * when the code differs.
     */
    static class Slots {
        @SerializedName("code")
        int code;
        @SerializedName("message")
        String message;
        @SerializedName("days")
        List<Day> days;
    }

    private final ResourceProvider resources;
    /** The dialog's buttons. */
    public CalendarActionListener listener;
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Event<ArrayList<String>>> dates = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<ResultStatus>> appointmentResult = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> appointmentError = new MutableLiveData<>();
    /**
     * Free times keyed by the service's date; a LinkedHashMap keeps the service's day order. Only
     * reset empties it, so a second loadDates overwrites days it repeats and adds new ones beside
     * the old.
     */
    private final Map<String, List<String>> times = new LinkedHashMap<>();
    private String charValue;
    private String customerId;
    private boolean guest;
    private String orderSalesId;
    private String startDate;
    private String ttApptId;
    /**
     * The chosen slot, which createAppointment sends as stored. Both are null until
     * setSelectedSlot is called, and again after reset.
     */
    private String slotDate;
    private String slotTime;

    public CalendarViewModel(ResourceProvider resources, CalendarActionListener listener) {
        this.resources = resources;
        this.listener = listener;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<ArrayList<String>>> getDates() {
        return dates;
    }

    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Event<ResultStatus>> getAppointmentResult() {
        return appointmentResult;
    }

    public LiveData<Event<String>> getAppointmentError() {
        return appointmentError;
    }

    /** The appointment's kind. */
    public void setCharValue(String charValue) {
        this.charValue = charValue;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    public void setOrderSalesId(String orderSalesId) {
        this.orderSalesId = orderSalesId;
    }

    /** The time the calendar opened (dd/MM/yyyy-HH:mm:ss): the days offered come after it. */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /** The appointment's current time slot, if it has one. */
    public void setTtApptId(String ttApptId) {
        this.ttApptId = ttApptId;
    }

    public String getOrderId() {
        return orderSalesId;
    }

    /**
     * Clears only what the last load and choice left. The customer, order, kind and dates stay, so
     * the next loadDates reuses them.
     */
    public void reset() {
        times.clear();
        slotDate = null;
        slotTime = null;
    }

    public void loadDates() {
        loading.setValue(true);
        // Sends whatever the setters stored. A field whose setter was never called is passed to
        // body as null.
        AppointmentApi.post(AppointmentApi.SLOTS, AppointmentApi.body("Tckn", customerId, "OrderId", orderSalesId,
                "StartDate", startDate, "Type", charValue, "Current", ttApptId), Slots.class, answer -> {
            loading.postValue(false);
            // A null answer or any non-success code posts the service's message, or an empty one
            // when there is no answer. The map and the day list are left untouched.
            if (answer == null || answer.code != ResponseCode.SUCCESS.getCode()) {
                errorMessage.postValue(new Event<>(answer == null ? "" : answer.message));
                return;
            }
            // A success that carries no days posts the calendar's own empty-response message
            // instead.
            if (answer.days == null || answer.days.isEmpty()) {
                errorMessage.postValue(new Event<>(resources.getString(R.string.ete_appointment_calendar_empty_response_message)));
                return;
            }
            // Position 0 is the prompt, so the day at list position i is answer.days at i-1. For
            // example, two days from the service give a list of three. Each day is shown as
            // dd.MM.yyyy, while the map keeps the service's yyyy/MM/dd key.
            ArrayList<String> shown = new ArrayList<>();
            shown.add(resources.getString(R.string.ete_appointment_calendar_date_prompt));
            for (Day day : answer.days) {
                times.put(day.date, day.times);
                shown.add(DateUtils.convertDateFormat(day.date, "yyyy/MM/dd", "dd.MM.yyyy"));
            }
            dates.postValue(new Event<>(shown));
        });
    }

    /** The times free on the day (yyyy/MM/dd), after their prompt. */
    public ArrayList<String> getTimes(String date) {
        // Looks days up by their service form, so a day picked from the shown dd.MM.yyyy list has
        // to be given back as yyyy/MM/dd. An unknown day returns a list with only the prompt.
        ArrayList<String> shown = new ArrayList<>();
        shown.add(resources.getString(R.string.ete_appointment_calendar_time_prompt));
        if (times.containsKey(date)) {
            shown.addAll(times.get(date));
        }
        return shown;
    }

    public void setSelectedSlot(String date, String time) {
        slotDate = date;
        slotTime = time;
    }

    public void createAppointment() {
        loading.setValue(true);
        // Success posts SUCCESS on appointmentResult. Any other answer, null included, posts its
        // message or an empty one on appointmentError.
        AppointmentApi.post(AppointmentApi.CREATE, AppointmentApi.body("Tckn", customerId, "OrderId", orderSalesId,
                "Date", slotDate, "Time", slotTime, "Guest", guest), ActionResponse.class, answer -> {
            loading.postValue(false);
            if (answer != null && answer.getCode() == ResponseCode.SUCCESS.getCode()) {
                appointmentResult.postValue(new Event<>(ResultStatus.SUCCESS));
            } else {
                appointmentError.postValue(new Event<>(answer == null ? "" : answer.getMessage()));
            }
        });
    }
}
