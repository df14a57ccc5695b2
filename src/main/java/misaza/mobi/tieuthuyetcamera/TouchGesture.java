/*
 * Constructor takes a view and a touch event and stores neither.
 */
package misaza.mobi.tieuthuyetcamera;

import android.view.MotionEvent;
import android.view.View;

public class TouchGesture{
	public TouchGesture(View v, MotionEvent event) {
	}
	

}
