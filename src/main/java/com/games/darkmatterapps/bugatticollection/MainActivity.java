/*
 * Application subclass that runs once per process before any activity. It fills static fields with
 * the tablet flag and the Play Store link. On a first run it copies the bundled SQLite database
 * from assets into the app's databases folder; if the copy fails, the partial file is deleted and
 * startup fails with an exception. Mobile Ads is initialized last.
 */
package com.games.darkmatterapps.bugatticollection;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.games.darkmatterapps.bugatticollection.preferences.AppUtils;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MainActivity extends Application {
    private static Context appContext;
    public static boolean isTablet = false;
    private static String packageUrl;
    static Context application;

    private void copyDatabaseFromAssets() throws IOException {
        String destinationPath = getDatabaseFilePath();
        // mkdir creates only the last level, the databases folder, so its parent dataDir must
        // already exist.
        File destinationFile = new File(application.getApplicationInfo().dataDir + "/databases/");
        if (!destinationFile.exists()) {
            destinationFile.mkdir();
        }
        // Both streams are closed even when a read or write fails.
        try (InputStream databaseAssetsStream = application.getAssets().open("photopuzzle.sqlite");
             OutputStream databaseDestinationStream = new FileOutputStream(destinationPath)) {
            // Copies in 1 KB chunks; read returns -1 at end of stream, which ends the loop.
            byte[] assetsDbAsBuffer = new byte[1024];
            int length;
            while ((length = databaseAssetsStream.read(assetsDbAsBuffer)) > 0) {
                databaseDestinationStream.write(assetsDbAsBuffer, 0, length);
            }
            databaseDestinationStream.flush();
        }
    }

    public static String getPlayStoreUrl() {
        return packageUrl;
    }

    /**
     * Reads the static application field, so it gives a path only after onCreate has assigned that
     * field.
     */
    private static String getDatabaseFilePath() {
        return application.getApplicationInfo().dataDir + "/databases/photopuzzle.sqlite";
    }


    private static void setAppContext(Context mAppContext) {
        MainActivity.appContext = mAppContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MainActivity.setAppContext(getApplicationContext());
        Log.d("Puzzle Test Success ","Puzzle Test Success");
        // Static, and read by BaseActivity.onCreate to decide whether to lock the screen to
        // portrait.
        isTablet = AppUtils.isTablet(MainActivity.this.getApplicationContext());
        packageUrl = "http://play.google.com/store/apps/details?id=" + appContext.getPackageName();
        // Must be set before copyDatabaseFromAssets, which uses application for both the data
        // directory and the assets.
        application = this;
        // The copy runs only when no database file exists, so an existing file is never
        // overwritten, including one the app has since changed.
        if (!getDatabasePath("photopuzzle.sqlite").exists()) {
            try {
                copyDatabaseFromAssets();
                Log.d("Success Msg: ", "Copying success from Assets folder");
            } catch (IOException e) {
                // A failed copy aborts startup instead of letting the app run without a database.
                // A part-written copy is removed, or the next start would take it for the database.
                new File(getDatabaseFilePath()).delete();
                throw new RuntimeException("Error creating source database", e);
            }
        }

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
