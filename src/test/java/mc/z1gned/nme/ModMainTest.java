/*
 * Runs the loader once with the ten target class names as arguments and captures everything it
 * prints to stdout and stderr in one string, then searches that text. One test checks for the
 * mod's startup log line; the other expects one result line per ordered pair of targets, such as
 * "0 class_1880 accepts 1 class_1881: true", and false only where a target is paired with itself.
 */
package mc.z1gned.nme;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import net.fabricmc.loader.Knot;
import org.junit.BeforeClass;
import org.junit.Test;

public class ModMainTest {
    static final String[] TARGETS = {"class_1880", "class_1881", "class_1882", "class_1894", "class_1896",
            "class_1898", "class_1900", "class_1909", "class_1910", "class_1913"};
    static String output;

    @BeforeClass
    public static void runLoader() throws Exception {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintStream both = new PrintStream(buffer, true);
        // Both streams go to one auto-flushing stream, so log lines and result lines land in the
        // same buffer in the order they were written.
        System.setOut(both);
        System.setErr(both);
        Knot.main(TARGETS);
        System.setOut(out);
        System.setErr(err);
        output = buffer.toString();
    }

    @Test
    public void loaderStartsTheMod() {
        assertTrue(output, output.contains("INFO nme - "));
    }

    @Test
    public void everyEnchantmentAcceptsEveryOtherButItself() {
        // The ten targets give 10 × 10 = 100 checks, including the ten diagonal ones that must end
        // in false; a failure prints the whole captured output.
        for (int i = 0; i < TARGETS.length; i++)
            for (int j = 0; j < TARGETS.length; j++)
                assertTrue(output, output.contains(i + " " + TARGETS[i] + " accepts " + j + " " + TARGETS[j] + ": " + (i != j)));
    }
}
