/*
 * Plain mutable record of one sample: position, accuracy, speed and bearing, orientation angles,
 * and per-axis gyro, accelerometer and magnetometer readings with their counts. It also carries
 * status, ordering and environment fields.
 */
package app.model.trace;

public class Sample {
    public double latitude, longitude, altitude;

    public int accuracy;

    public double elapsed;

    public double speed, bearing;

    public int satellites, mode, status;

    public double heading, pitch, roll;

    public double gyroX, gyroY, gyroZ;

    public double accelX, accelY, accelZ;

    public double magX, magY, magZ;

    public int gyroCount, accelCount, magCount;

    public int rawCount;

    public int quality, source, flags, type, level, index, sequence, version;

    public double temperature, pressure;
}
