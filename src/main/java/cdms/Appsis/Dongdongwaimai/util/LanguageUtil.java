/*
 * Builds a Locale from the language code, makes it the JVM default, and writes it into the
 * configuration of the given context's resources and, if that is a different object, of the
 * application context's resources.
 */
package cdms.Appsis.Dongdongwaimai.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the app's language ("zh" or "ko") to its resources, so that strings follow the setting.
 */
public class LanguageUtil {

	public LanguageUtil(Context context) {
	}

	@SuppressWarnings("deprecation")
	public static void setLocale(Context context, String language) {
		Locale locale = new Locale(language);
		// Also changes the default locale for the whole process, which affects formatting that
		// doesn't pass a locale.
		Locale.setDefault(locale);
		Resources resources = context.getResources();
		Configuration config = new Configuration(resources.getConfiguration());
		config.locale = locale;
		resources.updateConfiguration(config, resources.getDisplayMetrics());
		// Skipped when the context is the application context itself, so the same resources aren't
		// updated twice.
		if (context.getApplicationContext() != null && context.getApplicationContext() != context) {
			Resources app = context.getApplicationContext().getResources();
			app.updateConfiguration(config, app.getDisplayMetrics());
		}
	}
}
