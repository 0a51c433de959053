package app.model.trace;

/**
 * One zone of a trace record; no reader takes a field of it yet.
 */
public class Zone {
}
