package com.zenmefen.oim.more;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Share chooser restricted to a fixed set of apps. setShareIntent must be called before a row is
 * tapped, because the tap sets the target class on that intent.
 */
public class ShareDialog extends DialogFragment {

    ListView shareList;

    Intent shareIntent;

    List<ResolveInfo> shareTargets = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.share, container, false);
        getDialog().setTitle("Paylaş");

        shareList = (ListView) view.findViewById(R.id.lv_share);
        shareList.setAdapter(new ShareAdapter());
        shareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ResolveInfo resolveInfo = shareTargets.get(position);
                // Setting an explicit class makes the intent go straight to the chosen app and
                // skip the system chooser.
                shareIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                startActivity(shareIntent);
                dismiss();
            }
        });
        return view;
    }

    /**
     * Appends to the existing list and keeps only email, mail, messaging, Facebook, WhatsApp and
     * the Twitter composer activity. Calling it twice can list the same app twice. It should run
     * before the view is created, because the adapter is never told the list changed.
     */
    public void addShareTargets(List<ResolveInfo> shareTargets) {
        for (ResolveInfo target : shareTargets) {
            String packageName = target.activityInfo.packageName;
            if (packageName.contains("android.email") ||
                    target.activityInfo.name.equals("com.twitter.android.composer.ComposerActivity") ||
                    packageName.contains("facebook") ||
                    packageName.contains("mms") ||
                    packageName.contains("com.whatsapp") ||
                    packageName.contains("android.gm")) {
                this.shareTargets.add(target);
            }
        }
    }

    public void setShareIntent(Intent shareIntent) {
        this.shareIntent = shareIntent;
    }

    public class ShareAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return shareTargets.size();
        }

        @Override
        public Object getItem(int position) {
            return shareTargets.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflating with a null parent means the layout params from the row's root are
                // dropped.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.share_list_item, null);

                holder = new ViewHolder();
                holder.label = (TextView) convertView.findViewById(R.id.tv_share);
                holder.icon = (ImageView) convertView.findViewById(R.id.iv_share);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ResolveInfo target = shareTargets.get(position);
            holder.label.setText(target.activityInfo.applicationInfo.loadLabel(getActivity().getPackageManager()).toString());
            holder.icon.setImageDrawable(target.activityInfo.applicationInfo.loadIcon(getActivity().getPackageManager()));

            return convertView;
        }

        class ViewHolder {
            TextView label;
            ImageView icon;
        }
    }
}
