package com.tt.ohm.kampanya;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.webservice.WebRequestBaseAppCompatActivity;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.MenuPageActivity;
import com.tt.ohm.login.SelectNumberPageActivity;

import unnamed.AppConstants;
import unnamed.DialogUtils;
import unnamed.HttpRequest;
import unnamed.JsonParser;
import unnamed.RequestParams;
import unnamed.ResponseCallback;
import unnamed.ServiceResponse;

/**
 * Campaign popup: shows the campaign image and records the user's choice of yes, no or remind
 * later on the server.
 */
public class KampanyaActivity extends WebRequestBaseAppCompatActivity
{

	public ImageView kampanyaImageView;
	public int kampanyaButtonType;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.kampanya_page_act);

		kampanyaImageView = (ImageView)findViewById(R.id.kampanyaImageView);

		// The image request is sent once per creation; the image appears only after the response
		// reports a download.
		loadCampaign();
	}

	@Override
	public void onStart()
	{
		super.onStart();

		// Tag values are sent to the server as the user's choice
		Button kampanyaEvetButton = (Button)findViewById(R.id.button_kampanya_istiyorum);
		// These tag numbers are what the server stores: 1 yes, 3 no, 2 remind later. Only 1 opens
		// the campaign page afterwards.
		kampanyaEvetButton.setTag(1);
		Button kampanyaİstemiyorumButton = (Button)findViewById(R.id.button_kampanya_istemiyorum);
		kampanyaİstemiyorumButton.setTag(3);
		Button kampanyaSonraHatirlatButton  = (Button)findViewById(R.id.button_kampanya_sonra_hatirlat);
		kampanyaSonraHatirlatButton.setTag(2);

		kampanyaİstemiyorumButton.setOnClickListener(createChoiceClickListener());
		kampanyaEvetButton.setOnClickListener(createChoiceClickListener());
		kampanyaSonraHatirlatButton.setOnClickListener(createChoiceClickListener());

	}

	public void loadCampaign()
	{
		HttpRequest request = new HttpRequest(this,imageLoadListener);
		request.setParams(RequestParams.activeCampaign());
		request.setPath("/rest/getActiveCampaignForNative");
		request.setBackgroundRequest(true);
		request.send(new Integer[]{5});

	}

	public ResponseCallback imageLoadListener = response ->
	{
		// The image is read from app storage under a fixed name, so it assumes the request wrote
		// the file there before replying with "downloaded".
		if (response.contains("downloaded"))
		{
			Bitmap bitmap = BitmapFactory.decodeFile(getFilesDir()+"/"+ AppConstants.CAMPAIGN_IMAGE_NAME);
			kampanyaImageView.setImageBitmap(bitmap);
		}
	};

	public final View.OnClickListener createChoiceClickListener()
	{
		return clickedButton ->
		{
			// Stored in a field because preferenceSaveListener needs the choice when the async
			// reply arrives; a second click before then overwrites it.
			kampanyaButtonType = (int) clickedButton.getTag();
			savePopupPreference(kampanyaButtonType+"", AveaOIMApplication.getInstance().getCampaign().getId());
		};
	}

	public void savePopupPreference(String clickedButtonType, String campaignId)
	{
		HttpRequest request = new HttpRequest(this, preferenceSaveListener);
		request.setParams(RequestParams.popupCampaignPreferences(clickedButtonType, campaignId));
		request.setPath("/rest/setPopupCampaignPreferences");
		request.setBackgroundRequest(true);
		request.send(new Integer[]{0});
	}

	public ResponseCallback preferenceSaveListener = response ->
	{
		// Null, unparseable or unsuccessful replies keep the user on this screen; only failures
		// with a parsed body show the server message.
		if (response != null)
		{
			ServiceResponse preferenceSetterResponse = new JsonParser().fromJson(response, ServiceResponse.class);
			if (preferenceSetterResponse != null)
			{
				if (preferenceSetterResponse.isSuccess())
				{
					// Any choice other than yes goes straight on to the main menu or number
					// selection.
					if(kampanyaButtonType == 1)
					{
						openActivity(KampanyaWebViewActivity.class);
					}
					else
					{
						if(AveaOIMApplication.hasSingleNumber())
							openActivity(MenuPageActivity.class);
						else
							openActivity(SelectNumberPageActivity.class);
					}
				}
				else
				{
					DialogUtils.showDialog(preferenceSetterResponse.getMessage(), this, DialogUtils.DEFAULT_TITLE,null);
				}
			}
		}
	};

	public final void openActivity(Class<?> activityName)
	{
		Intent returnIntent = new Intent(this, activityName);
		returnIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		returnIntent.addCategory(Intent.CATEGORY_HOME);
		startActivity(returnIntent);
		overridePendingTransition(0, 0);
		finish();
	}
}
