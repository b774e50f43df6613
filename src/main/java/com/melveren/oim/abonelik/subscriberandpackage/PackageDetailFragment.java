/*
 * Spans two fragment instances that pass state through statics. Screen 6 loads the package detail
 * into PaketDetailResponseModel.sharedInstance. Only then is its confirm button enabled, and
 * pressing it stores the pending order and campaign in contractOrder and contractCampaign before
 * opening the contract. Screen 88 reads those three statics, clears them, and decides from
 * sharedInstance whether it is changing a home-internet package or a TV package. Every request
 * goes through send(), which posts on a shared thread pool and delivers the answer on the main
 * thread, only if the fragment is still added.
 */
package com.melveren.oim.abonelik.subscriberandpackage;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.abonelik.subscriberandpackage.models.PackageWrapper;
import com.melveren.oim.abonelik.subscriberandpackage.models.PackagesResponse;
import com.melveren.oim.abonelik.subscriberandpackage.models.PaketDegisiklikOnayExistingResponseModel;
import com.melveren.oim.abonelik.subscriberandpackage.models.PaketDegisiklikOnayResponseModel;
import com.melveren.oim.abonelik.subscriberandpackage.models.PaketDetailResponseModel;
import com.melveren.oim.abonelik.tivibu.existing_package.ExistingTivibuPackageViewModel;
import com.melveren.oim.abonelik.tivibu.existing_package.PackageChangeRequest;
import com.melveren.oim.ith.PackageChangeOrder;
import com.melveren.oim.kullanici.technicalsupport.LineFreezeCancelFragment;
import com.melveren.oim.kullanici.technicalsupport.LineFreezeContractFragment;
import com.melveren.oim.menu.MenuFragment;
import com.melveren.oim.models.AdditionalPackagesResponseModel;
import com.melveren.oim.models.ProductAndPackagesResponseModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import unnamed.ApiClient;
import unnamed.BroadBandUrlStore;
import unnamed.FragmentPackageDetailBinding;

/**
 * A package's detail and the confirmation of its change (screen 6), and the change sent once its contract is
 * accepted (screen 88). Screen 6 shows the package chosen from a package list ("package", a PackageWrapper, with
 * the pending change it replaces, if any) or the additional package chosen from the catalogue ("additional",
 * bought with operation 0, else changed to): its name, price, description and items. An additional package is
 * bought or changed to at once; a package opens its contract (79), whose acceptance opens 88 with the package
 * ("package", a PackagesResponse.Package) and "paket_detay_status". 88 sends the change of the home-internet
 * package that 6 showed (under the campaign it was chosen for, if any), or else of the TV package, shows the
 * answer and goes back to the menu.
 */
public class PackageDetailFragment extends BaseFragment {

    /**
     * Paths are relative; ApiClient.post is given the path alone. Only contractArgs builds a full
     * URL, from BroadBandUrlStore.broadBandUrl.
     */
    static final String DETAIL = "/moim/resources/subscriber/package/detail/";
    static final String CHANGE = "/moim/resources/subscriber/package/change/confirm/";
    static final String CONTRACT = "/moim/resources/subscriber/package/contract/";
    static final String ADDON_BUY = "/moim/resources/product/addon/buy/";
    static final String ADDON_CHANGE = "/moim/resources/product/addon/change/";

    /**
     * One pool shared by all instances. A cached pool starts threads as needed and reuses idle
     * ones.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /** The pending change the package 6 sent to its contract replaces; the contract hands on the package only. */
    private static PackageChangeOrder contractOrder;
    /** The campaign the package 6 sent to its contract was chosen under, if any. */
    private static PackagesResponse.Package contractCampaign;

    private FragmentPackageDetailBinding binding;
    private ProgressDialog progressDialog;
    /**
     * Read from the arguments with a default of 2. Only 0 means buy; every other value means
     * change.
     */
    private int operation;
    /**
     * Set only on screen 6 reached from a package list; null on the additional and screen 88
     * paths.
     */
    private PackageWrapper wrapper;
    private PackageChangeOrder packageChangeOrder;
    private AdditionalPackagesResponseModel.Catalog.Offer additional;
    /** Set on screen 88: the package whose contract was accepted. */
    private PackagesResponse.Package accepted;

