/*
 * Accepts an edit only if the field's full text after the edit parses as a number between min and
 * max inclusive.
 */
package com.rallevio.earth3d.ui;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {
    private double min, max;

    public InputFilterMinMax(double min, double max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // A lone sign or dot is let through so that a value like "-0.5" can be typed one key
            // at a time.
            if ( "-".equals(source.toString()) || ".".equals(source.toString()) ) return null;
            // Splices the new text into the old text between dstart and dend. Typing "5" after "4"
            // gives 45, which is accepted for -90..90, while typing "9" after "9" gives 99, which
            // is rejected.
            double input = Double.parseDouble(dest.subSequence(0, dstart).toString() + source + dest.subSequence(dend, dest.length()).toString());
            if (isInRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) { }
        // Returning "" drops the typed text; for a deletion the source is already empty, so
        // clearing a field still goes through.
        return "";
    }

    private boolean isInRange(double a, double b, double c) {
        return c >= a && c <= b;
    }
}
