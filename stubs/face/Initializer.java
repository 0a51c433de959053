// Stand-in for the face-landmark SDK's initializer (not served by any registry here): this host has
// no detection engine to load, so making one starts nothing.
package face;

public class Initializer {
}
