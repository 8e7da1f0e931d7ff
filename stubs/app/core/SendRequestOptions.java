// Stand-in for an analytics event: category, action, label and value, built with RequestBuilder.
package app.core;

public final class SendRequestOptions {

	public final String category;
	public final String action;
	public final String label;
	public final long value;

	private SendRequestOptions(RequestBuilder builder) {
		category = builder.category;
		action = builder.action;
		label = builder.label;
		value = builder.value;
	}

	public static final class RequestBuilder {

		private String category;
		private String action;
		private String label;
		private long value;

		public RequestBuilder setCategory(String category) {
			this.category = category;
			return this;
		}

		public RequestBuilder setAction(String action) {
			this.action = action;
			return this;
		}

		public RequestBuilder setLabel(String label) {
			this.label = label;
			return this;
		}

		public RequestBuilder setValue(long value) {
			this.value = value;
			return this;
		}

		public SendRequestOptions build() {
			return new SendRequestOptions(this);
		}

	}

}
