/*
 * Handles the results of the gift, wish and request-inbox screens started from a game activity,
 * logging sent and accepted gifts and wishes through the subclass's analytics client. Inbox
 * results open a confirmation dialog; confirming passes the request ids to the requests API along
 * with an AcceptResultCallback, which gets the map of requests by id so it can log each accepted
 * one by type.
 */
package com.garvorix.games.gui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.games.request.GameRequest;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.AnalyticsClient;
import app.core.AppResources;
import app.core.GameRequestsApi;
import app.core.SendRequestOptions;

public abstract class BaseGiftActivity extends BaseGameActivityEx {
    
	static String TAG = "BaseGiftActivity";
	
	protected abstract AnalyticsClient getEventLogger();
	
	protected abstract String getGameName();

	/**
	 * Does nothing when the subclass returns no logger, so analytics are optional; every event is
	 * sent with value 0.
	 */
	final void logGiftEvent(String category, String action, String label) {
		AnalyticsClient eventLogger = getEventLogger();
		if (eventLogger == null) {
	        return;
		}

		eventLogger.logEvent(new SendRequestOptions.RequestBuilder()
				.setCategory(category)
				.setAction(action)
				.setLabel(label)
				.setValue(0L)
				.build());
	}
	
	@Override
	public void onActivityResult(int request, int response, Intent data) {
		
		switch (request) {
		case 91: // result of sending a gift
		    // Any response other than 10007 or a cancel is logged as sent.
		    if (response == 10007) { // sending failed
		        Toast.makeText(this, getString(AppResources.StringIds.failed_to_send_gift),
		        		Toast.LENGTH_LONG).show();
		    } else if (response != Activity.RESULT_CANCELED) {
				logGiftEvent("Gifts", "Gift", "Sent");
		    }
		    break;
		case 92: // result of sending a wish
		    if (response == 10007) { // sending failed
		        Toast.makeText(this, getString(AppResources.StringIds.failed_to_send_request),
		        		Toast.LENGTH_LONG).show();
		    } else if (response != Activity.RESULT_CANCELED) {
				logGiftEvent("Gifts", "Wish", "Sent");
		    }
		    break;

		case 93: // result of the request inbox
		    // Inbox results are used only when the user returned OK with data; every other case is
		    // logged as an error with the result code and whether data was present.
		    if (response == Activity.RESULT_OK && data != null) {
		        final ArrayList<GameRequest> requests = GameRequestsApi.INSTANCE.getRequestsFromIntent(data);
		        // A null or empty list shows no dialog.
		        if (requests != null && requests.size() != 0) {

		            AlertDialog.Builder builder = new AlertDialog.Builder(this);
		            builder.setMessage(buildAcceptMessage(requests))
		                .setPositiveButton(AppResources.StringIds.yes, new DialogInterface.OnClickListener() {
		                    @Override
		                    public void onClick(DialogInterface dialog, int which) {
								// Accepting happens only when the user taps yes; tapping no makes
								// no call.
								acceptRequests(requests);
		                    }
		                })
		                .setNegativeButton(AppResources.StringIds.no, new DialogInterface.OnClickListener() {
		                    @Override
		                    public void onClick(DialogInterface dialog, int which) {}
		                });
		            builder.create().show();

		        }
		    } else {
		    	
		    	String message = (
		    			"Failed to process inbox result: resultCode = "+response+
		    		    ", data = "+(data == null ? "null" : "valid")
		    			);
		        
		    	Log.e(TAG, message);
		        
		    }
		    break;
		default:
		    break;
		}

		// The superclass still receives every result, including the codes handled above, so the
		// base activity also sees them.
		super.onActivityResult(request, response, data);
	}

	/**
	 * Builds the id list for the API call and an id-to-request map for the callback; the map lets
	 * the callback find each accepted request's type when the result arrives. A repeated id
	 * appears twice in the list but once in the map, with the later request kept.
	 */
	private void acceptRequests(ArrayList<GameRequest> requests) {
	    ArrayList<String> requestIds = new ArrayList<String>();
	    HashMap<String, GameRequest> requestsById = new HashMap<String, GameRequest>();
	    for (GameRequest request : requests) {
	        String requestId = request.getRequestId();
	        requestIds.add(requestId);
	        requestsById.put(requestId, request);
	        Log.d(TAG, "Processing request " + requestId);
	    }
	    GameRequestsApi.INSTANCE.acceptRequests(getGameHelper(), requestIds)
	    		.setResultCallback(new AcceptResultCallback(this, requestsById));
	}

	/**
	 * Chooses the wording by count: one request gets a single gift or request sentence, while
	 * several get a header and one line each; for example, a gift and a wish give the header, a
	 * blank line, then two lines starting with a dash.
	 */
	private String buildAcceptMessage(ArrayList<GameRequest> requests) {
	    if (requests.size() == 0) {
	        return getString(AppResources.StringIds.no_requets_to_accept);
	    } else if (requests.size() == 1) {
	    	
	        GameRequest request = requests.get(0);
	        int type = request.getType();
	        // Any type other than gift, including a wish, uses the game request wording.
	        if (type == GameRequest.TYPE_GIFT) {
	            // Format arguments are the game name followed by the sender's display name.
	            return String.format(getString(AppResources.StringIds.do_you_accept_gift),
	            		getGameName(), request.getSender().getDisplayName());
	        } else {
	            return String.format(getString(AppResources.StringIds.do_you_accept_game_request),
	            		getGameName(), request.getSender().getDisplayName());
	        }
	        
	    } else {
	    	
	        StringBuffer sb = new StringBuffer(getString(AppResources.StringIds.do_you_accept_the_following));
	        sb.append("\n\n");
	        for (GameRequest request : requests) {
	            sb.append(" - ");
	            if (request.getType() == GameRequest.TYPE_GIFT) {
	                sb.append(String.format(getString(AppResources.StringIds.a_gift_from),
	                		getGameName(), request.getSender().getDisplayName()));
	            } else {
	                sb.append(String.format(getString(AppResources.StringIds.a_request_from),
	                		getGameName(), request.getSender().getDisplayName()));
	            }
	            sb.append('\n');
	        }
	        return sb.toString();
	    }
	    
	}
	
}
