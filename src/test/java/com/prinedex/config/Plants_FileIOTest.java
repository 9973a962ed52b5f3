/*
 * Checks that Plants_FileIO round-trips data through files: ints packed with BufSave, a long
 * converted with longToByte, and a serialized object. It also checks that reading a missing file
 * gives null.
 */
package com.prinedex.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Plants_FileIOTest {
    @Test
    public void intsLongsAndObjectsReadBackAndAMissingFileIsNull() throws Exception {
        // The shared instance is cleared by reflection first so that sharedFileIO builds a new one
        // on this test's application.
        java.lang.reflect.Field shared = Plants_FileIO.class.getDeclaredField("_sharedFileIO");
        shared.setAccessible(true);
        shared.set(null, null);
        Plants_FileIO io = Plants_FileIO.sharedFileIO(RuntimeEnvironment.getApplication());

        byte[] buf = new byte[8];
        // A negative value checks that the sign survives packing. Each slot is 4 bytes, so the
        // second int goes at offset 4.
        Plants_FileIO.BufSave(-123456, buf, 0);
        Plants_FileIO.BufSave(7, buf, 4);
        io.Write("ints.sav", buf);
        byte[] back = io.Read("ints.sav", 8);
        assertEquals(-123456, Plants_FileIO.BufLoad(back, 0));
        assertEquals(7, Plants_FileIO.BufLoad(back, 4));

        // 1L << 40 | 5 sets bits above 32, so a conversion that dropped the high word would fail.
        io.Write("long.sav", Plants_FileIO.longToByte(1L << 40 | 5));
        assertEquals(1L << 40 | 5, Plants_FileIO.byteToLong(io.Read("long.sav", 8)));

        io.WriteObject("ids.sav", new long[]{3, 9});
        assertArrayEquals(new long[]{3, 9}, (long[]) io.ReadObject("ids.sav"));

        assertNull(io.Read("missing.sav", 4));
        assertNull(io.ReadObject("missing.sav"));
    }
}
