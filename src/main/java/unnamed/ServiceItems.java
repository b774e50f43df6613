/*
 * Turns the server's list of network services into list rows and maps each service id to the
 * screen it opens. Gson fills ServicesResponse from the reply. create binds one Service to a row,
 * and a click asks intentFor for the screen, so a row with an unknown id does nothing when
 * clicked. ServiceRepository uses the same intentFor to drop services the app cannot open.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.databinding.ViewDataBinding;

import com.google.gson.annotations.SerializedName;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.more.network_services.call_blocking.CallBlockingActivity;
import com.zenmefen.oim.more.network_services.call_forwarding.CallForwardingActivity;
import com.zenmefen.oim.more.network_services.call_forwarding.model.ForwardType;
import com.zenmefen.oim.more.network_services.caller_id.CallerIdActivity;
import com.zenmefen.oim.more.network_services.caller_id_plus.CallerIdPlusActivity;
import com.zenmefen.oim.more.network_services.change_msisdn.ChangeMsisdnActivity;
import com.zenmefen.oim.more.network_services.gift_data.GiftDataActivity;
import com.zenmefen.oim.more.network_services.intra_network_number_search.IntraNetworkNumberSearchActivity;
import com.zenmefen.oim.more.network_services.phone_book.PhoneBookActivity;
import com.zenmefen.oim.more.network_services.phone_book_backup.PhoneBookBackupActivity;
import com.zenmefen.oim.more.network_services.share_credit.CreditShareTransactionsActivity;

import java.util.List;

/**
 * The network services the line can use, as the server lists them, and the screen each one opens.
 */
public final class ServiceItems {

    /** One service of the list: its id (one of the ids below) and the title to show. */
    public static final class Service {
        /**
         * Gson fills these fields by their serialized names; a key missing from the reply leaves
         * its field null.
         */
        @SerializedName("id")
        String id;
        @SerializedName("title")
        String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    /** {@code {"returnCode": "0", "services": [{"id": "CALLER_ID", "title": "..."}, ...]}} */
    public static final class ServicesResponse extends BaseModel {
        @SerializedName("services")
        List<Service> services;

        /**
         * Null when the reply has no "services" key.
         */
        public List<Service> getServices() {
            return services;
        }
    }

    /**
     * Has only static members, so it is never instantiated.
     */
    private ServiceItems() {
    }

    /** Shows the service's title in its row; a click opens its screen. */
    public static void create(ViewDataBinding binding, Service service) {
        // The binding must be an ItemNetworkServicesBinding; any other binding throws a
        // ClassCastException here.
        ItemNetworkServicesBinding row = (ItemNetworkServicesBinding) binding;
        row.setService(service);
        row.getRoot().setOnClickListener(v -> {
            // The screen is resolved at click time, using the clicked view's context to start it.
            Intent intent = intentFor(v.getContext(), service.getId());
            if (intent != null) {
                v.getContext().startActivity(intent);
            }
        });
    }

    /** The screen of a service id, or null when the app has none for it. */
    public static Intent intentFor(Context context, String id) {
        Class<?> screen;
        ForwardType forwardType = null;
        // A switch on a null String throws a NullPointerException, so a null id is mapped to ""
        // and falls through to default, returning null.
        switch (id == null ? "" : id) {
            case "CALLER_ID": screen = CallerIdActivity.class; break;
            case "CALLER_ID_PLUS": screen = CallerIdPlusActivity.class; break;
            case "CHANGE_MSISDN": screen = ChangeMsisdnActivity.class; break;
            case "GIFT_DATA": screen = GiftDataActivity.class; break;
            case "CREDIT_SHARE": screen = CreditShareTransactionsActivity.class; break;
            case "INTRA_NETWORK": screen = IntraNetworkNumberSearchActivity.class; break;
            case "PHONE_BOOK": screen = PhoneBookActivity.class; break;
            case "PHONE_BOOK_BACKUP": screen = PhoneBookBackupActivity.class; break;
            case "CALL_BLOCKING": screen = CallBlockingActivity.class; break;
            // CALL_FORWARDING and ANSWERPHONE open the same screen, and only the forwardType extra
            // tells them apart.
            case "CALL_FORWARDING": screen = CallForwardingActivity.class; forwardType = ForwardType.TELEPHONE; break;
            case "ANSWERPHONE": screen = CallForwardingActivity.class; forwardType = ForwardType.ANSWERPHONE; break;
            default: return null;
        }
        Intent intent = new Intent(context, screen);
        if (forwardType != null) {
            // Only the two forwarding ids set this extra; every other screen is started with no
            // extras.
            intent.putExtra("forwardType", forwardType);
        }
        return intent;
    }
}
