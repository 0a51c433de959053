package app.model.trace;

/**
 * One track of a trace record; no reader takes a field of it yet.
 */
public class Track {
}
