/*
 * onCreate sets the layout and title and opens the validation page by class name, handing it the
 * launch Intent's extras.
 */
package com.norroto.guest.vehicle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.BaseMobileActivity;

/**
 * Guest operations for a vehicle line: the line is validated first, then its remaining usage is
 * shown. After a package bought by card the package detail brings this screen back.
 */
public class VehicleOperationsActivity extends BaseMobileActivity {

    private static final String VALIDATE_PAGE = "com.norroto.guest.vehicle.validate.ValidateUserFragment";

    public static void start(Context context) {
        Intent intent = new Intent(context, VehicleOperationsActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an instance already in the task and closes the screens
        // above it, so coming back here from a package page does not stack a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_operations);
        setActionBarTitle(getString(R.string.vehicle_operations_title));
        // Only on first creation; after recreation the page restored with the saved state is kept.
        if (savedInstanceState == null) {
            openFragment(VALIDATE_PAGE, getIntent().getExtras(), false);
        }
    }
}
