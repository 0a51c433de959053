/*
 * Keeps one process-wide component type integer in a static field with static accessors.
 */
package app.util;

public class ComponentType {

    public static int componentType;

    public static int getComponentType() {
        return componentType;
    }

    public static void setComponentType(int componentType) {
        ComponentType.componentType = componentType;
    }

}
