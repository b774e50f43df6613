/*
 * Builds a geo URI with coordinates 0,0 and a search query, which lets the map application search
 * around the user instead of a fixed point. Finishing right after the start leaves this activity
 * out of the back stack.
 */
package com.zenmefen.oim.more.office;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.BaseMobileActivity;

/**
 * The nearest offices: hands a search for the operator's shops around the user's location to the
 * map application and closes; without a map application it says so.
 */
public class NearbyOfficeActivity extends BaseMobileActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.nearby_office_title));
        // Uri.encode escapes the query text (spaces and other reserved characters) so it stays a
        // single q parameter.
        Intent mapIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:0,0?q=" + Uri.encode(getString(R.string.nearby_office_query))));
        try {
            startActivity(mapIntent);
            finish();
        } catch (ActivityNotFoundException e) {
            // With no map application the activity stays open and shows the alert instead of
            // finishing.
            showAlert(getString(R.string.nearby_office_no_map));
        }
    }
}
