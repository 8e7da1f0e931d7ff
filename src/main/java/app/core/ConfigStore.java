package app.core;

/**
 * Configuration service of AppServices.
 */
public interface ConfigStore {
}
