/*
 * Plain mutable holder of per-axis scale, bias and offset values, along with counts, kinds,
 * levels, ratios, weights, tags and a row range. It has no behaviour, so callers alone keep its
 * fields consistent.
 */
package app.model.trace;

public class Channel {
    public double scaleX, scaleY, scaleZ;

    public double biasX, biasY, biasZ;

    public int sampleCount;

    public int bitDepth;

    public double offsetX, offsetY, offsetZ;

    public int kindA, kindB;

    public double levelA;

    public double threshold;

    public double ratioA;

    public int tagA, tagB;

    public double ratioB;

    public int startRow, endRow, rowCount, colCount;

    public double weightA, weightB;

    public double ratioC, ratioD;

    public int levelB;
}
