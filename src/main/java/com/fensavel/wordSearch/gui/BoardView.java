package com.fensavel.wordSearch.gui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import app.core.CellPosition;
import app.core.PlacedWord;
import app.core.WordBoard;

/*
*  Board view. 
*
* All sizes are measured in "cell units". Cells have a height and width of 1, with a gap on each side of 0.5.
* Hence row, column coordinates use a unit value of 2.
* Rows and columns occupy the center 1x1 square of each cell.
*
*/

public class BoardView extends View {

    public interface WordMarkedListener  { 
        public void onWordMarked      (CellPosition start, CellPosition end);
        public void onSelectionUpdated(CellPosition start, CellPosition end, int color);
    }
    public interface SizeChangedListener { 
        public void onSizeChanged (); 
    }
    
    /**
     * Word i is drawn in MARK_COLORS[i % 5]. The live selection uses index wordsFound.size(), so a
     * newly marked word keeps the color it had while being dragged.
     */
    private static final int[] MARK_COLORS = { Color.GREEN, Color.YELLOW, Color.RED, 0xFFFF00FF, Color.BLUE };
    public  WordBoard board;
    private CellPosition touchStart, touchEnd;
    private int          viewWidth,  viewHeight;
    private float        cellSize;              // Size of a cell in pixels
    private PointF       startPoint = new PointF();
    private PointF       endPoint   = new PointF();
    private Paint        textPaint, linePaint;
    private boolean      useBoldFont;

    public BoardView (Context context) { super (context); initialize(); }
    public BoardView (Context context, AttributeSet attrs) { super (context, attrs); initialize(); }
    public BoardView (Context context, AttributeSet attrs, int defStyle) { super (context, attrs, defStyle); initialize(); }

