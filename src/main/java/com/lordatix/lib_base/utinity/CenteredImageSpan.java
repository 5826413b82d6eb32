/*
 * Draws an image span centred vertically on its text line instead of resting on the baseline.
 */
package com.lordatix.lib_base.utinity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int drID) {
        super(context, drID);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // center the drawable between the line's ascent and descent
        int transy = ((y + fm.descent + y + fm.ascent) / 2) - b.getBounds().bottom / 2;
        // Save and restore undo the translation, so later drawing on this canvas keeps its own
        // position.
        canvas.save();
        canvas.translate(x, transy);
        b.draw(canvas);
        canvas.restore();
    }
}
