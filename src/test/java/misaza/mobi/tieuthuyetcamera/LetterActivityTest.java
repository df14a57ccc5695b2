/*
 * Checks the letter screen and the chooser: LetterActivity must turn the session photo by IsScreen
 * quarter turns and draw the session letter, and tapping a chooser item must store that letter's
 * drawable id and open LetterActivity. GraphicsMode NATIVE gives real pixel data, so the tests can
 * assert sizes, pixel positions and colours.
 */
package misaza.mobi.tieuthuyetcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import misaza.mobi.tieuthuyetcamera.global.GlobalVariable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LetterActivityTest {

    /**
     * Assumes the image view holds a BitmapDrawable, as setImageBitmap and bitmap drawables give.
     */
    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static String next(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    @Test
    public void photoTurnedUprightWithLetterOver() {
        // A 40x20 photo with one blue corner pixel makes the turn visible.
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        photo.setPixel(0, 0, Color.BLUE);
        GlobalVariable.setSessionImage(photo);
        // One quarter turn rotates 90 degrees clockwise: width and height swap to 20x40 and pixel
        // (0, 0) moves to (19, 0), since the new x is 20 - 1 - 0.
        GlobalVariable.setIsScreen(1);
        GlobalVariable.setSessionLetter(R.drawable.ngontinh_2);
        LetterActivity activity = Robolectric.buildActivity(LetterActivity.class).setup().get();

        Bitmap upright = shown((ImageView) activity.findViewById(R.id.image));
        assertEquals(20, upright.getWidth());
        assertEquals(40, upright.getHeight());
        assertEquals(Color.BLUE, upright.getPixel(19, 0));
        // The letter view's first pixel matches the chosen drawable's colour, so the letter is
        // drawn.
        assertEquals(0xFFFF9800, shown((ImageView) activity.findViewById(R.id.letter)).getPixel(0, 0));

        activity.findViewById(R.id.choose).performClick();
        assertEquals(ChooseActivity.class.getName(), next(activity));

        // With no turn the blue pixel stays at (0, 0), and letter 0 leaves the letter view empty.
        GlobalVariable.setIsScreen(0);
        GlobalVariable.setSessionLetter(0);
        activity = Robolectric.buildActivity(LetterActivity.class).setup().get();
        assertEquals(Color.BLUE, shown((ImageView) activity.findViewById(R.id.image)).getPixel(0, 0));
        assertNull(((ImageView) activity.findViewById(R.id.letter)).getDrawable());
    }

    @Test
    public void chooserListsQuotesAndTapStoresLetter() {
        ChooseActivity activity = Robolectric.buildActivity(ChooseActivity.class).setup().get();
        // The test expects the list's first row to hold three items, the middle one named after
        // the second quote.
        ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.listLetter)).getChildAt(0);
        assertEquals(3, row.getChildCount());
        assertEquals(GlobalVariable.getList_trichdan().get(1).trich_dan,
                ((TextView) row.getChildAt(1).findViewById(R.id.name)).getText().toString());
        assertEquals(0xFF673AB7, shown((ImageView) row.getChildAt(2).findViewById(R.id.image)).getPixel(0, 0));

        // Tapping an item stores its drawable id as the session letter and starts LetterActivity.
        row.getChildAt(1).performClick();
        assertEquals(R.drawable.ngontinh_2, GlobalVariable.getSessionLetter());
        assertEquals(LetterActivity.class.getName(), next(activity));
    }
}
