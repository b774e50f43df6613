/*
 * Drives one campaign's flow. It tracks the page on screen and answers the view's questions about
 * back, dialog and back-stack handling from that page's type. It delegates page opening and
 * closing to the navigator. For campaigns with an address page it keeps a robotic request:
 * startRoboticOperation creates it, the address and security word are filled in, and openPage on
 * the result page posts the order before the page opens. The static send and parse helpers are
 * shared by the other campaign classes for subscriber requests and Gson parsing.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableField;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.campaign2.model.Campaign;
import com.zenmefen.oim.campaign2.model.Page;
import com.zenmefen.oim.campaign2.view.CampaignViewFragment;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.models.User;

import java.util.Arrays;
import java.util.List;

/**
 * The campaign flow's state and steps: the page shown, and for a campaign with an address page the
 * robotic request that collects the address and security word and is sent as the order
 * ({@code POST <mobile_url>/subscribers/{msisdn}/robotic-campaigns/{id}/order}) when the result page
 * is opened.
 */
public class CampaignPresenter {

    final Context context;
    private final Campaign campaign;
    private final CampaignViewFragment.CampaignNavigator navigator;
    private final boolean fromForMe;
    private Page currentPage;
    private RoboticRequestModel roboticRequest;

    public CampaignPresenter(Context context, Campaign campaign, CampaignViewFragment.CampaignNavigator navigator,
                             boolean fromForMe, boolean fromBanner) {
        // Keeps the application context, so the presenter holds no reference to the activity while
        // its requests are in flight.
        this.context = context.getApplicationContext();
        this.campaign = campaign;
        this.navigator = navigator;
        this.fromForMe = fromForMe;
        // The flow always starts on the first page, so the campaign must have at least one page or
        // get(0) throws.
        this.currentPage = campaign.getPages().get(0);
    }

    /** The robotic order of a campaign whose flow asks for an address. */
    public void startRoboticOperation() {
        // The loop does not stop at the first address page; each match sets a new request for the
        // same campaign id.
        for (Page page : campaign.getPages()) {
            if (Page.ADDRESS.equals(page.getType())) {
                roboticRequest = new RoboticRequestModel(campaign.getId());
            }
        }
    }

    public boolean hasRoboticRequest() {
        return roboticRequest != null;
    }

    public RoboticRequestModel getRoboticRequest() {
        return roboticRequest;
    }

    public void setRoboticRequest(RoboticRequestModel roboticRequest) {
        this.roboticRequest = roboticRequest;
    }

    public void cancelRoboticOperation() {
        cancelCampaign();
    }

    public void cancelCampaign() {
        roboticRequest = null;
        navigator.close();
    }

    public Campaign getCampaign() {
        return campaign;
    }

    public Page getCurrentPage() {
        return currentPage;
    }

    /** Opened from the "for me" list the offer keeps the toolbar; from a banner it shows full screen. */
    public boolean isToolbarVisibleOnOffer() {
        return fromForMe;
    }

    public boolean isBackEnabled() {
        return !Page.RESULT.equals(currentPage.getType());
    }

    public boolean shouldShowAsDialog() {
        return Page.DIALOG.equals(currentPage.getType());
    }

    public boolean shouldClearBackStack() {
        return Page.RESULT.equals(currentPage.getType());
    }

    public boolean shouldAddToBackStack() {
        return !shouldClearBackStack();
    }

    public void navigateBack() {
        navigator.closeCurrentPage();
    }

    public void close() {
        navigator.close();
    }

    public void showMessage(int message) {
        navigator.showMessage(message, false);
    }

    /** The address page is done: its security word joins the robotic request. */
    public void navigateNext(ObservableField<String> securityWord) {
        // Call this only after startRoboticOperation has created the request; with no request this
        // line throws.
        roboticRequest.securityWord = securityWord.get();
    }

