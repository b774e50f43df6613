/*
 * Lets the view model provider build a PdfViewerViewModel bound to one file path, since that model
 * takes the path in its constructor.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds the PDF viewer's view model for a file.
 */
public class PdfViewerViewModelFactory implements ViewModelProvider.Factory {

    private final String filePath;

    public PdfViewerViewModelFactory(String filePath) {
        this.filePath = filePath;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not consulted: whatever type is asked for, a PdfViewerViewModel for
        // filePath is returned.
        return (T) new PdfViewerViewModel(filePath);
    }
}
