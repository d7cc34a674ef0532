/*
 * Tries one string of lock commands, read from standard input, against all 1024 possible
 * combinations and prints whether each one succeeded. For each combination, main sets it on a
 * single shared Lock and replays the string through unlocksLock. It then clears the pressed digits
 * so that nothing carries over to the next combination.
 */
package org.bridevex.lock;

import java.util.Scanner;

public class CombinationTester {

    public static void main(final String[] args) {
        // Get input string (solution)
        final String inputString = getInputString(args);
        final Lock lock = new Lock();

        // 1 << 10 is 1024, one bit per digit, so i runs through every subset of the ten digits;
        // for example, i = 3 is 0x1 | 0x2, which is digits 1 and 2.
        for (int i = 0; i < 1 << 10; ++i) {
            // Try this combination.
            lock.setCombination(i);

            // Does the input string unlock the lock?
            if (unlocksLock(lock, inputString)) {
                System.out.println(i + " succeeded");
            } else {
                System.out.println(i + " failed");
            }

            // Reset the lock for the next try.
            lock.reset();
        }
    }

    private static String getInputString(final String[] args) {
        try (final Scanner input = new Scanner(System.in)) {
            // Only the first whitespace-delimited token is used, and closing the Scanner also
            // closes System.in.
            return input.next();
        }
    }

    /**
     * Pressed digits build up as a set, so their order and any repeats don't matter. 'R' clears
     * only the pressed digits, and the first successful 'U' returns at once. Any other character,
     * including lowercase or whitespace, throws.
     */
    private static boolean unlocksLock(final Lock lock, final String inputString) {
        // Apply digits from the input string successively to the lock.
        for (final char c : inputString.toCharArray()) {
            switch (c) {
            case '0':
                lock.pushDigit(0);
                break;
            case '1':
                lock.pushDigit(1);
                break;
            case '2':
                lock.pushDigit(2);
                break;
            case '3':
                lock.pushDigit(3);
                break;
            case '4':
                lock.pushDigit(4);
                break;
            case '5':
                lock.pushDigit(5);
                break;
            case '6':
                lock.pushDigit(6);
                break;
            case '7':
                lock.pushDigit(7);
                break;
            case '8':
                lock.pushDigit(8);
                break;
            case '9':
                lock.pushDigit(9);
                break;
            case 'U':
                if (lock.unlock()) {
                    return true;
                }
                break;
            case 'R':
                lock.reset();
                break;
            default:
                throw new RuntimeException("Invalid character: " + c);
            }
        }

        // None of the unlock attempts in the input string succeeded.
        return false;
    }

}
