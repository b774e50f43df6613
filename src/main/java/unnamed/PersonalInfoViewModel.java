/*
 * Backs the identity-info form. Observable fields bound to the layout hold the name, birth date
 * and the server's texts, while LiveData carries loading, success and error messages. setUser must
 * come first because it supplies the msisdn sent with every request; setLanguage then starts the
 * read. update checks the typed name locally and posts it. Both requests go through send, which
 * adds msisdn and lang and toggles loading around the call; answers are parsed with Gson, and a
 * failed or missing model leads to showError.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.personal_info.model.QueryResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The line owner's identity info: reads the name and birth date with the texts of the form
 * (GET {@code <mobile_url>/identity/info?msisdn=..&lang=..}, answer {@link QueryResponse}) and sends a
 * changed name (POST {@code <mobile_url>/identity/update}). Messages come as (text, button text).
 */
public class PersonalInfoViewModel extends ViewModel {

    public static final String QUERY_PATH = "/identity/info";
    public static final String UPDATE_PATH = "/identity/update";

    public final ObservableField<String> info = new ObservableField<>();
    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> hint = new ObservableField<>();
    public final ObservableField<String> birthDate = new ObservableField<>();
    public final ObservableField<String> acceptText = new ObservableField<>();
    public final ObservableField<String> cancelText = new ObservableField<>();

    private final MutableLiveData<Boolean> updateState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Errors are wrapped in Event while success messages come as a bare pair; both pairs are
     * (message, button text).
     */
    private final MutableLiveData<Event<Pair<String, String>>> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<Pair<String, String>> successMessage = new MutableLiveData<>();
    private final Gson gson = new Gson();

    private String msisdn;
    private String language;
    /**
     * Server texts from the last successful read; null until then, so validation and button texts
     * fall back until it arrives.
     */
    private QueryResponse.Messages messages;

    public void setUser(User user) {
        // A user without customer data leaves msisdn null for every later request.
        msisdn = user == null || user.getCustomerBean() == null ? null : user.getCustomerBean().getMsisdn();
    }

    /** The texts come in this language; the info is read once it is known. */
    public void setLanguage(String language) {
        this.language = language;
        // Every call reads again, so a language change reloads the texts and also resets name to
        // the server's value.
        query();
    }

    /** True once the name was changed. */
    public LiveData<Boolean> getUpdateState() {
        return updateState;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<Pair<String, String>>> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Pair<String, String>> getSuccessMessage() {
        return successMessage;
    }

    private void query() {
        send(HttpRequest.Method.GET, QUERY_PATH, response -> {
            QueryResponse model = parse(response, QueryResponse.class);
            // A null model means an empty or unparsable answer, and showError then uses the
            // generic text.
            if (model == null || !model.isSuccessFull()) {
                showError(model);
                return;
            }
            messages = model.getMessages();
            name.set(model.getName());
            birthDate.set(model.getBirthDate());
            // Name and birth date are set even when no texts came.
            if (messages != null) {
                info.set(messages.getInfo());
                hint.set(messages.getHint());
                acceptText.set(messages.getAcceptText());
                cancelText.set(messages.getCancelText());
            }
        });
    }

    /** The form's accept button: a name of letters, in two words at least, is sent. */
    public void update() {
        // Trims the name and collapses inner whitespace: "  ab   cd " becomes "ab cd".
        String value = name.get() == null ? "" : name.get().trim().replaceAll("\\s+", " ");
        // Needs at least two words of letters joined by single spaces: "ab cd" passes, while "ab"
        // and "ab c1" fail; any Unicode letter counts.
        if (!value.matches("\\p{L}+( \\p{L}+)+")) {
            // Before the first successful read the validation text is null.
            errorMessage.setValue(new Event<>(new Pair<>(messages == null ? null : messages.getValidationMessage(), okText())));
            return;
        }
        send(HttpRequest.Method.POST, UPDATE_PATH, response -> {
            BaseModel model = parse(response, BaseModel.class);
            if (model == null || !model.isSuccessFull()) {
                showError(model);
                return;
            }
            // The normalised value replaces what the user typed.
            name.set(value);
            updateState.setValue(true);
            successMessage.setValue(new Pair<>(model.getMessage(), okText()));
        }, "name", value);
    }

    private void send(HttpRequest.Method method, String path, ResponseCallback callback, String... namesAndValues) {
        List<FormParameter> params = new ArrayList<>();
        params.add(new FormParameter("msisdn", msisdn));
        params.add(new FormParameter("lang", language));
        // Names and values alternate; the i + 1 < length test drops an unpaired trailing name.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            params.add(new FormParameter(namesAndValues[i], namesAndValues[i + 1]));
        }
        loading.setValue(true);
        HttpRequest request = new HttpRequest(AveaOIMApplication.getInstance(), response -> {
            // loading is cleared before the callback runs, so the callback's messages come after
            // loading turns false.
            loading.setValue(false);
            callback.onResponse(response);
        });
        request.setUrl(RequestParams.baseUrl + path);
        request.setMethod(method);
        request.setParams(params);
        // The request's own loading display is off; the screen shows progress through loading.
        request.setShowLoading(false);
        request.execute();
    }

    private <T> T parse(String response, Class<T> type) {
        try {
            // Empty answers and Gson parse errors both become null.
            return TextUtils.isEmpty(response) ? null : gson.fromJson(response, type);
        } catch (RuntimeException e) {
            ErrorLogger.log(e);
            return null;
        }
    }

    private void showError(BaseModel model) {
        // A parsed answer's own message is used as it is, even when the server sent none.
        String message = model == null ? AveaOIMApplication.getInstance().getString(com.obvevex.AveaOIM.R.string.GENERIC_ERROR_MESSAGE) : model.getMessage();
        errorMessage.setValue(new Event<>(new Pair<>(message, okText())));
    }

    private String okText() {
        // Falls back to the app's string when the server texts or their OK text are missing.
        return messages == null || messages.getOkText() == null
                ? AveaOIMApplication.getInstance().getString(com.obvevex.AveaOIM.R.string.tamam) : messages.getOkText();
    }
}
