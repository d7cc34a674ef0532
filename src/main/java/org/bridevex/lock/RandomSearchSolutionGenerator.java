package org.bridevex.lock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// This version chooses a target combination, pushes digits towards it
// while trying every untried combination reached on the way, and then
// resets. This process is repeated until every combination has been
// tried.
//
// Both the target combination and the order in which its digits are
// pushed are chosen at random.
public class RandomSearchSolutionGenerator {

    /**
     * Indexed by combination bit set, 0..1023. numUntriedSolutions counts the true entries.
     */
    private boolean[] untriedCombos = new boolean[1 << 10];
    private int[] numOnBits = new int[1 << 10];
    private int targetCombination;
    private int currentCombination;
    private int numUntriedSolutions = 1 << 10;

    public static void main(final String[] args) {
        new RandomSearchSolutionGenerator().solve();
    }

    private void solve() {
        // Initialize stuff.
        init();

        // Build solution string.
        final StringBuilder solution = new StringBuilder();
        // The empty combination is tried before any digit, so no target is 0. A target of 0 would
        // make a round that pushes nothing.
        attemptMatchUntriedSolution(solution);
        while (this.numUntriedSolutions > 0) {
            chooseTargetCombination();
            // chooseNextDigit returns only missing target digits, so this ends within ten pushes,
            // and reaching the target marks it tried.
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
        // Collect all untried combinations.
        final List<Integer> untriedCombinations = new ArrayList<>();
        for (int i = 0; i < 1 << 10; ++i) {
            if (this.untriedCombos[i]) {
                untriedCombinations.add(i);
            }
        }

        // Choose one of them at random.
        Collections.shuffle(untriedCombinations);
        // The list is never empty, because solve calls this only while numUntriedSolutions > 0.
        this.targetCombination = untriedCombinations.iterator().next();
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

    private int chooseNextDigit() {
        // Which digits are still needed to get to the target combination?
        final int newBits = this.currentCombination ^ this.targetCombination;

        // Order digits randomly.
        final List<Integer> masks = new ArrayList<>();
        for (final int mask : Lock.MASKS) {
            masks.add(mask);
        }
        Collections.shuffle(masks);

        // Choose one that's needed to get to the target combo.
        for (final int mask : masks) {
            if ((newBits & mask) != 0) {
                return mask;
            }
        }

        // Unreachable while the current combination differs from the target.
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
