/*
 * Row and column pair of a board cell, with value equality and conversion to and from a JSON
 * object under the mRow and mColumn keys.
 */
package app.core;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds an x, y coordinate
 */
public final class CellPosition {
    private static final String ROW = "mRow";
    private static final String COLUMN = "mColumn";

    public int row;
    public int column;

    public CellPosition(int row, int column) {
        this.row = row;
        this.column = column;
    }

    /**
     * JSON put failures surface as an unchecked RuntimeException, so callers need no try block.
     */
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put(ROW, row);
            object.put(COLUMN, column);
        } catch (JSONException e) {
            throw new RuntimeException("JSONException", e);
        }
        return object;
    }

    /**
     * A null object gives null; a missing or non-integer key is rethrown as a RuntimeException.
     */
    public static CellPosition fromJson(JSONObject object) {
        if(object == null) {
            return null;
        }
        int row;
        int column;
        try {
            row = object.getInt(ROW);
            column = object.getInt(COLUMN);
        } catch (JSONException e) {
            throw new RuntimeException("JSONException", e);
        }
        return new CellPosition(row, column);
    }

    @Override
    public boolean equals(Object other) {
        if (other == null || !(other instanceof CellPosition)) {
            return false;
        }
        CellPosition otherCell = (CellPosition)other;
        return this.row == otherCell.row && this.column == otherCell.column;
    }

    @Override
    public int hashCode() {
        // Consistent with equals; (2, 5) hashes to 67.
        return row * 31 + column;
    }

    public String toString() {
        // Locale.US keeps the digits ASCII, giving e.g. "(2, 5)".
        return String.format(Locale.US, "(%d, %d)", row, column);
    }
}
