package app.core;

/**
 * Saved game store, serving as AppServices' cache.
 */
public interface SaveStore extends CacheStore {
}
