/*
 * Reads a user name and a numeric password from standard input, turns the name into a number built
 * from its character codes, shifts that number by amounts taken from the running JVM, and reports
 * whether its text form equals the password's. main fixes the order: header, two prompts, number
 * check, scoring, comparison, result, footer. All input goes through one shared Scanner on
 * System.in.
 */
package agz.name.c005;

import I.I_2;

import java.util.Base64;
import java.util.Scanner;

public class Crackme005 {

    private static final Scanner scanner = new Scanner(System.in);

    public static final void main(String[] args) {
        printHeader(5);

        System.out.println(decodeBase64(I_2.I(1)));
        String username = readLine();
        System.out.println(decodeBase64(I_2.I(14)));
        String password = readLine();

        // A non-numeric password skips scoring entirely, but the footer is still printed.
        if (!isNumeric(password)) {
            System.out.println(I_2.I(35));
        } else {
            double dPassword = Double.parseDouble(password);

            // A zero password ends the program inside computeScore before the name is turned into
            // a number.
            computeScore(dPassword);

            double usernameValue = toDoubleFromCodes(username);
            double usernameAdjusted = computeScore(usernameValue);

            boolean areIdentical = valuesMatch(usernameAdjusted, dPassword);

            printResult(areIdentical);
        }

        printFooter();
    }

    private static boolean isNumeric(String strNum) {
        try {
            // parseDouble also accepts forms such as "NaN", "1e3" and surrounding spaces, so these
            // count as numeric.
            Double.parseDouble(strNum);
        } catch (Exception nfe) {
            return false;
        }
        return true;
    }

    /**
     * Joins each character's decimal code, so "AB" becomes "6566" and then 6566.0. An empty name
     * gives an empty string, which Double.parseDouble rejects with NumberFormatException.
     */
    private static double toDoubleFromCodes(String input) {
        StringBuilder userNameBuilder = new StringBuilder();
        for (char ch : input.toCharArray()) {
            userNameBuilder.append((int) ch);
        }
        return Double.parseDouble(userNameBuilder.toString());
    }

    // Adjusts the value using the processor count and total memory of the running JVM
    private static double computeScore(double toAdjust) {
        // Both 0.0 and -0.0 equal 0 here, so either one stops the program.
        if (toAdjust == 0) {
            System.out.println(decodeBase64(I_2.I(319)));
            System.exit(0);
        }

        double retVal = toAdjust;
        int processorsCount = Runtime.getRuntime().availableProcessors();

        double totalMemory = Runtime.getRuntime().totalMemory();

        retVal -= totalMemory / 100000000d;
        retVal += processorsCount * 28;
        retVal += totalMemory / 107543d;
        // For 6566.0, whose text "6566.0" has length 6, with 268435456 bytes of total memory and 4
        // processors the result is about 6566 - 2.684 + 112 + 2496.076 - 44739242.667 =
        // -44730071.3, so the score depends on the machine and heap size.
        retVal -= totalMemory / toText(toAdjust).length();

        return retVal;
    }

    private static String toText(double toCheck) {
        return Double.toString(toCheck);
    }

    private static String readLine() {
        return scanner.nextLine();
    }

    private static void printHeader(int num) {
        System.out.println("");
        // Header and footer lines print I_2.I results as they are, without Base64 decoding.
        System.out.println(I_2.I(364) + num);
        System.out.println(I_2.I(380));
        System.out.println(I_2.I(411));
        System.out.println("");
    }

    private static boolean valuesMatch(double usernameAdjusted, double dPassword) {
        String upAsString = toText(usernameAdjusted);
        String dpAsString = toText(dPassword);
        // Comparing text rather than numbers makes NaN match NaN and keeps 0.0 and -0.0 apart.
        return upAsString.equals(dpAsString);
    }

    private static String decodeBase64(String input) {
        byte[] decodedString = Base64.getDecoder().decode(input);
        // Invalid Base64 makes decode throw IllegalArgumentException, and the bytes are read with
        // the platform default charset.
        return new String(decodedString);
    }

    private static void printFooter() {
        System.out.println("");
        System.out.println(I_2.I(65));
        System.out.println(I_2.I(83));
        System.out.println(I_2.I(108));
        System.out.println(I_2.I(125));
        System.out.println(I_2.I(146));
    }

    private static void printResult(boolean result) {
        if (result) {
            System.out.println(decodeBase64(I_2.I(181)));
        } else {
            System.out.println(decodeBase64(I_2.I(254)));
        }
    }
}
