package app.model.trace;

/**
 * One series of a trace record; no reader takes a field of it yet.
 */
public class Series {
}
