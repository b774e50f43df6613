/*
 * Requests the packages the line can buy as soon as the view model is created, and exposes them,
 * or a one-time error message, as live data. The server sends package names. Each name that
 * matches a DigitalPackage.Type becomes a package with that type's title and a common icon.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.annotations.SerializedName;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.tarifevepaket.digital_packages.model.DigitalPackage;

import java.util.ArrayList;
import java.util.List;

/**
 * The digital packages the line can buy (GET {@code <mobile_url>/digital/packages?msisdn=..}, the
 * packages' names: "muud", "tivibuGo").
 */
public class DigitalPackagesViewModel extends ViewModel {

    /**
     * Reply body: the base model's success flag and message, plus the list of package names.
     */
    static class PackagesResponse extends BaseModel {
        @SerializedName("packages")
        List<String> packages;
    }

    private final MutableLiveData<List<DigitalPackage>> packages = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();

    public DigitalPackagesViewModel(DigitalPackagesRepository repository) {
        repository.get(DigitalPackagesRepository.PACKAGES_PATH, PackagesResponse.class, answer -> {
            // A missing or unsuccessful reply posts the server's message, or the general one, and
            // leaves the package list unset.
            if (answer == null || !answer.isSuccessFull()) {
                errorMessage.setValue(new Event<>(DigitalPackagesRepository.message(answer)));
                return;
            }
            List<DigitalPackage> list = new ArrayList<>();
            // Names with no matching type are skipped, so ["muud", "other"] yields one package.
            // The list follows the server's order.
            for (String name : answer.packages) {
                for (DigitalPackage.Type type : DigitalPackage.Type.values()) {
                    if (type.getName().equals(name)) {
                        list.add(new DigitalPackage.Builder().withName(name).withTitle(type.getTitle())
                                .withIconRes(R.drawable.ic_all_in_packages).withType(type).build());
                    }
                }
            }
            packages.setValue(list);
        });
    }

    public LiveData<List<DigitalPackage>> getPackages() {
        return packages;
    }

    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }
}
