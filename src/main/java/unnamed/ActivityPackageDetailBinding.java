/*
 * Shows one package's details from a PackageDetailViewModel and forwards the screen's clicks and
 * the terms checkbox to it. setViewModel invalidates, and executeBindings registers the scheduled
 * flag, scheduled date and terms acceptance in slots 0 to 2. It then fills the texts from the
 * model's BasePackage, hiding any text view whose text is empty. The checkbox and the model are
 * kept in step both ways, and each side is written only when it differs, so neither feeds the
 * other in a loop.
 */
package unnamed;

import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.models.packages.BasePackage;

/** Binding of layout/activity_package_detail.xml (stands in for the data-binding compiler's output). */
public class ActivityPackageDetailBinding extends ViewDataBinding {

    private static final int FIELD_SCHEDULED = 0;
    private static final int FIELD_SCHEDULED_DATE = 1;
    private static final int FIELD_TERMS_ACCEPTED = 2;

    public final TextView categoryText;
    public final TextView titleText;
    public final TextView contentText;
    public final TextView priceText;
    public final TextView periodText;
    public final TextView infoText;
    public final TextView countriesText;
    public final TextView scheduledDateText;
    public final CheckBox termsCheckBox;
    public final TextView descriptionText;
    public final Button purchaseButton;
    public final Button buyButton;

    private PackageDetailViewModel viewModel;
    private boolean dirty;

    public ActivityPackageDetailBinding(DataBindingComponent component, View root) {
        // Three observed slots, one for each FIELD_ constant.
        super(component, root, 3);
        categoryText = root.findViewById(R.id.category_text);
        titleText = root.findViewById(R.id.title_text);
        contentText = root.findViewById(R.id.content_text);
        priceText = root.findViewById(R.id.price_text);
        periodText = root.findViewById(R.id.period_text);
        infoText = root.findViewById(R.id.info_text);
        countriesText = root.findViewById(R.id.countries_text);
        scheduledDateText = root.findViewById(R.id.scheduled_date_text);
        termsCheckBox = root.findViewById(R.id.terms_check_box);
        descriptionText = root.findViewById(R.id.description_text);
        purchaseButton = root.findViewById(R.id.purchase_button);
        buyButton = root.findViewById(R.id.buy_button);
        // The terms text keeps its own Spannable, so the link the screen adds to it later shows.
        descriptionText.setSpannableFactory(new Spannable.Factory() {
            @Override
            public Spannable newSpannable(CharSequence source) {
                // Returning the source itself when it is already Spannable keeps getText() the
                // same object that was set, which the identity check in executeBindings relies on;
                // any other text is copied into a new Spannable.
                return source instanceof Spannable ? (Spannable) source : super.newSpannable(source);
            }
        });
        // LinkMovementMethod makes clickable spans in the terms text react to taps.
        descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        termsCheckBox.setOnCheckedChangeListener((button, checked) -> {
            // Writes only a real change, so the setChecked in executeBindings, which fires this
            // listener, does not write the same value back.
            if (viewModel != null && viewModel.getTermsAccepted().get() != checked) {
                viewModel.setTermsAccepted(checked);
            }
        });
        purchaseButton.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.onPurchaseClick();
            }
        });
        countriesText.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.onCountriesClick();
            }
        });
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(PackageDetailViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    public PackageDetailViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any PackageDetailViewModel is accepted regardless of variableId.
        if (value instanceof PackageDetailViewModel) {
            setViewModel((PackageDetailViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        PackageDetailViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        // Registered before reading, so a later change to any of the three marks the binding
        // dirty.
        updateRegistration(FIELD_SCHEDULED, vm.isScheduled());
        updateRegistration(FIELD_SCHEDULED_DATE, vm.getScheduledDate());
        updateRegistration(FIELD_TERMS_ACCEPTED, vm.getTermsAccepted());

        BasePackage pkg = vm.getPackage();
        setTextOrHide(categoryText, vm.getCategoryTitle());
        titleText.setText(pkg.getTitle());
        // Content is preferred; an empty or null content falls back to the description.
        setTextOrHide(contentText, !TextUtils.isEmpty(pkg.getContent()) ? pkg.getContent() : pkg.getDescription());
        // A price of "49" becomes "49 TL"; an empty price gives null, which hides the view.
        setTextOrHide(priceText, TextUtils.isEmpty(pkg.getPrice()) ? null : pkg.getPrice() + " TL");
        setTextOrHide(periodText, pkg.getPeriod());
        // Lines are joined with newlines and empty ones are skipped: renewal "R", no commitment
        // and cancellation "C" give "R\nC"; if all are empty the result is "" and infoText is
        // hidden.
        StringBuilder info = new StringBuilder();
        appendLine(info, pkg.getRenewalText());
        if (pkg.isHasCommitment()) {
            appendLine(info, pkg.getCommitmentText());
        }
        appendLine(info, pkg.getCancellationDescription());
        setTextOrHide(infoText, info.toString());
        countriesText.setVisibility(vm.hasCountries() ? View.VISIBLE : View.GONE);

        boolean scheduled = vm.isScheduled().get();
        scheduledDateText.setVisibility(scheduled ? View.VISIBLE : View.GONE);
        scheduledDateText.setText(vm.getScheduledDate().get());
        // a later purchase date is only offered for purchases charged to the line
        PaymentOrigin source = vm.getSource();
        // A null source counts as charged to the line.
        boolean lineCharged = source == null || source == PaymentOrigin.FROM_TARIFF_AND_PACKAGES
                || source == PaymentOrigin.FROM_ADVANTAGEOUS_PACKAGES;
        buyButton.setVisibility(lineCharged ? View.VISIBLE : View.GONE);

        TermsLink terms = vm.getTermsLink().getValue();
        int termsVisibility = terms != null ? View.VISIBLE : View.GONE;
        termsCheckBox.setVisibility(termsVisibility);
        descriptionText.setVisibility(termsVisibility);
        // Reference comparison: with the spannable factory above, the text is replaced only when
        // the model hands out a different object, so a rebind does not overwrite the text the view
        // already holds.
        if (terms != null && descriptionText.getText() != terms.getText()) {
            descriptionText.setText(terms.getText(), TextView.BufferType.SPANNABLE);
        }
        // Only a real difference is pushed, so setChecked does not echo back through the listener.
        if (termsCheckBox.isChecked() != vm.getTermsAccepted().get()) {
            termsCheckBox.setChecked(vm.getTermsAccepted().get());
        }
    }

    private static void setTextOrHide(TextView view, String text) {
        // null and "" both give GONE; the text is still set, so the view is cleared as well.
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private static void appendLine(StringBuilder builder, String line) {
        if (!TextUtils.isEmpty(line)) {
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(line);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change in any of the three slots marks the binding dirty, and returning true makes the
        // base class request a rebind.
        dirty = true;
        return true;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}
