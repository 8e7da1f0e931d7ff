package app.core;

/**
 * Error reporting service of AppServices.
 */
public interface ErrorReporter {
}
