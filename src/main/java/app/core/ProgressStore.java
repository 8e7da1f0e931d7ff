package app.core;

/**
 * Player progress store, serving as AppServices' network client.
 */
public interface ProgressStore extends NetworkClient {
}
