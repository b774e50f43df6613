/*
 * create copies a builder's texts and size into the fragment's arguments, and onCreateDialog
 * builds the choice list from them. A gallery choice starts the system picker, whose answer comes
 * back to onActivityResult. There the image is loaded at the stored maximum size and handed to the
 * host activity, which must implement PickerCallback, and the dialog then closes.
 */
package com.cylatec.samobilecapture.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The dialog that offers the camera (stay on the capture screen) or the gallery. A gallery pick
 * is loaded with {@link ImagePicker} and handed to the screen, a {@link PickerCallback}.
 */
public final class PickerDialogFactory {

    private PickerDialogFactory() {
    }

    public static PickerDialog create(PickerDialogBuilder builder) {
        PickerDialog dialog = new PickerDialog();
        // Values go through a Bundle rather than fields, so the system can restore them when it
        // recreates the fragment. The keys must match those read in onCreateDialog and
        // onActivityResult.
        Bundle args = new Bundle();
        args.putString("addDocument", builder.addDocumentText);
        args.putString("camera", builder.cameraText);
        args.putString("gallery", builder.galleryText);
        args.putString("cancel", builder.cancelText);
        args.putString("loading", builder.loadingText);
        args.putInt("maxDimension", builder.maxDimension);
        dialog.setArguments(args);
        return dialog;
    }

    /** The dialog, shown on a screen. */
    public static final class PickerDialog extends DialogFragment {

        /**
         * Only results that carry this code are handled.
         */
        private static final int GALLERY_REQUEST_CODE = 7001;

        public void show(FragmentActivity activity) {
            show(activity.getSupportFragmentManager(), "SAPickerDialog");
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = requireArguments();
            return new AlertDialog.Builder(requireActivity())
                    .setTitle(args.getString("addDocument"))
                    .setSingleChoiceItems(new CharSequence[]{args.getString("camera"), args.getString("gallery")}, -1, (d, which) -> {
                        if (which == 1) {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setType("image/*");
                            // Started from the fragment, so the result comes to this fragment's
                            // onActivityResult while the dialog is still open.
                            startActivityForResult(intent, GALLERY_REQUEST_CODE);
                        } else {
                            dismiss();
                        }
                    })
                    .setNegativeButton(args.getString("cancel"), null)
                    .create();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            Activity activity = getActivity();
            // Cancelled picks, other request codes and a host without PickerCallback return early
            // and leave the dialog open.
            if (requestCode != GALLERY_REQUEST_CODE || resultCode != Activity.RESULT_OK || !(activity instanceof PickerCallback)) {
                return;
            }
            PickResult result;
            try {
                // A new builder carries only the size, the one value ImagePicker reads.
                PickerDialogBuilder setup = new PickerDialogBuilder().setTimeout(requireArguments().getInt("maxDimension"));
                // Missing data gives a null URI, so the result has neither a bitmap nor an error.
                result = new PickResult(ImagePicker.from(activity).withDialog(setup).setSource(PickerSource.GALLERY)
                        .setUri(data != null ? data.getData() : null).load(), null);
            } catch (Exception e) {
                // Read failures become an error result rather than an exception.
                result = new PickResult(null, e);
            }
            ((PickerCallback) activity).onPickResult(result);
            // Allows the dismissal even after the host's state was saved, which can be the case
            // when returning from the picker.
            dismissAllowingStateLoss();
        }
    }
}