    /** Shows the page; the result page of a robotic order is shown once the order is taken. */
    public void openPage(int pageId) {
        Page page = campaign.getPages().get(pageId);
        // With a request pending, the page is not shown yet: currentPage and the navigator stay on
        // the old page until the order succeeds.
        if (Page.RESULT.equals(page.getType()) && roboticRequest != null) {
            order(pageId);
        } else {
            currentPage = page;
            navigator.openPage(pageId);
        }
    }

    private void order(int resultPageId) {
        String path = "/robotic-campaigns/" + campaign.getId() + "/order";
        // Arrays.asList gives a fixed-size list, so the request must not add to or remove from
        // these parameters.
        send(context, HttpRequest.Method.POST, path, Arrays.asList(new FormParameter("address", roboticRequest.address),
                new FormParameter("securityWord", roboticRequest.securityWord)), response -> {
            BaseModel answer = parse(response, BaseModel.class);
            if (answer != null && answer.isSuccessFull()) {
                // The request is cleared before the result page is opened again, so the second
                // openPage takes the else branch and opens it. For example, result page 3 → order
                // → success → request null → openPage(3) → page 3 is shown.
                roboticRequest = null;
                openPage(resultPageId);
            } else if (answer != null) {
                // A refusal shows the service's message and leaves the user on the current page
                // with the request kept, so the order can be retried.
                navigator.showAlertMessage(answer.getMessage(), false);
            } else {
                // A null answer means the body was missing or could not be parsed, so the general
                // error text is shown.
                navigator.showMessage(R.string.errormessage, false);
            }
        });
    }

    /** A request of the flow for the signed-in line: {@code <mobile_url>/subscribers/{msisdn}} + path. */
    static void send(Context context, HttpRequest.Method method, String path, List<FormParameter> params, ResponseCallback callback) {
        User user = User.getInstance();
        // A missing user or customer bean gives a null msisdn here instead of throwing.
        String msisdn = user == null || user.getCustomerBean() == null ? null : user.getCustomerBean().getMsisdn();
        HttpRequest request = new HttpRequest(context, callback);
        // The full address is the base, the subscriber prefix, the msisdn and the path in that
        // order; for example, path "/advantageous-packages" is appended right after the msisdn.
        request.setUrl(RequestParams.baseUrl + RequestParams.subscriberPath + msisdn + path);
        request.setMethod(method);
        request.setParams(params);
        // All campaign requests run without a progress indicator, so each screen has to show its
        // own loading state.
        request.setShowProgress(false);
        request.execute();
    }

    /** The answer as type; null when there is none or it is not JSON of that form. */
    static <T> T parse(String response, Class<T> type) {
        try {
            // A null response gives null without calling Gson.
            return response == null ? null : new Gson().fromJson(response, type);
        } catch (RuntimeException e) {
            // Gson throws unchecked exceptions on malformed or mismatched JSON; they are logged
            // and turned into null, so every caller must handle a null result.
            ErrorLogger.log(e);
            return null;
        }
    }

    /** What the robotic order sends: the campaign, the address code whose infrastructure was checked, the security word. */
    public static class RoboticRequestModel implements Parcelable {
        /**
         * The campaign id is fixed at creation; address and security word are filled in later by
         * the address steps.
         */
        final String campaignId;
        String address;
        String securityWord;

        RoboticRequestModel(String campaignId) {
            this.campaignId = campaignId;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // All three fields are written as one string array in this order, and createFromParcel
            // reads them back by the same indexes, so the order here and there must stay the same.
            dest.writeStringArray(new String[]{campaignId, address, securityWord});
        }

        public static final Creator<RoboticRequestModel> CREATOR = new Creator<RoboticRequestModel>() {
            @Override
            public RoboticRequestModel createFromParcel(Parcel in) {
                String[] values = in.createStringArray();
                RoboticRequestModel model = new RoboticRequestModel(values[0]);
                model.address = values[1];
                model.securityWord = values[2];
                return model;
            }

            @Override
            public RoboticRequestModel[] newArray(int size) {
                return new RoboticRequestModel[size];
            }
        };
    }
}
