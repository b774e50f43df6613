package com.tt.ohm.dahafazla;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenmefen.oim.AveaOIMApplication;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;

import java.util.UUID;

import unnamed.MessageDialog;
import unnamed.AppConstants;
import unnamed.DialogUtils;
import unnamed.HttpRequest;
import unnamed.PhoneLine;
import unnamed.RequestParams;
import unnamed.SubscriptionListAdapter;

/**
 * Lists the phone lines so the user can pick another subscription, then switches the session to
 * it.
 */
public class DigerAboneliklerimFragment extends BaseFragment
{
	public SubscriptionListAdapter subscriptionAdapter;

	/**
	 * Any message closes the whole activity; it is posted when there is no second line to pick.
	 */
	public Handler finishHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			getActivity().finish();
		}
	};

	@Override
	public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState)
	{
		// onCreate is called from here with the same saved state, not onCreateView.
		super.onCreate(pSavedInstanceState);

		View rootView = pInflater.inflate(R.layout.abonelik_listview, pContainer, false);

		// The accept button stays as it is until the adapter reports a selection, then it is
		// enabled.
		subscriptionAdapter = new SubscriptionListAdapter(activity, pBackEnabled -> headerButton.setEnabled(true));

		ListView subscriptionListView = (ListView)rootView.findViewById(R.id.abonelik_list_view);

		subscriptionListView.setAdapter(subscriptionAdapter);

		PhoneLine[] linesArray = AveaOIMApplication.getPhoneLines();

		// Without a second subscription there is nothing to switch to
		if (linesArray == null || linesArray.length < 2)
		{
			showMessage(getString(R.string.no_tt_subscription), MessageDialog.TYPE_INFO, finishHandler);
		}

		return rootView;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		trackScreen("EvTelefonuDigerAboneliklerim");
	}

	@Override
	public void initHeader()
	{
		try
		{
			MenuName = getArguments().getString("MenuHeaderName");
			titleView.setText(MenuName);
			headerButton.setVisibility(View.VISIBLE);
			headerButton.setText(R.string.accept);
			headerButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// A negative position means no row has been picked yet, so the click does
					// nothing.
					int selectedItem = subscriptionAdapter.getSelectedPosition();

					// The lines are read again because the list may have changed since the view
					// was built.
					PhoneLine[] linesArray = AveaOIMApplication.getPhoneLines();

					if(selectedItem < 0 || linesArray == null || linesArray.length <= selectedItem)
					{
						return;
					}

					// The server session is ended and a new random session id is made only after
					// the new line is stored.
					AveaOIMApplication.setSelectedLine(linesArray[selectedItem]);
					AveaOIMApplication.setSessionActive(false);
					endSession();
					AppConstants.sessionId = UUID.randomUUID().toString();
					showInfoDialog(getString(R.string.MSG_BASARILI));
				}
			});
		}
		catch(NullPointerException e)
		{
			handleError();
		}
	}

	public void endSession()
	{
		// The reply to endSession is ignored; the switch goes on whatever the server answers.
		HttpRequest jsonRequest = new HttpRequest(activity, pResponse -> {});
		jsonRequest.setParams(RequestParams.endSession(AveaOIMApplication.getSession().getSessionToken()));
		jsonRequest.setPath("/rest/endSession");
		jsonRequest.setShowProgress(false);
		jsonRequest.setCacheEnabled(false);
		jsonRequest.send(new Integer[] {8});
	}
}
