/*
 * Checks that NSUserDefaults reports the device locale's language as the first AppleLanguages
 * entry; Robolectric's qualifiers set the locale for each test.
 */
package com.rentevo.smileplants.global;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class NSUserDefaultsTest {

	private static String firstLanguage() {
		return NSUserDefaults.standardUserDefaults().objectForKey("AppleLanguages").get(0);
	}

	@Test
	@Config(qualifiers = "+ja-rJP")
	public void japaneseDeviceGivesJa() {
		assertEquals("ja", firstLanguage());
	}

	@Test
	@Config(qualifiers = "+ko-rKR")
	public void koreanDeviceGivesKo() {
		assertEquals("ko", firstLanguage());
	}
}
