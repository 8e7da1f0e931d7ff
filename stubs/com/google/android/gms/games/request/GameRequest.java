// Stand-in for a Play Games gift or wish request: an id, a type and the sender's name.
// Serializable so a list of them can travel in an Intent extra.
package com.google.android.gms.games.request;

import java.io.Serializable;

/**
 * A Serializable class built by hand, unlike Play Games, where GameRequest is a Parcelable
 * interface.
 */
public class GameRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final int TYPE_GIFT = 1;
	public static final int TYPE_WISH = 2;

	private final String requestId;
	private final int type;
	private final Player sender;

	public GameRequest(String requestId, int type, String senderName) {
		this.requestId = requestId;
		this.type = type;
		this.sender = new Player(senderName);
	}

	public String getRequestId() {
		return requestId;
	}

	public int getType() {
		return type;
	}

	/** The sender. */
	public Player getSender() {
		return sender;
	}

	public static final class Player implements Serializable {

		private static final long serialVersionUID = 1L;

		private final String displayName;

		public Player(String displayName) {
			this.displayName = displayName;
		}

		/** The display name. */
		public String getDisplayName() {
			return displayName;
		}

	}

}