    /** The arguments of the contract (79) of a package, whose acceptance opens 88 with the package. */
    public static Bundle contractArgs(PackagesResponse.Package p) {
        Bundle args = new Bundle();
        // The package id is appended to the contract URL, e.g. base + CONTRACT + "123".
        args.putString(LineFreezeCancelFragment.ARG_URL, BroadBandUrlStore.broadBandUrl + CONTRACT + p.id);
        args.putInt("VIEW_TYPE", 1);
        // The contract screen hands this package on to 88 under the same key.
        args.putParcelable(PackageListFragment.ARG_PACKAGE, p);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        // Without an "operation" argument, an additional package is changed to, not bought.
        operation = args.getInt("operation", 2);
        additional = args.getParcelable("additional");
        packageChangeOrder = args.getParcelable(ExistingChangePackageFragment.ARG_PACKAGE_CHANGE_ORDER);
        // The dialog must exist before sendChange below, since send() shows it at once.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getString(R.string.GENEL_islemyapiliyor));
        // Not cancelable: only an answer, delivered through send() or the TV observer, dismisses
        // it.
        progressDialog.setCancelable(false);
        // Only the contract's acceptance sets this flag, which is what makes this instance screen
        // 88.
        if (args.getBoolean(LineFreezeContractFragment.PACKAGE_DETAIL_STATUS)) {
            accepted = args.getParcelable(PackageListFragment.ARG_PACKAGE);
            // sent once, when the contract is accepted; the page shown again later only shows the package
            if (savedInstanceState == null) {
                sendChange();
            }
        } else if (additional == null) {
            // Neither 88 nor an additional package, so this is 6 from a package list and the
            // wrapper is required.
            wrapper = args.getParcelable(PackageListFragment.ARG_PACKAGE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reports 88 or 6 according to the same test that chose the path in onCreate.
        navigator.setCurrentScreen(accepted != null ? 88 : 6);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_package_detail, container, false);
        if (accepted != null) {
            // A package's price is a double formatted here; an additional package's price is shown
            // unformatted.
            show(accepted.name, price(accepted.price), accepted.description, null);
            binding.confirmButton.setVisibility(View.GONE);
        } else if (additional != null) {
            show(additional.name, additional.price, additional.description, null);
            binding.confirmButton.setText(operation == 0 ? R.string.package_detail_buy : R.string.package_detail_change);
            binding.confirmButton.setOnClickListener(v -> sendAdditional());
        } else {
            PackagesResponse.Package p = wrapper.getPackage();
            show(p.name, price(p.price), p.description, null);
            // Stays disabled until loadDetail succeeds, so openContract cannot run before
            // sharedInstance holds this package's offer.
            binding.confirmButton.setEnabled(false);
            binding.confirmButton.setOnClickListener(v -> openContract(p));
            loadDetail(p);
        }
        return binding.getRoot();
    }

    private void show(String name, String price, String description, String items) {
        binding.packageName.setText(name);
        binding.packagePrice.setText(price);
        binding.packageDescription.setText(description);
        // A null or empty items string hides the items view.
        binding.packageItems.setVisibility(TextUtils.isEmpty(items) ? View.GONE : View.VISIBLE);
        binding.packageItems.setText(items);
    }

    private static String price(double price) {
        // The Turkish locale groups thousands with dots and uses a decimal comma, so 1234.5
        // becomes "1.234,50 TL".
        NumberFormat format = NumberFormat.getInstance(new Locale("tr", "TR"));
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        return format.format(price) + " TL";
    }

    /** The package's offer as the service details it; its items come one per line. */
    private void loadDetail(PackagesResponse.Package p) {
        JSONObject body = body("PackageId", p.id);
        send(DETAIL, body, answer -> {
            // A null answer gives a null model, which the next check treats as a failure.
            PaketDetailResponseModel model = answer == null ? null : new Gson().fromJson(answer.toString(), PaketDetailResponseModel.class);
            PaketDetailResponseModel.ProdOffer offer = offer(model);
            // A missing answer, a non-zero result code or an empty offer list all show the error
            // and close the screen. The message is null when there was no answer.
            if (model == null || model.resultCode != 0 || offer == null) {
                showErrorAndClose(model == null ? null : model.resultMessage);
                return;
            }
            // Kept static so that screen 88, a different fragment instance, can find the offer
            // this screen loaded.
            PaketDetailResponseModel.sharedInstance = model;
            // Items are split on ";" and bulleted one per line: "A;B;C" becomes "• A\n• B\n• C". A
            // trailing ";" adds no empty bullet, but ";;" in the middle does.
            String items = offer.subItemsField == null ? null : "• " + TextUtils.join("\n• ", offer.subItemsField.split(";"));
            show(offer.offerNameField, offer.priceField, offer.descriptionField, items);
            binding.confirmButton.setEnabled(true);
        });
    }

    private static PaketDetailResponseModel.ProdOffer offer(PaketDetailResponseModel model) {
        // Only the first offer of the list is used.
        return model == null || model.response == null || model.response.ProdOfferList == null
                || model.response.ProdOfferList.isEmpty() ? null : model.response.ProdOfferList.get(0);
    }

    private void openContract(PackagesResponse.Package p) {
        // The contract screen passes on only the package, so the pending order and campaign wait
        // here in statics until 88 reads them.
        contractOrder = packageChangeOrder;
        contractCampaign = wrapper.getCampaignPackage();
        navigator.navigate(79, contractArgs(p));
    }

    /** Screen 88: the home-internet package whose detail 6 loaded changes, any other package is a TV package. */
    private void sendChange() {
        PaketDetailResponseModel.ProdOffer offer = offer(PaketDetailResponseModel.sharedInstance);
        // If no detail was loaded, or the accepted package is not the one 6 loaded, the package is
        // treated as a TV package.
        if (offer == null || !accepted.id.equals(offer.productOfferIdField)) {
            sendTvChange();
            return;
        }
        // Copied into locals before the statics are cleared. The answer lambda uses the locals,
        // and a later screen 88 cannot reuse stale values.
        PackageChangeOrder order = contractOrder;
        PackagesResponse.Package campaign = contractCampaign;
        PaketDetailResponseModel.sharedInstance = null;
        contractOrder = null;
        contractCampaign = null;
        JSONObject body = body("PackageId", accepted.id);
        try {
            body.put("OfferSpecId", offer.productOfferSpecIdField);
            // putOpt skips a null value, so without a pending order or campaign the key is left
            // out of the body.
            body.putOpt("OrderId", order == null ? null : order.getOrderId());
            body.putOpt("CampaignId", campaign == null ? null : campaign.id);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        send(CHANGE, body, answer -> {
            if (answer == null) {
                showError(null, (dialog, which) -> backToMenu());
            } else if (order == null) {
                PaketDegisiklikOnayResponseModel model = new Gson().fromJson(answer.toString(), PaketDegisiklikOnayResponseModel.class);
                // On success the message is the response's description; on failure, or on success
                // without a response, it is the top-level resultMessage.
                showAnswer(model.resultCode == 0, model.resultCode == 0 && model.response != null ? model.response.resultDescfield : model.resultMessage);
            } else {
                PaketDegisiklikOnayExistingResponseModel model = new Gson().fromJson(answer.toString(), PaketDegisiklikOnayExistingResponseModel.class);
                showAnswer(model.resultCode == 0, model.resultCode == 0 && model.response != null ? model.response.resultDescfield : model.resultMessage);
            }
        });
    }

    /** A new TV package change (at the earliest date), which takes the place of one pending. */
    private void sendTvChange() {
        PackageChangeRequest request = new PackageChangeRequest(userSession, accepted.id, "", false, null);
        // The ViewModel is scoped to this fragment, and the observer follows this fragment's
        // lifecycle. It is registered from onCreate, before any view exists.
        new ViewModelProvider(this).get(ExistingTivibuPackageViewModel.class).changePackage(request).observe(this, result -> {
            switch (result.status) {
                case LOADING:
                    progressDialog.show();
                    break;
                case SUCCESS:
                    progressDialog.dismiss();
                    // This service reports success as "100", unlike the 0 result code of the other
                    // answers.
                    showAnswer("100".equals(result.data.getResultCode()), result.data.getMessage());
                    break;
                case ERROR:
                    progressDialog.dismiss();
                    // A TV change error also ends at the menu once the dialog is dismissed.
                    showError(result.message, (dialog, which) -> backToMenu());
                    break;
            }
        });
    }

    /** Buys the additional package (operation 0) or changes the subscription's one of its kind to it. */
    private void sendAdditional() {
        send(operation == 0 ? ADDON_BUY : ADDON_CHANGE, body("ProductId", additional.id), answer -> {
            PaketDegisiklikOnayResponseModel model = answer == null ? null : new Gson().fromJson(answer.toString(), PaketDegisiklikOnayResponseModel.class);
            if (model == null || model.resultCode != 0) {
                showError(model == null ? null : model.resultMessage);
                return;
            }
            // Drops the cached product-and-package answer after a successful purchase or change.
            ProductAndPackagesResponseModel.cachedResponse = null;
            showAnswer(true, model.response == null ? null : model.response.resultDescfield);
        });
    }

    /** The service's answer; a change or purchase done, or one refused on screen 88, ends at the menu. */
    private void showAnswer(boolean done, String message) {
        // On screen 88 even a refusal ends at the menu. On screen 6 a refusal leaves the user on
        // the page.
        if (done || accepted != null) {
            // A success with an empty message shows package_detail_done instead.
            showError(done && TextUtils.isEmpty(message) ? getString(R.string.package_detail_done) : message,
                    (dialog, which) -> backToMenu());
        } else {
            showError(message);
        }
    }

    private void backToMenu() {
        // Goes through the navigator to the menu's own id.
        navigator.navigate(MenuFragment.MENU_ID, null);
    }

    private JSONObject body(String name, String value) {
        JSONObject body = new JSONObject();
        try {
            body.put("UserName", userSession.getUserId());
            body.put("ServiceNo", userSession.getServiceNo());
            body.put(name, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return body;
    }

    /** Posts the body while the progress shows; the answer (null: no answer) reaches the screen while it is there. */
    private void send(String path, JSONObject body, Consumer<JSONObject> onAnswer) {
        // Shown on the main thread before the request starts, so the non-cancelable dialog covers
        // the whole wait.
        progressDialog.show();
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            // Runs on a pool thread. Per the comment above this method, null means there was no
            // answer.
            JSONObject answer = ApiClient.post(path, body);
            main.post(() -> {
                // An answer that arrives after the fragment has been removed is dropped, and
                // onAnswer never runs.
                if (isAdded()) {
                    progressDialog.dismiss();
                    onAnswer.accept(answer);
                }
            });
        });
    }
}
