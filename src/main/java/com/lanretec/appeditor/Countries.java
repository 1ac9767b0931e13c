package com.lanretec.appeditor;

import java.util.Arrays;
import java.util.Locale;

/**
 * The country names the forms' roller offers, in English and in order.
 */
class Countries {
    final String[] names;

    Countries() {
        // One English name per ISO country code, sorted by String order. indexOf gives -1 for a
        // name not in the list.
        names = Arrays.stream(Locale.getISOCountries()).map(code -> new Locale("", code).getDisplayCountry(Locale.ENGLISH)).sorted().toArray(String[]::new);
    }

    String[] getNames() { return names; }

    int indexOf(String name) { return Arrays.asList(names).indexOf(name); }
}
