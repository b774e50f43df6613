package com.cylatec.samobilecapture.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import com.huawei.agconnect.AGConnectInstance;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionAnalyzer;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionAnalyzerFactory;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionAnalyzerSetting;
import com.cylatec.samobilecapture.R;
import com.cylatec.samobilecapture.config.SAConfig;
import com.cylatec.samobilecapture.config.SATipConfig;
import com.cylatec.samobilecapture.config.SAUIConfig;
import com.cylatec.samobilecapture.define.SADefineClassification;
import com.cylatec.samobilecapture.define.SADefineIdentity;
import com.cylatec.samobilecapture.helper.DebugLogger;
import com.cylatec.samobilecapture.helper.SAIdentityUtility;
import com.cylatec.samobilecapture.model.SAClassifyDocument;
import com.cylatec.samobilecapture.model.SADetectDocument;
import com.cylatec.samobilecapture.tip.TipManager;
import com.cylatec.samobilecapture.utility.SACaptureDocumentParams;
import com.cylatec.samobilecapture.utility.SAIdentityTypes;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.opencv.android.OpenCVLoader;

public class SAProcessDocument extends BaseActivity2 implements ActivityClickListener.ClickCallback {

	/**
	 * Reuses the OpenCV load state of SACaptureDocument and only calls initDebug when it was not
	 * loaded there.
	 */
	public static boolean openCvLoaded = SACaptureDocument.openCvLoaded ? true : OpenCVLoader.initDebug();

	public static Point[] detectedCorners = null;

	public static Bitmap processedBitmap = null;

	private final int verifyRequestCode = 101;

	private SAConfig config = null;

	private SAUIConfig uiConfig = null;

	private Bundle extras = null;

	private SACaptureDocumentParams captureParams = null;

	private SADefineClassification.SAClassificationItem classificationItem = null;

	private boolean delegateMode = false;

	private int windowWidth = 0;

	private int windowHeight = 0;

	private LinearLayout contentLayout = null;

	private ImageButton adjustButton = null;

	private SACropImageView cropImageView = null;

	private SADetectDocument detectDocument = null;

	private SAClassifyDocument classifyDocument = null;

	private SAIdentityTypes undesiredIdentityTypes = null;

	private TextRecognizer textRecognizer = null;

	private FaceDetector faceDetector = null;

	private BarcodeScanner barcodeScanner = null;

	private MLDocumentSkewCorrectionAnalyzer skewAnalyzer = null;

	private Point[] cornerPoints = null;

	private boolean adjusting = false;

	private boolean cropFailed = false;

	private boolean textValid = true;

	private boolean blurry = false;

	private boolean documentFound = false;

	private boolean cropValid = true;

	private float scaleRatio = 0.0F;

