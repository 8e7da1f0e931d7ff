/*
 * Shows a status strip of three text views: a found/total word count, an elapsed-time clock and an
 * optional selected-region label with a tinted background. The time setter remembers the last
 * value shown so that repeated calls with the same second skip updating the text. In the layout
 * editor, sample values are filled in so the strip can be previewed.
 */
package com.fensavel.wordSearch.gui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fensavel.wordSearch.R;

import java.util.Locale;

// Word found count view

public class BoardProgressView extends LinearLayout {

    private TextView     wordsProgressView;
    private TextView     timeView;
    private int          lastTimeSeconds;
    private TextView     selectedRegionView;

    public BoardProgressView (Context context) {
        super(context);
        initViews(context);
    }

    public BoardProgressView (Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews (Context context) {
        addView(inflate(context, R.layout.view_board_progress_layout, null));
        wordsProgressView     = findViewById(R.id.textViewWordsProgress);
        timeView              = findViewById(R.id.textViewTime);
        // -1 can never equal a non-negative second count, so the first such setTimeSeconds call
        // always writes the text.
        lastTimeSeconds       = -1;
        selectedRegionView    = findViewById(R.id.textViewSelectedRegion);
        if (isInEditMode()) {
            setTimeSeconds(0);
            setWordsProgress(20, 0);
            setSelectedRegion("TESTING", Color.BLUE);
        }
    }

    public void setTimeSeconds (int seconds) {
        if (lastTimeSeconds == seconds)
            return;
        String timeStr;
        // Under an hour the clock reads mm:ss, for example 59 gives "00:59", while 3725 gives
        // "1:02:05" (3725/3600 = 1, 3725/60 % 60 = 2, 3725 % 60 = 5).
        if (seconds < 3600)
            timeStr = String.format(Locale.getDefault(), "%02d:%02d", seconds / 60 % 60, seconds % 60);
        else
            timeStr = String.format(Locale.getDefault(), "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        timeView.setText(timeStr);
        lastTimeSeconds = seconds;
    }

    public void setSelectedRegion (String text, int color) {
        // Null and empty text both use GONE, so the label takes no space in the layout.
        if (text == null || "".equals(text))
            selectedRegionView.setVisibility(GONE);
        else {
            // Clearing the top bit of the colour halves its alpha, so an opaque 0xFF alpha becomes
            // 0x7F and the label background is semi-transparent.
            selectedRegionView.setBackgroundColor(color & 0x7FFFFFFF);
            selectedRegionView.setText(text);
            selectedRegionView.setVisibility(VISIBLE);
        }
    }

    public void setWordsProgress (int total, int found) {
        wordsProgressView.setText(String.format("%d/%d", found, total));
    }

    public void setDisplayTimer (boolean display) {
        // INVISIBLE keeps the clock's space, so the other views do not shift when the timer is
        // hidden.
        if (display) timeView.setVisibility(VISIBLE);
        else         timeView.setVisibility(INVISIBLE);
    }

}// End class
