/*
 * Shows a filter screen: a GPU-rendered preview of AppStore.previewBitmap gets a tone-curve
 * filter, and a horizontal list of filter thumbnails is built from AppStore.tempBitmap.
 * onCreateView finds the views and buttons and sizes the drawing area to a square of the screen
 * width. It then installs the first filter's curve and loads an AdMob or Facebook interstitial, as
 * the controller's setting picks. The next button runs SaveImageTask, which captures the preview
 * and the drawing area, merges them, and writes a JPEG under external storage. It then starts
 * ShareActivity with that path, finishes the editor and inserts the file into MediaStore. Static
 * fields such as clickCount, appContext and the view references are shared by every instance and
 * point at whatever the latest onCreateView stored.
 */
package com.solrario.sketchartphotoeditor.Tusat;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.solrario.sketchartphotoeditor.R;
import com.solrario.sketchartphotoeditor.My_Activitys.ShareActivity;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.topupapps2018_AppController;

import photo.editor.core.filters.FilterAdapter;
import photo.editor.core.filters.FilterItem;
import photo.editor.core.filters.FilterRepository;
import app.collage.AppStore;

import it.sephiroth.android.library.widget.HListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class PhotoFilterFragment extends Fragment implements
		View.OnClickListener {

	/**
	 * Public and static so other classes can reach the buttons and list; initButtons and initViews
	 * overwrite them each time a view is created.
	 */
	public static ImageView nextButton ;
	public static ImageView resetButton ;
	public static HListView curveList ;
	ProgressDialog loadingDialog ;
	GPUImageView gpuImageView ;
	GPUImageToneCurveFilter gpuFilter ;
	GPUImageFilterGroup filterGroup ;
	List<FilterItem> filterItems ;
	ImageView tempImage ;
	RelativeLayout drawingContainer ;
	/**
	 * Set in onCreateView in pixels; only the width is used below, to make the drawing area
	 * square.
	 */
	private static int screenWidth;
	private static int screenHeight;
	private Bitmap currentBitmap ;
	/**
	 * The activity from the latest onCreateView, needed by the static loadAdmobBanner and by the
	 * reset dialog builder.
	 */
	private static Context appContext ;
	com.google.android.gms.ads.InterstitialAd admobInterstitial ;
	InterstitialAd fbInterstitial ;
	int selectedIndex = 0 ;
	boolean adsEnabled = true ;
	/**
	 * Starts at 1 and is raised after the banner check in each click, so the check sees 2 on the
	 * second click only.
	 */
	public static int clickCount = 1 ;
	static RelativeLayout adContainer ;

	// ---------------------------------- Merge Bitmap img on canvas ----//
	public static Bitmap mergeBitmaps(Bitmap overlay, Bitmap bitmap) {
		// The output takes bitmap's size; overlay is drawn on top at the origin, and any part past
		// bitmap's bounds is clipped.
		Bitmap combined = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(combined);
		// The base is drawn first, so wherever the overlay is opaque it covers it; e.g. a
		// 1080x1080 base and a 1080x1200 overlay give 1080x1080, with the overlay's bottom 120
		// rows cut off.
		canvas.drawBitmap(bitmap, new Matrix(), null);
		canvas.drawBitmap(overlay, 0, 0, null);
		Log.i("TAG", "Image Created");
		return combined;
	}
	private int randomInRange(final int min, final int max) {
		Random rand = new Random();
		// Both ends are inclusive: for 1000000..5000000, nextInt(4000001) gives 0..4000000, and
		// adding min gives 1000000..5000000; a max below min makes the bound non-positive and
		// nextInt throws.
		return rand.nextInt((max - min) + 1) + min;
	}
	// ----- Load an AdMob banner on the second click ----------------------//
	public static void loadAdmobBanner()
	{
		if(clickCount==2)
		{
			try {
				// The app id is trimmed before use, as is the banner unit id below.
				MobileAds.initialize(appContext, topupapps2018_AppController.getAdmobAppId().trim());
				
				AdView adView = new AdView(appContext);
				adView.setAdSize(AdSize.SMART_BANNER);
				adView.setAdUnitId(topupapps2018_AppController.getAdmobBanner().trim());
				AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
				adRequestBuilder.addTestDevice(appContext.getResources().getString(R.string.admob_test_devise_id));
				AdRequest adRequest = adRequestBuilder.build();
				adView.loadAd(adRequest);
				// The banner view is passed to EditorBannerAdListener; it is not added to any
				// layout in this method.
				adView.setAdListener(new EditorBannerAdListener(adView));
			}
			catch(Exception e)
			{
				// Any SDK or config failure is printed and the click goes on without a banner.
				e.printStackTrace();
			}
		}


	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view itself.
		View view = inflater.inflate(R.layout.photo_fragment_filters, container, false);
		
		AdSettings.addTestDevice(getActivity().getResources().getString(R.string.fb_test_devise_id));
		// --- Get appContext --------
		try{
			appContext = getActivity();
			// The dialog must exist before the try ends, because both the success path and the
			// catch dismiss it.
			showLoadingDialog();
			// setupFilter reads index 0 of this list, so an empty list throws there and falls to
			// the catch, which skips the ads.
			filterItems = FilterRepository.getInstance().getFilters() ;
			getActivity().setTitle("Filters");

			//----- init UI views -------------------------------------//
			initViews(view);
			// --- init buttons                 -----------------------//
			initButtons(view);
			Display display = getActivity().getWindowManager().getDefaultDisplay();
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();
			
			tempImage = view.findViewById(R.id.imgTemp);
			tempImage.setImageBitmap(AppStore.tempBitmap);
			// A 1080-pixel-wide screen gives a 1080x1080 drawing area, the size captureAndSave
			// later copies.
			drawingContainer.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenWidth));
			tempImage.setVisibility(View.GONE);
			// The preview shows previewBitmap, while the thumbnail list below is built from
			// tempBitmap.
			gpuImageView.setImage(AppStore.previewBitmap);
			loadDefaultImage();
			setupFilter() ;
			// The exact value "admob" selects AdMob; any other value selects Facebook.
			if(topupapps2018_AppController.getAdmobFacebook().equals("admob"))
			{
				// ------------------------ ADMOB INT ----------------------------------------//
				try {
					MobileAds.initialize(appContext, topupapps2018_AppController.getAdmobAppId().trim());
					loadAdMobInterstitial();
					// The ad is shown here only if isLoaded already reports true right after the
					// load call.
					if (admobInterstitial != null && admobInterstitial.isLoaded()) {
						admobInterstitial.show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else
			{
				// -----------------------------  FB INT --------------------------------------//
				loadFbInterstitial();
				if(fbInterstitial!=null && fbInterstitial.isAdLoaded())
				{
					fbInterstitial.show();
				}
			}	
			// Dismissed on success here and on failure in the catch, so the non-cancelable dialog
			// does not stay up.
			loadingDialog.dismiss();
		}catch (Exception e) {
			e.printStackTrace();
			loadingDialog.dismiss();
		}

		return view;
	}
	final void setupFilter()
	{
		gpuFilter = new GPUImageToneCurveFilter();
		// The curve from the first filter item's raw resource is the starting look of the preview.
		gpuFilter.setFromCurveFileInputStream(getResources().openRawResource(filterItems.get(0).getRawResourceId()));
		filterGroup = new GPUImageFilterGroup();
		filterGroup.addFilter(gpuFilter);
		// The tone curve sits inside a group, and the group is what the view renders.
		gpuImageView.setFilter(filterGroup);
	}

	// -------------------------- save Bitmap to app Folder -----------------//save Image ----//
	public String saveBitmapToGallery(final Bitmap bitmap, final String photoName,
			Bitmap.CompressFormat format) {
		try {
			String root = Environment.getExternalStorageDirectory().toString();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// Quality 100; the whole compressed image is kept in memory before any file is opened.
			bitmap.compress(format, 100, bytes);
			// e.g. an app_name of Foo gives <external storage>/Foo/Gallery/; missing parent
			// folders are created as well.
			File saveDirectory = new File(root+"/"+getResources().getString(R.string.app_name)+"/Gallery/");
			if (!saveDirectory.exists()) {
				saveDirectory.mkdirs();
			}
			File file = new File(saveDirectory, photoName);
			try {
				// Returns false if the file exists; the stream below then overwrites it.
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			FileOutputStream fo = null;
			try {
				fo = new FileOutputStream(file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			// If opening the stream failed, fo is still null here; the NullPointerException
			// reaches the outer catch, which returns "". A failed write closes the stream and
			// returns "" too.
			try (FileOutputStream out = fo) {
				out.write(bytes.toByteArray());
				Log.e("Success", "Final Image Saved - "+photoName);
			} catch (IOException e) {
				e.printStackTrace();
				return "";
			}


			try {
				// Dismissed here before ShareActivity starts; SaveImageTask dismisses it again
				// after this method returns.
				if(loadingDialog.isShowing())
					loadingDialog.dismiss();
				// The merged image replaces the shared preview bitmap before the next screen
				// opens.
				AppStore.previewBitmap = bitmap;
				Intent intent = new Intent(getActivity(),ShareActivity.class);
				// Must build the same path as saveDirectory plus photoName above, or ShareActivity gets a path
				// that was not written.
				intent.putExtra("FinalURI", root+"/"+getResources().getString(R.string.app_name)+"/Gallery/"+photoName);
				startActivity(intent);
				// ---------------------------------- finish the editor activity -------------------//
				// Before the media insert, which newer Android refuses (_data).
				BeinChod.instance.finish();


				// A fixed string parsed with dd/MM/yyyy; a ParseException returns "" after
				// ShareActivity has already been started. The date columns below hold the time of
				// the save, not this text.
				String dateText = "04/05/2010";
				SimpleDateFormat sourceDateFormat = new SimpleDateFormat("dd/MM/yyyy");
				SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy");
				String formattedDate = dateFormat.format(sourceDateFormat.parse(dateText));
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.TITLE, photoName);
				values.put(MediaStore.Images.Media.DISPLAY_NAME, photoName);
				values.put(MediaStore.Images.Media.DESCRIPTION, photoName);
				// DATE_ADDED and DATE_MODIFIED take seconds and DATE_TAKEN milliseconds, hence the
				// divide by 1000 on two of the three.
				values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
				values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
				values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
				// Matches the JPEG format that captureAndSave passes in.
				values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
				values.put(MediaStore.Images.Media.ORIENTATION, 0);
				File parent = file.getParentFile();
				String path = parent.toString().toLowerCase();
				String name = parent.getName().toLowerCase(); 
				// The lowercased folder path's hash is the bucket id, so every image saved to this
				// folder shares one bucket.
				values.put(MediaStore.Images.ImageColumns.BUCKET_ID, path.hashCode());
				values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
				values.put(MediaStore.Images.Media.SIZE, file.length());
				values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
				ContentResolver resolver = getActivity().getContentResolver();
				resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);  

				return file.getPath().toString();
			}catch (NullPointerException e) { 
				Log.e("error", "SAve to disk");
				return "";
			}
			catch (ParseException e) { 
				e.printStackTrace();
				return "";
			}
		}catch (NullPointerException e) { 
			Log.e("error", "SAve to disk");
			return "";
		}
	}
	//------------ init views ------------------------------//
	public void initViews(View view)
	{
		// Enabling the cache is what lets captureAndSave read drawingContainer.getDrawingCache().
		gpuImageView = view.findViewById(R.id.MainGPUImageView);
		curveList = view.findViewById(R.id.curve_List);
		adContainer  = view.findViewById(R.id.adViewContainer);
		drawingContainer = view.findViewById(R.id.drawing_view_container);
		drawingContainer.setDrawingCacheEnabled(true);
		drawingContainer.buildDrawingCache();
	}
	//------------ init on Click ------------------------------//
	@SuppressLint("WrongConstant")
	public void initButtons(View view)
	{
		nextButton = view.findViewById(R.id.imgButtonImage);
		resetButton = view.findViewById(R.id.imgReset);
		// The screen shows next, reset and done controls and hides the add button; both visible
		// buttons route to onClick.
		resetButton.setVisibility(View.VISIBLE);
        view.findViewById(R.id.imgButtonAdd).setVisibility(View.GONE);
		nextButton.setImageResource(R.drawable.ic_next);
		nextButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
        view.findViewById(R.id.LL_Done).setVisibility(View.VISIBLE);
		((TextView)view.findViewById(R.id.txtHeaderName)).setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/gotham-pro-regular.otf"));

	}
	public void loadDefaultImage() {
		// Must be set before setupCurveList, because the adapter is built with this bitmap.
		currentBitmap = AppStore.tempBitmap ;
		setupCurveList();
	}
	private void setupCurveList() {
		FilterAdapter listAdapter = new FilterAdapter(getActivity(), filterItems, currentBitmap);
		curveList.setAdapter(listAdapter);
		// The listener gets both the fragment and the adapter that backs the list.
		curveList.setOnItemClickListener(new FilterSelectListener(this, listAdapter));
	}
	//----------- AsyncTask - Capture and save the filtered image --------------//
	private class SaveImageTask extends AsyncTask<Object, Integer, String>{

		// The capture reads the views, so it runs here on the UI thread, once the dialog is up.
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				captureAndSave();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			// Runs even when captureAndSave threw, so the dialog from onPreExecute is always
			// closed.
			loadingDialog.dismiss();
		}

		@Override
		protected String doInBackground(Object... params) {
			// No background work; the null result reaches onPostExecute and is not used.
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Replaces loadingDialog with a new dialog, the one dismissed in onPostExecute.
			showLoadingDialog();
		}
	}
	//----------- Capture and Save the Image on SD card --------------//
	public void captureAndSave()
	{
		// Sized to the drawing area, e.g. 1080x1080; a zero width or height makes createBitmap
		// throw, which onPostExecute catches.
		Bitmap bitmapOverlay = Bitmap.createBitmap(drawingContainer.getWidth(),drawingContainer.getHeight(),Bitmap.Config.ARGB_8888);
		Canvas canvasOverlay = new Canvas(bitmapOverlay);
		Bitmap drawingCache = drawingContainer.getDrawingCache();
		canvasOverlay.drawBitmap(drawingCache, 0f, 0f, null);
		// If the GPU capture is interrupted, only the drawing area's copy is saved.
		Bitmap viewBitmap=bitmapOverlay ;
		try {
			// capture() waits for the GL render to finish; this method runs on the UI thread with
			// the loading dialog up.
			viewBitmap = mergeBitmaps(bitmapOverlay,gpuImageView.capture());
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Always seven digits after the prefix, e.g. photox_2734519.jpg; a repeated number reuses
		// the same file name.
		String fileName = "photox_"+randomInRange(1000000, 5000000)+".jpg" ;
		// The return value is ignored; the share screen is started inside saveBitmapToGallery.
		saveBitmapToGallery(viewBitmap, fileName, Bitmap.CompressFormat.JPEG);
		Log.i("TAG", "Image Created");
	}
	//----------- Interstitial Load & Show Methods --------------//
	public void loadFbInterstitial()
	{
		fbInterstitial = new InterstitialAd(getActivity(),topupapps2018_AppController.getFacebookInterstitial());
		// The listener is attached before loadAd so it receives that load's callbacks.
		fbInterstitial.setAdListener(new EditorFacebookListener(this));
		fbInterstitial.loadAd();
	}
	//----------- Interstitial init AdMob --------------//
	@SuppressLint("ResourceType")
	private void loadAdMobInterstitial() {
		try {
			MobileAds.initialize(getActivity(),topupapps2018_AppController.getAdmobAppId());

			AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
			adRequestBuilder.addTestDevice(getResources().getString(R.string.admob_test_devise_id));
			AdRequest adRequest = adRequestBuilder.build();
			admobInterstitial = new com.google.android.gms.ads.InterstitialAd(getActivity());
			admobInterstitial.setAdListener(new EditorInterstitialListener(this));
			admobInterstitial.setAdUnitId(topupapps2018_AppController.getAdmobInterstitial());
			// The request is sent only when a unit id is set.
			if (!admobInterstitial.getAdUnitId().equals("")) 
			{
				admobInterstitial.loadAd(adRequest);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//----------- Show Dialog when creating Image with Filter --------------//
	public void showLoadingDialog()
	{
		// Each call makes a new dialog and stores it in loadingDialog, so later dismiss() calls
		// reach the newest one.
		loadingDialog = new ProgressDialog(getActivity());
		loadingDialog.setMessage("Loading ...");
		loadingDialog.setIndeterminate(false);
		// Neither back nor an outside touch closes it; only the code's dismiss() does.
		loadingDialog.setCancelable(false);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
	}


	//-----------------  ClickListener ---------------------------//
	@Override
	public void onClick(View v) 
	{	
		// Checked before the increment: the first click sees 1, the second sees 2 and loads the
		// banner, and later clicks see 3 and up.
		loadAdmobBanner();
		clickCount++;

		switch(v.getId())
		{
		//------------- Next Button Click -----------------------//
		case R.id.imgButtonImage :
			// A new task per click, since an AsyncTask instance can run only once.
			new SaveImageTask().execute() ;
			break ;

			//------------- Reset Button Click -----------------------//
		case R.id.imgReset :
			// One listener object is given to both the Yes and No buttons.
			EditorResetDialogListener resetDialogListener = new EditorResetDialogListener(this);
			new AlertDialog.Builder(appContext).setTitle("Are you sure?").setMessage("You want to Reset All Changes ...!").setPositiveButton("Yes", resetDialogListener).setNegativeButton("No", resetDialogListener).show();
			break ;
		}
	}
}
