// Stand-in for the ad request handed to AdView; built with new AdRequest.Builder().build().
package com.google.android.gms.ads;

/**
 * Carries no targeting options, unlike the SDK's AdRequest.
 */
public final class AdRequest {

	private AdRequest() {
	}

	/** Builder. */
	public static final class Builder {

		public Builder() {
		}

		/** Builds the request. */
		public AdRequest build() {
			return new AdRequest();
		}

	}

}
