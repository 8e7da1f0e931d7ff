package app.core;

/**
 * Network access service of AppServices.
 */
public interface NetworkClient {
}
