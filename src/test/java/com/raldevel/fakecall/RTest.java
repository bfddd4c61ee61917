package com.raldevel.fakecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every value in R.java whose resource src/main/res defines is the id the build gave it. */
@RunWith(RobolectricTestRunner.class)
public class RTest {

    @Test
    public void valuesMatchTheBuiltResources() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        StringBuilder values = new StringBuilder();
        List<String> files = new ArrayList<>();
        for (File dir : new File("src/main/res").listFiles()) {
            for (File f : dir.listFiles()) {
                String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
                if (dir.getName().startsWith("values")) {
                    values.append(text);
                } else {
                    files.add(dir.getName().split("-")[0] + "/" + f.getName().split("\\.")[0]);
                    values.append(text);
                }
            }
        }
        int checked = 0;
        for (Class<?> type : R.class.getClasses()) {
            String t = type.getSimpleName();
            for (Field field : type.getFields()) {
                String name = field.getName();
                boolean defined = files.contains(t + "/" + name)
                        || values.indexOf("name=\"" + name + "\"") >= 0
                        || values.indexOf("name=\"" + name.replace('_', '.') + "\"") >= 0
                        || (t.equals("id") && values.indexOf("@+id/" + name + "\"") >= 0);
                if (!defined) {
                    continue;
                }
                assertEquals(t + "/" + name, res.getIdentifier(name, t, "com.raldevel.fakecall"), field.getInt(null));
                checked++;
            }
        }
        assertTrue(checked > 0);
    }
}
