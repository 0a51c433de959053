package app.model.trace;

/**
 * One frame of a trace record; no reader takes a field of it yet.
 */
public class Frame {
}
