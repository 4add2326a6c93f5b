/*
 * Static helpers for an activity: memory-saving bitmap decoding, screen and network queries,
 * banner ad loading, and sound and vibration. decodeSampledBitmap depends on
 * calculateInSampleSize, and loadBannerAd checks isNetworkConnected before it requests an ad. The
 * MediaPlayer and the Vibrator live in static fields, so they persist between calls for the life
 * of the process.
 */
package com.games.darkmatterapps.bugatticollection.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AppUtils {
    private static MediaPlayer mediaPlayer;
    private static Vibrator vibrator;

    /**
     * Starts from the smaller of the rounded height and width ratios, then raises the factor until
     * the sampled pixel count is at most twice the requested area. Example: a 2000x2000 image with
     * a 300x900 request gives ratios 2 and 7, so the factor starts at 2. 4,000,000/4 = 1,000,000
     * is above the cap of 540,000, so the factor becomes 3, and 444,444 fits.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize, width, height;
        float totalPixels, totalReqPixelsCap;

        width = options.outWidth;
        height = options.outHeight;

        // An image that already fits within both requested sides is decoded at full size, with
        // factor 1.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            inSampleSize = Math.min(heightRatio, widthRatio);

            totalPixels = width * height;

            totalReqPixelsCap = reqWidth * reqHeight * 2;

            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        } else
            inSampleSize = 1;
        return inSampleSize;
    }

    /**
     * Decodes in two passes on the same Options object. The bounds-only pass fills outWidth and
     * outHeight without allocating pixels, the factor is computed from them, and the second pass
     * decodes the pixels.
     */
    public static Bitmap decodeSampledBitmap(Context ctx, int resId, int reqWidth, int reqHeight) {

        Bitmap bitmapDecoded = null;

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();

            options.inJustDecodeBounds = true;

            BitmapFactory.decodeResource(ctx.getResources(), resId, options);

            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

            options.inJustDecodeBounds = false;

            bitmapDecoded = BitmapFactory.decodeResource(ctx.getResources(), resId, options);

        } catch (Throwable e) {
            e.printStackTrace();
            if (e instanceof OutOfMemoryError)
                System.gc();
        }
        return bitmapDecoded;

    }

    public static int getScreenWidth(Context context) {

        DisplayMetrics metrics;
        int width = 0;

        metrics = context.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        return width;
    }

    public static boolean isNetworkConnected(Context ctx) {

        ConnectivityManager connectivityManager = (ConnectivityManager)
                ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Null means no active network, which counts as not connected.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo == null)
            return false;

        // Only CONNECTED counts, so a network that is still CONNECTING reports false.
        if (networkInfo.getState() == NetworkInfo.State.CONNECTED)
            return true;
        else
            return false;

    }

    public static boolean isTablet(Context context) {
        if (context != null) {
            // The mask keeps only the screen-size bits, so LARGE and XLARGE layouts count as
            // tablets; a null context reports false.
            return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                    >= Configuration.SCREENLAYOUT_SIZE_LARGE;

        } else
            return false;
    }

    /**
     * The context is cast to Activity, so a non-Activity Context throws ClassCastException. With
     * no connection, the container is hidden and no ad is requested.
     */
    public static void loadBannerAd(final Context ctx, final RelativeLayout container) {

        if (AppUtils.isNetworkConnected(ctx)) {
            AdView adView;
            AdRequest adRequest = new AdRequest.Builder().build();
            adView = new AdView((Activity) ctx);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId("YOUR_AD_UNIT_ID");
            adView.loadAd(adRequest);
            // Clearing the container first keeps a single ad view in it when this is called again.
            container.removeAllViews();
            container.addView(adView);
        } else
            container.setVisibility(View.GONE);

    }

    /**
     * Plays a raw sound resource through the shared player, releasing the one played before.
     */
    public static void playSound(Context context, int soundId) {

        if (mediaPlayer != null)
            mediaPlayer.release();
        // create returns null when the sound cannot be prepared, so the field may be null
        // afterwards; the check keeps start from running on null.
        mediaPlayer = MediaPlayer.create(context, soundId);
        if (mediaPlayer != null)
            mediaPlayer.start();
    }

    /**
     * Resetting returns the player to its idle state but keeps the object; the next playSound
     * releases it.
     */
    public static void resetMediaPlayer() {

        if (mediaPlayer != null)
            mediaPlayer.reset();
    }

    /**
     * Swaps in place and returns the same array. Any index out of range leaves the array
     * unchanged; for example, swapping 0 and 2 in [a, b, c] gives [c, b, a].
     */
    public static Object[] swap(Object[] arr, int first, int second) {

        if (first < arr.length && second < arr.length && first >= 0 && second >= 0) {
            Object temp;
            temp = arr[first];
            arr[first] = arr[second];
            arr[second] = temp;
        }
        return arr;
    }

    public static void vibrate(Context context, long time){
        // The Vibrator is fetched on the first call and reused afterwards.
        if(vibrator == null)
            vibrator = (Vibrator)context.getSystemService(context.VIBRATOR_SERVICE);
        if(vibrator !=null){
           // A duration of 0 becomes 50 ms; other values, negatives included, pass through
           // unchanged.
           if(time == 0)
                time = 50;
            vibrator.vibrate(time);
        }
    }
}
