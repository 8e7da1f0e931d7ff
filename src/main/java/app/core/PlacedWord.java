/*
 * Records a placed word with its start and end cells, and converts lists of them to and from JSON
 * arrays whose objects nest the cell and word JSON under fixed keys.
 */
package app.core;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlacedWord {
    /**
     * Package-private; WordBoard reads it when listing words and checking for duplicates.
     */
    Word word;
    public CellPosition start;
    public CellPosition end;

    public PlacedWord(Word word, CellPosition start, CellPosition end) {
        this.word = word;
        this.start = start;
        this.end = end;
    }

    private static final String START_POS = "mStartPos";
    private static final String END_POS = "mEndPos";
    private static final String WORD = "mWord";

    /**
     * Private; only listToJson serializes placements, nesting each part's own JSON form.
     */
    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(START_POS, start.toJson());
            json.put(END_POS, end.toJson());
            json.put(WORD, word.toJson());
        } catch (JSONException e) {
            throw new RuntimeException("JSONException", e);
        }
        return json;
    }

    /**
     * A key that is missing or not an object makes getJSONObject throw, and that is rethrown
     * unchecked.
     */
    private static PlacedWord fromJson(JSONObject object) {
        if (object == null) {
            return null;
        }
        CellPosition start;
        CellPosition end;
        Word word;
        try {
            start = CellPosition.fromJson(object.getJSONObject(START_POS));
            end = CellPosition.fromJson(object.getJSONObject(END_POS));
            word = Word.fromJson(object.getJSONObject(WORD));
        } catch (JSONException e) {
            throw new RuntimeException("JSONException", e);
        }

        return new PlacedWord(word, start, end);
    }

    public String toString() {
        // Same row gives '-', same column '|', anything else is diagonal 'X'; a one-cell span
        // counts as a row, so it gets '-'.
        char symbol;
        if (start.row == end.row) {
            symbol = '-';
        } else if (start.column == end.column) {
            symbol = '|';
        } else {
            symbol = 'X';
        }

        return String.format("%s %s->%s %c", word.toString(), start.toString(), end.toString(), symbol);
    }

    /**
     * Keeps array order; the first bad entry aborts the whole list with a RuntimeException.
     */
    public static ArrayList<PlacedWord> listFromJson(JSONArray jsonArray) {
        ArrayList<PlacedWord> list = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject json = jsonArray.getJSONObject(i);
                PlacedWord word = PlacedWord.fromJson(json);
                list.add(word);
            }
        } catch (JSONException e) {
            throw new RuntimeException("JSONException", e);
        }
        return list;
    }

    /**
     * Array order matches list order, so listFromJson restores the same sequence.
     */
    public static JSONArray listToJson(ArrayList<PlacedWord> list) {
        JSONArray array = new JSONArray();
        for (int i = 0; i < list.size(); ++i) {
            JSONObject json = list.get(i).toJson();
            array.put(json);
        }
        return array;
    }
}
