// Stand-in for the ad-removal purchase check: nothing can be paid in this build (no
// billing), so ads are always shown.
package app.core;

import android.content.Context;

public final class AdPolicy {

	private AdPolicy() {
	}

	public static boolean shouldShowAds(Context context) {
		return true;
	}

}
