/*
 * Checks that a Lock opens only when the set of pushed digits equals the set of combination
 * digits, in any order and with any repeats. reset empties the pushed digits, clearCombination
 * empties the combination, and any digit outside 0 to 9 is rejected.
 */
package org.bridevex.lock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LockTest {

    /**
     * Builds a lock whose combination is the set {0, 3}, with no digits pushed.
     */
    private static Lock lockFor03() {
        final Lock lock = new Lock();
        lock.setCombinationNumber(0);
        lock.setCombinationNumber(3);
        return lock;
    }

    @Test
    public void opensOnTheSetOfDigitsWhateverTheOrderOrRepeats() {
        final Lock lock = lockFor03();
        lock.pushDigit(3);
        assertFalse(lock.unlock());
        lock.pushDigit(0);
        assertTrue(lock.unlock());
        // An extra digit outside the combination closes the lock again, even though 0 and 3 are
        // both pushed.
        lock.pushDigit(5);
        assertFalse(lock.unlock());

        lock.reset();
        lock.pushDigit(0);
        lock.pushDigit(3);
        lock.pushDigit(3);
        assertTrue(lock.unlock());
    }

    @Test
    public void resetAndClearCombination() {
        final Lock lock = lockFor03();
        lock.pushDigit(0);
        lock.pushDigit(3);
        lock.reset();
        assertFalse(lock.unlock());

        // With no combination digits, an empty pushed set opens the lock, and any pushed digit
        // keeps it shut.
        lock.clearCombination();
        assertTrue(lock.unlock());
        lock.pushDigit(0);
        assertFalse(lock.unlock());
    }

    @Test
    public void rejectsDigitsOutsideZeroToNine() {
        final Lock lock = new Lock();
        assertThrows(IllegalArgumentException.class, () -> lock.setCombinationNumber(-1));
        assertThrows(IllegalArgumentException.class, () -> lock.setCombinationNumber(10));
        assertThrows(IllegalArgumentException.class, () -> lock.pushDigit(-1));
        assertThrows(IllegalArgumentException.class, () -> lock.pushDigit(10));
    }

}
