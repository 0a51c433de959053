package app.model.trace;

/**
 * One event of a trace record; no reader takes a field of it yet.
 */
public class Event {
}
