package com.zenmefen.oim.tarifevepaket.existing;

import androidx.lifecycle.LiveData;
import android.text.TextUtils;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.models.packages.BasePackage;

import unnamed.BaseViewModel;
import unnamed.MutableLiveValue;
import unnamed.ObservableFlag;
import unnamed.ObservableResource;
import unnamed.ObservableValue;
import unnamed.ResourceProvider;
import unnamed.SingleEvent;

/**
 * Card model for one package the user already has. setResources must be called before bindPackage
 * whenever the package has a price.
 */
public class ExistingPackageViewModel extends BaseViewModel {

    private ResourceProvider resources;
    private ObservableValue<String> title = new ObservableValue<>();
    private ObservableValue<String> content = new ObservableValue<>();
    private ObservableValue<String> price = new ObservableValue<>();
    private ObservableValue<String> description = new ObservableValue<>();
    private ObservableValue<String> cancellationDescription = new ObservableValue<>();
    private ObservableFlag deactivatable = new ObservableFlag();
    private ObservableFlag hasCountries = new ObservableFlag();
    private ObservableResource priceIcon = new ObservableResource();
    private ObservableResource priceIconAlt = new ObservableResource();
    private MutableLiveValue<SingleEvent<Boolean>> confirmEvent = new MutableLiveValue<>();
    private MutableLiveValue<SingleEvent<String>> countriesEvent = new MutableLiveValue<>();
    private String countries;

    LiveData<SingleEvent<Boolean>> getConfirmEvent() {
        return confirmEvent;
    }

    LiveData<SingleEvent<String>> getCountriesEvent() {
        return countriesEvent;
    }
    public ObservableValue<String> getTitle() {
        return title;
    }

    public ObservableValue<String> getContent() {
        return content;
    }

    public ObservableValue<String> getPrice() {
        return price;
    }

    public ObservableValue<String> getDescription() {
        return description;
    }

    public ObservableValue<String> getCancellationDescription() {
        return cancellationDescription;
    }

    public ObservableFlag getDeactivatable() {
        return deactivatable;
    }

    public ObservableFlag getHasCountries() {
        return hasCountries;
    }

    public ObservableResource getPriceIcon() {
        return priceIcon;
    }

    public ObservableResource getPriceIconAlt() {
        return priceIconAlt;
    }

    private void setDescription(String description) {
        this.description.set(description);
    }

    private void setCancellationDescription(String description) {
        this.cancellationDescription.set(description);
    }

    public void confirm() {
        confirmEvent.post(new SingleEvent<>(true));
    }

    /**
     * Posts null if bindPackage has not run yet, or if the package has no countries.
     */
    public void showCountries() {
        countriesEvent.post(new SingleEvent<>(countries));
    }

    void setResources(ResourceProvider resources) {
        this.resources = resources;
    }

    void bindPackage(BasePackage packageItem) {
        title.set(packageItem.getTitle());
        content.set(packageItem.getContent());
        setDescription(packageItem.getDescription());
        setCancellationDescription(packageItem.getCancellationDescription());
        countries = packageItem.getCountries();

        // With an empty price, the previous price and icons are kept. A reused instance therefore
        // keeps showing the old values.
        if (!TextUtils.isEmpty(packageItem.getPrice())) {
            // Keeps only digits, dots and commas. For example, "12,50 TL" becomes "12,50" and "9.99 TL"
            // becomes "9.99".
            String priceValue = packageItem.getPrice().replaceAll("[^\\d\\.,]+", "");
            price.set(priceValue);
            // long prices get the alternative resources
            if (priceValue.length() > 4) {
                priceIcon.set(resources.resolve(R.drawable.existing_package_price_long));
                priceIconAlt.set(resources.resolve(R.drawable.existing_package_price_long_alt));
            } else {
                priceIcon.set(resources.resolve(R.drawable.existing_package_price));
                priceIconAlt.set(resources.resolve(R.drawable.existing_package_price_alt));

            }
        }

        deactivatable.set(packageItem.isDeactivatable());
        hasCountries.set(!TextUtils.isEmpty(countries));
    }
}
