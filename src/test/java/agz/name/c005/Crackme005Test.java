/*
 * Runs the program in a separate JVM with a name and password on standard input, then checks its
 * captured output lines and exit code. The run helper stores the exit code in a field, which each
 * test reads after the call. Expected lines come from I_2.I offsets, used either raw or
 * Base64-decoded.
 */
package agz.name.c005;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import I.I_2;
import java.io.File;
import java.io.OutputStream;
import java.util.Base64;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Runs the program in its own process, as a user does, since its zero branch calls System.exit. */
class Crackme005Test {

    private int exitCode;

    /**
     * Launches the current JVM on the test classpath, then closes stdin after writing both lines
     * so the program sees end of input.
     */
    private List<String> run(String name, String password) throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                Crackme005.class.getName()).redirectErrorStream(true).start();
        try (OutputStream in = process.getOutputStream()) {
            in.write((name + "\n" + password + "\n").getBytes());
        }
        // Reads all output before waitFor, so a full pipe cannot block the child process forever.
        String output = new String(process.getInputStream().readAllBytes());
        exitCode = process.waitFor();
        return output.lines().toList();
    }

    private static String decoded(int offset) {
        return new String(Base64.getDecoder().decode(I_2.I(offset)));
    }

    @Test
    void wrongPasswordIsRefusedThenFooter() throws Exception {
        List<String> lines = run("alice", "123");
        assertEquals(0, exitCode);
        int refusal = lines.indexOf(decoded(254));
        // Expects a blank line and then five raw, undecoded strings after the refusal line. If the
        // refusal is absent, indexOf gives -1 and the check starts at the first line.
        assertEquals(List.of("", I_2.I(65), I_2.I(83), I_2.I(108), I_2.I(125), I_2.I(146)),
                lines.subList(refusal + 1, lines.size()));
        assertFalse(lines.contains(decoded(181)));
    }

    @Test
    void passwordThatIsNoNumberIsNamedUndecoded() throws Exception {
        List<String> lines = run("alice", "12a");
        assertEquals(0, exitCode);
        // The line after the decoded offset-14 message must be the raw offset-35 string.
        assertEquals(I_2.I(35), lines.get(lines.indexOf(decoded(14)) + 1));
        assertFalse(lines.contains(decoded(254)));
    }

    @Test
    void zeroPasswordEndsWithoutFooter() throws Exception {
        List<String> lines = run("alice", "0");
        assertEquals(0, exitCode);
        // In the zero branch, the decoded offset-319 message is the last line, and the exit code
        // is still 0.
        assertEquals(decoded(319), lines.get(lines.size() - 1));
        assertFalse(lines.contains(I_2.I(65)));
    }
}
