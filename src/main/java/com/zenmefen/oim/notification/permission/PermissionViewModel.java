package com.zenmefen.oim.notification.permission;

import androidx.lifecycle.LiveData;

import com.zenmefen.oim.R;

import unnamed.BaseViewModel;
import unnamed.EnabledState;
import unnamed.Event;
import unnamed.EventLiveData;
import unnamed.LabelText;
import unnamed.PermissionChecker;

/**
 * Holds the permission screen state: labels, the button's enabled state and a one-shot result
 * event raised after the user acts.
 */
public class PermissionViewModel extends BaseViewModel {

  private PermissionChecker permissionChecker = new PermissionChecker();
  private boolean granted;
  private LabelText titleLabel = new LabelText(R.string.permission_activity_header);
  private LabelText subtitleLabel = new LabelText(R.string.permission_activity_subtitle);
  private LabelText actionLabel = new LabelText(R.string.permission_activity_action);
  private EnabledState buttonEnabled = new EnabledState(true);
  private EventLiveData<Event<Boolean>> resultEvent = new EventLiveData<>();

  public LabelText getTitleLabel() {
    return titleLabel;
  }

  public LabelText getSubtitleLabel() {
    return subtitleLabel;
  }

  public LabelText getActionLabel() {
    return actionLabel;
  }

  public EnabledState getButtonEnabled() {
    return buttonEnabled;
  }

  /**
   * Flips the stored permission to the opposite of its current value, then always emits a true
   * result, whatever the new value is.
   */
  public void togglePermission() {
    applyPermission(!permissionChecker.isAllowed());
    resultEvent.emit(new Event<>(true));
  }

  /**
   * Stores the permission as not allowed and still emits a true result.
   */
  public void denyPermission() {
    applyPermission(false);
    resultEvent.emit(new Event<>(true));
  }

  /**
   * A true state disables the button and switches to success texts. The title changes only when
   * the checker reports allowed. A false state leaves title and subtitle as they were.
   */
  void updateState(boolean state) {
    granted = state;

    if (state) {
      buttonEnabled.setEnabled(false);

      if (permissionChecker.isAllowed()) {
        titleLabel.setText(R.string.permission_activity_success_header);
        subtitleLabel.setText(R.string.permission_activity_success_success_subtitle);
      } else {
        subtitleLabel.setText(R.string.permission_activity_success_subtitle);
      }
    }

    // The action label follows the checker, not the state argument.
    actionLabel.setText(permissionChecker.isAllowed() ? R.string.permission_activity_success_action :
        R.string.permission_activity_action);

    // Setting this again makes the button enabled exactly when state is false.
    buttonEnabled.setEnabled(!state);
  }

  /**
   * Opened from the settings, the screen starts from the recorded answer.
   */
  void setFromSettings(boolean fromSettings) {
    if (fromSettings) {
      updateState(permissionChecker.isAllowed());
    }
  }

  void refreshState() {
    // Until updateState(true) has run, each refresh resets the stored permission to not allowed.
    if (!granted) {
      applyPermission(false);
    }
  }

  LiveData<Event<Boolean>> getResultEvent() {
    return resultEvent;
  }

  private void applyPermission(boolean allowed) {
    permissionChecker.setAllowed(allowed);
  }
}
