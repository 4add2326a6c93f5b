/*
 * Shows the photo of a finished puzzle. onCreate takes the title and a drawable id from the
 * starting intent and derives the image name from the id. It strips the category prefix from that
 * name to build a download URL from a per-category server string, and loads the URL with Picasso
 * next to the category's description. The download button saves the image as a JPEG in a folder on
 * external storage, on a background thread. The result toast goes through static fields that point
 * to the most recently created details screen.
 */
package com.games.darkmatterapps.bugatticollection.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.games.darkmatterapps.bugatticollection.BaseActivity;
import com.games.darkmatterapps.bugatticollection.R;
import com.games.darkmatterapps.bugatticollection.preferences.PuzzlePrefs;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DetailsActivity extends BaseActivity {

    TextView titleView,descriptionView;
    String fileName;
    private static Context appContext;

    /**
     * Static, so the save callbacks can read them. A save keeps the image name it started with.
     */
    static String imageName,downloadFolderName;
    /**
     * Counts the successful saves in this process; it is only ever incremented, by the save
     * thread.
     */
    static int downloadCount;
    /**
     * Set in onCreate only for category positions 0 to 2; the download button reads it when
     * clicked.
     */
    private String imageUrl;

    private static String logTag = DetailsActivity.class.getSimpleName();
    ImageView imageView;

    /**
     * The most recently created instance; the save thread posts its toasts through this activity's
     * runOnUiThread.
     */
    static DetailsActivity instance;
    private static Target saveTarget;

    /**
     * Replaces the saved target, then loads the URL with Picasso into a target that writes the
     * bitmap to a folder named by the short app name string.
     */
    public static void downloadImage(final Context context, final String imageUrl) {

        // Picasso holds its targets weakly, so the save target is kept here while it loads.
        saveTarget = createSaveTarget(context.getString(R.string.app_name_short));
        Picasso.with(context).load(imageUrl).into(saveTarget);

    }

    private static Target createSaveTarget(final String folderName) {
        // Taken now, so a details screen opened before the save runs does not rename it.
        final String imageName = DetailsActivity.imageName;
        return new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {

                new Thread(new Runnable() {

                    @Override
                    public void run() {

                        // The file goes to <external root>/<short app name>/<imageName>.jpg.
                        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getPath() + "/" + folderName);

                        // A failed mkdirs is only logged, and the write below then fails with
                        // IOException, which the toast reports.
                        if (!mediaStorageDir.exists()) {
                            if (mediaStorageDir.mkdirs()) {
                                Log.e(logTag, "Directory " + folderName + " created");
                            } else {
                                Log.e(logTag, "Something went wrong " + folderName);
                            }
                        }

                        File imageFile = new File(mediaStorageDir.toString() + "/" + imageName + ".jpg");

                        // An existing file with the same name is never overwritten; the user gets
                        // an "exists" toast instead.
                        if (!imageFile.exists()) {
                            String result = "Download Complete in files...";
                            try {
                                imageFile.createNewFile();
                                FileOutputStream fileOutputStream = new FileOutputStream(imageFile);

                                // Writes a JPEG at quality 80; compress returns false when it did
                                // not write, and that is checked after the stream is closed.
                                boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);

                                fileOutputStream.flush();
                                fileOutputStream.close();
                                // Checked after close so the stream is released before the failure
                                // goes to the catch below.
                                if (!written) {
                                    throw new IOException("JPEG not written to " + imageFile);
                                }
                                // Skipped when any step above throws, so the count includes only
                                // files that were written.
                                downloadCount++;

                            } catch (IOException e) {
                                e.printStackTrace();
                                Log.e("IOException", e.getLocalizedMessage());
                                // A part-written file would later pass for a saved one.
                                imageFile.delete();
                                result = "Image Save Failed in files...";
                            }

                            // Copied into a final local because the runnable can capture only
                            // effectively final variables, and result is reassigned in the catch.
                            final String message = result;
                            instance.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The text uses downloadFolderName, which onCreate sets,
                                    // together with the image name captured when the target was
                                    // made.
                                    Toast.makeText(appContext, message + downloadFolderName + "/" + imageName + ".jpg", Toast.LENGTH_LONG).show();
                                }
                            });

                        } else {

                            instance.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(appContext, "Image Exists in files..." + downloadFolderName + "/" + imageName + ".jpg", Toast.LENGTH_LONG).show();
                                }
                            });

                        }
                    }
                }).start();

            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

                // Picasso calls target callbacks on the main thread, so this toast needs no
                // runOnUiThread.
                Toast.makeText(appContext, "Image Download Failed Check Internet Connection", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
    }

    @Override
    public void onBackPressed() {

        finish();
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_activity_layout);


        // Each new details screen overwrites both static fields, so a save started earlier reports
        // through the newest screen.
        appContext = this;
        instance = this;
        Intent intent = getIntent();
        String winStats = intent.getStringExtra("WinStats");
        titleView = (TextView) findViewById(R.id.articleTitle);
        titleView.setText(winStats);

        // A missing extra gives 0, which is not a valid resource id, so getResourceEntryName then
        // throws Resources.NotFoundException.
        int imageResource = intent.getIntExtra("ImageResourceInt", 0);
        // The drawable's entry name, without package or type; it names the saved file and, once
        // its prefix is removed, the file on the server.
        imageName = getResources().getResourceEntryName(imageResource); // Get Image Name

        imageView = (ImageView) findViewById(R.id.detailsImage);
        this.descriptionView = (TextView) findViewById(R.id.vehicleDescription);
        String[] vehicleDescription = getResources().getStringArray(R.array.vehicle_description);

        int categoryPosition = PuzzlePrefs.getCategoryPosition(this);
        // Only positions 0 to 2 set fileName, imageUrl and the description; at position 1, an
        // entry named with that category's prefix plus "12" becomes "12", and the URL is that
        // category's server string plus "12.jpg".
        switch (categoryPosition) {
            case 0:
                fileName = imageName.replace("veyron_", "");
                imageUrl = getResources().getString(R.string.veyron_server_url) + fileName + ".jpg";
                descriptionView.setText(vehicleDescription[0]);
                break;
            case 1:
                fileName = imageName.replace("chiron_", "");
                imageUrl = getResources().getString(R.string.chiron_server_url) + fileName + ".jpg";
                descriptionView.setText(vehicleDescription[1]);
                break;

            case 2:
                fileName = imageName.replace("noire_", "");
                imageUrl = getResources().getString(R.string.noire_server_url) + fileName + ".jpg";
                descriptionView.setText(vehicleDescription[2]);
                break;
        }


        Log.e(DetailsActivity.class.getCanonicalName(), imageUrl);
        if (imageView.getDrawable() != null) {
            imageView.setImageDrawable(null); // cleanup
        }

        // The placeholder drawable shows until Picasso finishes loading the image.
        Picasso.with(this).load(imageUrl).placeholder(R.drawable.placeholder).into(imageView);
        Button downloadButton = (Button) findViewById(R.id.DownloadButton);
        downloadButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads imageUrl when clicked and passes this activity as the context that
                // downloadImage uses.
                downloadImage(appContext, imageUrl);
            }
        });

        // Set after the listener is registered, but clicks are handled on the UI thread only after
        // onCreate returns, so the toasts always find it set.
        downloadFolderName = getString(R.string.app_name_short);
    }

}
