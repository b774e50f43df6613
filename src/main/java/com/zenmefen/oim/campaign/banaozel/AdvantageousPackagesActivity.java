package com.zenmefen.oim.campaign.banaozel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.models.packages.PackageCatalog;
import com.zenmefen.oim.tarifevepaket.PackagesListFragment;
import com.obvevex.AveaOIM.R;

import unnamed.ActivityCampaignListBinding;
import unnamed.CampaignManager;
import unnamed.DialogHelper;
import unnamed.ErrorMessageResolver;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.Resource;
import unnamed.ResourceStatus;

/**
 * <p>
 * Mobil kullanicilara ait avantajli paketleri gosteren activity.
 * </p>
 * <p>
 * Paketlerin gosterim islemleri {@link PackagesListFragment} tarafindan gerceklestirilmektedir.
 * </p>
 */
public class AdvantageousPackagesActivity extends BaseMobileActivity {

    private static final String INTENT_EXTRA_TITLE = "title";

    /**
     * <br>Activity cagirim noktasi.
     * Intent extra degiskenleri olusturularak AdvantageousPackagesActivity baslatilir.
     *
     * @param context Context
     */
    public static void start( Context context, String title ) {
        Intent intent = new Intent( context, AdvantageousPackagesActivity.class );
        intent.putExtra( INTENT_EXTRA_TITLE, title );
        context.startActivity( intent );
    }


    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        String title = getIntent().getStringExtra( INTENT_EXTRA_TITLE );
        setToolbarTitle( title );

        // Only subscribe on a fresh start; after recreation the fragment added by showPackages is
        // restored by the fragment manager, and observing again would add a second copy.
        if ( savedInstanceState == null ) {
            CampaignManager.getInstance().getAdvantageousPackages().observe( this, resource -> {
                if ( resource != null ) {
                    if ( resource.status == ResourceStatus.SUCCESS ) {
                        showPackages( resource );
                    } else if ( resource.status == ResourceStatus.ERROR ) {
                        // ERROR carrying non-null data is treated as an empty result, not a
                        // failure; ERROR with null data shows a blocking dialog with the server
                        // message.
                        if ( resource.data != null ) {
                            // Status Error with non-null data means that we have no campaigns to show.
                            showNoCampaign( resource.message );
                        } else {
                            DialogHelper.showDialog( this, null, resource.message, false, getString( R.string.tamam ), finishHandler );
                        }
                    }

                    // Runs for every non-null status, so the loading indicator is cleared on both
                    // SUCCESS and ERROR.
                    setLoading( resource.status == ResourceStatus.LOADING );
                }
            } );
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen( "MobilAvantajliPaketler" );
    }

    public final void showPackages( Resource<PackageCatalog> resource ) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Added on top of android.R.id.content rather than replacing it; each SUCCESS emission
        // adds another fragment.
        ft.add( android.R.id.content, PackagesListFragment.newInstanceFromSource( resource.data, 1 ) );
        ft.commit();
    }

    public final void showNoCampaign( String message ) {
        // Replaces the whole content view, so any fragment already added to android.R.id.content
        // is covered by this layout.
        ActivityCampaignListBinding binding = DataBindingUtil.setContentView( this, R.layout.activity_campaign_list );
        binding.noCampaignText.setText( message );
        binding.emptyLayout.setVisibility( View.VISIBLE );
        binding.noCampaignButton.setText( ErrorMessageResolver.resolve( this, R.string.KYT_BANA_ozel_no_campaign_found_navigation_button, "13301" ) );
        binding.noCampaignButton.setOnClickListener( view -> {
            try {
                Uri uri = Navigator.toUri( "/tarife_ve_paket" );
                Navigator.open( this, uri );
                // Finishes only after the navigation call returns without throwing; on failure the
                // screen stays open and the error is only logged.
                finish();
            } catch ( Exception e ) {
                Logger.logError( e );
            }

        } );
    }
}
