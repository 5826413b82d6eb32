/*
 * Filters EditText input so the field holds a non-negative number with at most two digits after a
 * single decimal point. For each edit it returns either the empty string, which rejects the typed
 * text, or the text to insert. The rejection rules depend on whether the current text already has
 * a point, and a final check keeps the value from exceeding Integer.MAX_VALUE.
 */
package com.lordatix.lib_base.utinity;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {

    private static final int MIN_VALUE = 0;
    private static final int MAX_VALUE = Integer.MAX_VALUE;
    private static final String DECIMAL_POINT = ".";
    private static final String ZERO_STRING = "0";
    private static final int DECIMAL_DIGITS = 2;
    /**
     * Matches text made only of digits and points, including the empty text.
     */
    Pattern numberPattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceString = source.toString();
        String destString = dest.toString();
        CharSequence result;
        // Deletions arrive with an empty source, and returning the empty string lets them through.
        if (TextUtils.isEmpty(sourceString)) {
            result = "";
        } else {
            Matcher numberMatcher = numberPattern.matcher(source);
            if (destString.contains(DECIMAL_POINT)) {
                if (numberMatcher.matches()) {
                    if (source.toString().contains(DECIMAL_POINT)) {
                        return "";
                    }
                    // Counts characters between the point and the edit end. Example: inserting at
                    // the end of "1.2" gives 3 - 1 = 2 and is accepted, while inserting at the end
                    // of "1.23" gives 4 - 1 = 3 and rejects the digit. Edits left of the point
                    // give a negative count and pass.
                    int index = destString.indexOf(DECIMAL_POINT);
                    int mlength = dend - index;
                    if (mlength > DECIMAL_DIGITS) {
                        return dest.subSequence(dstart, dend);
                    }
                } else {
                    return "";
                }
            } else {
                if (!numberMatcher.matches()) {
                    return "";
                }
                // A point cannot start the number, and after a lone 0 only a point may follow, so
                // "05" is refused while "0.5" is allowed.
                if (DECIMAL_POINT.equals(source.toString()) && TextUtils.isEmpty(destString)) {
                    return "";
                }
                if (!DECIMAL_POINT.equals(source.toString()) && ZERO_STRING.equals(destString)) {
                    return "";
                }
            }

            // values beyond the maximum keep the original text
            double newVal = Double.parseDouble(destString + sourceString);
            // The size check parses the existing text with the new text appended at its end,
            // whatever the cursor position.
            if (newVal > MAX_VALUE) {
                result = dest.subSequence(dstart, dend);
            } else {
                result = dest.subSequence(dstart, dend) + sourceString;
            }
        }
        return result;
    }
}
