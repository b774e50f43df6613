package com.norroto.guest;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.appsamurai.storyly.StorylyView;
import com.zenmefen.oim.BaseActivity;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.misafir.GuestEBillActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import unnamed.ActivityGuestOperationBinding;
import unnamed.AdapterFactory;
import unnamed.ErrorMessageResolver;
import unnamed.GuestOperation;
import unnamed.OperationsController;
import unnamed.PermissionHelper;
import unnamed.RemoteConfig;
import unnamed.StorylyEventListener;
import unnamed.StorylyPlacements;
import unnamed.StorylySetup;

public class GuestOperationActivity extends BaseActivity implements OperationsController.Listener {
    /**
     * Static and overwritten on every onCreate, becoming null when the intent lacks
     * "deeplink-ftoken".
     */
    public static String deeplinkFtoken = "";
    private ActivityGuestOperationBinding binding;
    private OperationsController controller;

    public static void start(Context context) {
        Intent intent = new Intent(context, GuestOperationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenTitle(getString(R.string.misafirIslemler));
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guest_operation);
        // The adapter's click lambda reads controller when tapped, so assigning it after
        // setupOperations is fine as long as no tap happens inside onCreate.
        setupOperations();
        updateStoryVisibility();
        controller = new OperationsController(this, this);
        boolean autoOpenLineActivation = getIntent().getBooleanExtra("line-activation", false);
        boolean autoOpenEbill = getIntent().getBooleanExtra("e-bill", false);
        deeplinkFtoken = getIntent().getStringExtra("deeplink-ftoken");
        // Line activation takes precedence when both deeplink flags are set.
        if (autoOpenLineActivation) {
            controller.startLineActivation();
        } else if (autoOpenEbill) {
            GuestEBillActivity.start(getApplicationContext());
        }
    }

    private void updateStoryVisibility() {
        boolean isStoryEnabled = RemoteConfig.getInstance().getBoolean("story_guest_visibility");
        if (isStoryEnabled) {
            setupStory();
        } else binding.storylyLayout.setVisibility(View.GONE);

    }

    private void setupOperations() {
        // Copied into a mutable list, but the enum constants are shared, so setName changes the
        // name for every later use of the constant.
        List<GuestOperation> operationList = new ArrayList<>(Arrays.asList(GuestOperation.values()));

        for (GuestOperation operation : operationList) {
            if (operation == GuestOperation.LINE_ACTIVATION_PORTIN) {
                // The resolved value is compared with the "false" string; only then is the portin
                // entry renamed with text resolved for "9529".
                String isActive = ErrorMessageResolver.resolve(this, R.string.common_false, "9506");
                if (StringUtils.equals(isActive, getString(R.string.common_false))) {
                    operation.setName(ErrorMessageResolver.resolve(this, R.string.guest_menu_line_activation, "9529"));
                }

                // Stops after the portin entry since only that one is adjusted.
                break;
            }
        }
        AdapterFactory adapter = new AdapterFactory.Builder<GuestOperation>()
                .bindItem(item -> controller.onOperationSelected(item))
                .layout(R.layout.item_guest_operation)
                .items(operationList)
                .build();

        // Two-column grid of operations.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.recyclerView.setAdapter(adapter);
    }

    private void setupStory() {
        ((StorylyView) binding.storylyLayout.findViewById(R.id.storyly_view)).setStorylyInit(new StorylySetup(
                getString(R.string.storyly_app_key_guest_page))
        );

        ((StorylyView) binding.storylyLayout.findViewById(R.id.storyly_view)).setStorylyListener(new StorylyEventListener(
                this, StorylyPlacements.misafir, isLoaded -> {
            // Layout stays visible only once stories actually load, so an empty placement leaves
            // no blank space.
            binding.storylyLayout.setVisibility(isLoaded ? View.VISIBLE : View.GONE);
            return null;
        }, null)
        );

    }

    @Override
    public void requestLocationPermission() {
        // Request code 3 must match the one checked in onRequestPermissionsResult.
        PermissionHelper.request(this, 3,
            Manifest.permission.ACCESS_FINE_LOCATION, getString(R.string.permission_rationale_location));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PermissionHelper.handleResult(this, 3, requestCode, permissions, grantResults)) {
            // On grant the nearest-office operation is retried as if selected again.
            controller.onOperationSelected(GuestOperation.NEAREST_OFFICE);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
