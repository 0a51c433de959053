// Stand-in for the HMS location crowdsourcing collector type (not served by any registry here).
package collector;

public interface Collector {
    void stop();
}
