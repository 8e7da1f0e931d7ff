/*
 * Builds a filled word-search board: words of weighted random length from the source are placed
 * one at a time, mostly across letters already on the board, until a run of failures ends
 * placement. Blank cells are then filled from the source's alphabet, and the whole board is
 * rebuilt if any placed word now occurs twice.
 */
package app.core;

import java.util.ArrayList;
import java.util.Random;

public final class BoardGenerator {

    public static WordBoard generate(AssetWordSource wordSource, int board_width, int board_height) {

        // Never returns null: the outer loop repeats with a fresh board until one passes the
        // duplicate check.
        WordBoard result = null;
        while (result == null) {
            Random random = new Random(System.currentTimeMillis());
            result = new WordBoard(board_width, board_height);
            int max_letters = Math.max(board_width, board_height);
            int[] valid_lengths = wordLengths(max_letters);

            ArrayList<Direction> validDirections = new ArrayList<>();
            int try_count = 0;
            int max_attempts = 100;

            // Ends after 101 failures in a row; each success resets the count, so a board that
            // keeps accepting words keeps growing.
            while(try_count <= max_attempts) {
                int letter_length_index = random.nextInt(valid_lengths.length);
                int letter_length = valid_lengths[letter_length_index];

                // A successful placement removes the direction it used, so each of the eight
                // directions serves once before the list is refilled.
                if (validDirections.size() == 0) {

                    for (int i = 0; i < Direction.DIRECTIONS.length; ++i) {
                        validDirections.add(Direction.DIRECTIONS[i]);
                    }
                }
                boolean word_placed_successfully;
                Word word = wordSource.getWord(letter_length);
                // A null word, or one already readable somewhere on the board, counts as a failed
                // attempt.
                if (word != null && result.containsWord(word) == false) {
                    word_placed_successfully = result.placeWordAtExistingLetter(word, validDirections);
                    // randomly insert a word within the board as some times words cant be intersected
                    if (!word_placed_successfully && random.nextFloat() <= 0.1F) {
                        word_placed_successfully = result.placeWordRandomly(word, validDirections);
                    }
                } else {
                    word_placed_successfully = false;
                }

                if (word_placed_successfully) {
                    try_count = 0;
                } else {
                    ++try_count;
                }
            }
            result.fillEmptyCells(wordSource.getAlphabet());
            // Random filler can spell a placed word a second time, so the check runs after filling
            // and a hit discards the board.
            if (result.hasDuplicateWord()) {
                result = null;
            }
        }
        return result;
    }

    private static int[] wordLengths(int max_word_length) {
        // lengths from 3 up to max_word_length, longer lengths appear more often
        int num_letter_options = max_word_length - 3 + 1;
        // Length 3+i is written i+1 times, a triangular count: a largest side of 5 gives 3 options
        // and [3,4,4,5,5,5].
        int count = (num_letter_options * (num_letter_options + 1)) / 2;
        int[] result = new int[count];
        int index = 0;
        for (int i = 0; i < num_letter_options; ++i) {
            for (int j = 0; j <= i; ++j) {
                result[index++] = 3 + i;
            }
        }

        return result;
    }
}
