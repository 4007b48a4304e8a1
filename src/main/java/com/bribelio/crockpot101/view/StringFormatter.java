/*
 * Formats a float, dropping the ".0" when the value is whole.
 */
package com.bribelio.crockpot101.view;

public class StringFormatter {

    public static String formatFloat(float value) {
        String format;
        int intValue = (int)value;

        // Example: 3.0f gives "3" and 2.5f gives "2.5".
        if (value == intValue) {
            format = String.format("%d", intValue);
        } else {
            format = String.format("%s", value);
        }
        return format;
    }
}
