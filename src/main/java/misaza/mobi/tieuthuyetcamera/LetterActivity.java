package misaza.mobi.tieuthuyetcamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import misaza.mobi.tieuthuyetcamera.global.GlobalVariable;

/**
 * Shows the session photo turned upright, with the chosen letter over it. The button opens
 * ChooseActivity to pick a letter.
 */
public class LetterActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_letter);

		// IsScreen counts quarter turns: 0..3 for EXIF 0, 90, 180 and 270 degrees.
		Bitmap image = GlobalVariable.getSessionImage();
		Matrix matrix = new Matrix();
		matrix.postRotate(90 * GlobalVariable.getIsScreen());
		((ImageView) findViewById(R.id.image)).setImageBitmap(
				Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true));

		// SessionLetter is a drawable id; 0 means no letter was chosen yet.
		if (GlobalVariable.getSessionLetter() != 0) {
			((ImageView) findViewById(R.id.letter)).setImageResource(GlobalVariable.getSessionLetter());
		}

		findViewById(R.id.choose).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), ChooseActivity.class));
			}
		});
	}
}
