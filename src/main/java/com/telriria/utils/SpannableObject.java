/*
 * Builds styled text piece by piece. Each addSpan call appends a string in the given colour,
 * optionally in a font resource, and getSpan returns the builder with everything appended so far.
 */
package com.telriria.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;

import androidx.core.content.res.ResourcesCompat;

public class SpannableObject {

    private final Context context;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public SpannableObject(Context context) {
        this.context = context;
    }

    public void addSpan(String text, int color, int fontRes, boolean applyFont) {
        // Recording the length before appending limits the spans to the new text. For example,
        // after "Hi " (length 3), adding "there" styles positions 3 to 8.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (applyFont) {
            builder.setSpan(new FontSpan(ResourcesCompat.getFont(context, fontRes)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public CharSequence getSpan() {
        return builder;
    }

    /**
     * Sets the typeface both when drawing and when measuring, so text width is computed in the
     * same font the text is drawn in.
     */
    private static class FontSpan extends MetricAffectingSpan {
        private final Typeface typeface;

        FontSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setTypeface(typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setTypeface(typeface);
        }
    }
}
