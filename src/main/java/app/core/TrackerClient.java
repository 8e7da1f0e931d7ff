package app.core;

/**
 * Tracker client, serving as AppServices' analytics tracker.
 */
public interface TrackerClient extends AnalyticsTracker {
}
