package com.zenmefen.oim.campaign;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.norroto.common.StatelessDialogFragment;
import com.obvevex.AveaOIM.R;

import unnamed.DismissCallback;
import unnamed.ErrorMessageResolver;

/**
 * Full-screen tutorial dialog that closes on any tap on its root layout and reports the close
 * through the optional callback.
 */
public class DialogPaketmatikCampaignTutorial extends StatelessDialogFragment {

    public static final String TAG = "paketmatik-campaign-tutorial";
    private DismissCallback dismissCallback;

    /**
     * Kept private so the callback can only be attached through show(); it is held in a plain
     * field, so a dialog the system rebuilds after a configuration change comes back with no
     * callback.
     */
    private void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public static void show(AppCompatActivity activity, DismissCallback dismissCallback) {
        FragmentManager manager = activity.getSupportFragmentManager();
        DialogPaketmatikCampaignTutorial dialog = new DialogPaketmatikCampaignTutorial();
        dialog.setDismissCallback(dismissCallback);
        dialog.show(manager, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_paketmatik_campaign_tutorial, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The "8095" code is passed to the resolver together with the string resource to build the
        // info text.
        String message = ErrorMessageResolver.resolve(requireActivity(),
                R.string.PAKETMATIK_tutorial_info, "8095");

        TextView textView = view.findViewById(R.id.tv_paketmatik_info_text);
        // The root layout is looked up by an id from the com.obsalio R class, so the inflated
        // layout has to declare a view with that id or this returns null and the click listener
        // below throws.
        RelativeLayout layout = view.findViewById(com.obsalio.R.id.layout);

        textView.setText(message);
        layout.setOnClickListener(v -> dismiss());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        final Window window = dialog.getWindow();
        if (window != null) {
            // The title feature has to be requested before the dialog's content is set, which is
            // why it happens here rather than in onViewCreated.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Null when the dialog was re-created by the system and not opened through show().
        if (dismissCallback != null) {
            dismissCallback.onTutorialDismissed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Done in onStart because the window only takes these layout params after the
                // dialog is shown; the transparent background lets the layout's own drawing fill
                // the whole screen.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }
}
