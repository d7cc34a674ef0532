/*
 * Holds both the combination and the pressed digits as 10-bit sets, one bit per digit taken from
 * MASKS, so unlocking compares sets without regard to order.
 */
package org.bridevex.lock;

import java.util.HashMap;
import java.util.Map;

public class Lock {

    private int combinationBits = 0;
    private int setBits = 0;

    public static final int ONE_MASK = 0x1;
    public static final int TWO_MASK = 0x2;
    public static final int THREE_MASK = 0x4;
    public static final int FOUR_MASK = 0x8;
    public static final int FIVE_MASK = 0x10;
    public static final int SIX_MASK = 0x20;
    public static final int SEVEN_MASK = 0x40;
    public static final int EIGHT_MASK = 0x80;
    public static final int NINE_MASK = 0x100;
    /**
     * Zero takes the top bit, so digits 1 to 9 map to bits 0 to 8.
     */
    public static final int ZERO_MASK = 0x200;

    /**
     * Indexed by digit, so for example MASKS[3] is 0x4.
     */
    public static final int[] MASKS = new int[] { ZERO_MASK, ONE_MASK, TWO_MASK, THREE_MASK, FOUR_MASK, FIVE_MASK,
            SIX_MASK, SEVEN_MASK, EIGHT_MASK, NINE_MASK, };

    /**
     * Maps a single-bit mask back to its digit; a key with more than one bit has no entry.
     */
    public static final Map<Integer, Integer> MASK_LABELS = new HashMap<>();

    static {
        MASK_LABELS.put(ONE_MASK, 1);
        MASK_LABELS.put(TWO_MASK, 2);
        MASK_LABELS.put(THREE_MASK, 3);
        MASK_LABELS.put(FOUR_MASK, 4);
        MASK_LABELS.put(FIVE_MASK, 5);
        MASK_LABELS.put(SIX_MASK, 6);
        MASK_LABELS.put(SEVEN_MASK, 7);
        MASK_LABELS.put(EIGHT_MASK, 8);
        MASK_LABELS.put(NINE_MASK, 9);
        MASK_LABELS.put(ZERO_MASK, 0);
    }

    /**
     * Not range-checked, so a bit above 0x200 can never be matched by pushDigit and unlock then
     * never succeeds.
     */
    public void setCombination(final int combination) {
        this.combinationBits = combination;
    }

    public void setCombinationNumber(final int number) {
        if (number < 0 || number > 9) {
            throw new IllegalArgumentException();
        }

        this.combinationBits |= MASKS[number];
    }

    public void pushDigit(final int digit) {
        if (digit < 0 || digit > 9) {
            throw new IllegalArgumentException();
        }

        this.setBits |= MASKS[digit];
    }

    public void clearCombination() {
        this.combinationBits = 0;
    }

    public void reset() {
        this.setBits = 0;
    }

    public boolean unlock() {
        // Needs an exact match, so extra digits fail; for example, combination 0x3 with digits 1,
        // 2 and 3 pressed gives 0x7.
        if (this.combinationBits == this.setBits) {
            return true;
        }
        return false;
    }

}
