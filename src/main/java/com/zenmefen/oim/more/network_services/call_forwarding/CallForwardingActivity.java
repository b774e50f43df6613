package com.zenmefen.oim.more.network_services.call_forwarding;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.more.aveaservisleri.callforwarding.answerphone.CallForwardingAnswerphoneFragment;
import com.zenmefen.oim.more.network_services.call_forwarding.model.ForwardType;
import com.zenmefen.oim.more.network_services.call_forwarding.telephone.CallForwardingTelephoneFragment;
import com.obvevex.AveaOIM.R;

import unnamed.CallForwardingManager;

/**
 * Hosts one of two call-forwarding fragments, picked by the "forwardType" intent extra; any value
 * other than ANSWERPHONE, including a missing extra, selects the telephone screen.
 */
public class CallForwardingActivity extends BaseMobileActivity {

    public ForwardType forwardType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        forwardType = (ForwardType) getIntent().getSerializableExtra("forwardType");

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {

            if (forwardType == ForwardType.ANSWERPHONE) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(android.R.id.content, new CallForwardingAnswerphoneFragment());
                transaction.commit();

                setToolbarTitle(getResources().getString(R.string.avea_servisleri_call_forwarding_answerphone_title));
            } else {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(android.R.id.content,
                        CallForwardingTelephoneFragment.newInstance(getIntent().getBooleanExtra("isDeepLink", false)));
                transaction.commit();

                setToolbarTitle(getResources().getString(R.string.avea_servisleri_call_forwarding_telephone_title));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Only when the activity is really closing, not on a configuration change, so recreation
        // keeps the manager's state.
        if (isFinishing()) {
            CallForwardingManager.getInstance().clear();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // forwardType is read again in onCreate on every recreation, so the screen name sent here
        // matches the fragment shown.
        if (forwardType == ForwardType.ANSWERPHONE) {
            trackScreen("MobilTelesekreter");
        } else {
            trackScreen("MobilCagriYonlendirme");
        }
    }
}
