package com.zenmefen.oim;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.zenmefen.oim.models.User;
import com.norroto.common.StatelessDialogFragment;
import com.obvevex.AveaOIM.R;

import unnamed.DismissCallback;
import unnamed.NotificationCanceller;
import unnamed.ThemeUtils;

/**
 * Tema değişikliği sonrası gösterilen karşılama dialogu.
 * Kapatıldığında verilen callback çağrılır.
 */
public class ThemeChangedDialog extends StatelessDialogFragment {

    public static final String TAG = "theme_changed_dialog";

    private DismissCallback callback;

    /**
     * The callback lives only in this field and is not saved in arguments, so a dialog recreated
     * by the system after a configuration change has no callback and onDismiss skips it.
     */
    private void setCallback(DismissCallback callback) {
        this.callback = callback;
    }

    /**
     * Looks up the manager by TAG first so repeated calls while the dialog is attached never stack
     * a second copy.
     */
    public static void showIfNotShown(AppCompatActivity activity, DismissCallback callback) {
        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager.findFragmentByTag(TAG) != null) {
            return;
        }

        ThemeChangedDialog dialog = new ThemeChangedDialog();
        dialog.setCallback(callback);
        dialog.show(manager, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_theme_changed, container, false);

        // Both the image and the message come from attributes of the current theme, so each theme
        // supplies its own welcome content without code changes.
        int imageAttr = ThemeUtils.getThemeAttr(getContext(), R.attr.welcomeImage);
        int messageId = ThemeUtils.getThemeAttr(getContext(), R.attr.welcomeMessage);

        ImageView image = root.findViewById(R.id.theme_image);
        image.setImageResource(imageAttr);

        TextView message = root.findViewById(R.id.theme_message);
        message.setText(Html.fromHtml(getString(messageId)));

        // Dismisses allowing state loss so tapping the button after state is saved does not throw;
        // onDismiss still runs and fires the callback.
        root.findViewById(R.id.btn_explore).setOnClickListener(view -> dismissAllowingStateLoss());

        return root;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // requestFeature must run before the dialog's content is set, which is why it sits in
            // onCreateDialog rather than in onCreateView.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Showing the dialog cancels the matching notification for the current user, so the user
        // does not see both.
        NotificationCanceller.getInstance(getContext()).cancelNotification(ThemeUtils.getNotificationId(), getUserId());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (callback != null) {
            callback.onDismissed();
        }
    }

    /**
     * Falls back to an empty string when no User instance exists.
     */
    private static String getUserId() {
        User user = User.getInstance();
        return user != null ? user.getUserIdentity() : "";
    }
}
