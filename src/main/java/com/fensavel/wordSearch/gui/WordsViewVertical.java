package com.fensavel.wordSearch.gui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;

import java.util.ArrayList;

import app.core.Word;

public class WordsViewVertical extends WordsView {

    /** The width that lines wrap at: the one last offered to onMeasure, then the laid-out one. */
    private int wrapWidth;

    public WordsViewVertical (Context context) { super (context); }
    public WordsViewVertical (Context context, AttributeSet attrs) { super (context, attrs); }
    public WordsViewVertical (Context context, AttributeSet attrs, int defStyle) { super (context, attrs, defStyle); }

    @Override
    protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
        if (foundWords == null || words == null) {
            super.onMeasure (widthMeasureSpec, heightMeasureSpec); 
            return;
        }
        // Width determined by field.
        // Compute height that would be needed to display all words in required width
        int nominalWidth = MeasureSpec.getSize (widthMeasureSpec);
        wrapWidth = nominalWidth;
        PointF bottomLeft = drawWords (null, null);
        // y is the last baseline. One more text size leaves room below it, and +1 covers
        // truncation.
        float nominalHeight = bottomLeft.y + normalPaint.getTextSize() + 1.0F;
        setMeasuredDimension (nominalWidth, (int) nominalHeight); 
    }

    @Override
    protected void onSizeChanged (int w, int h, int oldW, int oldH) {
        wrapWidth = w;
    }

    @Override
    protected final void updateLayout() {
        // Set height to be what would be used to display all words
        if (foundWords == null || words == null) return;
        // Line wrapping needs a width, so nothing can be measured before a width exists.
        if (getWidth() == 0) return;
        PointF bottomLeft = drawWords(null, null);
        int nominalHeight = (int) (bottomLeft.y + normalPaint.getTextSize() + 1);
        setMinimumHeight (nominalHeight);
        requestLayout();
    }
 
    @Override
    protected final PointF drawWords (Canvas canvas, PointF origin) {
        if (origin == null) origin = new PointF();
        origin.x = 0.0F;
        // The first baseline is one text size down from the top.
        origin.y = normalPaint.getTextSize();
        drawWordColumn(canvas, normalPaint, origin, words);
        // Found words continue on the same line flow after the unfound words.
        if (showFound)
            drawWordColumn(canvas, struckPaint, origin, foundWords);
        // origin now holds the position after the last word; its y is the baseline of the last line
        return origin;
    }

    private void drawWordColumn (Canvas canvas, Paint paint, PointF origin, ArrayList<Word> words) {
        // Draw words left to right starting at top left.
        // Words are drawn on a line if they fit into wrapWidth.
        // If they don't fit onto current line (and origin.x > 0.0F),
        //    start a new line by resetting origin.x = 0 and increasing origin.y
        for (int wordNum = 0; wordNum < words.size(); ++wordNum) {
            Word word = words.get(wordNum);
            float wordWidth = paint.measureText(word.toString());
            // The x > 0 test stops a word wider than the view from wrapping forever. Such a word
            // is placed alone at x = 0 and overflows.
            if (origin.x > 0.0F && origin.x + wordWidth > wrapWidth) {
                // New line since if not drawn at 0.0F word will not fit on line
                origin.x = 0.0F;
                origin.y += paint.getTextSize() + lineGap;
            } 
            if (canvas != null)
                canvas.drawText(word.toString(), origin.x, origin.y, paint);
            origin.x += wordGap + wordWidth;
        }
    }

}// End class
