package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a board holding words
 */
public final class WordBoard {
    /**
     * These are the JSON key names of saved boards. Renaming any of them stops saved boards from
     * loading.
     */
    private static final String Rows = "mRows";
    private static final String Columns = "mColumns";
    private static final String BoardData = "mBoardData";

    private static final String BoardWords = "mBoardWords";
    private static final String BoardWordsFound = "mBoardWordsFound";

    public int rows, columns;
    /**
     * Cells are stored row-major: index = row * columns + column. With 5 columns, (2, 3) is at
     * index 13. ' ' marks an empty cell.
     */
    public char[] boardData;

    public ArrayList<PlacedWord> words; // all words available to be found
    public ArrayList<PlacedWord> wordsFound; // words which have been solved/ found
    /**
     * Only placeLetter fills this map, and it must always agree with boardData. Placing at
     * existing letters and word searches read cells through it.
     */
    private HashMap<Character, ArrayList<CellPosition> > letterPositions; // positions of each letter placed on the board
    public long solvingTimeMilli; // the time to complete this board
    public long nextTimeForHint;

    private static final String SolvingTimeMilli = "mSolvingTimeMilli";
    private static final String NextTimeForHint = "mNextTimeForHint";

    private Random random;

    /**
     * Constructor
     * @param rows number of rows the board is to have / number of letters for the board height
     * @param columns number of columns the board is to have / number of letters for the board width
     */
    public WordBoard(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        boardData = new char[this.rows * this.columns];
        for (int y = 0; y < this.rows; ++y) {
            for (int x = 0; x < this.columns; ++x) {
                boardData[(y * this.columns) + x] = ' ';
            }
        }
        words = new ArrayList<>();
        wordsFound = new ArrayList<>();
        solvingTimeMilli = 0;
        nextTimeForHint = 15000L;

        letterPositions = new HashMap<>();
        // Seeded from the clock, so two boards created in the same millisecond get the same random
        // sequence.
        random = new Random(System.currentTimeMillis());
    }

    /**
     * Represents the board as a JSONObject
     * @return a JSONObject representing the board with its words
     */
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put(Rows, rows);
            object.put(Columns, columns);
            // Saved as a single string of rows * columns characters in row-major order.
            String boardDataStr = new String(boardData);
            object.put(BoardData, boardDataStr);

            // word data
            object.put(BoardWords, PlacedWord.listToJson(words));
            object.put(BoardWordsFound, PlacedWord.listToJson(wordsFound));

