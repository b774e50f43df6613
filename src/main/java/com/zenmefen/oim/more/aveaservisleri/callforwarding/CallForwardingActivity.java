package com.zenmefen.oim.more.aveaservisleri.callforwarding;

import android.os.Bundle;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.more.aveaservisleri.callforwarding.answerphone.CallForwardingAnswerphoneFragment;
import com.zenmefen.oim.more.aveaservisleri.callforwarding.telephone.CallForwardingTelephoneFragment;
import com.obvevex.AveaOIM.R;

import unnamed.CallForwardingManager;
import unnamed.CallForwardingType;
import unnamed.FragmentTransaction;

/**
 * Hosts one of two call-forwarding fragments, picked by the "forwardType" intent extra; any value
 * other than ANSWERPHONE, including a missing extra, selects the telephone screen.
 */
public class CallForwardingActivity extends BaseMobileActivity {

    public CallForwardingType forwardType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        forwardType = (CallForwardingType) getIntent().getSerializableExtra("forwardType");

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {

            if (forwardType == CallForwardingType.ANSWERPHONE) {
                FragmentTransaction transaction = i().a();
                transaction.a(android.R.id.content, new CallForwardingAnswerphoneFragment());
                transaction.a();

                j(getResources().getString(R.string.avea_servisleri_call_forwarding_answerphone_title));
            } else {
                FragmentTransaction transaction = i().a();
                transaction.a(android.R.id.content, new CallForwardingTelephoneFragment());
                transaction.a();

                j(getResources().getString(R.string.avea_servisleri_call_forwarding_telephone_title));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Only when the activity is really closing, not on a configuration change, so recreation
        // keeps the manager's state.
        if (isFinishing()) {
            CallForwardingManager.d().c();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // forwardType is read again in onCreate on every recreation, so the screen name sent here
        // matches the fragment shown.
        if (forwardType == CallForwardingType.ANSWERPHONE) {
            k("MobilTelesekreter");
        } else {
            k("MobilCagriYonlendirme");
        }
    }
}
