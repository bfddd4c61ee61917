/*
 * Builds a set of type/name keys from the resource files. It then checks every public field of R's
 * nested classes whose key is in that set against the id that Robolectric's Resources reports for
 * that name.
 */
package com.raldevel.fakecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every value in R.java whose resource src/main/res defines is the id the build gave it. */
@RunWith(RobolectricTestRunner.class)
public class RTest {

    private static final Pattern VALUE = Pattern.compile("<(string|color|dimen|style|integer|bool|array|string-array|integer-array)\\s[^>]*?name=\"([^\"]+)\"");
    private static final Pattern ID = Pattern.compile("@\\+id/(\\w+)");

    @Test
    public void valuesMatchTheBuiltResources() throws Exception {
        Set<String> defined = new HashSet<>();
        // The path is relative, so the test must run from the module directory; otherwise
        // listFiles returns null.
        for (File dir : new File("src/main/res").listFiles()) {
            // Qualifiers are dropped: "drawable-hdpi" becomes "drawable" and "values-en" becomes
            // "values".
            String type = dir.getName().split("-")[0];
            for (File f : dir.listFiles()) {
                if (f.getName().equals("public.xml") || f.getName().equals("ids.xml")) {
                    continue;
                }
                // ISO-8859-1 maps every byte to a character, so binary files such as images read
                // without errors; the patterns need only ASCII.
                String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
                if (type.equals("values")) {
                    for (Matcher m = VALUE.matcher(text); m.find(); ) {
                        // "string-array" and "integer-array" become "array", matching R.array, and
                        // dots in style names become underscores, as in R.style.
                        defined.add(m.group(1).replaceAll(".*-", "") + "/" + m.group(2).replace('.', '_'));
                    }
                } else {
                    // Uses the file name before its first dot: "bg.9.png" gives "bg".
                    defined.add(type + "/" + f.getName().split("\\.")[0]);
                }
                for (Matcher m = ID.matcher(text); m.find(); ) {
                    defined.add("id/" + m.group(1));
                }
            }
        }
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int checked = 0;
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                String key = type.getSimpleName() + "/" + field.getName();
                if (defined.contains(key)) {
                    assertEquals(key, res.getIdentifier(field.getName(), type.getSimpleName(), "com.raldevel.fakecall"), field.getInt(null));
                    checked++;
                }
            }
        }
        // Fails the test if no field matched at all.
        assertTrue(checked > 0);
    }
}
