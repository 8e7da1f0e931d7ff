// Stand-in for the Play Games request inbox types: the result of accepting requests.
package app.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class RequestInboxData {

	public static final int OUTCOME_ACCEPTED = 0;
	public static final int OUTCOME_FAILED = 1;

	private RequestInboxData() {
	}

	/** Outcome per request id, in the order given. Unknown ids read as failed. */
	public static final class RequestInboxResult extends PendingResult {

		private final Map<String, Integer> outcomes;

		public RequestInboxResult(Map<String, Integer> outcomes) {
			this.outcomes = new LinkedHashMap<String, Integer>(outcomes);
		}

		public Set<String> getRequestIds() {
			return Collections.unmodifiableSet(outcomes.keySet());
		}

		public int getRequestOutcome(String requestId) {
			Integer outcome = outcomes.get(requestId);
			return outcome == null ? OUTCOME_FAILED : outcome;
		}

	}

}
