/*
 * Starts loading in its constructor, so the request runs once for each view model instance and
 * lasts as long as that instance does. The repository callback clears loading, then either posts
 * an error event or stores the token and publishes the products. Product selection is a one-shot
 * event that the screen observes. getPurchaseData returns null until a load succeeds.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenmefen.oim.models.ProductsResponseModel;
import com.zenmefen.oim.tarifevepaket.digital_packages.model.DigitalPackage;

import java.util.List;

/**
 * The products of the Tivibu Go package (GET {@code <mobile_url>/digital/products?msisdn=..&type=tivibuGo},
 * answer {@link ProductsResponseModel}) and the token their purchase goes with.
 */
public class ProductsViewModel extends ViewModel {

    private final MutableLiveData<List<ProductsResponseModel.Product>> products = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> loading = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<ProductsResponseModel.Product>> productSelected = new MutableLiveData<>();
    private String token;

    public ProductsViewModel(DigitalPackagesRepository repository) {
        // Set before the request starts, so the screen sees loading even if the answer arrives
        // straight away.
        loading.setValue(new Event<>(true));
        // The trailing name-value pair adds the type parameter, set to the digital package type's
        // name, to the request.
        repository.get(DigitalPackagesRepository.PRODUCTS_PATH, ProductsResponseModel.class, answer -> {
            loading.setValue(new Event<>(false));
            if (answer == null || !answer.isSuccessFull()) {
                errorMessage.setValue(new Event<>(DigitalPackagesRepository.message(answer)));
                return;
            }
            // The token is stored before the products are published, so an observer that reacts to
            // the products can already read getPurchaseData.
            token = answer.getToken();
            products.setValue(answer.getProducts());
        }, "type", DigitalPackage.Type.TIVIBU_GO.getName());
    }

    public LiveData<List<ProductsResponseModel.Product>> getProducts() {
        return products;
    }

    public LiveData<Event<Boolean>> getLoading() {
        return loading;
    }

    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Event<ProductsResponseModel.Product>> getProductSelected() {
        return productSelected;
    }

    public void selectProduct(ProductsResponseModel.Product product) {
        productSelected.setValue(new Event<>(product));
    }

    /** The token the purchase of a product goes with. */
    public String getPurchaseData() {
        return token;
    }
}
