/*
 * Packages the app's resources with aapt, dumps the built table as text, then asserts that every
 * constant in R's nested classes appears there with its id, type and name.
 */
package com.norvotia.bros.sonic.gracity;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Scanner;
import org.junit.Test;

public class RTest {
    static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The \A delimiter makes next() return the whole output as one token; empty output yields
        // "".
        Scanner in = new Scanner(p.getInputStream()).useDelimiter("\\A");
        String out = in.hasNext() ? in.next() : "";
        assertTrue(out, p.waitFor() == 0);
        return out;
    }

    @Test
    public void everyIdNamesItsResource() throws Exception {
        run("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", "target/res.apk");
        String dump = run("aapt", "dump", "resources", "target/res.apk");
        for (Class<?> type : R.class.getClasses())
            for (Field f : type.getFields()) {
                // %08x zero-pads the id to eight hex digits, matching the dump's format, so 0x1
                // becomes 0x00000001.
                String line = String.format("0x%08x com.norvotia.bros.sonic.gracity:%s/%s:",
                        f.getInt(null), type.getSimpleName(), f.getName());
                assertTrue(line, dump.contains(line));
            }
    }
}
