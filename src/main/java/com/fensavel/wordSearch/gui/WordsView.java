package com.fensavel.wordSearch.gui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.fensavel.wordSearch.R;

import java.util.ArrayList;

import app.core.Word;

/**
 * Subclasses measure by calling drawWords with a null canvas, so measuring and drawing share one
 * layout path and agree on sizes.
 */
public abstract class WordsView extends View {

    // Horizontal layout: number of rows is determined by available height.
    // Vertical   layout: number of lines is determined by available width.
    protected ArrayList<Word> words, foundWords;
    protected float           lineGap, wordGap;
    protected boolean         showFound;
    protected Paint           normalPaint, struckPaint;
    private PointF            drawOrigin = new PointF(0.0F, 0.0F);

    public WordsView (Context context) { super (context); initPaints(); }
    public WordsView (Context context, AttributeSet attrs) { super (context, attrs);   initPaints(); }
    public WordsView (Context context, AttributeSet attrs, int defStyle) { super (context, attrs, defStyle); initPaints(); }

    private void initPaints() {
        float fontSize = getContext().getResources().getDimension(R.dimen.word_list_font_size);
        normalPaint = new Paint();
        normalPaint.setTextSize(fontSize);
        struckPaint = new Paint();
        struckPaint.setTextSize(fontSize);
        struckPaint.setStrikeThruText(true);
        // Found words are drawn struck through at half alpha. Both paints share one text size,
        // which the layouts rely on.
        struckPaint.setAlpha(127);
        // The gaps scale with the font, e.g. a 20 px font gives a 10 px line gap and a 20 px word
        // gap.
        lineGap = fontSize / 2;
        wordGap = fontSize;
        // While either list is null, nothing is laid out or drawn, and the subclasses fall back to
        // default measuring.
        foundWords = words = null;
        showFound = false;

        if (isInEditMode()) {
            ArrayList<Word> testWords = new ArrayList<Word>();
            testWords.add(new Word("THIS"));      
            testWords.add(new Word("IS"));      
            testWords.add(new Word("A"));         
            testWords.add(new Word("TEST"));      
            testWords.add(new Word("WORD"));      
            testWords.add(new Word("LIST"));      
            testWords.add(new Word("AND"));       
            testWords.add(new Word("PROBABLY"));  
            testWords.add(new Word("CAN"));       
            testWords.add(new Word("NOT"));       
            testWords.add(new Word("BE"));        
            testWords.add(new Word("FOUND"));     
            testWords.add(new Word("ON"));        
            testWords.add(new Word("THE"));       
            testWords.add(new Word("BOARD"));     
            setWordsLists (new ArrayList<Word>(), testWords);
        }
    }

    public void setWordsLists (ArrayList<Word> found, ArrayList<Word> notFound) {
        foundWords = found;
        words      = notFound;
        // Layout is updated before invalidating so the new size is requested before the redraw.
        updateLayout();
        invalidate();
    }

    /**  Layout with words and foundWords arranged from upper-left, left to right
          *   Implementation is different for horizontal or vertical.
          *   Updates minimum width, height and requests layout
          *   Differs for vertical and horizontal layouts
          */
    protected abstract void updateLayout();
 
    /**
     *   Layout, and optionally draw, with words and foundWords arranged from upper-left, left to right
          *   Implementation is different for horizontal or vertical.
          * @param canvas       Canvas to draw on.   If null, just does layout, doesn't draw. 
          * @param returnValue  PointF to return value in. If null, create a new PointF
          * @return   Extent reached by the layout, used to compute the needed size.
          */
    protected abstract PointF drawWords (Canvas canvas, PointF returnValue);

    @Override
    public void onDraw (Canvas canvas) {
        super.onDraw(canvas);  // does very little
        if (foundWords == null || words == null) return;
        // drawOrigin is reused on every frame to avoid allocation.
        drawWords (canvas, drawOrigin);
    }

}// End class
