/*
 * Orders AppEntry objects by label using the default-locale Collator. getLabel returns null until
 * loadLabel has run on an entry.
 */
package com.elvovo.cleaner.packagemanager;

import java.text.Collator;
import java.util.Comparator;

final class LabelComparator implements Comparator {
    private final Collator collator;

    LabelComparator() {
        this.collator = Collator.getInstance();
    }

    public final int compare(Object first, Object second) {
        AppEntry entry1 = (AppEntry) first;
        AppEntry entry2 = (AppEntry) second;
        return this.collator.compare(entry1.getLabel(),
                entry2.getLabel());
    }
}
