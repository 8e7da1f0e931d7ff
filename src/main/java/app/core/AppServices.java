/*
 * Holds five service references in final public fields, each assigned once by the constructor, so
 * one instance can be passed around in place of the separate services.
 */
package app.core;

/** 
 * Collection of application services.
 */
public final class AppServices {

	public final NetworkClient network;
	
	public final AnalyticsTracker analytics;
	
	public final ErrorReporter reporter;
	
	public final CacheStore cache;
	
	public final ConfigStore config;
	
	public AppServices(
		AppConfig config,
		ProgressStore network,
		SaveStore cache,
		TrackerClient analytics,
		DiagnosticsLog reporter
	) {
		this.config = config;
		this.network = network;
		this.cache = cache;
		this.analytics = analytics;
		this.reporter = reporter;
	}
	
}
