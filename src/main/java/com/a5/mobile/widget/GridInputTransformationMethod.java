/*
 * Masks text by showing the first character of the given mask in place of every source character
 * while keeping the length, so "123" with mask "●" displays "●●●".
 */
package com.a5.mobile.widget;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class GridInputTransformationMethod extends PasswordTransformationMethod {

    /**
     * Must be non-empty, since charAt reads its first character.
     */
    String mask;

    public GridInputTransformationMethod(String mask) {
        this.mask = mask;
    }

    public CharSequence getTransformation(CharSequence source, View view) {
        return new PasswordCharSequence(source);
    }

    private class PasswordCharSequence implements CharSequence {

        private CharSequence source;

        public PasswordCharSequence(CharSequence source) {
            this.source = source;
        }

        public int length() {
            return source.length();
        }

        public char charAt(int index) {
            return mask.charAt(0);
        }

        public CharSequence subSequence(int start, int end) {
            // Slices stay masked because the source slice is wrapped again.
            return new PasswordCharSequence(source.subSequence(start, end));
        }

    }
}
