/*
 * Drives MainActivity's two photo sources: the camera button, whose target file is numbered in a
 * TieuThuyetCamera folder and handed to the media provider, and the picker, whose returned file is
 * decoded. Each path writes a real JPEG with an EXIF orientation, feeds a result back, then
 * assertLetterOpened checks the stored image, quarter-turn count and path. Other tests cover
 * recreation between capture and result, the press animation, the MediaStore row and the
 * ProcessJSON task.
 */
package misaza.mobi.tieuthuyetcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import misaza.mobi.tieuthuyetcamera.global.GlobalVariable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * Field initializers run in textual order, so the activity is set up before the provider below
     * is registered; only later button presses reach it.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

    {
        // scanned is static and outlives test instances, so it is cleared for each new one.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        MediaScanner.scanned.clear();
    }

    /**
     * The phone's media provider, which the host lacks. Android hands the file uri that an app
     * puts in EXTRA_OUTPUT to its scanner and sends the camera a content uri in its place.
     */
    public static class MediaScanner extends ContentProvider {
        static final List<String> scanned = new ArrayList<String>();

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Records the path it is asked about and answers with a content uri numbered by the
            // count so far, 1 for the first call.
            scanned.add(arg);
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, MediaStore.Files.getContentUri("external", scanned.size()));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A real 80x40 JPEG with an EXIF orientation, as a camera writes it. */
    private static void writePhoto(File file, int orientation) throws IOException {
        // The camera test writes into the photo folder before the app has made it.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The pixels are blank; only the size and the EXIF tag matter to the assertions.
            Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Writes the orientation into the saved JPEG, so the app has to read it back from the
        // file.
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
    }

    /**
     * Takes the pressed button's intent off the plain started list, so the next read in
     * assertLetterOpened finds LetterActivity, and returns the intent started for a result.
     */
    private ShadowActivity.IntentForResult press(int button) {
        controller.get().findViewById(button).performClick();
        shadowOf(controller.get()).getNextStartedActivity();
        return shadowOf(controller.get()).getNextStartedActivityForResult();
    }

    /**
     * IsScreen counts quarter turns, so 90, 180 and 270 degrees give 1, 2 and 3.
     */
    private void assertLetterOpened(int width, int isScreen, String path) {
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(LetterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(width, GlobalVariable.getSessionImage().getWidth());
        assertEquals(isScreen, GlobalVariable.getIsScreen());
        assertEquals(path, GlobalVariable.getCurrentPathImage());
    }

    @Test
    public void cameraPhotoIsNumberedDecodedAndShown() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "TieuThuyetCamera");
        // TTC_1 and TTC_2 were deleted: two entries give number 3, which is taken, so 4.
        writePhoto(new File(folder, "TTC_3.jpg"), ExifInterface.ORIENTATION_NORMAL);
        writePhoto(new File(folder, "other.jpg"), ExifInterface.ORIENTATION_NORMAL);
        ShadowActivity.IntentForResult capture = press(R.id.camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        File output = new File(folder, "TTC_4.jpg");
        // The chosen output path is handed to the media provider exactly once, before any photo
        // exists.
        assertEquals(Arrays.asList(output.getPath()), MediaScanner.scanned);

        writePhoto(output, ExifInterface.ORIENTATION_ROTATE_270);
        // RESULT_OK carries no data, so the app has to use the file it chose before starting the
        // camera.
        shadowOf(controller.get()).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertLetterOpened(10, 3, output.getPath());
    }

    @Test
    public void cameraFileSurvivesRecreation() throws Exception {
        ShadowActivity.IntentForResult capture = press(R.id.camera);
        // The chosen path is known here only through what the provider recorded.
        String output = MediaScanner.scanned.get(0);
        writePhoto(new File(output), ExifInterface.ORIENTATION_ROTATE_90);
        // The result goes to a new instance, so the chosen path has to outlive the old one.
        controller.recreate();
        shadowOf(controller.get()).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertLetterOpened(10, 1, output);
    }

    @Test
    public void pickedPhotoIsDecodedAndShown() throws Exception {
        ShadowActivity.IntentForResult chooser = press(R.id.photo);
        // The button starts a chooser that wraps a GET_CONTENT intent in EXTRA_INTENT.
        Intent target = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, target.getAction());
        ShadowActivity activity = shadowOf(controller.get());

        activity.receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        File picked = new File(controller.get().getCacheDir(), "picked.jpg");
        // A cancel, and an OK that points at a file not yet written, must both start nothing.
        activity.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertNull(activity.getNextStartedActivity());

        writePhoto(picked, ExifInterface.ORIENTATION_ROTATE_180);
        activity.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertLetterOpened(20, 2, picked.getPath());
    }

    @Test
    public void pressFadesAndReleaseRestoresAlpha() {
        View camera = controller.get().findViewById(R.id.camera);
        // Pressing starts a 1200 ms animation on the pressed button only.
        camera.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Animation fade = camera.getAnimation();
        assertEquals(1200, fade.getDuration());
        assertNull(controller.get().findViewById(R.id.photo).getAnimation());
        camera.setAlpha(0.5f);
        // Release is expected to reset alpha to 1 whatever it was.
        camera.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(1f, camera.getAlpha(), 0f);
    }

    @Test
    public void startCameraMakesMediaStoreRow() {
        // Called directly, startCamera inserts a JPEG row through the content resolver and starts
        // the capture with request code 0.
        controller.get().startCamera();
        ContentValues row = shadowOf(controller.get().getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("image/jpeg", row.getAsString(MediaStore.Images.Media.MIME_TYPE));
        ShadowActivity.IntentForResult capture = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(0, capture.requestCode);
    }

    @Test
    public void processJsonReencodesPhotoAndOpensLetter() throws Exception {
        press(R.id.camera);
        // Cleared first, so the assertion below shows ProcessJSON stored a new image.
        GlobalVariable.setSessionImage(null);
        controller.get().new ProcessJSON().execute();
        // ProcessJSON finishes in the background; Idle runs the main looper until its result
        // starts an activity.
        Idle.until(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        assertEquals(LetterActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // The host's MediaStore.Images.Media.getBitmap hands back a blank bitmap, not the file's.
        assertNotNull(GlobalVariable.getSessionImage());
    }
}
