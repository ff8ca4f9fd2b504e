/*
 * Keeps the app's language choice in SharedPreferences as 1 for Italian and 2 for anything else,
 * and applies it by changing the default locale and the base context's resources. The language
 * field caches the code in memory, with 0 meaning not read yet.
 */
package it.evlalin.client.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Utility methods to manage the language settings
 *
 */
public class LanguageSettings {
	static int language = 0;
	
	public static void loadLanguage(Activity activity){
		SharedPreferences prefsLang = activity.getSharedPreferences("langsetting", Activity.MODE_PRIVATE);
		
		// The stored code defaults to the device's own language, so with no saved choice no locale
		// is applied.
		int current = (Locale.getDefault().getLanguage().equals(Locale.ITALIAN.getLanguage()))?1:2;
		
		language =  prefsLang.getInt("lang", current);
		if (current!=language && (language==2 && current!=1))
			return;
		
		// E.g. a saved 1 on an English device gives current 2 and switches to Italian; a saved 2
		// on an Italian device switches to English.
		if (language==2 && current==1)
			applyLocale(Locale.ENGLISH, activity);
		else if (language==1 && current!=1)
			applyLocale(Locale.ITALIAN, activity);
	
	}
	
	public static void saveLanguage(Activity activity, int lang){
		language = lang;
		SharedPreferences prefsLang = activity.getSharedPreferences("langsetting", Activity.MODE_PRIVATE);
		SharedPreferences.Editor prefsLangEditor = prefsLang.edit();
		prefsLangEditor.putInt("lang", lang);
		prefsLangEditor.commit();
		
		applyLocale((lang==1)?Locale.ITALY:Locale.ENGLISH, activity);
		
	}
	
	private static void applyLocale(Locale l, Activity activity){
		Locale.setDefault(l);
	    Configuration config = new Configuration();
	    config.locale = l;
	    activity.getBaseContext().getResources().updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());
	    // Formats are rebuilt after setDefault so their month and day names use the new locale.
	    DateFormatter.initFormats();
	    CategoryRegistry.reload();
	}
	
	public static boolean isItalian(Context context){
		if (language == 0){
			language = context.getSharedPreferences("langsetting", Activity.MODE_PRIVATE).getInt("lang", (Locale.getDefault().getLanguage().equals(Locale.ITALIAN.getLanguage()))?1:2);
		}
		return (language==1);
	}
}
