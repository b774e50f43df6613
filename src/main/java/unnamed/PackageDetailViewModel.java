/*
 * Holds the package detail screen's state: the package, where the purchase comes from, an optional
 * scheduled date and whether the terms were accepted. The constructor builds the terms link once
 * from the package's form URL, and both hasTerms and onPurchaseClick depend on that LiveData
 * having a value. setDate and clearDate switch the scheduled date on and off for data binding
 * through ObservableBoolean and ObservableField. onPurchaseClick posts an Event on one of two
 * LiveData, either a reminder to accept the terms or the go-ahead.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.models.packages.BasePackage;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.commons.lang3.StringUtils;

/**
 * The package detail: the package's texts, its terms link, and the purchase date when the purchase
 * is scheduled for a later day. The screen's buttons call {@link #onCountriesClick()} and
 * {@link #onPurchaseClick()}; the screen observes the resulting events.
 */
public class PackageDetailViewModel extends ViewModel {

    /** A scheduled purchase can be at most this many days ahead. */
    private static final int MAX_SCHEDULE_DAYS = 30;

    private final PackageDetailRepository repository;
    private final BasePackage basePackage;
    private final PaymentOrigin source;
    private final String categoryTitle;

    private final ObservableBoolean scheduled = new ObservableBoolean(false);
    private final ObservableField<String> scheduledDate = new ObservableField<>();
    private final ObservableBoolean termsAccepted = new ObservableBoolean(false);
    /**
     * Starts at the current time plus one day, and getSelectedDate hands out this same object,
     * which setDate changes in place.
     */
    private final Calendar selectedDate = Calendar.getInstance();

    private final MutableLiveData<Event<Boolean>> pickDate = new MutableLiveData<>();
    private final MutableLiveData<TermsLink> termsLink = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> purchaseClick = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> cancelClick = new MutableLiveData<>();

    public PackageDetailViewModel(PackageDetailRepository repository, BasePackage basePackage,
                                  PaymentOrigin source, String categoryTitle) {
        this.repository = repository;
        this.basePackage = basePackage;
        this.source = source;
        this.categoryTitle = categoryTitle;
        // tomorrow is the first day a purchase can be scheduled for
        selectedDate.add(Calendar.DAY_OF_YEAR, 1);

        // The form URL wins over the sales form URL and blank values are skipped; when both are
        // blank no link is made and hasTerms stays false.
        String url = StringUtils.firstNonBlank(basePackage.getFormUrl(), basePackage.getSalesFormUrl());
        if (url != null) {
            String link = repository.getString(R.string.package_detail_terms_link);
            SpannableString text = new SpannableString(link + " " + repository.getString(R.string.package_detail_terms));
            // Only the link text is underlined: with a 10-character link the span covers 0 to 10,
            // and the space and sentence after it stay plain.
            text.setSpan(new UnderlineSpan(), 0, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Set only here, so hasTerms keeps the same answer for the view model's whole life.
            termsLink.setValue(new TermsLink(text, 0, url, repository.getString(R.string.package_detail_terms_title)));
        }
    }

    public BasePackage getPackage() {
        return basePackage;
    }

    public PaymentOrigin getSource() {
        return source;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    /** Whether the package has a terms text the user has to accept. */
    public boolean hasTerms() {
        return termsLink.getValue() != null;
    }

    public boolean hasCountries() {
        return !TextUtils.isEmpty(basePackage.getCountries());
    }

    public ObservableBoolean isScheduled() {
        return scheduled;
    }

    public ObservableField<String> getScheduledDate() {
        return scheduledDate;
    }

    public ObservableBoolean getTermsAccepted() {
        return termsAccepted;
    }

    public void setTermsAccepted(boolean accepted) {
        termsAccepted.set(accepted);
    }

    public Calendar getSelectedDate() {
        return selectedDate;
    }

    public int getMaxDays() {
        return MAX_SCHEDULE_DAYS;
    }

    /**
     * The purchase is scheduled for the picked day.
     */
    public void setDate(int year, int month, int dayOfMonth) {
        // month is zero-based as in Calendar, so 2 means March, and the current hour and minute
        // are kept.
        selectedDate.set(year, month, dayOfMonth);
        // Formatted in the app's locale as dd.MM.yyyy: year Y, month 2, day 5 shows 05.03.Y.
        scheduledDate.set(new SimpleDateFormat("dd.MM.yyyy", LocaleUtils.getLocale()).format(selectedDate.getTime()));
        scheduled.set(true);
    }

    /**
     * Back to an immediate purchase.
     */
    public void clearDate() {
        // selectedDate keeps the last day picked, so the picker can start from it again.
        scheduled.set(false);
        scheduledDate.set(null);
    }

    public LiveData<Event<Boolean>> getPickDate() {
        return pickDate;
    }

    public LiveData<TermsLink> getTermsLink() {
        return termsLink;
    }

    /** Messages for the user about the purchase button (terms not accepted). */
    public LiveData<Event<String>> getPurchaseClick() {
        return purchaseClick;
    }

    /** The purchase may start. */
    public LiveData<Event<Boolean>> getCancelClick() {
        return cancelClick;
    }

    /** The countries of a roaming package are asked for. */
    public void onCountriesClick() {
        pickDate.setValue(new Event<>(Boolean.TRUE));
    }

    /**
     * The purchase starts once the terms (when the package has any) are accepted.
     */
    public void onPurchaseClick() {
        // A package without terms ignores the checkbox; with terms, an unchecked box posts only
        // the reminder.
        if (hasTerms() && !termsAccepted.get()) {
            purchaseClick.setValue(new Event<>(repository.getString(R.string.package_detail_accept_terms)));
        } else {
            // The go-ahead is posted on cancelClick, which getCancelClick exposes.
            cancelClick.setValue(new Event<>(Boolean.TRUE));
        }
    }
}
