package app.core;

/**
 * Cache service of AppServices.
 */
public interface CacheStore {
}
