/*
 * Checks the purchase form, then offers the built request for confirmation; the screen hands it
 * back to submitPurchase, which posts it. The answer picks the next step: a balance dialog, an
 * error, an account list or the one-time code. When a list is offered, the answer is kept in
 * purchase so that selectAccount can map the chosen row back to its billing account. Every outcome
 * reaches the screen through one of the LiveData fields, never as a return value.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Patterns;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.models.ProductPurchaseBillingAccount;
import com.zenmefen.oim.models.ProductPurchaseRequestModel;
import com.zenmefen.oim.models.ProductPurchaseResponseModel;
import com.zenmefen.oim.models.ProductsResponseModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A Tivibu Go product's purchase: the buyer's identity number, e-mail and birth date with the
 * agreement forms accepted make the request, which is confirmed and sent
 * (POST {@code <mobile_url>/digital/purchase}, answer {@link ProductPurchaseResponseModel}); with
 * more than one home internet account the account is chosen (POST {@code /digital/purchase/account}),
 * then the purchase waits for its one-time code. Code {@link #CODE_BALANCE} is a balance too low.
 */
public class TivibuPurchaseViewModel extends ViewModel {

    public static final String ACCOUNT_PATH = "/digital/purchase/account";
    public static final String CODE_BALANCE = "20";

    /**
     * Bound to the form fields; purchase reads their current values when the buy button is
     * pressed.
     */
    public final ObservableField<String> tckn = new ObservableField<>();
    public final ObservableField<String> email = new ObservableField<>();
    public final ObservableField<String> date = new ObservableField<>();
    public final ObservableBoolean agreementAccepted = new ObservableBoolean();

    private final DigitalPackagesRepository repository;
    private final ResourceProvider resources;
    private final String token;

    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> errorDialog = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> agreementLinks = new MutableLiveData<>();
    private final MutableLiveData<Event<Date>> pickDate = new MutableLiveData<>();
    private final MutableLiveData<Boolean> agreementChecked = new MutableLiveData<>(false);
    private final MutableLiveData<Event<ProductPurchaseRequestModel>> purchaseRequest = new MutableLiveData<>();
    private final MutableLiveData<Event<List<String>>> accounts = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> startOtp = new MutableLiveData<>();
    /**
     * The last answer that led on to account choice or the one-time code; null until
     * submitPurchase succeeds, and selectAccount needs it.
     */
    private ProductPurchaseResponseModel purchase;

    public TivibuPurchaseViewModel(DigitalPackagesRepository repository, ResourceProvider resources, String token) {
        this.repository = repository;
        this.resources = resources;
        this.token = token;
    }

    public LiveData<Event<String>> errorMessage() {
        return errorMessage;
    }

    /** A message after which the screen closes, or the balance is loaded. */
    public LiveData<Event<String>> errorDialog() {
        return errorDialog;
    }

    /** Information for the user (the purchase done). */
    public LiveData<Event<String>> agreementLinks() {
        return agreementLinks;
    }

    public LiveData<Event<Date>> pickDate() {
        return pickDate;
    }

    /** True while the purchase is sent. */
    public LiveData<Boolean> agreementChecked() {
        return agreementChecked;
    }

    public LiveData<Event<ProductPurchaseRequestModel>> purchaseRequest() {
        return purchaseRequest;
    }

    public LiveData<Event<List<String>>> accounts() {
        return accounts;
    }

    public LiveData<Event<Boolean>> startOtp() {
        return startOtp;
    }

    /** The birth date field was tapped. */
    public void openDatePicker() {
        // The picker opens on today's date, not on a date already chosen.
        pickDate.setValue(new Event<>(new Date()));
    }

    public void setDate(Date value) {
        // Locale.ROOT keeps the digits ASCII whatever the device language; for example, 5 March
        // 1990 becomes "05.03.1990", and this string is what is sent as birthDate.
        date.set(new SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(value));
    }

    /** The buy button: the form is checked and the request asked to be confirmed. */
    public void purchase(ProductsResponseModel.Product product) {
        // The checks run in this order and only the first failure is reported: with both the id
        // and the e-mail wrong, only the id message appears.
        String error = null;
        if (!ErrorMessageResolver.isValidId(tckn.get())) {
            error = resources.getString(R.string.products_purchase_invalid_tckn);
        } else if (email.get() == null || !Patterns.EMAIL_ADDRESS.matcher(email.get()).matches()) {
            error = resources.getString(R.string.products_purchase_invalid_email);
        } else if (TextUtils.isEmpty(date.get())) {
            error = resources.getString(R.string.products_purchase_missing_birth_date);
        } else if (!agreementAccepted.get()) {
            error = resources.getString(R.string.products_purchase_accept_forms);
        }
        if (error != null) {
            errorMessage.setValue(new Event<>(error));
            return;
        }
        // Nothing is sent here; the request only goes out for confirmation. The forms flag is set
        // to true because the check above already required agreementAccepted.
        purchaseRequest.setValue(new Event<>(new ProductPurchaseRequestModel.Builder().setProduct(product)
                .setTckn(tckn.get()).setEmail(email.get()).setBirthDate(date.get())
                .setAcknowledgementAndLicenceFormsChecked(true).build()));
    }

    public void submitPurchase(ProductPurchaseRequestModel request) {
        // Set true before the post and reset first thing in the callback, so it falls back to
        // false whatever the answer.
        agreementChecked.setValue(true);
        repository.post(DigitalPackagesRepository.PURCHASE_PATH, ProductPurchaseResponseModel.class, answer -> {
            agreementChecked.setValue(false);
            // The balance code is tested before the success flag, so that answer always gets its
            // dialog instead of the plain error message.
            if (answer != null && CODE_BALANCE.equals(answer.getReturnCode())) {
                errorDialog.setValue(new Event<>(answer.getMessage()));
            } else if (answer == null || !answer.isSuccessFull()) {
                errorMessage.setValue(new Event<>(DigitalPackagesRepository.message(answer)));
            } else if (answer.getBillingAccounts() != null && answer.getBillingAccounts().size() > 1) {
                purchase = answer;
                ArrayList<String> numbers = new ArrayList<>();
                for (ProductPurchaseBillingAccount account : answer.getBillingAccounts()) {
                    numbers.add(account.getAdslNo());
                }
                accounts.setValue(new Event<>(numbers));
            } else {
                purchase = answer;
                startOtp.setValue(new Event<>(true));
            }
        }, "productId", request.getProduct().getProductId(), "token", token, "tckn", request.getTckn(),
                "email", request.getEmail(), "birthDate", request.getBirthDate());
    }

    /** The home internet account the product goes to. */
    public void selectAccount(int index) {
        // index is the row's position in the list that accounts sent; this fails unless a
        // multi-account answer was kept first.
        ProductPurchaseBillingAccount account = purchase.getBillingAccounts().get(index);
        // The choice is stored on the kept answer before the post, so it stays set even if the
        // post fails.
        purchase.setSelectedAccount(account);
        repository.post(ACCOUNT_PATH, com.zenmefen.oim.models.BaseModel.class, answer -> {
            // Only a failure is reported; success raises no event here.
            if (answer == null || !answer.isSuccessFull()) {
                errorMessage.setValue(new Event<>(DigitalPackagesRepository.message(answer)));
            }
        }, "purchaseRequisitionId", String.valueOf(purchase.getPurchaseRequisitionId()),
                "billingAccountId", String.valueOf(account.getBillingAccountId()));
    }

    public void onPurchaseSuccess(String productName) {
        // The done message is the string resource with the product name filled in.
        agreementLinks.setValue(new Event<>(resources.getString(R.string.products_purchase_done, productName)));
    }
}
