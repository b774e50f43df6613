/*
 * Data-binding fields hold the typed name, surname and answer text. LiveData streams carry the
 * city and district lists, their display names, messages and a keyboard-hide signal to the screen.
 * setActivityHelper must run first: it creates the repository and loads the cities, and
 * setCityCode and search both rely on that repository. The chosen city code and district are kept
 * in fields and sent with the search.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.models.CityInfoVO;
import com.zenmefen.oim.models.ProvinceInfoVO;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone book by name: a name and surname in a city (and, if picked, a district) give the
 * numbers listed under them. The cities come from the server, a city's districts once it is picked.
 */
public class ContactServiceFullSearchViewModel extends AndroidViewModel {

    /**
     * Null until setActivityHelper runs; every request goes through it.
     */
    private PhoneBookRepository repository;
    private final ObservableField<String> name = new ObservableField<>("");
    private final ObservableField<String> surname = new ObservableField<>("");
    private final ObservableField<String> result = new ObservableField<>();
    private final MutableLiveData<List<CityInfoVO>> cities = new MutableLiveData<>();
    /**
     * Built in the same order as cities, so an index picked from the names points to the same
     * CityInfoVO; districtNames pairs with districts the same way.
     */
    private final MutableLiveData<List<String>> cityNames = new MutableLiveData<>();
    private final MutableLiveData<List<ProvinceInfoVO>> districts = new MutableLiveData<>();
    private final MutableLiveData<List<String>> districtNames = new MutableLiveData<>();
    private final MutableLiveData<String> messageEvent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> keyboardEvent = new MutableLiveData<>();
    /**
     * A null cityCode means no city has been picked. A null district searches the whole city.
     */
    private String cityCode;
    private String district;

    public ContactServiceFullSearchViewModel(@NonNull Application application) {
        super(application);
    }

    /** The screen's requests run on it; the cities are loaded then. */
    public void setActivityHelper(ActivityHelper activityHelper) {
        repository = new PhoneBookRepository(activityHelper.getContext());
        // Arrives asynchronously. The names are set before the full list, and a failure only posts
        // the resource's message.
        Repository.onResult(repository.getCities(), resource -> {
            if (resource.status == Status.SUCCESS) {
                List<String> names = new ArrayList<>();
                for (CityInfoVO city : resource.data.getCityList()) {
                    names.add(city.getCityDesc());
                }
                cityNames.setValue(names);
                cities.setValue(resource.data.getCityList());
            } else {
                messageEvent.setValue(resource.message);
            }
        });
    }

    public ObservableField<String> getName() {
        return name;
    }

    public ObservableField<String> getSurname() {
        return surname;
    }

    /** The search's answer. */
    public ObservableField<String> getResult() {
        return result;
    }

    public LiveData<List<CityInfoVO>> getCities() {
        return cities;
    }

    public LiveData<List<String>> getCityNames() {
        return cityNames;
    }

    public LiveData<List<ProvinceInfoVO>> getDistricts() {
        return districts;
    }

    public LiveData<List<String>> getDistrictNames() {
        return districtNames;
    }

    public LiveData<String> getMessageEvent() {
        return messageEvent;
    }

    public LiveData<Boolean> getKeyboardEvent() {
        return keyboardEvent;
    }

    /** A city was picked: its districts are loaded, the district picked before is dropped. */
    public void setCityCode(String code) {
        cityCode = code;
        // Cleared at once so a district of the old city is never sent with the new city code.
        district = null;
        Repository.onResult(repository.getDistricts(code), resource -> {
            if (resource.status == Status.SUCCESS) {
                List<String> names = new ArrayList<>();
                for (ProvinceInfoVO province : resource.data.getProvinceList()) {
                    names.add(province.getProvinceDesc());
                }
                districtNames.setValue(names);
                districts.setValue(resource.data.getProvinceList());
            } else {
                messageEvent.setValue(resource.message);
            }
        });
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /** A name, a surname and a city are needed; the first one missing is reported. */
    public boolean isValid() {
        // Checks in the order name, surname, city, and 0 means nothing is missing. For example, a
        // blank name and no city report only the name. Whitespace-only text counts as blank.
        int missing = isBlank(name.get()) ? R.string.network_services_phone_book_name_missing
                : isBlank(surname.get()) ? R.string.network_services_phone_book_surname_missing
                : cityCode == null ? R.string.network_services_phone_book_city_missing : 0;
        if (missing != 0) {
            String text = getApplication().getString(missing);
            // The same text goes to the bound result field and to the one-time message stream.
            result.set(text);
            messageEvent.setValue(text);
        }
        return missing == 0;
    }

    public LiveData<Resource<com.zenmefen.oim.more.network_services.phone_book.model.PhoneBookResponse>> search() {
        // false asks the screen to hide the keyboard before the request starts.
        keyboardEvent.setValue(false);
        LiveData<Resource<com.zenmefen.oim.more.network_services.phone_book.model.PhoneBookResponse>> call =
                repository.searchName(name.get().trim(), surname.get().trim(), cityCode, district);
        Repository.onResult(call, resource -> {
            // On success the server's result text is shown; otherwise the resource's error message
            // is shown.
            String text = resource.status == Status.SUCCESS ? resource.data.getResult() : resource.message;
            result.set(text);
            messageEvent.setValue(text);
        });
        // Returned so the screen can also observe the same call.
        return call;
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
