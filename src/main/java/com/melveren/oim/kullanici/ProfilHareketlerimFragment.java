package com.melveren.oim.kullanici;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLog;
import unnamed.AppConfig;
import unnamed.ProfileResponse;

/**
 * Shows the history of profile changes from the inherited summary. The list stays hidden
 * behind the progress layout until a response arrives.
 */
public class ProfilHareketlerimFragment extends BaseGuvenliInternetFragment {

	private static final String TAG = "ProfilHareketlerimFragm";

	ListView					historyList;
	LinearLayout				contentLayout;
	LinearLayout				progressLayout;
	TextView					titleText;

	@Override
	public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState)
	{
		menuListener.onMenuSelected(18);
		View view = inflater.inflate(R.layout.profilhareketlerim, container, false);

		historyList = (ListView) view.findViewById(R.id.historylist);
		contentLayout = (LinearLayout) view.findViewById(R.id.profilhareketlerimlayout);
		titleText = (TextView) view.findViewById(R.id.profilhareketlerim);
		progressLayout = (LinearLayout) view.findViewById(R.id.progresslayout);

		return view;		
	}

	@Override
	public void onResume()
	{
		super.onResume();

		String page_name = "InternetGuvenliInternetProfilHareketlerim";
		trackScreen(page_name);
	}

	@Override
	public void onLoadStart() {
		super.onLoadStart();

		progressLayout.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
	}

	@Override
	public void onDataLoaded(){
		super.onDataLoaded();
		if(summary != null) {
			if (summary.statusCode == 200) {
				// Result code 100 shows the history. Any other code shows the history as well,
				// unless the result carries a message to display.
				if(summary.data.result.code == 100) {
					showHistory();
				} else if (hasMessage(summary.data.result.message)) {
					showErrorMessage(summary.data.result.message);
					progressLayout.setVisibility(View.GONE);
				} else {
					showHistory();
				}
			} else {
				showErrorMessage(summary.errorMessage);
				progressLayout.setVisibility(View.GONE);
			}
		}
		else {
			// With no response at all, only the spinner is hidden and the content layout stays
			// gone.
			progressLayout.setVisibility(View.GONE);
		}
	}

	public void showHistory() {

		List<ProfileResponse.HistoryItem> historyListResponse = null;
		if(summary != null) {
			if (summary.data != null) {
				historyListResponse = summary.data.history;
			}
		}

		contentLayout.setVisibility(View.VISIBLE);

		// An empty or missing history reuses titleText for the "no history" text and never sets an
		// adapter.
		if(historyListResponse == null || historyListResponse.size() < 1) {
			titleText.setText(getString(R.string.guvenli_internet_no_profile_history));

			progressLayout.setVisibility(View.GONE);
		} else {

			// Filtering happens after the emptiness check, so if every item is filtered out the
			// list is just empty and the "no history" title is not shown.
			historyListResponse = filterHistory(historyListResponse);

			ArrayList<HistoryRow> historyRows = toHistoryRows(historyListResponse);

			titleText.setText(R.string.guvenli_internet_profile_history);
			historyList.setAdapter(new HistoryAdapter(historyRows));
			progressLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Drops every item whose profileId equals the configured value and copies the rest into new
	 * HistoryItem objects in their original order. The input list is left untouched.
	 */
	public List<ProfileResponse.HistoryItem> filterHistory(List<ProfileResponse.HistoryItem> historyListReturn) {

		int filterValue = AppConfig.getInstance().getInt("internet_turn_off_internet_profile_value");

		List<ProfileResponse.HistoryItem> historyListReturnFiltered = new ArrayList<ProfileResponse.HistoryItem>();
		// This instance exists only so the inner HistoryItem class can be instantiated; it carries
		// no data.
		ProfileResponse obj = new ProfileResponse();

		for(int i=0;i<historyListReturn.size();i++){
			ProfileResponse.HistoryItem row = historyListReturn.get(i);
			if(row.profileId != filterValue) {
				ProfileResponse.HistoryItem historyRow = obj.new HistoryItem();
				historyRow.profileName = row.profileName;
				historyRow.profileDetail = row.profileDetail;
				historyRow.profileId = row.profileId;
				historyRow.date = row.date;
				historyListReturnFiltered.add(historyRow);
			}
		}

		return historyListReturnFiltered;
	}

	/**
	 * Each row's "previous" profile is taken from the next element (i + 1), so the list is
	 * expected newest first. For items [C, B, A], the rows are C←B, B←A and A←"-".
	 */
	public ArrayList<HistoryRow> toHistoryRows(List<ProfileResponse.HistoryItem> historyListReturn) {
		ArrayList<HistoryRow> rows = new ArrayList<HistoryRow>();
		for(int i=0;i<historyListReturn.size();i++) {
			ProfileResponse.HistoryItem row = historyListReturn.get(i);
			ProfileResponse.HistoryItem previousRow = null;
			// The last (oldest) item has no predecessor and gets "-".
			if (i < historyListReturn.size() - 1) {
				previousRow = historyListReturn.get(i + 1);
			}

			HistoryRow historyRow = new HistoryRow();
			historyRow.date = row.date;
			historyRow.currentProfile = row.profileName;
			if(previousRow == null) {
				historyRow.previousProfile = "-";
			} else {
				historyRow.previousProfile = previousRow.profileName;
			}
			rows.add(historyRow);

		}
		return rows;
	}

	public class HistoryRow {
		String date;
		String currentProfile;
		String previousProfile;
	}

	public class HistoryAdapter extends BaseAdapter {

		List<HistoryRow> rows;

		public HistoryAdapter(List<HistoryRow> rows) {
			this.rows = rows;
		}

		@Override
		public int getCount() {
			return rows.size();
		}

		/**
		 * getItem and getItemId return placeholders; getView reads rows directly by position.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int pos, View view, ViewGroup viewGroup) {

			ViewHolder listItemViewHolder;

			// Inflated views are recycled, and the ViewHolder in the tag avoids repeating
			// findViewById on reused rows.
			if(view == null) {
				LayoutInflater layoutInflater = LayoutInflater.from(activity);

				view = layoutInflater.inflate(R.layout.profilhareketlerim_list_item, null, false);
				listItemViewHolder = new ViewHolder();
				listItemViewHolder.dateView = (TextView)view.findViewById(R.id.date);
				listItemViewHolder.previousProfileView = (TextView)view.findViewById(R.id.prefprofile);
				listItemViewHolder.currentProfileView = (TextView)view.findViewById(R.id.currentprofile);

				view.setTag(listItemViewHolder);
			}
			else {
				listItemViewHolder = (ViewHolder) view.getTag();
			}

			HistoryRow historyRow = rows.get(pos);

			listItemViewHolder.dateView.setText(getDateFormat(historyRow.date));
			listItemViewHolder.currentProfileView.setText(historyRow.currentProfile);
			listItemViewHolder.previousProfileView.setText(historyRow.previousProfile);

			return view;
		}

		public class ViewHolder {
			TextView dateView;
			TextView currentProfileView;
			TextView previousProfileView;
		}
	}

	@Override
	public String getDateFormat(String dateValue) {
		String dateValueFormatted = "";
		
		try {
			String[] dateArr = dateValue.split(" ");

			String date = dateArr[0];
			String[] dateSplit = date.split("-");
			dateValueFormatted = dateSplit[2] + "/" + dateSplit[1] + "/"+ dateSplit[0] + " ";

			String hr = dateArr[1];
			String[] hrSplit = hr.split(":");
			dateValueFormatted += hrSplit[0] + ":" + hrSplit[1];
		} catch (Exception e) {
			AppLog.error(TAG, "error in getDateFormat", e);
		}
		return dateValueFormatted;
	}
}
