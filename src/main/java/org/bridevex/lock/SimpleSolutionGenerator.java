package org.bridevex.lock;

// This version simply enumerates all possible solutions, pushing the
// digits of each combination followed by an unlock and a reset.
public class SimpleSolutionGenerator {

    public static void main(final String[] args) {
        final StringBuilder solution = new StringBuilder();
        // Appends each bit set's digits in MASKS order. For example, 0x201 gives "01UR", and 0
        // gives "UR".
        for (int i = 0; i < 1 << 10; ++i) {
            for (int j = 0; j < Lock.MASKS.length; ++j) {
                if ((i & Lock.MASKS[j]) != 0) {
                    solution.append(j);
                }
            }
            solution.append("UR");
        }
        System.out.println(solution);
    }

}
