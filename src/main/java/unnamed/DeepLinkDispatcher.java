/*
 * Turns the URI an activity was started with into a started screen. dispatch sends users who are
 * not logged in to the login, keeping the URI in DeepLinkHelper. Otherwise open asks the Parser
 * table for a DeepLinkEntry, and intentFor calls that entry's static factory method by reflection
 * and fills in the intent. open and intentFor are static, so other code can route a URI without an
 * instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.login.LoginActivity;

import java.util.Map;

/**
 * Opens the screen of the link an activity was started with, from the link table: the entry's
 * method builds the intent, which gets the link's path and query parameters as extras, the link as
 * its data and the deep-link flag. A link that needs the mobile login, while no one is logged in,
 * is kept (DeepLinkHelper) and the login opens; the login hands it on once done.
 */
public class DeepLinkDispatcher {

    private final Parser table;

    public DeepLinkDispatcher(Parser table) {
        this.table = table;
    }

    public void dispatch(Activity activity) {
        Uri link = activity.getIntent().getData();
        // Activities started without data do nothing, so this can be called on any start.
        if (link == null) {
            return;
        }
        if (!AveaOIMApplication.getInstance().isUserLoggedIn()) {
            DeepLinkHelper.setPendingLink(link);
            Intent login = new Intent(activity, LoginActivity.class);
            // CLEAR_TOP together with SINGLE_TOP brings an existing login activity forward,
            // clearing what is above it, instead of stacking a second one.
            login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(login);
            return;
        }
        open(activity, table, link);
    }

    /** Starts the link's screen; false when the table has no entry for it. */
    static boolean open(Context context, Parser table, Uri link) {
        Intent intent = intentFor(context, table, link);
        if (intent == null) {
            // A link with no table entry opens nothing, and the caller learns this from the false
            // result.
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    static Intent intentFor(Context context, Parser table, Uri link) {
        String url = link.toString();
        DeepLinkEntry entry = table.parseUri(url);
        if (entry == null) {
            return null;
        }
        Intent intent;
        try {
            // The entry names a static method that takes one Context; it is invoked with a null
            // receiver. An exception thrown inside that method arrives as
            // InvocationTargetException and is reported the same way as a missing method.
            intent = (Intent) entry.getActivityClass().getMethod(entry.getMethod(), Context.class).invoke(null, context);
        } catch (ReflectiveOperationException e) {
            ErrorReporter.report(e);
            return null;
        }
        Bundle extras = new Bundle();
        // Path parameters from the table pattern go in first, then query parameters, so a query
        // name equal to a path name wins: path id=5 with ?id=7 leaves id=7.
        for (Map.Entry<String, String> parameter : entry.getParameters(url).entrySet()) {
            extras.putString(parameter.getKey(), parameter.getValue());
        }
        for (String name : link.getQueryParameterNames()) {
            extras.putString(name, link.getQueryParameter(name));
        }
        // Set after the parameters, so a query parameter with the same name can't replace the
        // boolean flag.
        extras.putBoolean(IntentUtils.EXTRA_IS_DEEP_LINK, true);
        intent.putExtras(extras);
        // Keeps any data the factory method set, and attaches the link only when there is none.
        if (intent.getData() == null) {
            intent.setData(link);
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context, such as the application, needs
            // NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
