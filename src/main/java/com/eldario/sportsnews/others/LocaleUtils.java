package com.eldario.sportsnews.others;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LocaleUtils {
    /**
     * Turns a locale as written in resources ("hi", "pt_BR" or "pt-rBR") into a language tag
     * ("hi", "pt-BR") that Locale.forLanguageTag reads.
     */
    public static String transform(String locale) {
        return locale.trim().replace("-r", "-").replace('_', '-');
    }

    /**
     * Makes the language tag the default locale and the locale of the context's resources, so
     * strings and layouts loaded from now on follow it.
     */
    public static void updateLocaleConfiguration(Context context, String language) {
        Locale locale = Locale.forLanguageTag(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
