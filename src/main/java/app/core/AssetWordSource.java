package app.core;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * Asset based dictionary implementation, described by an index file.
 * The index file contains:
 * - a first line holding the file name of the alphabet file : a single line with the characters of the alphabet
 * - a line for each word length, tab separated: length, word list file, size of that file.
 * Each word list file comprises of words one per line, all of the same length. All file names are relative to the asset folder.
 */
public final class AssetWordSource extends WordSource {
    /**
     * Reads the index once. Entries for lengths outside 3 to 30, or with a size of 0, are skipped,
     * so getWord returns null for them. A later line for the same length replaces an earlier one.
     * Unreadable or unparsable input throws RuntimeException.
     */
    public AssetWordSource(Context context, String indexFile) {
        this.context = context;
        this.decoder = Charset.forName("UTF-8").newDecoder();
        // 31 slots so a word length can be used directly as the index, up to 30; slots 0 to 2 stay
        // null.
        this.indexes = new IndexEntry[31];
        InputStream inputStream = null;
        try {
            inputStream = this.context.getAssets().open(indexFile);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, this.decoder);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line;
            // The first line must be the alphabet file name; every following line is a
            // tab-separated entry.
            this.alphabetFile = reader.readLine();
            // Locale.US keeps number parsing the same on every device locale.
            NumberFormat format = NumberFormat.getIntegerInstance(Locale.US);
            while((line = reader.readLine()) != null) {
                String[] lineSplit = StringSplitter.split(line, "\t");
                int wordSize = format.parse(lineSplit[0]).intValue();
                if(wordSize >= 3 && wordSize <= 30) {
                    String file = lineSplit[1];
                    int fileSize = format.parse(lineSplit[2]).intValue();
                    if(fileSize != 0) {
                        this.indexes[wordSize] = new IndexEntry(file, fileSize);
                    }
                }
            }
        } catch(IOException e) {
            throw new RuntimeException("Failed to parse database index file", e);
        } catch(ParseException e) {
            throw new RuntimeException("Failed to parse database index file", e);
        } finally {
            if(inputStream != null) {
                try {
                    inputStream.close();
                } catch(IOException e)
                {
                    // ignore
                }
            }
        }
    }

    final class IndexEntry {
        String file;
        int size;
        public IndexEntry(String file, int size) {
            this.file = file;
            this.size = size;
        }
    }

    private Context context;
    private CharsetDecoder decoder;
    private IndexEntry[] indexes;
    private String alphabetFile;
        
    /**
     * Randomly extracts a word of the requested length from its word list file.
     * Returns null if no such word can be read.
     * @param length length of the requested word
     */
    @Override
    public final Word getWord(int length) {
        if(length < 3 || length > 30) {
            return null;
        }
        IndexEntry selectedRecord = this.indexes[length];
        if(selectedRecord == null) {
            return null;
        }
        String answer = null;
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(selectedRecord.file);
            // skip to a random offset aligned on lines of length + 2 bytes
            inputStream.skip(this.random.nextInt(selectedRecord.size / (length + 2)) * (length + 2));
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, this.decoder);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            answer = reader.readLine();
            if (answer == null) {
                return null;
            }
            // A line of another length means the skip did not land on a record start, so one more
            // line is tried before giving up.
            if (answer.length() != length) {
                // read next line if there is one
                answer = reader.readLine();
                if (answer == null) {
                    return null;
                } else if (answer.length() != length) {
                    return null;
                }
            }
        } catch (IOException ioe) {
        	// A read failure returns null, the same as an unknown length, so callers cannot tell
        	// the two apart.
        	return null;
        } finally {
        	if(inputStream != null) {
        		try {
                    inputStream.close();
                } catch(IOException e)
                {
                    // ignore
                }
        	}
        }
        return new Word(answer);
    }
    
    @Override
    public final char[] getAlphabet() {
        InputStream inputStream = null;
        try {
            // Only the first line of the alphabet file is used.
            inputStream = context.getAssets().open(this.alphabetFile);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, this.decoder);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            return reader.readLine().toCharArray();
        } catch(IOException e) {
            throw new RuntimeException("Failed to load alphabet file", e);
        } finally {
            if(inputStream != null) {
                try {
                    inputStream.close();
                } catch(IOException e) {
                    // ignore
                }
            }
        }
    }
}
