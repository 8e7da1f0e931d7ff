package app.core;

/**
 * Diagnostics log, serving as AppServices' error reporter.
 */
public interface DiagnosticsLog extends ErrorReporter {
}
