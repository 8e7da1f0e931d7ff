/*
 * Keeps one static pool of released moves, shared by all callers. create takes the most recently
 * released move or allocates a new one. undo clears a move and pushes it back until the pool holds
 * MAX_POOL_SIZE; a move released after that is left to the garbage collector. A reused move is the
 * same object an old holder may still reference.
 */
package app.core;

import java.util.ArrayList;

/**
 * A board selection from start to end cell made at a given time. Moves are pooled: create reuses
 * moves released by undo, as MotionEvent.obtain reuses recycled events.
 */
public final class Move {
	/** Enough for the at most 10 moves the game keeps at once. */
	private static final int MAX_POOL_SIZE = 10;
	private static final ArrayList<Move> pool = new ArrayList<Move>();

	public CellPosition start;
	public CellPosition end;
	/** Milliseconds, as from System.currentTimeMillis(). */
	public long time;

	private Move() {
	}

	/**
	 * Returns a pooled move when there is one, a new one otherwise.
	 */
	public static Move create(CellPosition start, CellPosition end, long time) {
		Move move = pool.isEmpty() ? new Move() : pool.remove(pool.size() - 1);
		move.start = start;
		move.end = end;
		move.time = time;
		return move;
	}

	/**
	 * Releases the move: clears its fields and returns it to the pool. Read the fields first; the
	 * move must not be used afterwards.
	 */
	public void undo() {
		start = null;
		end = null;
		time = 0;
		if (pool.size() < MAX_POOL_SIZE) {
			pool.add(this);
		}
	}
}
