package app.model.trace;

/**
 * One region of a trace record; no reader takes a field of it yet.
 */
public class Region {
}
