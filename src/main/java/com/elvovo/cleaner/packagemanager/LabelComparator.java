package com.elvovo.cleaner.packagemanager;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders AppEntry objects by their loaded labels using the locale's collation order.
 */
final class LabelComparator implements Comparator {
    private final Collator collator;

    LabelComparator() {
        this.collator = Collator.getInstance();
    }

    public final int compare(Object paramObject1, Object paramObject2) {
        AppEntry localAppEntry1 = (AppEntry) paramObject1;
        AppEntry localAppEntry2 = (AppEntry) paramObject2;
        return this.collator.compare(localAppEntry1.getLabel(),
                localAppEntry2.getLabel());
    }
}
