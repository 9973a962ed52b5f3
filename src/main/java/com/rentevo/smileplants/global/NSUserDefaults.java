/*
 * Emulates the one iOS user-defaults lookup the game relies on by mapping Android locale settings
 * to Apple-style language codes. objectForKey starts with the app's default locale and then adds
 * every system locale in order. Each locale passes through languageCode, and addLanguage drops
 * empty and repeated codes.
 */
package com.rentevo.smileplants.global;

import android.content.res.Resources;
import android.os.LocaleList;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The iOS settings store as far as the game uses it: "AppleLanguages" gives the device's preferred
 * languages, most preferred first, as the codes the scenes compare with ("en", "ja", "ko",
 * "zh-Hans", "zh-Hant", or another language's own code).
 */
public class NSUserDefaults {

	private static NSUserDefaults standard = null;

	public static NSUserDefaults standardUserDefaults() {
		if ( standard == null ) {
			standard = new NSUserDefaults();
		}
		return standard;
	}

	/**
	 * Only "AppleLanguages" is known; any other key gives null. The list is read again on every
	 * call, so it follows a change of the device language.
	 */
	public ArrayList<String> objectForKey(String key) {
		if ( !"AppleLanguages".equals(key) ) {
			return null;
		}
		ArrayList<String> langs = new ArrayList<String>();
		// The default locale goes first, so it ranks highest when it differs from the head of the
		// system list.
		addLanguage(langs, Locale.getDefault());
		// Resources.getSystem() gives the device configuration rather than this app's, so the
		// order follows the user's system language settings.
		LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
		for ( int i = 0; i < locales.size(); i++ ) {
			addLanguage(langs, locales.get(i));
		}
		return langs;
	}

	private static void addLanguage(ArrayList<String> langs, Locale locale) {
		String code = languageCode(locale);
		// An empty language code, as from an undefined locale, is skipped. contains keeps a
		// repeated code at its first, most preferred position.
		if ( code.length() > 0 && !langs.contains(code) ) {
			langs.add(code);
		}
	}

	/**
	 * Chinese becomes "zh-Hans" or "zh-Hant" by script, or by region when no script is given
	 * (Taiwan, Hong Kong and Macau write Traditional); other languages keep their language code.
	 */
	private static String languageCode(Locale locale) {
		String lang = locale.getLanguage();
		if ( !lang.equals("zh") ) {
			return lang;
		}
		String script = locale.getScript();
		if ( script.equals("Hant") ) {
			return "zh-Hant";
		}
		if ( script.equals("Hans") ) {
			return "zh-Hans";
		}
		// For example, zh_TW with no script gives zh-Hant, while zh_CN or plain zh falls through
		// to zh-Hans.
		String country = locale.getCountry();
		if ( country.equals("TW") || country.equals("HK") || country.equals("MO") ) {
			return "zh-Hant";
		}
		return "zh-Hans";
	}
}
