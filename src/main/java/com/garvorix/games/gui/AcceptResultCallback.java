package com.garvorix.games.gui;

import com.google.android.gms.games.request.GameRequest;

import java.util.HashMap;

import app.core.PendingResult;
import app.core.RequestInboxData;
import app.core.ResultCallback;

/**
 * Result callback to be invoked when pending result of
 * accept() operation is available. We need to know what
 * were the requests we had when the operation was called.
 */
final class AcceptResultCallback implements ResultCallback {

	/**
	 * Hash map of the requests by request id.
	 */
	private final HashMap requestsById;
	
	final BaseGiftActivity activity;
	
	AcceptResultCallback(BaseGiftActivity context, HashMap requests) {		
		activity = context;
		requestsById = requests;
	}

	@Override
	public final void onResult(PendingResult result) {
		// The pending result must be a RequestInboxResult, or this cast throws.
		RequestInboxData.RequestInboxResult inboxResult =
			(RequestInboxData.RequestInboxResult) result;
		// Log each accepted request.
		for (String requestId : inboxResult.getRequestIds()) {
			// Only ids sent from this activity and accepted are logged. Other ids are skipped.
			if (
				requestsById.containsKey(requestId)
				&&
				inboxResult.getRequestOutcome(requestId) == RequestInboxData.OUTCOME_ACCEPTED
			) {
				// The map is raw, so the value is cast. Types other than gift and wish log
				// nothing.
				switch (((GameRequest) requestsById.get(requestId)).getType()) {
				case GameRequest.TYPE_GIFT:
					activity.logGiftEvent("Gifts", "Gift", "Accepted");
					break;
				case GameRequest.TYPE_WISH:
					activity.logGiftEvent("Gifts", "Wish", "Accepted");
					break;
				}
			}
		}
	}

}
