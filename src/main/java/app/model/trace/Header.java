package app.model.trace;

/**
 * The header of a trace record; no reader takes a field of it yet.
 */
public class Header {
}
