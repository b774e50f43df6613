package com.zenmefen.oim.more.help_and_support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.more.help_and_support.network_problem.NetworkProblemFormFragment;
import com.obvevex.AveaOIM.R;

import java.util.List;

import unnamed.Navigator;

/**
 * Hosts the help fragments. Extras can open the contact form or the network problem form directly;
 * without them the topic list is shown.
 */
public class HelpAndSupportActivity extends BaseMobileActivity {

    private static final String TARGET_EXTRA = "target";

    public static Intent createIntent(Context context, Class target) {
        Intent intent = new Intent(context, HelpAndSupportActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance, so new targets arrive through
        // onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(TARGET_EXTRA, target);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.help_and_support));
        if (savedInstanceState == null && Navigator.hasExtras(getIntent())) {
            openTarget(getIntent());
        } else if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TopicListFragment()).commit();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (Navigator.hasExtras(intent))
            openTarget(intent);
    }

    private void openTarget(Intent intent) {
        Class target  = (Class) intent.getSerializableExtra(TARGET_EXTRA);
        if (target != null) {
            // isAssignableFrom is checked with the target as the supertype, so passing the exact
            // fragment class matches.
            if (target.isAssignableFrom(ContactFormFragment.class)) {
                ContactFormFragment contactFormFragment = new ContactFormFragment();
                contactFormFragment.setArguments(intent.getExtras());
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(android.R.id.content, contactFormFragment);
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                // Back stack entries are added only when a fragment is already showing, so going
                // back from a directly opened form closes the activity.
                if (fragments != null && fragments.size() > 0) {
                    transaction.addToBackStack(null);
                }
                transaction.commit();
            } else if (target.isAssignableFrom(NetworkProblemFormFragment.class)) {
                NetworkProblemFormFragment networkProblemFormFragment = new NetworkProblemFormFragment();
                networkProblemFormFragment.setArguments(intent.getExtras());
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(android.R.id.content, networkProblemFormFragment, "NetworkProblemFormFragment");
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                if (fragments != null && fragments.size() > 0) {
                    transaction.addToBackStack(null);
                }
                transaction.commit();
            }
        }
    }
}
