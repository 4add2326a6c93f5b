/*
 * Reads and writes puzzle settings in one private SharedPreferences file, "setting_puzzle_pref",
 * with one key per setting. Each getter passes its own default, which is returned while the key
 * has never been written. Each setter opens an editor, puts one value and calls commit, which
 * writes to disk synchronously and blocks the calling thread until the write ends. A getter and
 * its setter match only by the key string, so a key renamed in one must be renamed in the other;
 * "ads_removed" is only read here.
 */
package com.games.darkmatterapps.bugatticollection.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class PuzzlePrefs {

    /**
     * Returns 0 until setCategoryPosition has stored a value.
     */
    public static int getCategoryPosition(Context context) {

        SharedPreferences sp;
        int catPosition = 0;
        sp = context.getSharedPreferences("setting_puzzle_pref", context.MODE_PRIVATE);
        catPosition = sp.getInt("category_position", 0);

        return catPosition;
    }

    /**
     * Returns 3 while no level has been stored.
     */
    public static int getDifficultyLevel(Context context) {

        SharedPreferences sp;
        int level = 3;
        sp = context.getSharedPreferences("setting_puzzle_pref", context.MODE_PRIVATE);
        level = sp.getInt("difficulty_level", 3);

        return level;
    }

    /**
     * Returns 0 while no empty location has been stored.
     */
    public static int getEmptyLocation(Context context) {

        SharedPreferences sp;
        int emptyLocation = 0;
        sp = context.getSharedPreferences("setting_puzzle_pref", context.MODE_PRIVATE);
        emptyLocation = sp.getInt("empty_location", 0);

        return emptyLocation;
    }

    /**
     * Hints are off by default.
     */
    public static boolean isShowHintEnabled(Context context) {

        SharedPreferences sp;
        boolean showHint = false;

        sp = context.getSharedPreferences("setting_puzzle_pref", context.MODE_PRIVATE);
        showHint = sp.getBoolean("showhint_enable_disable", false);

        return showHint;
    }

    /**
     * Returns 0 while no photo position has been stored.
     */
    public static int getPhotoPosition(Context context) {

        SharedPreferences sp;
        int photo = 0;
        sp = context.getSharedPreferences("setting_puzzle_pref", context.MODE_PRIVATE);
        photo = sp.getInt("photo_position", 0);

        return photo;
    }

    public static boolean isSoundEnabled(Context context) {

        SharedPreferences sp;
        boolean soundTag = false;

        sp = context.getSharedPreferences("setting_puzzle_pref", context.MODE_PRIVATE);
        // The default passed here is true, so sound is on until turned off; the local's initial
        // false is always overwritten.
        soundTag = sp.getBoolean("sound_enable_disable", true);

        return soundTag;
    }

    public static boolean isVibrateEnabled(Context context) {

        SharedPreferences sp;
        boolean vibrateStatus = false;

        sp = context.getSharedPreferences("setting_puzzle_pref", context.MODE_PRIVATE);
        // Vibration is on by default, as the default passed here is true.
        vibrateStatus = sp.getBoolean("vibrate_status", true);

        return vibrateStatus;
    }

    public static boolean areAdsRemoved(Context context) {

        SharedPreferences sp;
        boolean adsRemoved = false;

        sp = context.getSharedPreferences("setting_puzzle_pref", context.MODE_PRIVATE);
        // Reports false until something writes true under this key.
        adsRemoved = sp.getBoolean("ads_removed", false);

        return adsRemoved;
    }

    public static void setCategoryPosition(Context context, int value) {

        SharedPreferences sp;
        SharedPreferences.Editor editor;

        sp = context.getSharedPreferences("setting_puzzle_pref", context.MODE_PRIVATE);
        editor = sp.edit();

        editor.putInt("category_position", value);
        // The boolean that commit returns is ignored, so a failed write goes unnoticed.
        editor.commit();

    }

    public static void setDifficultyLevel(Context context, int value) {

        SharedPreferences sp;
        SharedPreferences.Editor editor;

        sp = context.getSharedPreferences("setting_puzzle_pref", context.MODE_PRIVATE);
        editor = sp.edit();

        editor.putInt("difficulty_level", value);
        // Any int is stored as given; nothing checks that it is a valid level.
        editor.commit();

    }

    public static void setEmptyLocation(Context context, int value) {

        SharedPreferences sp;
        SharedPreferences.Editor editor;

        sp = context.getSharedPreferences("setting_puzzle_pref", context.MODE_PRIVATE);
        editor = sp.edit();
        editor.putInt("empty_location", value);
        editor.commit();

    }

    public static void setShowHintEnabled(Context context, Boolean status) {

        SharedPreferences sp;
        SharedPreferences.Editor editor;

        sp = context.getSharedPreferences("setting_puzzle_pref", context.MODE_PRIVATE);
        editor = sp.edit();

        // The Boolean is unboxed for putBoolean, so passing null throws NullPointerException.
        editor.putBoolean("showhint_enable_disable", status);
        editor.commit();

    }

    public static void setPhotoPosition(Context context, int position) {

        SharedPreferences sp;
        SharedPreferences.Editor editor;

        sp = context.getSharedPreferences("setting_puzzle_pref", context.MODE_PRIVATE);
        editor = sp.edit();

        editor.putInt("photo_position", position);
        editor.commit();

    }

    public static void setSoundEnabled(Context context, Boolean soundOn) {

        SharedPreferences sp;
        SharedPreferences.Editor editor;

        sp = context.getSharedPreferences("setting_puzzle_pref", context.MODE_PRIVATE);
        editor = sp.edit();

        // Unboxing applies here too, so a null soundOn throws NullPointerException.
        editor.putBoolean("sound_enable_disable", soundOn);
        editor.commit();

    }

    public static void setVibrateEnabled(Context context, Boolean vibrateOn) {

        SharedPreferences sp;
        SharedPreferences.Editor editor;

        sp = context.getSharedPreferences("setting_puzzle_pref", context.MODE_PRIVATE);
        editor = sp.edit();

        // A null vibrateOn throws NullPointerException when it is unboxed.
        editor.putBoolean("vibrate_status", vibrateOn);
        editor.commit();

    }
}
