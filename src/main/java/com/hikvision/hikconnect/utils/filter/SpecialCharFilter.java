package com.hikvision.hikconnect.utils.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps typed text to printable ASCII: letters, digits and the keyboard's symbols. Spaces,
 * control characters, emoji and other scripts are dropped.
 */
public class SpecialCharFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder(end - start);
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c > ' ' && c < 0x7f) {
                kept.append(c);
            }
        }
        // null keeps the source as it is
        return kept.length() == end - start ? null : kept.toString();
    }
}
