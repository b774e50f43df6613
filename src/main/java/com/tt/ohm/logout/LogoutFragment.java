package com.tt.ohm.logout;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.StartActivity;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;
import com.tt.ohm.anket.OHMAnketSecimViewController;

import java.util.UUID;

import unnamed.AppConstants;
import unnamed.HttpRequest;
import unnamed.RequestParams;
import unnamed.ResponseCallback;
import unnamed.SurveyResponse;

/**
 * Runs the logout flow: survey check, end session, logout, then restart at the start screen.
 */
public class LogoutFragment extends BaseFragment {
	public ResponseCallback surveyCheckCallback = new ResponseCallback() {
		@Override
		public void onResponse(String response) {
			try {
				if (response != null) {
					SurveyResponse result = jsonParser.parse(response,
							SurveyResponse.class);
					// A survey screen opens only when a survey is open and its types include "1"
					// or "2"; any other result, or any failure, ends the session instead.
					if (result != null)
						if (result.isSurveyOpen()
								&& (result.getSurveyTypes().contains("2") || result
										.getSurveyTypes().contains("1")))
							openScreen(OHMAnketSecimViewController.class);
						else
							endSession();
					else
						endSession();
				} else
					endSession();
			} catch (Exception e) {
				endSession();
			}
		}
	};
	/**
	 * Stores the survey value when a survey is active and then asks for the user's survey
	 * preferences; in every other case the session is ended straight away.
	 */
	public ResponseCallback activeSurveyCallback = new ResponseCallback() {
		@Override
		public void onResponse(String response) {
			if (response != null) {
				SurveyResponse result = null;
				try {
					result = jsonParser.parse(response, SurveyResponse.class);
				} catch (Exception e) {
					;
				}

				if (result != null) {
					if (result.isSurveyOpen()) {
						AveaOIMApplication.saveValue(result.getValue());
						loadSurveyPrefs();
					} else {
						endSession();
					}
				} else {
					endSession();
				}
			} else {
				endSession();
			}

		}
	};
	/**
	 * Always runs logout after endSession, whatever the response, even null.
	 */
	public ResponseCallback logoutCallback = new ResponseCallback() {
		@Override
		public void onResponse(String response) {
			logout(response);
		}
	};
	public ResponseCallback endSessionCallback = new ResponseCallback() {
		@Override
		public void onResponse(String response) {
			try {
				// A fresh random session id is issued so the next login does not reuse the old
				// one.
				AppConstants.sessionActive = false;
				AveaOIMApplication.setLoggedIn(false);
				AppConstants.sessionId = UUID.randomUUID().toString();
				Intent intent = new Intent(activity, StartActivity.class);
				// Clears the whole task so that back navigation cannot reach logged-in screens.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.putExtra("EXIT", true);
				startActivity(intent);
				activity.overridePendingTransition(0, 0);
				activity.finish();
			} catch (Exception e) {
				;
			}
		}
	};

	public void loadSurveyPrefs() {
		HttpRequest request = new HttpRequest(activity,
				surveyCheckCallback);
		request.setParams(RequestParams.getBaseParams());
		request.setUrl("/rest/getSurveyUserPref");
		request.setProgressEnabled(true);
		request.setCacheEnabled(false);
		request.execute(new Integer[] { 0 });
	}

	public final void openScreen(Class<?> cls) {
		Intent intent = new Intent(activity, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK
				| Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
		activity.overridePendingTransition(0, 0);
		activity.finish();
	}

	public final void logout(String res) {
		HttpRequest request = new HttpRequest(activity, endSessionCallback);
		request.setParams(RequestParams.getLogoutParams());
		request.setUrl("/logout.jsp");
		request.setProgressEnabled(true);
		request.setCacheEnabled(false);
		request.execute(new Integer[] { 0 });
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.logout, container, false);
		try {
			checkActiveSurvey();
		} catch (Exception e) {
			showLoadError();
		}

		return view;
	}

	@Override
	public void hideProgress() {
		progressView.setVisibility(View.GONE);
	}

	public void endSession() {
		HttpRequest request = new HttpRequest(activity, logoutCallback);
		request.setParams(RequestParams.getEndSessionParams(AveaOIMApplication
				.getSelectedPhoneLine().getNumber()));
		request.setUrl("/rest/endSession");
		request.setProgressEnabled(true);
		request.setCacheEnabled(false);
		// Uses execute argument 8, unlike the other requests here, which pass 0.
		request.execute(new Integer[] { 8 });
	}

	public void checkActiveSurvey() {
		HttpRequest request = new HttpRequest(activity,
				activeSurveyCallback);
		request.setParams(RequestParams.getBaseParams());
		request.setUrl("/rest/getActiveSurvey");
		request.setProgressEnabled(true);
		request.execute(new Integer[] { 0 });
	}
}
