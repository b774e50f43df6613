/*
 * Shows the messages queued in BadgeRepository as alert dialogs over a page's activity, one dialog
 * per message. The queue is emptied before the dialogs are shown, so each message is shown only
 * once.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.zenmefen.oim.dialog.alert.OimAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Presents the popups waiting in {@link BadgeRepository} on a tab page, one alert each, and
 * empties the queue.
 */
public final class PopupPresenter {

    private static final PopupPresenter INSTANCE = new PopupPresenter();

    private PopupPresenter() {
    }

    public static PopupPresenter getInstance() {
        return INSTANCE;
    }

    public void present(Fragment page) {
        List<String> waiting = BadgeRepository.getInstance().getItems().getValue();
        // Without an attached activity nothing is shown or cleared, and the messages stay queued
        // for a later call.
        if (waiting == null || waiting.isEmpty() || page.getActivity() == null) {
            return;
        }
        // A new empty list replaces the queue, while the loop below still walks the old list it
        // read.
        BadgeRepository.getInstance().getItems().setValue(new ArrayList<>());
        for (String message : waiting) {
            OimAlertDialog.builder().setMessage(message).show(page.getActivity());
        }
    }
}
