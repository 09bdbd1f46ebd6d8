/*
 * Checks FILEUtils storage: typed values are held in one transaction and read back through the
 * obtain methods, unset keys give defaults, and serialized objects can be saved and fetched. The
 * second test shows that clear() also removes saved objects, while values held after it in the
 * same chain survive.
 */
package com.brirotra.library.util;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FILEUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void heldValuesReadBack() {
        // All five values are held in one transaction and are read back only after commit.
        FILEUtils.with(context).beginTransaction()
                .holdData("s", "text")
                .holdData("i", 7)
                .holdData("f", 1.5f)
                .holdData("b", true)
                .holdData("lat", 31.2304567)
                .commit();
        FILEUtils utils = FILEUtils.with(context);
        assertEquals("text", utils.obtainString("s"));
        assertEquals(7, utils.obtainInt("i"));
        assertEquals(1.5f, utils.obtainFloat("f"), 0f);
        assertTrue(utils.obtainBoolean("b"));
        // A double keeps all its digits and reads as any number type.
        assertEquals("31.2304567", utils.obtainString("lat"));
        assertEquals(31, utils.obtainInt("lat"));
        assertEquals(31.230457f, utils.obtainFloat("lat"), 1e-6f);
        // Unset keys.
        assertEquals("", utils.obtainString("none"));
        assertEquals(0, utils.obtainInt("none"));
        assertFalse(utils.obtainBoolean("none"));
    }

    @Test
    public void objectsAndClear() {
        FILEUtils.saveObject(context, "history", new ArrayList<>(Arrays.asList("a", "b")));
        assertEquals(Arrays.asList("a", "b"), FILEUtils.getObject(context, "history", ArrayList.class));

        // The order matters here: clear() runs before library_guide is held, so the saved list is
        // gone (getObject gives null) while library_guide reads back true.
        FILEUtils.with(context).clear().beginTransaction().holdData("library_guide", true).commit();
        assertNull(FILEUtils.getObject(context, "history", ArrayList.class));
        assertTrue(FILEUtils.with(context).obtainBoolean("library_guide"));
    }
}