	private Bitmap scaledBitmap = null;

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.saDocumentProcessBack) {
			finishWithResult(RESULT_CANCELED);
		} else if (viewId == R.id.saDocumentProcessAdjust) {
			try {
				// Toggles between the full-image crop and the last detected corners held in
				// cornerPoints.
				if (!adjusting) {
					adjusting = true;
					adjustButton.setImageResource(R.drawable.sa_collapse);
					cropImageView.setFullImageCropPoints();
				} else {
					adjusting = false;
					adjustButton.setImageResource(R.drawable.sa_fit_to_width);
					cropImageView.setCropPoints(cornerPoints);
				}
			} catch (Exception ex) {
				DebugLogger.logException(config.isDebuggable(), ex);
			}
		} else if (viewId == R.id.saDocumentProcessDone) {
			try {
				if (cropImageView.hasValidCropPoints()) {
					DocumentScanTask dst = new DocumentScanTask();
					dst.execute(cropImageView.getCropPoints());
				} else {
					// The error is anchored 1.5 tab-bar heights above the bottom of the screen.
					int bottomAnchorHeight = Math.round(getResources().getDimension(R.dimen.sa_tab_bar_size) * 1.5F);
					ErrorDialogHelper.showError(config.isDebuggable(), uiConfig, getApplicationContext(), getLocalizedString(R.string.sa_invalid_crop_points), bottomAnchorHeight, false, this);
				}
			} catch (Exception ex) {
				DebugLogger.logException(config.isDebuggable(), ex);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Context appContext = getApplicationContext();
		config = SAConfig.createConfig(appContext);
		uiConfig = SAUIConfig.createUIConfig(appContext);
		StatusBarColorHelper.apply(config.isDebuggable(), getWindow(), uiConfig.getStatusBarColor());
		ActivityThemer.apply(config.isDebuggable(), this);
		NavigationBarColorHelper.apply(config.isDebuggable(), getWindow(), uiConfig.getNavigationBarColor());
		setContentView(R.layout.sa_document_process);
		KeepScreenOnApplier.apply(config.isDebuggable(), getWindow(), uiConfig.isKeepScreenOn());
		// finishWithResult is called, but the rest of onCreate still runs after it.
		if (!config.isLibraryLoaded()) {
			DebugLogger.log(config.isDebuggable(), "Library Not Loaded");
			finishWithResult(2);
		}
		try {
			extras = getIntent().getExtras();
			if (extras != null) {
				captureParams = extras.getParcelable("SACaptureDocumentParams");
				if (captureParams != null) {
					DebugLogger.log(config.isDebuggable(), captureParams.toString());
				}
				delegateMode = extras.getBoolean("SADelegate", false);
				DebugLogger.log(config.isDebuggable(), ("Delegate: " + delegateMode));
				classificationItem = (SADefineClassification.SAClassificationItem)extras.getSerializable("SACapturedClassificationItem");
				if (classificationItem != null) {
					DebugLogger.log(config.isDebuggable(), ("Classification Item: " + classificationItem.name()));
				}
			}
		} catch (Exception ex) {
			DebugLogger.logException(config.isDebuggable(), ex);
		}
		if (captureParams != null) {
			try {
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				windowWidth = metrics.widthPixels;
				DebugLogger.log(config.isDebuggable(), ("Window Width: " + windowWidth));
				windowHeight = metrics.heightPixels;
				DebugLogger.log(config.isDebuggable(), ("Window Height: " + windowHeight));
			} catch (Exception ex) {
				DebugLogger.logException(config.isDebuggable(), ex);
			}
			try {
				contentLayout = (LinearLayout)findViewById(R.id.saDocumentProcessLayout);
				LinearLayout actionBarLayout = (LinearLayout)findViewById(R.id.saDocumentProcessActionBar);
				actionBarLayout.setBackgroundColor(uiConfig.getActionBarColor());
				TextView tvTitle = (TextView)findViewById(R.id.saDocumentProcessActionBarTitle);
				try {
					tvTitle.setTypeface(uiConfig.getBoldFont());
				} catch (Exception ex) {
					DebugLogger.logException(config.isDebuggable(), ex);
				}
				tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, uiConfig.getActionBarTitleFontSize());
				tvTitle.setText(captureParams.getProcessNavBarTitle());
				tvTitle.setTextColor(uiConfig.getActionBarTextColor());
				RelativeLayout mainLayout = (RelativeLayout)findViewById(R.id.saDocumentProcessMainLayout);
				mainLayout.setBackgroundColor(uiConfig.getLayoutColor());
				LinearLayout tabBarLayout = (LinearLayout)findViewById(R.id.saDocumentProcessTabBar);
				tabBarLayout.setBackgroundColor(uiConfig.getTabBarColor());
				ImageButton ibBack = (ImageButton)findViewById(R.id.saDocumentProcessBack);
				ButtonStyler.apply(config.isDebuggable(), uiConfig, ibBack);
				ibBack.setOnClickListener(new ActivityClickListener(this));
				adjustButton = (ImageButton)findViewById(R.id.saDocumentProcessAdjust);
				ButtonStyler.apply(config.isDebuggable(), uiConfig, adjustButton);
				adjustButton.setOnClickListener(new ActivityClickListener(this));
				ImageButton ibDone = (ImageButton)findViewById(R.id.saDocumentProcessDone);
				ButtonStyler.apply(config.isDebuggable(), uiConfig, ibDone);
				ibDone.setOnClickListener(new ActivityClickListener(this));
			} catch (Exception ex) {
				DebugLogger.logException(config.isDebuggable(), ex);
			}
			try {
				float width = processedBitmap.getWidth();
				float height = processedBitmap.getHeight();
				DebugLogger.log(config.isDebuggable(), ("Processed Bitmap Size: " + width + " - " + height));
				// Scale so the longer side fits in 1600 px; e.g. 4000x3000 gives ratio 2.5 and a
				// 1600x1200 preview. Images already within 1600 keep ratio 1 and are not scaled.
				scaleRatio = Math.max(width / 1600.0F, height / 1600.0F);
				if (scaleRatio < 1.0F) {
					scaleRatio = 1.0F;
				}
				DebugLogger.log(config.isDebuggable(), ("Processed Bitmap Ratio: " + scaleRatio));
				if (scaleRatio > 1.0F) {
					scaledBitmap = BitmapProcessor.scale(config.isDebuggable(), processedBitmap, Math.round(width / scaleRatio), Math.round(height / scaleRatio));
					DebugLogger.log(config.isDebuggable(), ("Processed Scaled Bitmap Size: " + scaledBitmap.getWidth() + " - " + scaledBitmap.getHeight()));
				} else {
					scaledBitmap = processedBitmap;
					DebugLogger.log(config.isDebuggable(), "Processed Bitmap Not Scaled");
				}
			} catch (Exception ex) {
				DebugLogger.logException(config.isDebuggable(), ex);
			}
			try {
				cropImageView = (SACropImageView)findViewById(R.id.saDocumentProcessCropImageView);
				cropImageView.setImageBitmap(scaledBitmap);
			} catch (Exception ex) {
				DebugLogger.logException(config.isDebuggable(), ex);
			}
			try {
				detectDocument = captureParams.getDetectDocument();
				// A letter check with a minimum of zero or less would always pass, so detection is
				// turned off in that case.
				if (detectDocument.isEnabled() && (detectDocument.getMinCountOfLetters() <= 0)) {
					detectDocument.setEnabled(false);
				}
				classifyDocument = captureParams.getClassifyDocument();
				// Classification needs a positive score and a real query item; otherwise it is
				// turned off.
				if (classifyDocument.isEnabled() && ((classifyDocument.getAccuracyScore() <= 0) || (classifyDocument.getQueryItem() == SADefineClassification.SAClassificationItem.None))) {
					classifyDocument.setEnabled(false);
				}
				undesiredIdentityTypes = captureParams.getUndesiredIdentityTypes();
				// Invalid undesired types become null, which skips the undesired-type filter in
				// DocumentScanTask.onPostExecute.
				if (!SAIdentityUtility.isUndesiredIdentityTypesValid(undesiredIdentityTypes)) {
					undesiredIdentityTypes = null;
				}
				try {
					TextRecognizerOptions options = new TextRecognizerOptions.Builder().build();
					textRecognizer = TextRecognition.getClient(options);
				} catch (Exception ex) {
					DebugLogger.logException(config.isDebuggable(), ex);
				}
				try {
					FaceDetectorOptions options = new FaceDetectorOptions.Builder().setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE).setMinFaceSize(0.1F).build();
					faceDetector = FaceDetection.getClient(options);
				} catch (Exception ex) {
					DebugLogger.logException(config.isDebuggable(), ex);
				}
				try {
					// Code 128 and QR code formats
					BarcodeScannerOptions options = new BarcodeScannerOptions.Builder().setBarcodeFormats(1, 256).build();
					barcodeScanner = BarcodeScanning.getClient(options);
				} catch (Exception ex) {
					DebugLogger.logException(config.isDebuggable(), ex);
				}
				try {
					AGConnectInstance.initialize(this);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				try {
					MLDocumentSkewCorrectionAnalyzerSetting analyzerSetting = new MLDocumentSkewCorrectionAnalyzerSetting.Factory().create();
					skewAnalyzer = MLDocumentSkewCorrectionAnalyzerFactory.getInstance().getDocumentSkewCorrectionAnalyzer(analyzerSetting);
				} catch (Exception ex) {
					DebugLogger.logException(config.isDebuggable(), ex);
				}
			} catch (Exception ex) {
				DebugLogger.logException(config.isDebuggable(), ex);
			}
			try {
				CropDetectTask cdt = new CropDetectTask();
				cdt.execute();
			} catch (Exception ex) {
				DebugLogger.logException(config.isDebuggable(), ex);
			}
		} else {
			DebugLogger.log(config.isDebuggable(), "Empty SACaptureDocumentParams");
			showGeneralError();
		}
	}

	@Override
	public void onBackPressed() {
		DebugLogger.log(config.isDebuggable(), "SAProcessDocument onBackPressed");
		finishWithResult(RESULT_CANCELED);
	}

	@Override
	public void onDestroy() {
		// scaledBitmap is its own bitmap only when scaleRatio > 1; otherwise it is the same object
		// as processedBitmap and must not be recycled here.
		if (scaleRatio > 1.0F) {
			try {
				if (scaledBitmap != null) {
					if (!scaledBitmap.isRecycled()) {
						scaledBitmap.recycle();
					}
					scaledBitmap = null;
				}
			} catch (Exception ex) {
				DebugLogger.logException(config.isDebuggable(), ex);
			}
		}
		try {
			skewAnalyzer.destroy();
		} catch (Exception ex) {
			DebugLogger.logException(config.isDebuggable(), ex);
		}
		try {
			if (textRecognizer != null) {
				textRecognizer.close();
			}
			if (faceDetector != null) {
				faceDetector.close();
			}
			if (barcodeScanner != null) {
				barcodeScanner.close();
			}
		} catch (Exception ex) {
			DebugLogger.logException(config.isDebuggable(), ex);
		}
		super.onDestroy();
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		DebugLogger.log(config.isDebuggable(), "SAProcessDocument onTrimMemory");
		DebugLogger.log(config.isDebuggable(), ("Memory Trim Level: " + level));
	}

	private void showGeneralError() {
		int bottomAnchorHeight = Math.round(getResources().getDimension(R.dimen.sa_tab_bar_size) * 2.0F);
		ErrorDialogHelper.showError(config.isDebuggable(), uiConfig, getApplicationContext(), getLocalizedString(R.string.sa_general_error), bottomAnchorHeight, true, this);
		// The error is shown with the application context, and the activity finishes right away
		// with result 2.
		finishWithResult(2);
	}

	private void openVerify() {
		try {
			Intent intent = new Intent(this, SAVerifyDocument.class);
			// The classification found during the scan is passed on to the verify screen under its
			// own key.
			extras.putSerializable("SAProcessedClassificationItem", classificationItem);
			intent.putExtras(extras);
			startActivityForResult(intent, verifyRequestCode);
		} catch (Exception ex) {
			DebugLogger.logException(config.isDebuggable(), ex);
		}
	}

	private void finishWithResult(int resultCode) {
		try {
			Intent returnIntent = new Intent();
			setResult(resultCode, returnIntent);
			finish();
		} catch (Exception ex) {
			DebugLogger.logException(config.isDebuggable(), ex);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == verifyRequestCode) {
			DebugLogger.log(config.isDebuggable(), ("Result Code: " + resultCode));
			// Results other than OK leave this screen open so the user can crop again.
			if (resultCode == RESULT_OK) {
				try {
					setResult(resultCode, data);
					finish();
				} catch (Exception ex) {
					DebugLogger.logException(config.isDebuggable(), ex);
				}
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	class CropDetectTask extends AsyncTask<Void, Point[], Point[]> {

		private AlertDialog progressDialog = null;

		@Override
		protected void onPreExecute() {
			try {
				ProgressIndicator.setVisible(config.isDebuggable(), contentLayout, false);
				progressDialog = LoadingDialogFactory.create(config.isDebuggable(), uiConfig, getApplicationContext(), getLocalizedString(R.string.sa_loading), getLocalizedString(R.string.sa_please_wait), SAProcessDocument.this);
				if (progressDialog != null) {
					progressDialog.show();
				}
			} catch (Exception ex) {
				DebugLogger.logException(config.isDebuggable(), ex);
			}
		}

		@Override
		protected Point[] doInBackground(Void... voids) {
			Point[] corners = null;
			// Reuse corners found during capture for these document types
			if (
				((classificationItem == SADefineClassification.SAClassificationItem.NewIdentityCardFront) || (classificationItem == SADefineClassification.SAClassificationItem.NewIdentityCardBack)) ||
				(classificationItem == SADefineClassification.SAClassificationItem.Passport)
			) {
				Point[] cachedCorners = detectedCorners;
				if (cachedCorners != null) {
					corners = cachedCorners;
				}
			}
			if (corners == null) {
				// Corner detection runs on scaledBitmap, so the points it returns are in preview
				// coordinates, the same space the crop view uses.
				int size = 1200;
				DebugLogger.log(config.isDebuggable(), ("Size: " + size));
				corners = CornerDetector.detect(config.isDebuggable(), openCvLoaded, skewAnalyzer, scaledBitmap, size);
			}
			return corners;
		}

		@Override
		protected void onPostExecute(Point[] corners) {
			try {
				ProgressIndicator.setVisible(config.isDebuggable(), contentLayout, true);
				if ((progressDialog != null) && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			} catch (Exception ex) {
				DebugLogger.logException(config.isDebuggable(), ex);
			}
			try {
				// With no corners detected the view falls back to its default points, and
				// cornerPoints copies them so the adjust toggle can return to them.
				if (corners != null) {
					cornerPoints = corners;
					cropImageView.setCropPoints(cornerPoints);
				} else {
					cropImageView.setDefaultCropPoints();
					cornerPoints = cropImageView.getCropPoints();
				}
				try {
					SATipConfig tipConfig = SATipConfig.createTipConfig(getApplicationContext());
					if (tipConfig.isEnabled() && (tipConfig.getDuration() > 0)) {
						// The tip is anchored at the horizontal centre, two tab-bar heights above
						// the bottom, and may be up to three quarters of the window width.
						int showTipX = Math.round(windowWidth / 2.0F);
						int showTipY = Math.round(windowHeight - (getResources().getDimension(R.dimen.sa_tab_bar_size) * 2.0F));
						int maxTipWidth = Math.round((windowWidth / 4.0F) * 3.0F);
						TipManager.mode = 1;
						TipManager.TipBuilder builder = new TipManager.TipBuilder(1);
						builder.setAnchor(new Point(showTipX, showTipY), TipManager.TipPosition.TOP);
						builder.setDelay(800L);
						builder.setDuration(300L);
						builder.setText(getLocalizedString(R.string.sa_crop_id_card_warning));
						builder.setClickable(false);
						builder.setFocusable(false);
						builder.setWidth(maxTipWidth);
						builder.setAnimation(TipManager.TipAnimation.DEFAULT);
						int tipDuration = tipConfig.getDuration();
						// The tip stays up for the configured number of seconds plus 2 s; e.g. 3 s
						// gives 5000 ms.
						builder.setActionConfig(tipConfig.isShouldDismissOnClick() ? new TipManager.TipActionConfig().setClickDismiss(true, false).setOutsideDismiss(true, false) : new TipManager.TipActionConfig().setClickDismiss(false, false).setOutsideDismiss(false, false), (tipDuration * 1000) + 2000);
						TipManager.show(SAProcessDocument.this, builder.build()).display();
					}
				} catch (Exception ex) {
					DebugLogger.logException(config.isDebuggable(), ex);
				}
			} catch (Exception ex) {
				DebugLogger.logException(config.isDebuggable(), ex);
			}
		}
	}

	class DocumentScanTask extends AsyncTask<Point[], Bitmap, Void> {

		private AlertDialog progressDialog = null;

		@Override
		protected void onPreExecute() {
			try {
				ProgressIndicator.setVisible(config.isDebuggable(), contentLayout, false);
				progressDialog = LoadingDialogFactory.create(config.isDebuggable(), uiConfig, getApplicationContext(), getLocalizedString(R.string.sa_document_scanning), getLocalizedString(R.string.sa_please_wait), SAProcessDocument.this);
				if (progressDialog != null) {
					progressDialog.show();
				}
			} catch (Exception ex) {
				DebugLogger.logException(config.isDebuggable(), ex);
			}
		}

		@Override
		protected Void doInBackground(Point[]... points) {
			try {
				InputImage image = null;
				Bitmap capturedBitmap = null;
				// These flags are fields of the activity and are reset on every scan, because the
				// same activity can run several scans.
				cropFailed = false;
				// Cropping runs on the full-resolution processedBitmap, so the points picked on
				// the scaled preview must be scaled back up first.
				SAVerifyDocument.currentBitmap = CornerDetector.cropDocument(config.isDebuggable(), openCvLoaded, skewAnalyzer, processedBitmap, scaleCorners(points[0]), false);
				if (SAVerifyDocument.currentBitmap != null) {
					List<Text.TextBlock> blocks = null;
					if (detectDocument.isEnabled() || classifyDocument.isEnabled()) {
						// Text recognition runs only when detection or classification needs it, on
						// a copy whose longer side is at most 1600 px.
						capturedBitmap = BitmapProcessor.scaleToMaxSize(config.isDebuggable(), SAVerifyDocument.currentBitmap, 1600);
						if (capturedBitmap != null) {
							image = InputImage.fromBitmap(capturedBitmap, 0);
							Text text = Tasks.await(textRecognizer.process(image));
							if (text != null) {
								blocks = text.getTextBlocks();
							}
						}
					}
					// With no text blocks the letter check is skipped and textValid stays true.
					textValid = true;
					if ((blocks != null) && detectDocument.isEnabled()) {
						int letters = 0;
						if (blocks.size() > 0) {
							for (int b = 0; b < blocks.size(); b++) {
								List<Text.Line> lines = blocks.get(b).getLines();
								for (Text.Line l : lines) {
									List<Text.Element> elements = l.getElements();
									for (Text.Element e : elements) {
										letters += e.getText().length();
									}
								}
							}
						}
						DebugLogger.log(config.isDebuggable(), ("Document count of letters: " + letters));
						if (letters < detectDocument.getMinCountOfLetters()) {
							textValid = false;
						}
					}
					blurry = false;
					// Blur is measured only when the text check failed, so the error can tell a
					// blurry image from a missing document. A blur score of 0 means the
					// measurement is treated as unavailable.
					if (
						(capturedBitmap != null) &&
						!textValid &&
						(captureParams.getBlurScore() > 0)
					) {
						DebugLogger.log(config.isDebuggable(), ("OpenCV Loaded: " + openCvLoaded));
						if (openCvLoaded) {
							double blur = BlurDetector.measureBlur(config.isDebuggable(), capturedBitmap);
							if ((blur != 0) && (blur < captureParams.getBlurScore())) {
								blurry = true;
							}
						}
					}
					if (!delegateMode) {
						try {
							// Clears the face crop left by an earlier scan so a stale one cannot
							// carry over into this result.
							if (SACaptureDocument.lastScannedBitmap != null) {
								if (!SACaptureDocument.lastScannedBitmap.isRecycled()) {
									SACaptureDocument.lastScannedBitmap.recycle();
								}
								SACaptureDocument.lastScannedBitmap = null;
							}
						} catch (Exception ex) {
							DebugLogger.logException(config.isDebuggable(), ex);
						}
						documentFound = false;
						cropValid = true;
						classificationItem = SADefineClassification.SAClassificationItem.None;
						// If classification is not done here, the document counts as found, and
						// classificationItem stays None.
						if ((blocks != null) && textValid && classifyDocument.isEnabled()) {
							SADefineClassification.SAClassificationItem queryItem = classifyDocument.getQueryItem();
							List<Face> faces = null;
							boolean faceDetection = captureParams.isFaceDetection();
							if (faceDetection) {
								faces = Tasks.await(faceDetector.process(image));
								if (
									(queryItem == SADefineClassification.SAClassificationItem.Default) ||
									(queryItem == SADefineClassification.SAClassificationItem.AllFront) ||
									(queryItem == SADefineClassification.SAClassificationItem.NewIdentityCardFront) ||
									(queryItem == SADefineClassification.SAClassificationItem.NewDrivingLicenseFront) ||
									(queryItem == SADefineClassification.SAClassificationItem.OldIdentityCardFront) ||
									(queryItem == SADefineClassification.SAClassificationItem.OldDrivingLicenseFront) ||
									(queryItem == SADefineClassification.SAClassificationItem.Passport) ||
									(queryItem == SADefineClassification.SAClassificationItem.OldResidencePermitFront) ||
									(queryItem == SADefineClassification.SAClassificationItem.NewResidencePermitFront) ||
									(queryItem == SADefineClassification.SAClassificationItem.TemporaryProtection)
								) {
									// A front-side query with face detection but no face found
									// marks the crop as invalid.
									if (faces.size() > 0) {
										// Crop the first face with some padding, clamped to the bitmap
										Face f = faces.get(0);
										float left = f.getBoundingBox().left;
										float top = f.getBoundingBox().top;
										float right = f.getBoundingBox().right;
										float bottom = f.getBoundingBox().bottom;
										// Padding is one seventh of the face width on each side
										// and one quarter of its height above and below; e.g. a
										// 140x200 box gains 20 px on each side and 50 px above and
										// below. The result is clamped to the bitmap bounds.
										float paddingHorizontal = f.getBoundingBox().width() / 7.0F;
										float paddingVertical = f.getBoundingBox().height() / 4.0F;
										float leftR = left - paddingHorizontal;
										if (!(leftR > 0.0F)) {
											leftR = 0.0F;
										}
										float rightR = right + paddingHorizontal;
										if (!(rightR < capturedBitmap.getWidth())) {
											rightR = capturedBitmap.getWidth();
										}
										float topR = top - paddingVertical;
										if (topR < 0.0F) {
											topR = 0.0F;
										}
										float bottomR = bottom + paddingVertical;
										if (bottomR > capturedBitmap.getHeight()) {
											bottomR = capturedBitmap.getHeight();
										}
										float widthR = Math.abs(rightR - leftR);
										float heightR = Math.abs(bottomR - topR);
										SACaptureDocument.lastScannedBitmap = Bitmap.createBitmap(capturedBitmap, Math.round(leftR), Math.round(topR), Math.round(widthR), Math.round(heightR));
										if (SACaptureDocument.lastScannedBitmap == null) {
											cropValid = false;
										}
									} else {
										cropValid = false;
									}
								}
							}
							List barcodes = null;
							boolean barcodeDetection = false;
							// Only these back-side types are scanned for barcodes, using the Code
							// 128 and QR scanner.
							if (
								(queryItem == SADefineClassification.SAClassificationItem.NewIdentityCardBack) ||
								(queryItem == SADefineClassification.SAClassificationItem.NewDrivingLicenseBack) ||
								(queryItem == SADefineClassification.SAClassificationItem.OldResidencePermitBack) ||
								(queryItem == SADefineClassification.SAClassificationItem.NewResidencePermitBack)
							) {
								barcodeDetection = true;
								barcodes = Tasks.await(barcodeScanner.process(image));
							}
							AnalysisResult ar = ClassificationResolver.resolve(config.isDebuggable(), blocks, faces, faceDetection, barcodes, barcodeDetection, true, config.isSupportNLP());
							DebugLogger.log(false, ar.toString());
							if (ar.isValid()) {
								// Generic queries accept any front-side type that the classifier
								// returns.
								if ((queryItem == SADefineClassification.SAClassificationItem.Default) || (queryItem == SADefineClassification.SAClassificationItem.AllFront)) {
									if (
										(ar.getItem() == SADefineClassification.SAClassificationItem.NewIdentityCardFront) ||
										(ar.getItem() == SADefineClassification.SAClassificationItem.NewDrivingLicenseFront) ||
										(ar.getItem() == SADefineClassification.SAClassificationItem.OldIdentityCardFront) ||
										(ar.getItem() == SADefineClassification.SAClassificationItem.OldDrivingLicenseFront) ||
										(ar.getItem() == SADefineClassification.SAClassificationItem.Passport) ||
										(ar.getItem() == SADefineClassification.SAClassificationItem.OldResidencePermitFront) ||
										(ar.getItem() == SADefineClassification.SAClassificationItem.NewResidencePermitFront) ||
										(ar.getItem() == SADefineClassification.SAClassificationItem.TemporaryProtection)
									) {
										documentFound = true;
										classificationItem = ar.getItem();
										CroppedDocumentFields fields = ar.getFields();
										// The order of the setters matters: later calls overwrite
										// FieldA and FieldC for some types.
										DocumentFieldStore.setFieldA(fields.getFieldF());
										DocumentFieldStore.setFieldF(fields.getFieldE());
										DocumentFieldStore.setFieldB(fields.getFieldD());
										DocumentFieldStore.setFieldC(fields.getFieldH());
										if (classificationItem != SADefineClassification.SAClassificationItem.OldDrivingLicenseFront) {
											DocumentFieldStore.setFieldA(fields.getFieldA());
										}
										if ((classificationItem != SADefineClassification.SAClassificationItem.NewDrivingLicenseFront) && (classificationItem != SADefineClassification.SAClassificationItem.OldDrivingLicenseFront)) {
											DocumentFieldStore.setFieldG(fields.getFieldK());
										}
										if ((classificationItem == SADefineClassification.SAClassificationItem.NewDrivingLicenseFront) || (classificationItem == SADefineClassification.SAClassificationItem.OldDrivingLicenseFront)) {
											DocumentFieldStore.setFieldD(fields.getFieldI());
										}
										if ((classificationItem == SADefineClassification.SAClassificationItem.OldIdentityCardFront) || (classificationItem == SADefineClassification.SAClassificationItem.TemporaryProtection)) {
											DocumentFieldStore.setFieldA(fields.getFieldC());
											DocumentFieldStore.setFieldE(fields.getFieldJ());
										}
										if ((classificationItem == SADefineClassification.SAClassificationItem.NewDrivingLicenseFront) || (classificationItem == SADefineClassification.SAClassificationItem.OldDrivingLicenseFront) || (classificationItem == SADefineClassification.SAClassificationItem.TemporaryProtection)) {
											DocumentFieldStore.setFieldC(fields.getFieldG());
										}
										if (
											(classificationItem == SADefineClassification.SAClassificationItem.NewIdentityCardFront) ||
											(classificationItem == SADefineClassification.SAClassificationItem.NewDrivingLicenseFront) ||
											(classificationItem == SADefineClassification.SAClassificationItem.Passport)
										) {
											DocumentFieldStore.setFieldB(fields.getFieldB());
										}
									}
								} else {
									// A specific query is found only when the classifier returns
									// exactly the type that was asked for.
									if (ar.getItem() == queryItem) {
										documentFound = true;
										classificationItem = ar.getItem();
										CroppedDocumentFields fields = ar.getFields();
										if (
											(classificationItem == SADefineClassification.SAClassificationItem.NewIdentityCardFront) ||
											(classificationItem == SADefineClassification.SAClassificationItem.NewIdentityCardBack) ||
											(classificationItem == SADefineClassification.SAClassificationItem.NewDrivingLicenseFront) ||
											(classificationItem == SADefineClassification.SAClassificationItem.OldIdentityCardFront) ||
											(classificationItem == SADefineClassification.SAClassificationItem.OldDrivingLicenseFront) || (classificationItem == SADefineClassification.SAClassificationItem.Passport) ||
											(classificationItem == SADefineClassification.SAClassificationItem.OldResidencePermitFront) ||
											(classificationItem == SADefineClassification.SAClassificationItem.NewResidencePermitFront) ||
											(classificationItem == SADefineClassification.SAClassificationItem.TemporaryProtection)
										) {
											if (classificationItem != SADefineClassification.SAClassificationItem.NewIdentityCardBack) {
												DocumentFieldStore.setFieldA(fields.getFieldF());
											}
											DocumentFieldStore.setFieldF(fields.getFieldE());
											DocumentFieldStore.setFieldB(fields.getFieldD());
											DocumentFieldStore.setFieldC(fields.getFieldH());
											if (classificationItem != SADefineClassification.SAClassificationItem.OldDrivingLicenseFront) {
												DocumentFieldStore.setFieldA(fields.getFieldA());
											}
											if ((classificationItem != SADefineClassification.SAClassificationItem.NewDrivingLicenseFront) && (classificationItem != SADefineClassification.SAClassificationItem.OldDrivingLicenseFront)) {
												DocumentFieldStore.setFieldG(fields.getFieldK());
											}
											if ((classificationItem == SADefineClassification.SAClassificationItem.NewDrivingLicenseFront) || (classificationItem == SADefineClassification.SAClassificationItem.OldDrivingLicenseFront)) {
												DocumentFieldStore.setFieldD(fields.getFieldI());
											}
											if ((classificationItem == SADefineClassification.SAClassificationItem.NewIdentityCardBack) || (classificationItem == SADefineClassification.SAClassificationItem.OldIdentityCardFront) || (classificationItem == SADefineClassification.SAClassificationItem.TemporaryProtection)) {
												DocumentFieldStore.setFieldA(fields.getFieldC());
												DocumentFieldStore.setFieldE(fields.getFieldJ());
											}
											if ((classificationItem == SADefineClassification.SAClassificationItem.NewDrivingLicenseFront) || (classificationItem == SADefineClassification.SAClassificationItem.OldDrivingLicenseFront) || (classificationItem == SADefineClassification.SAClassificationItem.TemporaryProtection)) {
												DocumentFieldStore.setFieldC(fields.getFieldG());
											}
											if (
												(classificationItem == SADefineClassification.SAClassificationItem.NewIdentityCardFront) ||
												(classificationItem == SADefineClassification.SAClassificationItem.NewIdentityCardBack) ||
												(classificationItem == SADefineClassification.SAClassificationItem.NewDrivingLicenseFront) ||
												(classificationItem == SADefineClassification.SAClassificationItem.Passport)
											) {
												DocumentFieldStore.setFieldB(fields.getFieldB());
											}
										} else {
											if (classificationItem == SADefineClassification.SAClassificationItem.NewDrivingLicenseBack) {
												DocumentFieldStore.setFieldF(fields.getFieldE());
												DocumentFieldStore.setFieldG(fields.getFieldK());
												DocumentFieldStore.setFieldD(fields.getFieldI());
											} else if (classificationItem == SADefineClassification.SAClassificationItem.OldIdentityCardBack) {
												DocumentFieldStore.setFieldC(fields.getFieldG());
											} else if (classificationItem == SADefineClassification.SAClassificationItem.OldDrivingLicenseBack) {
												DocumentFieldStore.setFieldA(fields.getFieldA());
												DocumentTextReader.readText(config.isDebuggable(), textRecognizer, capturedBitmap);
												DocumentFieldStore.setFieldA(fields.getFieldC());
												DocumentFieldStore.setFieldE(fields.getFieldJ());
											} else if (classificationItem == SADefineClassification.SAClassificationItem.OldResidencePermitBack) {
												DocumentFieldStore.setFieldF(fields.getFieldE());
												// A purely numeric value is stored as null instead
												// of being kept.
												if (StringUtils.isNumeric(fields.getFieldC())) {
													DocumentFieldStore.setFieldA((String)null);
												} else {
													DocumentFieldStore.setFieldA(fields.getFieldC());
												}
												if (StringUtils.isNumeric(fields.getFieldJ())) {
													DocumentFieldStore.setFieldE(null);
												} else {
													DocumentFieldStore.setFieldE(fields.getFieldJ());
												}
												DocumentFieldStore.setFieldC(fields.getFieldG());
												DocumentFieldStore.setFieldB(fields.getFieldB());
											} else if (classificationItem == SADefineClassification.SAClassificationItem.NewResidencePermitBack) {
												DocumentFieldStore.setFieldF(fields.getFieldE());
												DocumentFieldStore.setFieldA(fields.getFieldC());
												DocumentFieldStore.setFieldE(fields.getFieldJ());
												DocumentFieldStore.setFieldC(fields.getFieldG());
												DocumentFieldStore.setFieldB(fields.getFieldB());
											}
										}
									}
								}
							}
						} else {
							documentFound = true;
						}
					} else {
						documentFound = true;
						cropValid = true;
						classificationItem = SADefineClassification.SAClassificationItem.None;
					}
					try {
						if (capturedBitmap != null) {
							// Both width and height must differ before capturedBitmap is released,
							// so a copy that kept either dimension of currentBitmap is left alone.
							if ((capturedBitmap.getWidth() != SAVerifyDocument.currentBitmap.getWidth()) && (capturedBitmap.getHeight() != SAVerifyDocument.currentBitmap.getHeight())) {
								DebugLogger.log(config.isDebuggable(), "Release Scaled Bitmap");
								BitmapProcessor.release(config.isDebuggable(), capturedBitmap);
							}
						}
					} catch (Exception ex) {
						DebugLogger.logException(config.isDebuggable(), ex);
					}
				} else {
					DebugLogger.log(config.isDebuggable(), "Empty Cropped Bitmap");
					cropFailed = true;
				}
			} catch (Exception ex) {
				DebugLogger.logException(config.isDebuggable(), ex);
				cropFailed = true;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				ProgressIndicator.setVisible(config.isDebuggable(), contentLayout, true);
				if ((progressDialog != null) && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			} catch (Exception ex) {
				DebugLogger.logException(config.isDebuggable(), ex);
			}
			// A document whose identity type is in the undesired list is treated as not found.
			if (!delegateMode && (undesiredIdentityTypes != null) && (undesiredIdentityTypes.countOfIdentityTypes() > 0) && classifyDocument.isEnabled() && documentFound) {
				SADefineIdentity.SAIdentityType idType = SAIdentityUtility.getIdentityType(classificationItem);
				if ((idType != SADefineIdentity.SAIdentityType.Default) && (idType != SADefineIdentity.SAIdentityType.None)) {
					for (int i = 0; i < undesiredIdentityTypes.countOfIdentityTypes(); i++) {
						if (idType == undesiredIdentityTypes.getIdentityTypeAtIndex(i)) {
							documentFound = false;
							break;
						}
					}
				}
			}
			boolean hasDesiredIdentity = true;
			boolean identityNumberMatched = true;
			if (!delegateMode && classifyDocument.isEnabled() && documentFound) {
				if ((classificationItem == SADefineClassification.SAClassificationItem.NewIdentityCardFront) || (classificationItem == SADefineClassification.SAClassificationItem.NewDrivingLicenseFront) ||
					(classificationItem == SADefineClassification.SAClassificationItem.OldIdentityCardFront) || (classificationItem == SADefineClassification.SAClassificationItem.OldDrivingLicenseFront) || (classificationItem == SADefineClassification.SAClassificationItem.Passport) ||
					(classificationItem == SADefineClassification.SAClassificationItem.NewResidencePermitFront) || (classificationItem == SADefineClassification.SAClassificationItem.OldResidencePermitFront) ||
					(classificationItem == SADefineClassification.SAClassificationItem.TemporaryProtection)
				) {
					// Front sides also need a non-empty FieldJ; if a desired number is given,
					// FieldJ must equal it.
					if (TextUtils.isEmpty(DocumentFieldStore.getFieldJ())) {
						hasDesiredIdentity = false;
					} else {
						String desiredIdentityNumber = captureParams.getDesiredIdentityNumber();
						if (!TextUtils.isEmpty(desiredIdentityNumber) && !DocumentFieldStore.getFieldJ().equals(desiredIdentityNumber)) {
							identityNumberMatched = false;
						}
					}
				}
			}
			// The error message follows this order of checks: crop failure, then unreadable or
			// missing text, then wrong document, then a missing or mismatched number. If none of
			// these applies, the face-not-found message is shown.
			if (cropFailed || !textValid || !documentFound || !hasDesiredIdentity || !identityNumberMatched || !cropValid) {
				try {
					String header = null;
					String message = null;
					if (cropFailed) {
						header = getLocalizedString(R.string.sa_crop_photo_error);
						message = getLocalizedString(R.string.sa_crop_photo_error_message);
					} else {
						if (textValid) {
							if (!documentFound) {
								SADefineClassification.SAClassificationItem queryItem = classifyDocument.getQueryItem();
								if ((queryItem == SADefineClassification.SAClassificationItem.Default) || (queryItem == SADefineClassification.SAClassificationItem.AllFront)) {
									header = getLocalizedString(R.string.sa_unexpected_document);
									String documentName = SAIdentityUtility.getNameOfDesiredIdentityTypes(SAProcessDocument.this, undesiredIdentityTypes);
									message = getFormattedString(R.string.sa_unexpected_document_crop_message_front, new Object[]{documentName});
								} else {
									String documentName = null;
									String documentSide = null;
									if (queryItem == SADefineClassification.SAClassificationItem.NewIdentityCardFront) {
										documentName = getLocalizedString(R.string.sa_new_identity_card);
										documentSide = getLocalizedString(R.string.sa_front);
									} else {
										if (queryItem == SADefineClassification.SAClassificationItem.NewIdentityCardBack) {
											documentName = getLocalizedString(R.string.sa_new_identity_card);
											documentSide = getLocalizedString(R.string.sa_back);
										} else if (queryItem == SADefineClassification.SAClassificationItem.NewDrivingLicenseFront) {
											documentName = getLocalizedString(R.string.sa_new_driving_license);
											documentSide = getLocalizedString(R.string.sa_front);
										} else if (queryItem == SADefineClassification.SAClassificationItem.NewDrivingLicenseBack) {
											documentName = getLocalizedString(R.string.sa_new_driving_license);
											documentSide = getLocalizedString(R.string.sa_back);
										} else if (queryItem == SADefineClassification.SAClassificationItem.OldIdentityCardFront) {
											documentName = getLocalizedString(R.string.sa_old_identity_card);
											documentSide = getLocalizedString(R.string.sa_front);
										} else if (queryItem == SADefineClassification.SAClassificationItem.OldIdentityCardBack) {
											documentName = getLocalizedString(R.string.sa_old_identity_card);
											documentSide = getLocalizedString(R.string.sa_back);
										} else if (queryItem == SADefineClassification.SAClassificationItem.OldDrivingLicenseFront) {
											documentName = getLocalizedString(R.string.sa_old_driving_license);
											documentSide = getLocalizedString(R.string.sa_front);
										} else if (queryItem == SADefineClassification.SAClassificationItem.OldDrivingLicenseBack) {
											documentName = getLocalizedString(R.string.sa_old_driving_license);
											documentSide = getLocalizedString(R.string.sa_back);
										} else if (queryItem == SADefineClassification.SAClassificationItem.Passport) {
											documentName = getLocalizedString(R.string.sa_passport);
											documentSide = getLocalizedString(R.string.sa_front);
										} else if (queryItem == SADefineClassification.SAClassificationItem.OldResidencePermitFront) {
											documentName = getLocalizedString(R.string.sa_old_residence_permit);
											documentSide = getLocalizedString(R.string.sa_front);
										} else if (queryItem == SADefineClassification.SAClassificationItem.OldResidencePermitBack) {
											documentName = getLocalizedString(R.string.sa_old_residence_permit);
											documentSide = getLocalizedString(R.string.sa_back);
										} else if (queryItem == SADefineClassification.SAClassificationItem.NewResidencePermitFront) {
											documentName = getLocalizedString(R.string.sa_new_residence_permit);
											documentSide = getLocalizedString(R.string.sa_front);
										} else if (queryItem == SADefineClassification.SAClassificationItem.NewResidencePermitBack) {
											documentName = getLocalizedString(R.string.sa_new_residence_permit);
											documentSide = getLocalizedString(R.string.sa_back);
										} else {
											documentName = getLocalizedString(R.string.sa_temporary_protection);
											documentSide = getLocalizedString(R.string.sa_front);
										}
									}
									header = getLocalizedString(R.string.sa_unexpected_document);
									message = getFormattedString(R.string.sa_unexpected_document_crop_message_back, new Object[]{documentName, documentSide});
								}
							} else {
								if (!hasDesiredIdentity) {
									header = getLocalizedString(R.string.sa_identity_number_not_found);
									message = getLocalizedString(R.string.sa_identity_number_not_found_crop_message);
								} else {
									if (identityNumberMatched) {
										header = getLocalizedString(R.string.sa_identity_face_not_found);
										message = getLocalizedString(R.string.sa_identity_face_not_found_crop_message);
									} else {
										header = getLocalizedString(R.string.sa_identity_number_not_matched);
										String documentNumber = IdentityNumberFormatter.format(config.isDebuggable(), captureParams.getDesiredIdentityNumber());
										message = getFormattedString(R.string.sa_identity_number_not_matched_crop_message, new Object[]{documentNumber});
									}
								}
							}
						} else {
							if (blurry) {
								header = getLocalizedString(R.string.sa_unreadable_document);
								message = getLocalizedString(R.string.sa_unreadable_document_crop_message);
							} else {
								header = getLocalizedString(R.string.sa_document_not_found);
								message = getLocalizedString(R.string.sa_document_not_found_crop_message);
							}
						}
					}
					DebugLogger.log(config.isDebuggable(), ("Header: " + header));
					DebugLogger.log(config.isDebuggable(), ("Message: " + message));
					AlertDialog errorDialog = DialogFactory.createDialog(config.isDebuggable(), uiConfig, getApplicationContext(), header, message, false, getLocalizedString(R.string.sa_ok), null, null, true, SAProcessDocument.this, 1, (which, button) -> onDialogClicked(which, button));
					if (errorDialog != null) {
						errorDialog.show();
					}
				} catch (Exception ex) {
					DebugLogger.logException(config.isDebuggable(), ex);
				}
			} else {
				// In delegate mode the activity returns RESULT_OK directly. Otherwise the verify
				// screen is opened, and its RESULT_OK result is passed back up through
				// onActivityResult.
				if (delegateMode) {
					finishWithResult(RESULT_OK);
				} else {
					openVerify();
				}
			}
		}

		private void onDialogClicked(int buttonId, DialogButton button) {
			DebugLogger.log(config.isDebuggable(), "Alert Dialog Clicked");
		}

		private Point[] scaleCorners(Point[] source) {
			// Maps crop points from scaledBitmap space back to processedBitmap space by
			// multiplying by scaleRatio; e.g. ratio 2.5 turns (100, 40) into (250, 100). Expects
			// at least four points in source.
			Point[] corners = new Point[] {
				new Point(Math.round(source[0].x * scaleRatio), Math.round(source[0].y * scaleRatio)),
				new Point(Math.round(source[1].x * scaleRatio), Math.round(source[1].y * scaleRatio)),
				new Point(Math.round(source[2].x * scaleRatio), Math.round(source[2].y * scaleRatio)),
				new Point(Math.round(source[3].x * scaleRatio), Math.round(source[3].y * scaleRatio))
			};
			return corners;
		}
	}
}
