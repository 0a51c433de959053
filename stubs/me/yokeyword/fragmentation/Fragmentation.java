// Stand-in for me.yokeyword:fragmentation (Fragmentation, not served by any registry): the global
// set-up the app installs once. The stand-in has no options, so install only makes the instance.
package me.yokeyword.fragmentation;

public class Fragmentation {

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    public static class FragmentationBuilder {
        public Fragmentation install() {
            return new Fragmentation();
        }
    }
}
