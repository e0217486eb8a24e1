/*
 * Formats and reads a mobile number in an EditText. format rebuilds the text from its characters
 * with a space before the fourth and the eighth. trimMobile strips every space again to give the
 * plain number.
 */
package com.brivonex.login.util;

import android.widget.EditText;

/**
 * A mobile number shown as 3-4-4 groups ("138 0013 8000") in its field, and read back without the
 * spaces.
 */
public final class PhoneNumberFormatter {
    /**
     * A single shared instance, since the class holds no state.
     */
    public static final PhoneNumberFormatter instance = new PhoneNumberFormatter();

    private PhoneNumberFormatter() {
    }

    public String trimMobile(EditText editText) {
        // Removes every space, so 123 4567 8901 reads back as 12345678901.
        return editText.getText().toString().replace(" ", "");
    }

    /**
     * Puts text's digits into the field in 3-4-4 groups, cursor at the end. A field that already
     * shows them is left alone, so a call from the field's own TextWatcher does not loop.
     */
    public static void format(EditText editText, String text) {
        // Only spaces are removed; any other character is kept and counted as a digit.
        String digits = text.replace(" ", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Spaces go before indices 3 and 7, so 12345678 becomes 123 4567 8. Characters beyond
            // the eleventh simply run on in the last group.
            if (i == 3 || i == 7) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        if (!formatted.toString().equals(editText.getText().toString())) {
            editText.setText(formatted);
            editText.setSelection(formatted.length());
        }
    }
}
