package app.core;

/**
 * Application configuration, serving as AppServices' config store.
 */
public interface AppConfig extends ConfigStore {
}
