/*
 * Lets the user either take a new photo with the device camera or pick an existing image, then
 * hands a downsampled copy to LetterActivity. Both paths start an external activity for a result
 * and meet again in onActivityResult. There the image is decoded and its EXIF rotation is read.
 * The bitmap, its file path and a rotation code from 0 to 3 are then stored in GlobalVariable
 * before LetterActivity starts. The camera path needs imageUri to survive from launch to result,
 * so it is saved and restored with the instance state. Helper methods also load author, story and
 * quote tables from an SQLite database into GlobalVariable lists.
 */
package misaza.mobi.tieuthuyetcamera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import misaza.mobi.tieuthuyetcamera.global.GlobalVariable;
import misaza.mobi.tieuthuyetcamera.structure.Structure;

import com.ipaulpro.afilechooser.utils.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class MainActivity extends Activity implements View.OnTouchListener {
	
    /**
     * Request code for the image chooser started in showChooser; onActivityResult uses it to tell
     * that result apart from the camera's.
     */
    private static final int REQUEST_CODE = 6384; // onActivityResult request code
	/**
	 * The file the camera writes its photo to; it is set before the capture is launched and read
	 * back in onActivityResult.
	 */
	private Uri imageUri;
	private ImageView photo, camera1;
	private static final int CAMERA_REQUEST = 1888;
	private static final int IMAGE_CAPTURE = 0;
	private SQLiteDatabase database;
	AlphaAnimation fadeInAnimation, fadeOutAnimation;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Starts at half opacity and returns to full over 1.2 seconds, which gives pressed buttons
		// a brief dimmed look; the listener's callbacks are all empty.
		fadeInAnimation = new AlphaAnimation(0.5f, 1.0f);
		fadeInAnimation.setDuration(1200);
		fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				
			}
			  
		  });
		camera1 = (ImageView)findViewById(R.id.camera);
		photo = ( ImageView) findViewById(R.id.photo);
		// Both views share onTouch for the press effect; it returns false, so the click listeners
		// below still receive the tap.
		camera1.setOnTouchListener(this);
		photo.setOnTouchListener(this);
		camera1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Photos go to a TieuThuyetCamera folder at the top of external storage, and mkdir
				// creates it on first use.
				File directory = new File(Environment.getExternalStorageDirectory() + "/TieuThuyetCamera/"); 

				if (!directory.exists()) directory.mkdir(); 

				// Number the new photo after the files already in the folder
				int pos = 0; 

				if (directory != null) { 

				    File[] files = directory.listFiles(); 

				    // Every entry in the folder counts: with three files, pos becomes 3 and the
				    // name TTC_4.jpg, or the next free number when a deleted photo left a gap.
				    // An empty or unreadable folder gives TTC_1.jpg.
				    pos = files != null ? files.length : 0; 

				} 
			     
				pos ++; 
				while (new File(directory, "TTC_" + pos + ".jpg").exists()) pos ++; 
				String name = ("TTC_" + pos).concat(".jpg"); 
								    
				File file = new File(directory, name); 
				// Kept in the field rather than a local because onActivityResult must decode the
				// same file the camera writes to.
				imageUri = Uri.fromFile(file); 
				
				
				Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// EXTRA_OUTPUT makes the camera app write the full-size picture to this file
				// instead of returning only a thumbnail in the result intent.
				i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				startActivityForResult(i, CAMERA_REQUEST);
			}
		});
		
		photo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			    showChooser();
			}
		});
	}
	 /**
	  * The activity can be destroyed while the camera app is in front. Saving the URI lets
	  * onRestoreInstanceState put it back, so the camera result can still find its file.
	  */
	 @Override
		protected void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			if (imageUri != null) {
				outState.putString("cameraImageUri", imageUri.toString());
			}
		}

		@Override
		protected void onRestoreInstanceState(Bundle savedInstanceState) {
			super.onRestoreInstanceState(savedInstanceState);
			if (savedInstanceState.containsKey("cameraImageUri")) {
				imageUri = Uri.parse(savedInstanceState.getString("cameraImageUri"));
			}
		}

	/**
	 * Creates an empty MediaStore image entry, keeps its URI in imageUri, and launches the camera
	 * with the IMAGE_CAPTURE request code.
	 */
	public void startCamera() {
		
		Log.d("ANDRO_CAMERA","Starting camera on the phone...");
		
		String fileName = "photo.png";
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, fileName);
		values.put(MediaStore.Images.Media.DESCRIPTION,"Image capture by camera");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(intent, IMAGE_CAPTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);


		// Camera result: the photo already sits in the file behind imageUri, so the result intent
		// is not read.
		if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK){
			try{
				BitmapFactory.Options options = new BitmapFactory.Options();  
		        // Decodes at one eighth of the width and height to keep memory low; a 4000x3000
		        // photo becomes a 500x375 bitmap.
		        options.inSampleSize = 8;
		        AssetFileDescriptor fd = getContentResolver().openAssetFileDescriptor(imageUri, "r");
		        Bitmap captureImage= BitmapFactory.decodeFileDescriptor(
				fd.getFileDescriptor(), null, options);
				fd.close();
		        
		        
		        
		        Log.d(imageUri.getPath(), "OrientationPath");
		        Log.d(String.valueOf(captureImage.getWidth()), "Orientationwidth1");
		        Log.d(String.valueOf(captureImage.getHeight()), "Orientationheight1");
		        
		        Log.d(String.valueOf(options.outWidth), "Orientationwidth2");
		        Log.d(String.valueOf(options.outHeight), "Orientationheight2");
				
		      	   		   		       		 
		        // The orientation comes from the file path of imageUri, because the EXIF tags live
		        // in the file, not in the decoded bitmap.
		        int o = getOrientationFromExif(imageUri.getPath());
		        GlobalVariable.setCurrentPathImage(imageUri.getPath());
		        Log.d(String.valueOf(o), "OrientationStyle");
		        Log.d(String.valueOf(GlobalVariable.getIsScreen()), "Orientation");
		        
		        // Maps degrees to a code: 0 to 0, 90 to 1, 180 to 2, 270 to 3. A result of -1
		        // matches no branch and keeps whatever code the previous image set.
		        if (o == 0) {
					GlobalVariable.setIsScreen(0);
				} else if(o == 90){
					GlobalVariable.setIsScreen(1);
				}
				else if(o == 180){
					GlobalVariable.setIsScreen(2);
				}
				else if(o == 270){
					GlobalVariable.setIsScreen(3);
				}
		        
				
				GlobalVariable.setSessionImage(captureImage);
			    Intent intent = new Intent(getApplicationContext(), LetterActivity.class);
			    startActivity(intent);
				
			}
			catch(Exception e){
				e.printStackTrace();
			}
			
		}
		else if (requestCode == REQUEST_CODE){
			// A cancelled chooser leaves resultCode not OK or data null, and then nothing happens.
			if (resultCode == RESULT_OK && data != null) {
				// The URI of the selected file 
				final Uri uri = data.getData();
				 try {
				     Toast.makeText(getApplicationContext(), uri.toString(), Toast.LENGTH_SHORT).show();
				     // FileUtils turns the content URI into a file path, which both the existence
				     // check and ExifInterface need. A null path throws from the File constructor
				     // and lands in the catch below.
				     final String path = FileUtils.getPath(this, uri);
				     File imgFile = new  File(path);
				     if(imgFile.exists()){
				     BitmapFactory.Options options = new BitmapFactory.Options();  
				     // Gallery images are sampled at one quarter per side, so a 2000x1500 image
				     // becomes 500x375.
				     options.inSampleSize = 4;
				     AssetFileDescriptor fd = getContentResolver().openAssetFileDescriptor(uri, "r");
				     Bitmap captureImage= BitmapFactory.decodeFileDescriptor(
				     fd.getFileDescriptor(), null, options);
				     fd.close();
				     int width = options.outWidth;
				     int height = options.outHeight;				     
				    
				     int o = getOrientationFromExif(path);
				     Log.d(String.valueOf(captureImage.getWidth()), "OrientationWidth1");
				     Log.d(String.valueOf(captureImage.getHeight()), "OrientationHeight1");
				     Log.d(String.valueOf(width), "OrientationWidth");
				     Log.d(String.valueOf(height), "OrientationHeight");
				     Log.d(String.valueOf(path), "OrientationPath");
				     Log.d(String.valueOf(o), "OrientationStyle");
				     Log.d(String.valueOf(GlobalVariable.getIsScreen()), "Orientation");
				     
				     GlobalVariable.setCurrentPathImage(path);
				     if (o == 0) {
						  GlobalVariable.setIsScreen(0);
				     } else if(o == 90){
						  GlobalVariable.setIsScreen(1);
				     }
					 else if(o == 180){
						  GlobalVariable.setIsScreen(2);
					 }
					 else if(o == 270){
						  GlobalVariable.setIsScreen(3);
					 }
				     
				     GlobalVariable.setSessionImage(captureImage);
				     Intent intent = new Intent(getApplicationContext(), LetterActivity.class);
				     startActivity(intent);
				     } 
				 } catch (Exception e) { 
				     Log.e("FileSelectorTestActivity", "File select error", e); 
				 }
				}
			
		}

	}
	/**
	 * Loads the full image behind imageUri off the main thread, re-encodes it as JPEG at quality
	 * 80 and decodes that back, so the session image holds the compressed version. onPostExecute
	 * opens LetterActivity even when loading failed, which leaves the previous session image in
	 * place.
	 */
	public class ProcessJSON extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Void result) {
			
			super.onPostExecute(result);
			
			Intent intent = new Intent(getApplicationContext(), LetterActivity.class);
			startActivity(intent);					
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onCancelled() {
			
			super.onCancelled();
		}

	
		@Override
		protected Void doInBackground(Void... params) {
			
			try { 
	   		    Bitmap mBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
	   		    ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
	   		    mBitmap.compress(Bitmap.CompressFormat.JPEG , 80, byteArrayBitmapStream);
	   		    Bitmap b2 = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayBitmapStream.toByteArray()));
	   		   
	   		   GlobalVariable.setSessionImage(b2);	   		  
	   		} 
			catch (FileNotFoundException e) { 
	   		    e.printStackTrace(); 
	   		} 
			catch (IOException e) { 
	   		    e.printStackTrace(); 
	   		} 
		 return null;
		}
		
	}
	/**
	 * Opens the system chooser over FileUtils' GET_CONTENT intent. If no app can handle it, the
	 * exception is swallowed and the screen stays as it is.
	 */
	private void showChooser() {
	    // Use the GET_CONTENT intent from the utility class
		
	    Intent target = FileUtils.createGetContentIntent();
	    // Create the chooser Intent
	    Intent intent = Intent.createChooser(target, getString(R.string.chooser_title));
	    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
	    try {
	        startActivityForResult(intent, REQUEST_CODE);
	    } catch (ActivityNotFoundException e) {
	    }
	}
	
	/**
	 * Loads authors, then stories, then quotes, each into its own GlobalVariable list; database
	 * must already be open.
	 */
	private void InitDate_NgonTinh() {
		InitData_TacGia();
		InitData_Truyen();
		InitData_TrichDan();
	}

	private void InitData_TacGia() {
		ArrayList<Structure.TacGia> listTacGia = new ArrayList<Structure.TacGia>();
		Cursor tacgiaCursur = database.query(
				"DB_ngontinh_tacgia",
				new String[] { "id", "ten_tac_gia" },
				null, null, null, null, "id");
		// On an empty result, moveToFirst leaves the cursor after the last row, so the loop is
		// skipped and an empty list is stored.
		tacgiaCursur.moveToFirst();
		if (!tacgiaCursur.isAfterLast()) {
			do {
				Structure.TacGia tacgia = new Structure.TacGia(); 				

				tacgia.id = tacgiaCursur.getString(0);
				tacgia.ten_tac_gia = tacgiaCursur.getString(1);
				
				listTacGia.add(tacgia);
				
			} while (tacgiaCursur.moveToNext());
			
		}
			tacgiaCursur.close();
			GlobalVariable.setList_tacgia(listTacGia);
			Toast.makeText(getApplicationContext(), String.valueOf(listTacGia.size()), Toast.LENGTH_LONG)
				.show();
		
		
	}

	private void InitData_Truyen() {
		ArrayList<Structure.Truyen> listTruyen = new ArrayList<Structure.Truyen>();
		Cursor truyenCursur = database.query(
				"DB_ngontinh_truyen",
				new String[] { "id", "truyen", "tac_gia", "type" },
				null, null, null, null, "id");
		truyenCursur.moveToFirst();
		if (!truyenCursur.isAfterLast()) {
			do {
				Structure.Truyen truyen = new Structure.Truyen();
				
				truyen.id = truyenCursur.getString(0);
				truyen.truyen = truyenCursur.getString(1);
				truyen.ten_tac_gia = truyenCursur.getString(2);
				truyen.type = truyenCursur.getString(3);
				
				listTruyen.add(truyen);
				
			} while (truyenCursur.moveToNext());
			
		}
		truyenCursur.close();
		GlobalVariable.setList_truyen(listTruyen);
		Toast.makeText(getApplicationContext(), String.valueOf(listTruyen.size()), Toast.LENGTH_LONG)
			.show();
		
	}

	private void InitData_TrichDan() {
		ArrayList<Structure.TrichDan> listTrichDan = new ArrayList<Structure.TrichDan>();
		Cursor trichDanCursur = database.query(
				"DB_ngontinh_trichdan",
				new String[] { "id", "trich_dan", "file_anh", "id_truyen"},
				null, null, null, null, "id");
		trichDanCursur.moveToFirst();
		if (!trichDanCursur.isAfterLast()) {
			do {
				Structure.TrichDan trichdan = new Structure.TrichDan();

				trichdan.id = trichDanCursur.getString(0);
				trichdan.trich_dan = trichDanCursur.getString(1);
				// The prefix turns the stored file name into the drawable name that ChooseActivity
				// resolves with getIdentifier: a value x becomes ngontinh_x.
				trichdan.file_anh = "ngontinh_" + trichDanCursur.getString(2);
				trichdan.id_truyen = trichDanCursur.getString(3);

				listTrichDan.add(trichdan);
				
			} while (trichDanCursur.moveToNext());
			
		}
		trichDanCursur.close();
		GlobalVariable.setList_trichdan(listTrichDan);
		Toast.makeText(getApplicationContext(), String.valueOf(listTrichDan.size()), Toast.LENGTH_LONG)
			.show();
		
	}
	/**
	 * Returns the EXIF rotation in degrees. A file with no orientation tag counts as normal and
	 * gives 0. Flipped or transposed orientations, unknown values and unreadable files give -1.
	 */
	private static int getOrientationFromExif(String imagePath){
        int orientation = -1;
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            int exifOrientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (exifOrientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientation = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientation = 90;
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                    orientation = 0;
                    break;
            }
        } catch (IOException e) {
           
        }
        return orientation;
    }
	/**
	 * On press, the touched view fades from half to full opacity, and any other action, such as
	 * release or cancel, resets its alpha to 1. Returning false leaves the event unconsumed, so
	 * the click listener still fires.
	 */
	@SuppressLint("NewApi")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
	    
	    if(event.getAction() == MotionEvent.ACTION_DOWN){
	    	
	    	if(v.getId() == R.id.camera){
		    camera1.startAnimation(fadeInAnimation);
	    	}
	    	if(v.getId() == R.id.photo){
		    photo.startAnimation(fadeInAnimation);
	    	}
	    } else {
	    	v.setAlpha(1f);
	    }
	    return false;
	}
	
	}
