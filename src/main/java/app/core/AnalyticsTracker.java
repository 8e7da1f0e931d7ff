package app.core;

/**
 * Analytics service of AppServices.
 */
public interface AnalyticsTracker {
}
