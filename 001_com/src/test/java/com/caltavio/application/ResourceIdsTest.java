/*
 * Checks under Robolectric that every resource named in R resolves to the same id in the packaged
 * resources, and that names missing from the package resolve to nothing.
 */
package com.caltavio.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each packaged resource keeps the number the given R.java gives its name (public.xml). */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @Test
    public void packagedResourcesKeepTheirRNumbers() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        String pkg = "com.caltavio.application";
        int present = 0;
        for (Class<?> type : R.class.getClasses()) {
            // styleable holds arrays and attribute indexes, not resource ids.
            if (type.getSimpleName().equals("styleable")) continue;
            for (Field f : type.getFields()) {
                String name = pkg + ":" + type.getSimpleName() + "/" + f.getName();
                int id = f.getInt(null);
                int found = res.getIdentifier(name, null, null);
                // Hex strings make a mismatch readable in the failure message.
                if (found != 0) assertEquals(name, Integer.toHexString(id), Integer.toHexString(found));
                try {
                    assertEquals(Integer.toHexString(id), name, res.getResourceName(id));
                    present++;
                } catch (Resources.NotFoundException absent) {
                    // An id the package lacks must also have a name that does not resolve.
                    assertEquals(name, 0, found);
                }
            }
        }
        // Guards against passing with a nearly empty resource table.
        assertTrue(present > 1000);
    }
}