            object.put(SolvingTimeMilli, solvingTimeMilli);
            object.put(NextTimeForHint, nextTimeForHint);
        } catch (JSONException e) {
            throw new RuntimeException("JSONException", e);
        }
        return object;
    }

    /**
     * Creates a word board from a JSONObject
     * @param object JSONObject representing a word board
     * @return the word board represented by the object
     */
    public static WordBoard fromJson(JSONObject object) {
        if (object == null) {
            return null;
        }
        try {
            int rows = object.getInt(Rows);
            int columns = object.getInt(Columns);

            // The new board starts all blank and is then filled through placeLetter, so
            // letterPositions is rebuilt as well. A stored string shorter than rows * columns
            // throws ArrayIndexOutOfBoundsException, which is not wrapped like JSONException.
            WordBoard board = new WordBoard(rows, columns);
            String boardDataStr = object.getString(BoardData);
            char[] boardData = boardDataStr.toCharArray();
            for (int y = 0; y < rows; ++y) {
                for (int x = 0; x < columns; ++x) {
                    board.placeLetter(y, x, boardData[(y * columns) + x]);
                }
            }

            board.words = PlacedWord.listFromJson(object.getJSONArray(BoardWords));
            board.wordsFound = PlacedWord.listFromJson(object.getJSONArray(BoardWordsFound));

            board.solvingTimeMilli = object.getLong(SolvingTimeMilli);
            board.nextTimeForHint = object.getLong(NextTimeForHint);

            return board;
        } catch (JSONException e) {
            throw new RuntimeException("JSONException", e);
        }
    }

    /**
     * @return written representation of this word board
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (int y_index = 0; y_index < rows; ++y_index) {
            for (int x_index = 0; x_index < columns; ++x_index) {
                builder.append(boardData[y_index  * columns + x_index]).append(' ');
            }
            builder.append('\n');
        }
        for (int word_index = 0; word_index < words.size(); ++word_index) {
            builder.append(words.get(word_index).toString()).append('\n');
        }
        return builder.toString();
    }

    /**
     * Places a letter in the world board
     * @param row the row which the letter will placed
     * @param column the column which the letter will be placed
     * @param letter the letter to place on the board at (x, y)
     */
    private void placeLetter(int row, int column, char letter) {
        // A filled cell is never overwritten, so letterPositions never keeps a position whose
        // letter has changed.
        if (boardData[row * columns + column] != ' ') {
            throw new RuntimeException("Invalid operation, can not change the value of a none-empty cell");
        }
        boardData[row * columns + column] = letter;
        ArrayList<CellPosition> array = letterPositions.get(letter);
        if (array == null) {
            array = new ArrayList<>();
        }

        array.add(new CellPosition(row, column));
        letterPositions.put(letter, array);
    }

    /**
     * Picks a random position on the board and places the word at that position in a random direction,
     * the word will not be placed over placed words which don't contain the same letters at the same offset
     * @param word the word to place on the board
     * @param directions List of the possible directions, the direction used to place the word is removed from this list
     * @return true if the word is successfully placed
     */
    public boolean placeWordRandomly(Word word, /*in/out*/ArrayList<Direction> directions) {
        // Tries up to 5 random start cells. directions must not be empty, or nextInt throws
        // IllegalArgumentException.
        for (int count = 0; count < 5; ++count) {
            // startX is a row index and startY a column index, so each is drawn from its own
            // bound.
            int startX = random.nextInt(rows);
            int startY = random.nextInt(columns);
            int randomDirOffset = random.nextInt(directions.size());
            // Makes 8 attempts but wraps modulo directions.size(), so a list shorter than 8 has
            // some directions tried more than once.
            for (int i = 0; i < Direction.DIRECTIONS.length; ++i) {
                int dirIndex = (randomDirOffset + i) % directions.size();
                Direction direction = directions.get(dirIndex);
                if (placeWordAt(word, startX, startY, direction)) {
                    // this ensures that the same direction is not used more than once in this board
                    directions.remove(dirIndex);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Tries to place the word at an existing letter which is part of a word already placed on the board
     * @param word The word to place
     * @param directions set of all possible directions the word can be placed in, this list is modified to only contain the remaining directions.
     * @return True if the word is successfully placed
     */
    public boolean placeWordAtExistingLetter(Word word, /*in/out*/ArrayList<Direction> directions) {
        // Starts at a random letter of the word so placements do not always cross on its first
        // letter. On a board with no letters this always returns false.
        int randomLetterPos = random.nextInt(word.length);
        for (int letterCount = 0; letterCount < word.length; ++letterCount) {
            int letterPosIndex = (randomLetterPos + letterCount) % word.length;
            char letterAtLoc = word.charAt(letterPosIndex);
            ArrayList<CellPosition> letterLocations = letterPositions.get(letterAtLoc);
            if(letterLocations == null) {
                continue;
            }
            for (int locationIndex = 0; locationIndex < letterLocations.size(); ++locationIndex) {
                CellPosition loc = letterLocations.get(locationIndex);
                int randomDirOffset = random.nextInt(directions.size());
                for (int dirCount = 0; dirCount < Direction.DIRECTIONS.length; ++dirCount) {
                    int dirIndex = (randomDirOffset + dirCount) % directions.size();
                    Direction direction = directions.get(dirIndex);
                    // Moves back from the shared cell so that letter letterPosIndex lands on it.
                    // Index 2, direction (1, 1) and cell (5, 4) give start (3, 2).
                    int startX = loc.row - direction.deltaRow * letterPosIndex;
                    int startY = loc.column - direction.deltaCol * letterPosIndex;
                    if (placeWordAt(word, startX, startY, direction)) {
                        // this ensures that the same direction is not used more than once in this board
                        directions.remove(dirIndex);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Place a word on the game board at a given position and a direction if the operation is successful it will return true
     * @param word The word to place
     * @param startX the row the word starts at
     * @param startY the column the word starts at
     * @param direction the direction which the word will extend from the start position
     * @return true if the word is successfully placed
     */
    private boolean placeWordAt(Word word, int startX, int startY, Direction direction) {
        // Checking only the two ends is enough, because every step moves one cell in a straight
        // line. So all cells between in-bounds ends are in bounds too.
        boolean validLocation = startX >= 0 && startY >= 0 && startX < rows && startY < columns;
        if (!validLocation) {
            return false;
        }

        int endX= startX + direction.deltaRow * (word.length - 1);
        int endY = startY + direction.deltaCol * (word.length - 1);
        validLocation = endX >= 0 && endY >= 0 && endX < rows && endY < columns;
        if (!validLocation) {
            return false;
        }

        // check if the target region is empty
        for (int i = 0; i < word.length; ++i) {
            int current_x = startX +  direction.deltaRow * i;
            int current_y = startY + direction.deltaCol * i;
            char cell = boardData[current_x * columns + current_y];
            if (cell != ' ' && cell != word.charAt(i)) {
                return false;
            }
        }

        // place the word
        for (int i = 0; i < word.length; ++i) {
            int current_x = startX +  direction.deltaRow * i;
            int current_y = startY + direction.deltaCol * i;
            // Must be skipped because placeLetter throws on a non-empty cell.
            if (boardData[current_x * columns + current_y] != ' ') continue; // already holds the same letter as being placed, no need to recopy it over.
            placeLetter(current_x, current_y, word.charAt(i));
        }
        words.add(new PlacedWord(word, new CellPosition(startX, startY), new CellPosition(endX, endY)));
        return true;
    }

    /**
     * Checks if the word board contains the word, if it exists in the board then it returns true.
     * @param word the word to check is on the board / in any direction
     * @return true if the word already exists on the board
     */
    public boolean containsWord(Word word) {
        return containsWordAtLeast(word, 1);
    }

    /**
     * Fills any non-used cells with a random letter
     * @param wordAlphabet the set of letters to choose from
     */
    public void fillEmptyCells(char[] wordAlphabet) {
        // wordAlphabet must not be empty, or nextInt throws. Afterwards no cell is blank, so later
        // placements can only go over matching letters.
        for (int y_index = 0; y_index < rows; ++y_index) {
            for (int x_index = 0; x_index < columns; ++x_index) {
                char cellValue = boardData[y_index  * columns + x_index];
                if (cellValue == ' ') {
                    int random_letter_index = random.nextInt(wordAlphabet.length);
                    placeLetter(y_index, x_index, wordAlphabet[random_letter_index]);
                }
            }
        }
    }

    /**
     * Checks if the board has any duplicate words, if the board is valid then each word will only appear once in the board
     * @return true if there is a duplicate word on the board
     */
    public boolean hasDuplicateWord() {
        for (int i = 0; i < words.size(); ++i) {
            // The threshold is 2 because the placed copy itself counts once. A palindrome is found
            // both forwards and backwards, so it counts as a duplicate.
            if (containsWordAtLeast(words.get(i).word, 2)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if there are at least some number of occurrences of a word on the board board, each word direction will be a checked, ie forwards/ backward/ diagonal
     * @param word the word to check for on the board / in any direction
     * @param minRequiredOccurrences the amount of times the word is required to exist in the board until this returns true
     * @return true if the word exists in the place at least lest minRequiredOccurrences times
     */
    private boolean containsWordAtLeast(Word word, int minRequiredOccurrences) {
        char firstLetter = word.charAt(0);
        ArrayList<CellPosition> letterLocations = letterPositions.get(firstLetter);
        if (letterLocations == null) { // no positions for the first letter are available
            return false;
        }

        int numberFound = 0;
        for (int i = 0; i < letterLocations.size(); ++i) {
            CellPosition loc = letterLocations.get(i);

            // All 8 directions are scanned, so reversed and diagonal copies count as occurrences.
            for (int directionIndex = 0; directionIndex < Direction.DIRECTIONS.length; ++directionIndex) {
                Direction direction = Direction.DIRECTIONS[directionIndex];
                int current_x = loc.row;
                int current_y = loc.column;
                boolean wordFound = true;

                for (int text_index = 1; text_index < word.length; ++text_index) {
                    current_x += direction.deltaRow;
                    current_y += direction.deltaCol;
                    boolean validLocation = current_x >= 0 && current_y >= 0 && current_x < rows && current_y < columns;
                    if (!validLocation) {
                        wordFound = false;
                        break;
                    }

                    char cellValue = boardData[current_x * columns + current_y];
                    if (cellValue != word.charAt(text_index)) {
                        wordFound = false;
                        break;
                    }
                }

                if (wordFound) {
                    numberFound++;
                    if (numberFound >= minRequiredOccurrences) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Mark a word which appears in the board as found and for the game to ignore searching for this word.
     * @param wordStart the one end of the word
     * @param wordEnd the other end of the word
     * @return true if is it a valid word to be marked as found
     */
    public boolean markWordFound(CellPosition wordStart, CellPosition wordEnd, boolean allowBackwardMatch) {
        if (wordStart == null || wordEnd == null) return false;
        for (int i = 0; i < words.size(); ++i) {
            PlacedWord word = words.get(i);
            // Positions are compared by value through CellPosition.equals. When backward matching
            // is allowed, selecting the word from end to start also counts.
            boolean valid = (word.start.equals(wordStart) && word.end.equals(wordEnd)) || (allowBackwardMatch && word.start.equals(wordEnd) && word.end.equals(wordStart));
            if (valid) {
                wordsFound.add(word);
                // Removing during the loop is fine because the method returns right away.
                words.remove(i);
                return true;
            }
        }
        return false;
    }

    public ArrayList<Word> getWords(boolean found_words) {
        // Returns a new list holding the same Word objects.
        ArrayList<PlacedWord> searchedWords = found_words ? wordsFound : words;
        ArrayList<Word> result = new ArrayList<>();
        for (int i = 0; i < searchedWords.size(); ++i) {
            result.add(searchedWords.get(i).word);
        }
        return result;
    }
}
