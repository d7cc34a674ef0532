/*
 * Runs the lock programs end to end by feeding text to standard input and comparing the captured
 * standard output. Each generator's output is piped into the tester, which must then report all
 * 1024 combinations as succeeded.
 */
package org.bridevex.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.function.Consumer;
import java.util.stream.IntStream;

import org.junit.Test;

public class CombinationTesterTest {

    /** Runs a program's main with the given standard input and returns its standard output. */
    private static String run(final Consumer<String[]> main, final String input) {
        // Saved so that the finally block restores the real streams even when main throws, which
        // the bad-input test depends on.
        final InputStream in = System.in;
        final PrintStream out = System.out;
        final ByteArrayOutputStream captured = new ByteArrayOutputStream();
        try {
            System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
            System.setOut(new PrintStream(captured, true, StandardCharsets.UTF_8));
            main.accept(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return captured.toString(StandardCharsets.UTF_8);
    }

    /**
     * Builds the tester's expected report: one line per number from 0 to 1023, marked succeeded
     * when the number is listed. For example, expected(1, 3) marks 0 failed, 1 succeeded, 2
     * failed, 3 succeeded, and every later number failed.
     */
    private static String expected(final int... succeeded) {
        final StringBuilder lines = new StringBuilder();
        for (int i = 0, k = 0; i < 1 << 10; ++i) {
            // The list must be ascending, because k only moves forward; an out-of-order value is
            // never matched.
            final boolean opens = k < succeeded.length && succeeded[k] == i;
            k += opens ? 1 : 0;
            lines.append(i).append(opens ? " succeeded" : " failed").append(System.lineSeparator());
        }
        return lines.toString();
    }

    @Test
    public void everyGeneratorOpensAllCombinations() {
        final String allSucceed = expected(IntStream.range(0, 1 << 10).toArray());
        for (final Consumer<String[]> generator : List.<Consumer<String[]>>of(SimpleSolutionGenerator::main,
                SearchSolutionGenerator::main, OptimizedSearchSolutionGenerator::main,
                RandomSearchSolutionGenerator::main)) {
            // Each generator is given empty input, and its whole output becomes the tester's
            // input.
            assertEquals(allSucceed, run(CombinationTester::main, run(generator, "")));
        }
    }

    @Test
    public void testerReportsEachCombinationInOrder() {
        assertEquals(expected(1, 3), run(CombinationTester::main, "1U2U\n"));
    }

    @Test
    public void testerRejectsBadInput() {
        final RuntimeException invalid = assertThrows(RuntimeException.class,
                () -> run(CombinationTester::main, "12X"));
        assertEquals("Invalid character: X", invalid.getMessage());
        // Empty input fails with NoSuchElementException rather than with the invalid-character
        // error.
        assertThrows(NoSuchElementException.class, () -> run(CombinationTester::main, ""));
    }

}
