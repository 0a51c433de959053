/*
 * Plain holder of an integer time and an integer value.
 */
package app.model.trace;

public class Observation {
    public int time;

    public int value;
}
