/*
 * Orders ImageInfo objects by their author string read as a long, descending unless built with
 * ascending set to true. A non-numeric author throws NumberFormatException, and any object that is
 * not an ImageInfo throws ClassCastException.
 */
package com.games.darkmatterapps.bugatticollection;

import com.games.darkmatterapps.bugatticollection.model.ImageInfo;

import java.util.Comparator;

/**
 * Numeric Id Comparator.
 */

public class NumericIdComparator implements Comparator {

    boolean ascending = false;

    public NumericIdComparator(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public int compare(Object o, Object o2) {
        // The comparison is numeric, not textual: ascending, authors "3" and "10" compare as -1,
        // so 3 comes first, where string order would put "10" first.
        Long id1 = Long.parseLong(((ImageInfo) o).getAuthor());
        Long id2 = Long.parseLong(((ImageInfo) o2).getAuthor());

        if (ascending) {
            return id1.compareTo(id2);
        }
        return id2.compareTo(id1);
    }
}
