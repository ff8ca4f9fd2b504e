/*
 * Holds the per-language server base URLs and picks one from the language setting.
 */
package it.evlalin.client.android.network;

import android.content.Context;

import it.evlalin.client.android.util.LanguageSettings;

public class ServerUrls {
  public static String italianUrl="http://riot-server.example:8193/riot/it/";
  public static String italianFallbackUrl="http://riot-server.example:8193/riot/it/";
  public static String englishUrl="http://riot-server.example:8193/riot/en/";

	/**
	 * Italian settings get italianFallbackUrl, and all others get englishUrl.
	 */
	public static String getBaseUrl(Context c){
		if (LanguageSettings.isItalian(c)){
			return italianFallbackUrl;
		}
		else {
			return englishUrl;
		}
	}
}
