/*
 * Renders every page of a PDF file to a bitmap on a background thread and publishes the whole list
 * once through getPages. The work starts in the constructor, so the path given to the factory
 * decides what is rendered. Observers get a single value with all pages, never page by page.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;
import com.zenmefen.oim.AveaOIMApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The pages of a PDF file as images, rendered in the background (PdfBox).
 */
public class PdfViewerViewModel extends ViewModel {

    private final MutableLiveData<List<Bitmap>> pages = new MutableLiveData<>();

    public PdfViewerViewModel(String filePath) {
        // With no path nothing is started and getPages never receives a value.
        if (filePath == null) {
            return;
        }
        Executors.newSingleThreadExecutor().execute(() -> {
            List<Bitmap> rendered = new ArrayList<>();
            // The library's resources must be initialised before a document is loaded.
            PDFBoxResourceLoader.init(AveaOIMApplication.getInstance());
            try (PDDocument document = PDDocument.load(new File(filePath))) {
                PDFRenderer renderer = new PDFRenderer(document);
                for (int i = 0; i < document.getNumberOfPages(); i++) {
                    rendered.add(renderer.renderImage(i));
                }
            } catch (Exception e) {
                // On a load or render failure the pages rendered before it are still posted, so an
                // unreadable file yields an empty list.
                ErrorLogger.log(e, "PDF " + filePath);
            }
            // postValue, not setValue, because this runs off the main thread.
            pages.postValue(rendered);
        });
    }

    public LiveData<List<Bitmap>> getPages() {
        return pages;
    }
}
