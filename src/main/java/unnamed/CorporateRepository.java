/*
 * Every public call goes through request, which builds the form parameters, sends one HttpRequest
 * and hands the response text to a parser for that call, which turns it into a Resource. The
 * singleton keeps one piece of shared state, the chosen user code. selectUserCode must be called
 * before loadNumbers, because both its request and the CorporateNumber rows it returns use that
 * code, and clear forgets it. selectNumber instead takes the code from the entry it is given.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.login.corporate.CustomerCodeResponse;
import com.zenmefen.oim.login.corporate.MsisdnListResponse;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.models.User;

import java.util.ArrayList;
import java.util.List;

/**
 * A corporate firm manager's services (under the mobile base URL): the firm's user codes with their
 * labels, the lines of the chosen user code, page by page and searchable, and switching the session
 * to one of those lines. Every call is sent with the signed-in manager's number and token; the
 * answers arrive as {@link Resource}s, LOADING first.
 */
public final class CorporateRepository {

    public static final String USER_CODES_PATH = "/corporate/userCodes";
    public static final String SAVE_LABELS_PATH = "/corporate/userCodes/labels";
    public static final String LINES_PATH = "/corporate/lines";
    public static final String SELECT_LINE_PATH = "/corporate/lines/select";

    /**
     * There is a single shared instance, so a user code chosen on one screen is the one the next
     * screen's calls use.
     */
    private static final CorporateRepository INSTANCE = new CorporateRepository();

    /** The answer of a line choice: the chosen line's user. */
    static class SelectAnswer extends BaseModel {
        @SerializedName("user")
        User user;
    }

    private final Gson gson = new Gson();
    /**
     * Null until selectUserCode is called; loadNumbers sends it as the userCode parameter and
     * copies it into each line it returns.
     */
    private String userCode;

    private CorporateRepository() {
    }

    public static CorporateRepository getInstance() {
        return INSTANCE;
    }

    /** Forgets the chosen user code. */
    public void clear() {
        userCode = null;
    }

    public void selectUserCode(String code) {
        userCode = code;
    }

    /** The firm's user codes. */
    public LiveData<Resource<List<CorporateNumber>>> loadSavedNumbers() {
        return request(USER_CODES_PATH, HttpRequest.Method.GET, response -> {
            CustomerCodeResponse answer = gson.fromJson(response, CustomerCodeResponse.class);
            if (!answer.isSuccessFull()) {
                return Resource.error(answer.getMessage(), null);
            }
            List<CorporateNumber> codes = new ArrayList<>();
            // A successful answer without a code list gives an empty list, not an error.
            if (answer.getCustomerCodes() != null) {
                for (CustomerCodeResponse.CustomerCode code : answer.getCustomerCodes()) {
                    codes.add(new CorporateNumber(code.getCode(), code.getLabel(), null));
                }
            }
            return Resource.success(codes);
        });
    }

    /** Saves the labels of these user codes; the answer's message on success. */
    public LiveData<Resource<String>> saveNumbers(List<CorporateNumber> numbers) {
        // Flattens the entries into indexed name/value pairs. Two entries with codes A and B give
        // code0, A, label0, A's label, code1, B, label1, B's label. An empty list sends only the
        // session parameters.
        List<String> params = new ArrayList<>();
        for (int i = 0; i < numbers.size(); i++) {
            params.add("code" + i);
            params.add(numbers.get(i).getCode());
            params.add("label" + i);
            params.add(numbers.get(i).getLabel());
        }
        return request(SAVE_LABELS_PATH, HttpRequest.Method.POST, response -> {
            BaseModel answer = gson.fromJson(response, BaseModel.class);
            return answer.isSuccessFull() ? Resource.success(answer.getMessage()) : Resource.error(answer.getMessage(), null);
        }, params.toArray(new String[0]));
    }

    /** One page (1 for the first) of the chosen user code's lines, those matching the query when it is not blank. */
    public LiveData<Resource<NumberPageResponse>> loadNumbers(int page, String query) {
        return request(LINES_PATH, HttpRequest.Method.GET, response -> {
            MsisdnListResponse answer = gson.fromJson(response, MsisdnListResponse.class);
            if (!answer.isSuccessFull()) {
                return Resource.error(answer.getMessage(), null);
            }
            List<CorporateNumber> lines = new ArrayList<>();
            if (answer.getUsers() != null) {
                for (MsisdnListResponse.UserInfo line : answer.getUsers()) {
                    // Each line takes the current user code as its code, so selectNumber can send
                    // it back later. Its label is the name and surname joined by a space.
                    lines.add(new CorporateNumber(userCode, line.getName() + " " + line.getSurName(), line.getNumber()));
                }
            }
            return Resource.success(new NumberPageResponse(lines, answer.getCurrentPage(), answer.getTotalPage()));
        }, "userCode", userCode, "page", String.valueOf(page), "query", TextUtil.isBlank(query) ? "" : query.trim());
    }

    /** Switches the session to the line: on success the app's user is the line's. */
    public LiveData<Resource<Boolean>> selectNumber(CorporateNumber number) {
        return request(SELECT_LINE_PATH, HttpRequest.Method.POST, response -> {
            SelectAnswer answer = gson.fromJson(response, SelectAnswer.class);
            // A success without a user still counts as a failure, and the error carries false as
            // its data.
            if (!answer.isSuccessFull() || answer.user == null) {
                return Resource.error(answer.getMessage(), false);
            }
            User.set(answer.user);
            return Resource.success(true);
        }, "userCode", number.getCode(), "line", number.getMsisdn());
    }

    private interface Parser<T> {
        Resource<T> parse(String response);
    }

    /**
     * Reads namesAndValues as name, value, name, value. The loop only takes complete pairs, so an
     * odd trailing name is dropped. The session's msisdn and token go first, and they are left out
     * when no user or customer bean is present.
     */
    private <T> LiveData<Resource<T>> request(String path, HttpRequest.Method method, Parser<T> parser, String... namesAndValues) {
        // Starts at LOADING so an observer sees that before the answer arrives; the callback then
        // sets one success or error on this same LiveData.
        MutableLiveData<Resource<T>> result = new MutableLiveData<>(Resource.loading(null));
        List<FormParameter> params = new ArrayList<>();
        User user = User.getInstance();
        if (user != null && user.getCustomerBean() != null) {
            params.add(new FormParameter("msisdn", user.getCustomerBean().getMsisdn()));
            params.add(new FormParameter("token", user.getUserToken()));
        }
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            params.add(new FormParameter(namesAndValues[i], namesAndValues[i + 1]));
        }
        HttpRequest request = new HttpRequest(AveaOIMApplication.getInstance(), response -> {
            Resource<T> answer;
            try {
                // A null response and a parser that throws a RuntimeException, for example on a
                // body Gson cannot read, both end in the generic connection error below.
                answer = response == null ? null : parser.parse(response);
            } catch (RuntimeException e) {
                answer = null;
            }
            result.setValue(answer != null ? answer
                    : Resource.error(TextResources.getInstance().get("login_connection_error"), null));
        });
        request.setUrl(RequestParams.baseUrl + path);
        request.setParams(params);
        request.setMethod(method);
        // The request shows no progress or error dialog of its own; callers learn about loading
        // and errors from the Resource instead.
        request.setShowProgress(false);
        request.setShowErrorDialog(false);
        request.execute(new Integer[0]);
        return result;
    }
}
