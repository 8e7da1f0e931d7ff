/*
 * Lays a word list out in a fixed number of text rows set by the view's height, letting the needed
 * width grow with the words. computeRows must run first: it turns the height into a row count and
 * one pen position per row. drawWords then sends each word to whichever row currently ends
 * furthest left. It is called with a null canvas just to measure the extent for onMeasure and
 * updateLayout, and with a real canvas to paint. Found words follow the unfound ones on the same
 * rows, using the struck-through paint.
 */
package com.fensavel.wordSearch.gui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;

import java.util.ArrayList;

import app.core.Word;

public class WordsViewHorizontal extends WordsView {

    /**
     * Stays -1 until computeRows runs; drawWords treats any non-positive count as nothing to lay
     * out.
     */
    private int rowCount;
    /**
     * Each entry is a row's next pen position: x is where that row's next word starts, y is its
     * baseline.
     */
    private PointF[] columnOrigins;

    public WordsViewHorizontal (Context context) { super (context); rowCount = -1; }
    public WordsViewHorizontal (Context context, AttributeSet attrs) { super (context, attrs);   rowCount = -1; }
    public WordsViewHorizontal (Context context, AttributeSet attrs, int defStyle) { super (context, attrs, defStyle); rowCount = -1; }

    @Override
    protected void onSizeChanged (int w, int h, int oldW, int oldH) {
        computeRows(h);
    }

    @Override
    protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
        if (foundWords == null || words == null) {
            super.onMeasure (widthMeasureSpec, heightMeasureSpec); 
            return;
        }
        // Height determined by field.
        int originalHeight = MeasureSpec.getSize (heightMeasureSpec);
        computeRows (originalHeight);
        // Lay out words without drawing to measure the width needed
        PointF origin = drawWords(null, null);
        // The +1 makes up for truncating the float extent, which already includes one trailing
        // wordGap.
        int nominalWidth = (int) origin.x + 1;
        setMeasuredDimension (nominalWidth, originalHeight); 
    }

    /**
     * Example: textSize 20, lineGap 10, h 100 gives (100 - 20) / 30 + 1 = 3.67, so 3 rows (20 + 30
     * * 2 = 80 fits, 4 rows would need 110); a height below textSize truncates to 0 rows.
     */
    private void computeRows (int h) {
        // Update rows and allocate row origins
        // Largest rowCount with textSize + (textSize + lineGap) * (rowCount - 1) <= h
        rowCount = (int) ((h - normalPaint.getTextSize()) / (normalPaint.getTextSize() + lineGap) + 1);
        columnOrigins = new PointF[rowCount];
        for (int row = 0; row < rowCount; ++row)
            columnOrigins[row] = new PointF();
    }

    @Override
    protected final void updateLayout() {
        // Update minimum width from the laid-out words
        if (foundWords == null || words == null) return;
        // Before the first layout the height is 0 and no rows exist, so measuring is left to
        // onMeasure.
        if (getHeight() == 0) return;
        PointF extent = drawWords(null, null);
        int nominalWidth = (int) extent.x + 1;
        setMinimumWidth (nominalWidth);
        requestLayout();
    }
 
    @Override
    protected final PointF drawWords (Canvas canvas, PointF returnValue) {
        if (rowCount <= 0) return new PointF(0f, 0f);
        // Set up row origins, vertically centered
        float totalHeight = normalPaint.getTextSize() + (normalPaint.getTextSize() + lineGap) * (rowCount - 1);
        // Centres the block of rows vertically; if the rows are taller than the view, the top
        // becomes negative.
        float topLeftY = (getHeight() - totalHeight) / 2;
        for (int row = 0; row < rowCount; ++row) {
            columnOrigins[row].x = 0;
            // Each x restarts at 0 on every call, so measuring and drawing lay out identical
            // positions; y is a baseline, one textSize below the top of its row.
            columnOrigins[row].y = topLeftY + normalPaint.getTextSize() + (normalPaint.getTextSize() + lineGap) * row;
        }

        // Draw words. 
        drawWordRow (canvas, normalPaint, columnOrigins, words);
        if (showFound)
            drawWordRow (canvas, struckPaint, columnOrigins, foundWords);

        // return value is max x, y 
        if (returnValue == null) returnValue = new PointF();
        returnValue.x = 0.0F;
        returnValue.y = 0.0F;
        // x becomes the furthest row end and y the last row's baseline; an empty list yields 0
        // width.
        for (int i = 0; i < columnOrigins.length; ++i) {
            returnValue.x = Math.max(returnValue.x, columnOrigins[i].x);
            returnValue.y = Math.max(returnValue.y, columnOrigins[i].y);
        }
        return returnValue;
    }

    /**
     *   Draw words with "paint", placing each word on the row that currently ends leftmost.
     */
    private void drawWordRow (Canvas canvas, Paint paint, PointF[] startPoints, ArrayList<Word> words) 
    {
        for (int wordNum = 0; wordNum < words.size(); ++wordNum) {
            Word word = words.get(wordNum);
            float wordWidth = paint.measureText(word.toString());
            // Strict > keeps ties on the lower index, so with row ends 50, 30, 30 the word goes to
            // row 1.
            PointF col = startPoints[0];
            for (int index = 1; index < startPoints.length; ++index)
                if (col.x > startPoints[index].x)
                    col = startPoints[index];
            if (canvas != null)
                canvas.drawText (word.toString(), col.x, col.y, paint);
            col.x += wordGap + wordWidth;
        }
    }

}// End class
