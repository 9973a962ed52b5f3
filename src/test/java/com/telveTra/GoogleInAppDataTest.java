/*
 * Checks that the shared catalogue maps the ten gold and coin product ids, in list order, to pay
 * codes counting up from 17446001, so spaf_115gold at index 2 gets 17446003. An id outside the
 * list returns null.
 */
package com.telveTra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class GoogleInAppDataTest {
    @Test
    public void everyProductMapsToItsPayCodeAndUnknownIdsToNull() {
        GoogleInAppData data = GoogleInAppData.sharedGoogleInAppData();
        String[] ids = { "spaf_10gold", "spaf_55gold", "spaf_115gold", "spaf_600gold", "spaf_1300gold",
                "spaf_100coin", "spaf_550coin", "spaf_1150coin", "spaf_6000coin", "spaf_13000coin" };
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], String.valueOf(17446001 + i), data.getItemIdData(ids[i]).itemPayCode);
        }
        assertNull(data.getItemIdData("spaf_1gold"));
    }
}
