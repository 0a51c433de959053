package app.model.trace;

/**
 * One shape of a trace record; no reader takes a field of it yet.
 */
public class Shape {
}
