package com.norroto.lead.common.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.obvevex.AveaOIM.R;

import java.util.List;

import unnamed.AppSession;
import unnamed.EventObserver;

public abstract class LeadBaseActivity extends BaseMobileActivity
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Every value posted to the session state opens a message dialog while this activity is at
		// least started; observation ends with its lifecycle.
		EventObserver<String> messageObserver = new EventObserver<>(this::showMessage);
		AppSession.getInstance().getSession()
				.getState()
				.observe(this, messageObserver);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Forward the result to the first lead fragment only
		List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
		// Only the first LeadBaseFragment in manager order gets the result; later ones and nested
		// child fragments never see it.
		for (Fragment fragment : fragmentList)
		{
			if (fragment instanceof LeadBaseFragment)
			{
				fragment.onActivityResult(requestCode, resultCode, data);
				break;
			}
		}
	}

	public void showConfirm(String body, String returnMessage)
	{
		// Cancel is disabled, so the user has to pick one; "yes" shows returnMessage through
		// showMessage, which then leaves the screen.
		OimAlertDialog
				.builder()
				.setMessage(body)
				.setPositiveButton(R.string.yes, ()-> showMessage(returnMessage))
				.setNegativeButton(R.string.no, null)
				.setCancelable(false)
				.show(this);
	}

	/**
	 * Any message ends the screen: "tamam" calls the base back-press, not this class's override,
	 * so a subclass's back handling is skipped.
	 */
	public void showMessage(String message)
   {
	   OimAlertDialog.builder().setMessage(message).
			   setPositiveButton(R.string.tamam,()->super.onBackPressed()).
			   setCancelable(false).show(this);
   }
}
