/*
 * Tests the details screen reached by winning the puzzle: its texts, the photo it shows, and a
 * download that saves the photo only once. Picasso is rebuilt for each test with a downloader that
 * serves one bundled photo at one address and fails for anything else, and serverUp lets a test
 * switch that source off. awaitToast waits for background loading and saving to report through a
 * toast.
 */
package com.games.darkmatterapps.bugatticollection.activity;

import static com.games.darkmatterapps.bugatticollection.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.games.darkmatterapps.bugatticollection.R;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailsTest {

    private Application app;
    /** What the image server holds: the placeholder photo of noire_image_3 at its address. */
    private boolean serverUp = true;

    @Before
    public void setUp() {
        app = app();
        // Picasso refuses a second setSingletonInstance, so the previous test's instance is
        // cleared first.
        setStatic(Picasso.class, "singleton", null);
        Picasso.setSingletonInstance(new Picasso.Builder(app).downloader(new Downloader() {
            @Override
            public Response load(Uri uri, int networkPolicy) throws IOException {
                // Any other address, or the server switched off, fails the load with a 404-style
                // IOException.
                if (!serverUp || !uri.toString().equals("http://localhost:8088/noire/image_3.jpg")) {
                    throw new IOException("404 " + uri);
                }
                try (InputStream photo = app.getResources().openRawResource(R.drawable.noire_image_3)) {
                    // The whole photo is read into memory so the response can give its exact
                    // length; false marks it as not coming from a cache.
                    byte[] bytes = photo.readAllBytes();
                    return new Response(new ByteArrayInputStream(bytes), false, bytes.length);
                }
            }

            @Override
            public void shutdown() {
            }
        }).build());
    }

    private DetailsActivity openDetails() {
        // Category 2, photo 2 and no hints; tag 0 is place 0, so this click is the winning tap.
        SlidePuzzleActivity puzzle = almostSolved(app, 2, 2, false);
        puzzle.findViewById(R.id.board_layout).findViewWithTag(0).performClick();
        return follow(puzzle, DetailsActivity.class);
    }

    /** Lets Picasso's threads and the save thread finish, then gives the toast they showed. */
    private static String awaitToast() throws InterruptedException {
        ShadowToast.reset();
        // Up to 100 rounds, each of 100 ms of looper time plus 20 ms of real sleep, give the
        // worker threads time to post; the result is null if no toast appears.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void detailsShowThePhotoAndDownloadSavesItOnce() throws Exception {
        DetailsActivity details = openDetails();
        // 42 is the 41 saved moves plus the winning tap, and 01:15 is the 75 saved seconds.
        assertEquals("Solved in 42 moves, time 01:15", ((TextView) details.findViewById(R.id.articleTitle)).getText().toString());
        assertEquals("Photos of the Noire.", ((TextView) details.findViewById(R.id.vehicleDescription)).getText().toString());

        details.findViewById(R.id.DownloadButton).performClick();
        assertEquals("Download Complete in files...PhotoPuzzle/noire_image_3.jpg", awaitToast());
        Bitmap shown = ((BitmapDrawable) ((ImageView) details.findViewById(R.id.detailsImage)).getDrawable()).getBitmap();
        // One pixel matching the bundled photo shows that the image view holds the downloaded
        // picture.
        assertEquals(BitmapFactory.decodeResource(app.getResources(), R.drawable.noire_image_3).getPixel(2, 2),
                shown.getPixel(2, 2));
        File saved = new File(Environment.getExternalStorageDirectory(), "PhotoPuzzle/noire_image_3.jpg");
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        // FF D8 is the JPEG start-of-image marker, so the saved file is a JPEG.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);

        // Replacing the file with three bytes shows that a second download leaves an existing file
        // alone.
        Files.write(saved.toPath(), new byte[]{1, 2, 3});
        details.findViewById(R.id.DownloadButton).performClick();
        assertEquals("Image Exists in files...PhotoPuzzle/noire_image_3.jpg", awaitToast());
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void failedLoadOrSaveSaysSoAndSavesNothing() throws Exception {
        serverUp = false;
        DetailsActivity details = openDetails();
        details.findViewById(R.id.DownloadButton).performClick();
        assertEquals("Image Download Failed Check Internet Connection", awaitToast());
        // A failed load writes no file.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "PhotoPuzzle/noire_image_3.jpg").exists());

        // A plain file where the folder goes: the folder cannot be made, so nothing is written.
        serverUp = true;
        Files.write(new File(Environment.getExternalStorageDirectory(), "PhotoPuzzle").toPath(), new byte[0]);
        details.findViewById(R.id.DownloadButton).performClick();
        assertEquals("Image Save Failed in files...PhotoPuzzle/noire_image_3.jpg", awaitToast());
    }
}
