package org.bridevex.lock;

import java.util.Arrays;

// This version picks the untried combination with the most on bits
// as a target, pushes digits towards it while trying every untried
// combination reached on the way, and then resets. This process is
// repeated until every combination has been tried.
//
// It also uses a heuristic for determining which digit to try next.
// Instead of just trying the digits in order, it picks the digit
// that occurs in the target part of the most untried combinations
// still reachable from the current combination.
public class OptimizedSearchSolutionGenerator {

    /**
     * Indexed by combination bit set, 0..1023. numUntriedSolutions counts the true entries, and
     * solve ends when it reaches 0.
     */
    private boolean[] untriedCombos = new boolean[1 << 10];
    private int[] numOnBits = new int[1 << 10];
    private int targetCombination;
    private int currentCombination;
    private int numUntriedSolutions = 1 << 10;

    public static void main(final String[] args) {
        new OptimizedSearchSolutionGenerator().solve();
    }

    private void solve() {
        // Initialize stuff.
        init();

        // Build solution string.
        final StringBuilder solution = new StringBuilder();
        // Tries the empty combination first, so every later target has at least one on bit and
        // chooseTargetCombination never leaves -1.
        attemptMatchUntriedSolution(solution);
        while (this.numUntriedSolutions > 0) {
            chooseTargetCombination();
            // Each pushed digit is in the target but not yet on, so the current combination stays
            // a subset of the target. It reaches the target in at most ten pushes, and the target
            // is then tried.
            while (this.currentCombination != this.targetCombination) {
                pushDigit(solution);
                attemptMatchUntriedSolution(solution);
            }
            resetDigits(solution);
        }

        // Output solution string.
        System.out.println(solution);
    }

    private void init() {
        for (int i = 0; i < 1 << 10; ++i) {
            this.numOnBits[i] = countOnBits(i);
        }
        Arrays.fill(this.untriedCombos, true);
    }

    private void chooseTargetCombination() {
        int targetNumOnBits = 0;
        int targetCombo = -1;
        for (int i = 0; i < 1 << 10; ++i) {
            // Strict >, so ties go to the lowest index.
            if (this.untriedCombos[i] && this.numOnBits[i] > targetNumOnBits) {
                targetCombo = i;
                targetNumOnBits = this.numOnBits[i];
            }
        }
        this.targetCombination = targetCombo;
    }

    /**
     * Called only with 0..1023. For example, 0x205 gives 3.
     */
    private int countOnBits(int n) {
        int numOnBits = 0;
        while (n > 0) {
            numOnBits += n % 2;
            n /= 2;
        }
        return numOnBits;
    }

    private void pushDigit(final StringBuilder solution) {
        final int mask = chooseNextDigit();
        solution.append(Lock.MASK_LABELS.get(mask));
        this.currentCombination |= mask;
    }

    private int chooseNextDigit() {
        int bestMask = -1;
        int bestNumSolutions = 0;

        // Find the digit that, if used next, would get us closest to an
        // untried combination. The value of the heuristic is the number
        // of untried combos that this digit would enable (if used next).
        for (final int mask : Lock.MASKS) {
            // Make sure this digit is not already used.
            if ((mask & this.currentCombination) != 0) {
                continue;
            }

            // Compute the number possible solutions.
            int numSolutions = 0;
            // Counts untried supersets of the current combination. Each one adds to every
            // candidate digit that lies in its target part.
            for (int combo = 1; combo < (1 << 10); ++combo) {
                // Ignore tried combos or untried combos that don't include the
                // bits already on in the current combination.
                if (!this.untriedCombos[combo] || (this.currentCombination & combo) != this.currentCombination) {
                    continue;
                }

                // What bits of this combo are not on in the current
                // combination?
                final int newBits = combo ^ this.currentCombination;

                // What part of the target combination is in the additional bits?
                final int targetBits = newBits & this.targetCombination;
                if (targetBits <= 0) {
                    continue;
                }

                // Will this digit be in these target bits?
                if ((targetBits & mask) != 0) {
                    ++numSolutions;
                }
            }

            // Would this digit be a better choice?
            if (numSolutions > bestNumSolutions) {
                bestMask = mask;
                bestNumSolutions = numSolutions;
            }
        }

        // If we found a best digit, use it.
        if (bestMask > 0) {
            return bestMask;
        }

        // The target is itself untried and a superset of the current combination, so the scan
        // above normally finds a digit. This takes the first missing target digit.
        final int newBits = this.currentCombination ^ this.targetCombination;
        for (final int mask : Lock.MASKS) {
            if ((newBits & mask) != 0) {
                return mask;
            }
        }

        throw new RuntimeException();
    }

    private void attemptMatchUntriedSolution(final StringBuilder solution) {
        if (this.untriedCombos[this.currentCombination]) {
            solution.append("U");
            this.untriedCombos[this.currentCombination] = false;
            --this.numUntriedSolutions;
        }
    }

    private void resetDigits(final StringBuilder solution) {
        solution.append("R");
        this.currentCombination = 0;
    }

}
