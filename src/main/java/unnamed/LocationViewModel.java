/*
 * Holds the network-problem report form for its screen: the picked place, the day and time kept in
 * one Calendar, their display texts, and the click events the screen observes to open pickers or
 * confirm. The screen edits the Calendar it gets from getSelectedDate, then calls
 * notifyDateChanged or setTime to refresh the texts. submit reads the place, the Calendar and the
 * extras and posts them together through RemoteDataSource.
 */
package unnamed;

import android.location.Location;
import android.widget.Toast;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.models.BaseModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Where and when the network problem happened; the choices of the form come with the screen's
 * extras. Sending the report outlives the screen, so its answer is shown as a toast.
 */
public class LocationViewModel extends ViewModel {

    /**
     * Path the report is posted to through RemoteDataSource.
     */
    public static final String REPORT_PATH = "/help/network-problem";

    /**
     * The screen's extras, read by the NetworkProblemViewModel keys only when the report is sent.
     */
    private final SavedStateHandle extras;
    private final ObservableField<Location> selectedLocation = new ObservableField<>();
    /**
     * Starts at the current time; the pickers change this same object, so both the texts and the
     * sent date come from it.
     */
    private final Calendar selectedDate = Calendar.getInstance();
    private final ObservableField<String> dateText = new ObservableField<>("");
    private final ObservableField<String> timeText = new ObservableField<>("");
    /**
     * Each click sets a new Event, so the observer sees every click even though the payload never
     * changes.
     */
    private final MutableLiveData<Event<Boolean>> dateClickEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> timeClickEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> submitEvent = new MutableLiveData<>();

    public LocationViewModel(SavedStateHandle extras) {
        this.extras = extras;
    }

    public void onDateClick() {
        dateClickEvent.setValue(new Event<>(true));
    }

    public void onTimeClick() {
        timeClickEvent.setValue(new Event<>(true));
    }

    public void onSubmitClick() {
        submitEvent.setValue(new Event<>(true));
    }

    public ObservableField<Location> getSelectedLocation() {
        return selectedLocation;
    }

    public void setLocation(Location location) {
        selectedLocation.set(location);
    }

    /** The chosen day and time; the pickers change it in place. */
    public Calendar getSelectedDate() {
        return selectedDate;
    }

    public void notifyDateChanged() {
        // Rebuilds the shown date from the Calendar in the device locale; call it after a picker
        // has changed the day.
        dateText.set(new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(selectedDate.getTime()));
    }

    public void setTime() {
        // Shows the Calendar's hour and minute in 24-hour form, e.g. 9:05 pm as 21:05.
        timeText.set(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(selectedDate.getTime()));
    }

    public void resetTime() {
        // Only the shown text is cleared; the Calendar keeps the last chosen time, which submit
        // still sends.
        timeText.set("");
    }

    public ObservableField<String> getDateText() {
        return dateText;
    }

    public ObservableField<String> getTimeText() {
        return timeText;
    }

    public LiveData<Event<Boolean>> getDateClickEvent() {
        return dateClickEvent;
    }

    public LiveData<Event<Boolean>> getTimeClickEvent() {
        return timeClickEvent;
    }

    public LiveData<Event<Boolean>> getSubmitEvent() {
        return submitEvent;
    }

    /** Sends the report: the form's choices, the place and the time. */
    public void submit() {
        // The place has to be set through setLocation before submit, since its latitude and
        // longitude are read below.
        Location location = selectedLocation.get();
        // The application serves as context for both the request and the toast, so neither depends
        // on the screen still being open.
        AveaOIMApplication app = AveaOIMApplication.getInstance();
        // Arguments after the callback alternate name and value. questionId and techId go as
        // stored; topic and problem ids go through String.valueOf(Object), picked by the cast, so
        // a missing one is sent as "null". The date uses Locale.US, so its digits don't depend on
        // the device locale.
        new RemoteDataSource(app).post(REPORT_PATH, body -> {
            // A missing body, or a body without a message, falls back to the generic error text.
            BaseModel answer = body == null ? null : new Gson().fromJson(body, BaseModel.class);
            String message = answer != null && answer.getMessage() != null ? answer.getMessage()
                    : app.getString(R.string.GENERIC_ERROR_MESSAGE);
            Toast.makeText(app, message, Toast.LENGTH_LONG).show();
        }, "questionId", extras.get(NetworkProblemViewModel.EXTRA_QUESTION_ID),
                "topicId", String.valueOf((Object) extras.get(NetworkProblemViewModel.EXTRA_TOPIC_ID)),
                "problemId", String.valueOf((Object) extras.get(NetworkProblemViewModel.EXTRA_PROBLEM_ID)),
                "techId", extras.get(NetworkProblemViewModel.EXTRA_TECH_ID),
                "latitude", String.valueOf(location.getLatitude()),
                "longitude", String.valueOf(location.getLongitude()),
                "date", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US).format(selectedDate.getTime()));
    }
}
