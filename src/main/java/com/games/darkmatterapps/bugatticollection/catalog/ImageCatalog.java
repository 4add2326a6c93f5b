/*
 * Serves drawable resource ids as lists of Integer through one shared instance. Three fixed arrays
 * hold the images of each category, and a fourth holds the first image of each category as its
 * thumbnail. getThumbnails fills a static list once and returns that same list on later calls,
 * while getImagesForCategory builds a new list on each call. Callers receive the stored list
 * itself, so a change one caller makes to the thumbnail list is seen by every later caller.
 */
package com.games.darkmatterapps.bugatticollection.catalog;

import com.games.darkmatterapps.bugatticollection.R;

import java.util.ArrayList;

public class ImageCatalog {
    private static ArrayList<Integer> categoryCache;
    private static ArrayList<Integer> thumbnailCache;
    /**
     * Created when the class loads, and nothing else in the class assigns it, so getInstance finds
     * it non-null and returns it.
     */
    private static volatile ImageCatalog instance = new ImageCatalog();
    private int[] veyronImages = {R.drawable.veyron_image_1, R.drawable.veyron_image_2, R.drawable.veyron_image_3,
            R.drawable.veyron_image_4, R.drawable.veyron_image_5, R.drawable.veyron_image_6,
            R.drawable.veyron_image_7, R.drawable.veyron_image_8, R.drawable.veyron_image_9,
            R.drawable.veyron_image_10, R.drawable.veyron_image_11, R.drawable.veyron_image_12,
            R.drawable.veyron_image_13, R.drawable.veyron_image_14, R.drawable.veyron_image_15};

    private int[] chironImages = {R.drawable.chiron_image_1, R.drawable.chiron_image_2, R.drawable.chiron_image_3,
            R.drawable.chiron_image_4, R.drawable.chiron_image_5, R.drawable.chiron_image_6,
            R.drawable.chiron_image_7, R.drawable.chiron_image_8, R.drawable.chiron_image_9,
            R.drawable.chiron_image_10, R.drawable.chiron_image_11, R.drawable.chiron_image_12,
            R.drawable.chiron_image_13, R.drawable.chiron_image_14, R.drawable.chiron_image_15,
            R.drawable.chiron_image_16, R.drawable.chiron_image_17, R.drawable.chiron_image_18};

    private int[] noireImages = {R.drawable.noire_image_1, R.drawable.noire_image_2, R.drawable.noire_image_3,
            R.drawable.noire_image_4, R.drawable.noire_image_5, R.drawable.noire_image_6,
            R.drawable.noire_image_7, R.drawable.noire_image_8, R.drawable.noire_image_9,
            R.drawable.noire_image_10, R.drawable.noire_image_11, R.drawable.noire_image_12,
            R.drawable.noire_image_13, R.drawable.noire_image_14};

    /**
     * Thumbnails are ordered veyron, chiron, noire, so index 0 of getThumbnails is the first id of
     * the veyron array.
     */
    private int[] thumbnails = new int[]{R.drawable.veyron_image_1, R.drawable.chiron_image_1, R.drawable.noire_image_1};

    private ImageCatalog() {

    }


    public static ImageCatalog getInstance() {
        if (instance == null) {
            instance = new ImageCatalog();
        }
        return instance;
    }

    public ArrayList<Integer> getThumbnails() {
        // The list is rebuilt when it is null or a caller has emptied it; otherwise the three ids
        // added on the first call are returned again.
        if (thumbnailCache == null || thumbnailCache.size() == 0) {
            thumbnailCache = new ArrayList<>();
            for (int i = 0; i < thumbnails.length; i++) {
                thumbnailCache.add(thumbnails[i]);
            }
        }
        return thumbnailCache;
    }


    public ArrayList<Integer> getImagesForCategory(String category) {
        // Clearing the field makes the check below always true, so every call builds a new list.
        // Lists returned earlier stay as they were, because a new ArrayList replaces the
        // reference.
        categoryCache = null;
        if (categoryCache == null || categoryCache.size() == 0) {
            categoryCache = new ArrayList<>();
            // Matching is exact and case-sensitive. A category outside the three cases yields an
            // empty list, and a null category throws NullPointerException from the String switch.
            // For example, "chiron" yields 18 ids.
            switch (category) {
                case "veyron":
                    for (int i = 0; i < veyronImages.length; i++) {
                        categoryCache.add(veyronImages[i]);
                    }
                    break;
                case "chiron":
                    for (int i = 0; i < chironImages.length; i++) {
                        categoryCache.add(chironImages[i]);
                    }
                    break;
                case "noire":
                    for (int i = 0; i < noireImages.length; i++) {
                        categoryCache.add(noireImages[i]);
                    }
                    break;
            }
        }
        return categoryCache;
    }
}
