package com.tt.ohm.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenmefen.oim.AveaOIMApplication;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.MenuPageActivity;

import java.util.ArrayList;

import unnamed.FontProvider;
import unnamed.PhoneLine;

/**
 * Lets the user pick one of the application's phone lines before opening the menu.
 */
public class SelectNumberPageActivity extends MainActivityUserLogin {

	public SelectNumberPageActivity.PhoneNumberAdapter adapter;
	public ArrayList<String> phoneNumbers = new ArrayList<String>();
	public Activity activity = this;
	public Spinner spinner;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.select_number_page);

		ProgressBar progress = (ProgressBar) findViewById(R.id.progressBar);
	}

	public void onStart() {
		super.onStart();
		// Next stays disabled until a real line is picked in the spinner.
		actionView.setEnabled(false);
		actionView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						SelectNumberPageActivity.this, MenuPageActivity.class);
				// Clear the activities above the menu off the stack
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				overridePendingTransition(0, 0);
				SelectNumberPageActivity.this.activity.finish();
			}
		});

		spinner = (Spinner) findViewById(R.id.numara_sec_spinner);
		PhoneLine[] lines = AveaOIMApplication.getPhoneLines();
		phoneNumbers.clear();
		for (PhoneLine l : lines) {
			phoneNumbers.add(l.getNumber());
		}
		
		// Prompt entry kept as the last item; the adapter hides it by reporting one less than the
		// list size.
		phoneNumbers.add(getString(R.string.kullanici_tel_no));

		adapter = new SelectNumberPageActivity.PhoneNumberAdapter();
		spinner.setAdapter(adapter);
		// Selects position getCount(), one past the visible rows, which is the prompt entry; with
		// 3 lines the list holds 4 items and selection 3 is the prompt.
		spinner.setSelection(adapter.getCount());

		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions below the prompt index line up with getPhoneLines(), since the numbers
				// were added in that order.
				if (position != phoneNumbers.size()-1) {
					AveaOIMApplication
							.selectPhoneLine(AveaOIMApplication.getPhoneLines()[position]);
					enableNext();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				;
			}

			public final void enableNext() {
				actionView.setEnabled(true);
			}
		});
	}

	@Override
	public void initViews() {
		initActionBar();
		titleText.setText(getResources().getString(R.string.abonelik_secimi));
		actionView.setText(R.string.onay);
	}

	public class PhoneNumberAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The trailing prompt entry is left out of the count.
			return phoneNumbers.size()-1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View row = LayoutInflater.from(activity).inflate(
					R.layout.spinner_rows, null);
			TextView rowTextView = (TextView) row
					.findViewById(R.id.spinnerText);
			rowTextView.setTypeface(FontProvider.getFont(0));
			rowTextView.setText(phoneNumbers.get(position));

			return row;
		}

	}

}
