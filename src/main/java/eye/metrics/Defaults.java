/*
 * Holds a zero constant, and loading the class constructs one face.Initializer in its static
 * block.
 */
package eye.metrics;

public class Defaults {
    public static final int DEFAULT = 0;

    static {
        // 类加载时创建实例以触发其初始化
        new face.Initializer();
    }

    public Defaults() {
    }
}