    private void initialize() {
        viewWidth = viewHeight = 0;
        if (isInEditMode()) {
            WordBoard b = new WordBoard(6,6);
            b.fillEmptyCells("ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray());
            setBoard(b);
        }
        useBoldFont = false;
    }

    /**
     *   Set the board (BoardData) to be displayed
     * @param newBoard   The WordBoard to display.  May be null
     */
    public void setBoard (WordBoard newBoard) {
        board = newBoard;
        updateCellSize();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A press outside the board gives a null start. Later MOVE events then go to default
            // handling, and UP does nothing.
            touchStart = touchEnd = cellAt(event.getX(), event.getY());
            if (wordMarkedListener != null && board != null)
                wordMarkedListener.onSelectionUpdated (touchStart, touchEnd, MARK_COLORS[board.wordsFound.size() % MARK_COLORS.length]);
            invalidate();
            return true;
        } 
        else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (touchStart != null) {
                // The end is aligned before touchStart is cleared, because alignToDirection
                // measures from touchStart. onWordMarked can receive a null end if the release is
                // off the board.
                CellPosition end = alignToDirection(cellAt(event.getX(), event.getY()));
                touchEnd = null;
                if (wordMarkedListener != null)
                    wordMarkedListener.onWordMarked (touchStart, end);
                touchStart = null;
                if (wordMarkedListener != null)
                    wordMarkedListener.onSelectionUpdated (null, null, MARK_COLORS[board.wordsFound.size() % MARK_COLORS.length]);
                invalidate();
            }
            return true;
        }
        else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (touchStart == null)
                return super.onTouchEvent(event);
            else {
                boolean changed = false;
                CellPosition newEnd = alignToDirection (cellAt(event.getX(), event.getY()));
                if (newEnd == null) {
                    if (touchEnd != null) {
                        touchEnd = null;
                        changed = true;
                    }
                } else {
                    // The listener is notified and a redraw is requested only when the aligned end
                    // cell changes.
                    if (newEnd.equals (touchEnd))
                        changed = false;
                    else {
                        touchEnd = newEnd;
                        changed = true;
                    }
                }
                if (changed) {
                    if (wordMarkedListener != null)
                        wordMarkedListener.onSelectionUpdated (touchStart, touchEnd, MARK_COLORS[board.wordsFound.size() % MARK_COLORS.length]);
                    invalidate();
                }
                return true;
            }
        } else
            return super.onTouchEvent(event);
    }

    /**
     *   Adjust end so that it lies on the same row, column, or diagonal as touchStart (as found by last ACTION_DOWN).
     * @param end    Defines one end of the selected letters.  This method adjusts end so that the selection will be 
     *                 either on a row, column, or diagonal.
     * @return  Adjusted end point. Never modifies end argument, but may return it.  Returns null if the
     *            adjusted point is off board.  If touchStart or end is null, end is returned as is.
     */
    private CellPosition alignToDirection (CellPosition end) {
        // Same row, same column, or an exact diagonal (|dRow| == |dCol|) need no change.
        if (touchStart == null || end == null) return end;
        if (touchStart.row == end.row) return end;
        if (touchStart.column == end.column) return end;

        int deltaX = end.column - touchStart.column;
        int deltaY = end.row    - touchStart.row;
        // diag is how far the end lies from the nearest exact diagonal.
        int diag = Math.abs(Math.abs(deltaY) - Math.abs(deltaX));
        if (diag == 0) return end;

        int diagX  = Math.min (diag, Math.abs(deltaX));
        int diagY  = Math.min (diag, Math.abs(deltaY));

        int alignedCol = end.column;
        int alignedRow = end.row;

        // Snaps to the straight line or the diagonal, whichever is nearer. From (0,0), end (5,2)
        // gives diag 3 >= 2, so it snaps to column 0: (5,0). End (5,4) gives diag 1, so the column
        // is pushed out to 5: (5,5).
        if (Math.abs(deltaX) < Math.abs(deltaY)) {
            if (diagX == Math.abs(deltaX))
                alignedCol = touchStart.column;
            else {
                int xSign = deltaX > 0 ? 1 : deltaX < 0 ? -1 : 0;
                alignedCol = end.column + xSign * diag;
            }
        } 
        else if (diagY == Math.abs(deltaY))
            alignedRow = touchStart.row;
        else {
            int ySign = deltaY > 0 ? 1 : deltaY < 0 ? -1 : 0;
            alignedRow = end.row + ySign * diag;
        }
                
        // Pushing out to a diagonal can leave the board, e.g. (5,5) on a 5-column board, which
        // gives null.
        if (alignedRow < 0 || alignedCol < 0 || alignedRow >= board.rows || alignedCol >= board.columns)
            return null;
        else
            return new CellPosition(alignedRow, alignedCol);
    }

    /**
     *   Respond to change in view size.  Computes new cellSize based on size of board and current dimensions.
     * Calls callback.
     * See updateCellSize(). 
     */
    @Override
    protected void onSizeChanged (int w, int h, int oldw, int oldh) {
        viewWidth  = w;
        viewHeight = h;
        updateCellSize();
        invalidate();
        if (sizeChangedListener != null)
            sizeChangedListener.onSizeChanged();
    }

    /**
     *   Assuming have board and have actual view size (not 0, 0), update cell size, etc.
     */
    private void updateCellSize() {
        // Compute cell size in pixels
        if (viewWidth == 0 || viewHeight == 0 || board == null)
            return;
        else {
            // n cells plus (n-1) inner gaps plus two half-gaps at the edges is 2n cell units, e.g.
            // 6 columns over 600 px gives 50 px per cell.
            float wSize = viewWidth  / (board.columns + (board.columns - 1.0F) * 1.0F + 1.0F);
            float hSize = viewHeight / (board.rows    + (board.rows    - 1.0F) * 1.0F + 1.0F);
            // The smaller size keeps cells square and the whole board inside both dimensions.
            cellSize = Math.min(wSize, hSize);
            // Font size is equal to board cell size
            textPaint = new Paint();
            textPaint.setTextSize(cellSize);
            if (!useBoldFont)
                textPaint.setTypeface (Typeface.DEFAULT);
            else
                textPaint.setTypeface (Typeface.DEFAULT_BOLD);
            linePaint = new Paint();
            // The stroke is one cell wide, so a marked line covers the letters.
            linePaint.setStrokeWidth(cellSize);
        }
    }

    public void setUseBoldFont (boolean useBold) {
        useBoldFont = useBold;
        // Without a board or a size, the flag is only stored and takes effect at the next
        // updateCellSize. No redraw is requested here.
        updateCellSize();
    }

    /** 
     *   Get the cell position containing the point (x, y).  It is assumed drawing has been done
     * using an identical transformation, so that drawing point (x, y) at position center 
     * gives cell position row, column if cellAt (x, y) = (row, column).
     * @param x  x coordinate of point in drawing.
     * @param y  y coordinate of point in drawing.
     * @return  Cell position containing point (x, y), or null if point is out of bounds.
     */
    private CellPosition cellAt (float x, float y) {
        if (board == null) return null;
        // The cell pitch is 2*cellSize, so each cell's surrounding gap counts as part of it. With
        // cellSize 50, x = 120 gives column 1.
        int column = (int) (x / (2 * cellSize));
        int row    = (int) (y / (2 * cellSize));
        if (column < 0 || column >= board.columns) return null;
        if (row < 0    || row    >= board.rows)    return null;
        else
            return new CellPosition(row, column);
    }

    /**
     *   Compute the center point in pixels of a word cell position.
     * @param position  The cell position for which to find the center pixel position
     * @param retVal    A PointF in which to place the result.
     * @return  Center of specified cell, measured in pixels, relative to our drawing
     *             (view). View upper left corner is (0, 0).  Return value is retVal.
     */
    private PointF cellCenter (CellPosition position, PointF retVal) {
        // The x center is (2*column + 1) cells. The y value sits 0.15 cell below the geometric
        // center, e.g. row 0 gives 1.15*cellSize.
        retVal.set(cellSize * (position.column * 2.0F + 0.5F + 0.5F), cellSize * (position.row * 2.0F + 0.65F + 0.5F));
        return retVal;
    }

    /**
     * Reused by onDraw for every letter to avoid allocating during drawing.
     */
    private char[] charBuffer = new char[] {' '};
    private float[] widthBuffer = new float[] {0.0F};

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewWidth == 0 || viewHeight == 0 || board == null) return;

        // Draw found words
        ArrayList<PlacedWord> founds = board.wordsFound;
        int wordCount = founds.size();
        for (int i = 0; i < wordCount; ++i) {
            PlacedWord w = founds.get(i);
            linePaint.setColor(MARK_COLORS[i % MARK_COLORS.length]);
            // Alpha must follow setColor, because setColor also replaces the paint's alpha.
            linePaint.setAlpha(127);
            drawSelection (canvas, linePaint, w.start, w.end);
        }
        // Draw current selection
        linePaint.setColor(MARK_COLORS[board.wordsFound.size() % MARK_COLORS.length]);
        linePaint.setAlpha(127);
        drawSelection (canvas, linePaint, touchStart, touchEnd);

        // Draw hint letters
        drawSelection (canvas, linePaint, hintStart, hintEnd);

        // Draw board letters on top of anything else 
        for (int row = 0; row < board.rows; ++row)
            for (int column = 0; column < board.columns; ++column) {
                // boardData is row-major: index = row * columns + column.
                charBuffer[0] = board.boardData[row * board.columns + column];
                textPaint.getTextWidths(charBuffer, 0, 1, widthBuffer);
                // With the text size equal to cellSize, the baseline at (2*row + 1.5) cells puts
                // the glyph in the cell's 1x1 square. The x offset centers the glyph horizontally.
                float y = cellSize * (row * 2.0F + 0.5F + 1.0F);
                float x = cellSize * (column * 2.0F + 0.5F) + (cellSize - widthBuffer[0]) / 2;
                canvas.drawText(charBuffer, 0, 1, x, y, textPaint);
            }
    }

    /**
     *   Draw line segment representing place segment of selection.
     * @param canvas   Canvas to draw on.
     * @param paint  Paint to use for drawing, including color.
     * @param start  First cell of the selection.  If null, no line is drawn
     * @param end    Second cell of the selection.  If null, no line is drawn
     */
    private void drawSelection (Canvas canvas, Paint paint, CellPosition start, CellPosition end) {
        if (start == null || end == null) return;
        
        startPoint = cellCenter (start, startPoint);
        endPoint   = cellCenter (end, endPoint);
        // The signs point from end toward start. Each endpoint is moved half a cell outward so the
        // stroke covers both end letters.
        float deltaX = startPoint.x > endPoint.x ? 1.0F : startPoint.x < endPoint.x ? -1.0F : 0.0F;
        float deltaY = startPoint.y > endPoint.y ? 1.0F : startPoint.y < endPoint.y ? -1.0F : 0.0F;
        // A single-cell selection becomes a one-cell horizontal dash instead of a zero-length
        // line.
        if (deltaX == 0 && deltaY == 0)
            deltaX = 1.0F;
        canvas.drawLine (
            startPoint.x + cellSize * deltaX / 2.0F, 
            startPoint.y + cellSize * deltaY / 2.0F, 
            endPoint.x - cellSize * deltaX / 2.0F, 
            endPoint.y - cellSize * deltaY / 2.0F,
            paint
        );
    }

    @Override
    protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
        // Always a square using the smaller of the available width and height
        int originalWidth  = MeasureSpec.getSize(widthMeasureSpec);
        int originalHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(Math.min(originalWidth, originalHeight), Math.min(originalWidth, originalHeight));
    }

    /////////////////////////////////  Listeners, setters, etc  //////////////////////////////////

    private SizeChangedListener sizeChangedListener = null;
    public  void setOnSizeChangedListener (SizeChangedListener newListener) {
        sizeChangedListener = newListener;
    }

    private WordMarkedListener wordMarkedListener = null;
    public void setOnBoardWordMarkedListener (WordMarkedListener newListener) {
        wordMarkedListener = newListener;
    }

    // Use hintStart, hintEnd non-null to draw selection to help
    // Caller must call invalidate() to get painting to happen
    public CellPosition hintStart, hintEnd;   // Cells of hint: null if no hint; color and paint work like touchStart/touchEnd

    // Support removing hint
    public Handler hintHandler = new Handler() {
        // The no-argument Handler uses the looper of the thread that constructs the view.
        public final void handleMessage (Message m) {

            switch(m.what) {
                // Any other message code is ignored.
                case 1: // Magic number 1 used to signal it is time to remove hint
                    hintStart = hintEnd = null;
                invalidate();
                    break;
            }
        }
    };

}// End class
