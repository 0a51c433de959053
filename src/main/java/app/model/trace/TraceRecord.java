/*
 * Aggregate record that ties a path, an origin, a header, a calibration, a box and many group
 * objects together. version starts at 0 and enabled starts at true, while every object reference
 * starts null until it is assigned.
 */
package app.model.trace;

public class TraceRecord {
    public Path path;

    public Vector3D origin;

    public int version = 0;

    public boolean enabled = true;

    public EventGroup events;

    public SeriesGroup series;

    public RegionGroup regionGroup;

    public LayerGroup layers;

    public Route routes;

    public ChannelGroup channels;

    public VertexGroup vertices;

    public Box box;

    public ShapeGroup shapes;

    public ZoneGroup zones;

    public Header header;

    public StopGroup stops;

    public Calibration calibration;

    public MarkerGroup markers;

    public FrameGroup frameGroup;

    public TrackGroup trackGroup;

    public ObservationGroup observationGroup;

    public PathGroup pathGroup;
}
