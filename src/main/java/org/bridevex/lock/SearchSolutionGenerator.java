package org.bridevex.lock;

import java.util.Arrays;

// This version picks the untried combination with the most on bits as a
// target, pushes digits towards it while trying every untried combination
// reached on the way, and then resets. This process is repeated until
// every combination has been tried.
public class SearchSolutionGenerator {

    /**
     * Indexed by combination bit set, 0..1023. numUntriedSolutions counts the true entries.
     */
    private boolean[] untriedCombos = new boolean[1 << 10];
    private int targetCombination;
    private int currentCombination;
    private int numUntriedSolutions = 1 << 10;

    public static void main(final String[] args) {
        new SearchSolutionGenerator().solve();
    }

    private void solve() {
        // Initialize stuff.
        final StringBuilder solution = new StringBuilder();
        Arrays.fill(this.untriedCombos, true);

        // Build solution string.
        attemptMatchUntriedSolution(solution);
        while (this.numUntriedSolutions > 0) {
            chooseTargetCombination();
            while (this.currentCombination != this.targetCombination) {
                pushDigit(solution);
                attemptMatchUntriedSolution(solution);
            }
            resetDigits(solution);
        }

        // Output solution string.
        System.out.println(solution);
    }

    private void chooseTargetCombination() {
        // Choose the unused solution with the most on bits.
        int targetNumOnBits = 0;
        // -1 would remain only if 0 were the only untried combo, but 0 is tried before the first
        // call.
        int targetCombo = -1;
        for (int i = 0; i < 1 << 10; ++i) {
            if (this.untriedCombos[i]) {
                final int numOnBits = countOnBits(i);
                // Strict >, so ties go to the lowest index.
                if (numOnBits > targetNumOnBits) {
                    targetCombo = i;
                    targetNumOnBits = numOnBits;
                }
            }
        }
        this.targetCombination = targetCombo;
    }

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

    /**
     * Takes the lowest-indexed untried superset of the current combination that still needs a
     * target digit. Returns that combo's first needed digit in MASKS order, with 0 first.
     */
    private int chooseNextDigit() {
        // Find the digit that, if used next, will lead us to a new
        // untried combination.
        for (int i = 1; i < 1 << 10; ++i) {
            // Make sure this is an untried solution.
            if (!this.untriedCombos[i]) {
                continue;
            }

            // Make sure it is reachable from the current combination.
            if ((this.currentCombination & i) != this.currentCombination) {
                continue;
            }

            // What bits are needed to get to that untried combination?
            final int newBits = i ^ this.currentCombination;

            // What part of the target solution does this untried combination
            // represent?
            final int targetBits = newBits & this.targetCombination;
            // Values are never negative, so this skips combos that add no target digit.
            if (targetBits <= 0) {
                continue;
            }

            // Choose the first digit in MASKS order that is in this part.
            for (final int mask : Lock.MASKS) {
                if ((targetBits & mask) != 0) {
                    return mask;
                }
            }
        }

        // Choose an arbitrary bit to get us some place. This part of
        // the condition should never get evaluated.
        final int newBits = this.currentCombination ^ this.targetCombination;
        // The target is untried and a superset of the current combination, so the loop above
        // normally returns before this point.
        for (final int mask : Lock.MASKS) {
            if ((newBits & mask) != 0) {
                return mask;
            }
        }

        throw new RuntimeException();
    }

    private void attemptMatchUntriedSolution(final StringBuilder solution) {
        // Also reached when the target is hit, so each round tries at least the target.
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
