package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the order appointment's user query view model for its page. */
public class isFinished implements ViewModelProvider.Factory {

    private final getShownStateInsets listener;

    public isFinished(getShownStateInsets listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return modelClass.cast(new WindowInsetsAnimationControllerCompat$Impl30(listener));
    }
}
