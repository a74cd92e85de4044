package de.elnonix.pinlock.text;

import android.text.method.ReplacementTransformationMethod;

/**
 * The dotTransformationMethod hides input in a textBox by replacing each digit by a dot
 */
public class DotTransformationMethod extends ReplacementTransformationMethod {
    /**
     * Bullet character shown in place of each digit.
     */
    private static char DOT = '\u2022';

    protected char[] getOriginal() {
        // Only digits are masked, and index i here maps to index i in getReplacement, so both
        // arrays must be the same length.
        return new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
    }

    protected char[] getReplacement() {
        return new char[]{DOT, DOT, DOT, DOT, DOT, DOT, DOT, DOT, DOT, DOT};
    }
}
