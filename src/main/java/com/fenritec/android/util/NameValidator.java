/*
 * Checks a name's length and pattern after trimming.
 */
package com.fenritec.android.util;

/**
 * A person's name: 2 to 20 Chinese characters or letters, with "·" or spaces between parts.
 */
public class NameValidator {

    private NameValidator() {
    }

    public static boolean isValid(String name) {
        if (name == null) {
            return false;
        }
        String trimmed = name.trim();
        // Length includes the separators, so "A B" passes at 3; a doubled or trailing separator
        // fails the pattern.
        return trimmed.length() >= 2 && trimmed.length() <= 20
                && trimmed.matches("[\\u4e00-\\u9fa5A-Za-z]+([·• ][\\u4e00-\\u9fa5A-Za-z]+)*");
    }
}
