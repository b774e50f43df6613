/*
 * Wraps the phone book endpoints under /phone-book as LiveData of Resource, built with the
 * Repository base's get and send helpers. Lookups go out as GET requests with form parameters, and
 * the listing change goes out as a PUT with a JSON body. The backup call is read as a raw
 * JsonObject first, so its two answer shapes can be told apart before mapping to the response
 * model.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenmefen.oim.more.network_services.phone_book.model.CityList;
import com.zenmefen.oim.more.network_services.phone_book.model.PhoneBookResponse;
import com.zenmefen.oim.more.network_services.phone_book.model.ProvinceList;
import com.zenmefen.oim.more.network_services.phone_book_backup.model.PhoneBookBackupResponse;
import com.zenmefen.oim.more.network_services.phone_book_backup.model.PhoneBookBackupSingleDataResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The phone book service (whose name a number is listed under, numbers found by name in a city and
 * district, whether the line itself is listed) and the line's backed-up contacts.
 */
public class PhoneBookRepository extends Repository {

    public static final String PHONE_BOOK_PATH = "/phone-book";

    public PhoneBookRepository(Context context) {
        super(context);
    }

    /** result: the name the number is listed under. */
    public LiveData<Resource<PhoneBookResponse>> searchNumber(String number) {
        // The number is sent as given; PhoneBookNumberViewModel checks for ten digits before
        // calling.
        return get(PHONE_BOOK_PATH + "/number", Collections.singletonList(new FormParameter("number", number)), PhoneBookResponse.class);
    }

    /** result: the listed people with their numbers, one a line. */
    public LiveData<Resource<PhoneBookResponse>> searchName(String name, String surname, String cityCode, String district) {
        List<FormParameter> params = new ArrayList<>();
        params.add(new FormParameter("name", name));
        params.add(new FormParameter("surname", surname));
        params.add(new FormParameter("cityCode", cityCode));
        // A null district is left out entirely, so the search covers the whole city. Name, surname
        // and city code are always sent.
        if (district != null) {
            params.add(new FormParameter("district", district));
        }
        return get(PHONE_BOOK_PATH + "/search", params, PhoneBookResponse.class);
    }

    public LiveData<Resource<CityList>> getCities() {
        return get(PHONE_BOOK_PATH + "/cities", null, CityList.class);
    }

    public LiveData<Resource<ProvinceList>> getDistricts(String cityCode) {
        return get(PHONE_BOOK_PATH + "/districts", Collections.singletonList(new FormParameter("cityCode", cityCode)), ProvinceList.class);
    }

    /** result: "Y" when the line is listed in the phone book. */
    public LiveData<Resource<PhoneBookResponse>> getListing() {
        return get(PHONE_BOOK_PATH + "/listing", null, PhoneBookResponse.class);
    }

    public LiveData<Resource<PhoneBookResponse>> setListing(boolean listed) {
        JsonObject body = new JsonObject();
        // The flag travels as "Y" or "N", matching the "Y" that getListing's result and the view
        // model read back.
        body.addProperty("listed", listed ? "Y" : "N");
        return send(HttpRequest.Method.PUT, PHONE_BOOK_PATH + "/listing", body, PhoneBookResponse.class);
    }

    /**
     * The line's backed-up contacts. The service answers "contactVOs" as a list, or as one object
     * when there is a single contact; both come as a list.
     */
    public LiveData<Resource<PhoneBookBackupResponse>> getBackup() {
        // Starts as loading, so observers see progress until the raw request ends and the mapped
        // result replaces it.
        MutableLiveData<Resource<PhoneBookBackupResponse>> result = new MutableLiveData<>(Resource.loading(null));
        onResult(get(PHONE_BOOK_PATH + "/backup", null, JsonObject.class), resource -> {
            if (resource.status != Status.SUCCESS) {
                result.setValue(Resource.error(resource.message, null));
            } else if (resource.data.get("contactVOs") != null && resource.data.get("contactVOs").isJsonObject()) {
                result.setValue(Resource.success(new PhoneBookBackupResponse(new Gson().fromJson(resource.data, PhoneBookBackupSingleDataResponse.class))));
            } else {
                result.setValue(Resource.success(new Gson().fromJson(resource.data, PhoneBookBackupResponse.class)));
            }
        });
        return result;
    }
}
