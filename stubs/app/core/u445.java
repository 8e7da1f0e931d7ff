// Stand-in for the ad request handed to AdView; built with new u445.if_().ˊ().
package app.core;

public final class u445 {

	private u445() {
	}

	/** Builder. */
	public static final class if_ {

		public if_() {
		}

		/** Builds the request. */
		public u445 ˊ() {
			return new u445();
		}

	}

}
