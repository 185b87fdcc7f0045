/*
 * Stand-in for the class that holds the program's hidden strings, which is not in these sources.
 * It holds no text: for every offset it returns the Base64 form of the label "[offset]", so that
 * the program builds and runs and each message it prints shows which offset it asked for.
 */
package I;

import java.util.Base64;

public class I_2 {

    public static String I(int offset) {
        return Base64.getEncoder().encodeToString(("[" + offset + "]").getBytes());
    }
}
