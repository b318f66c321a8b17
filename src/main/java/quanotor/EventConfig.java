/*
 * Holds an event level, which defaultConfig and the no-argument constructor both leave at zero.
 */
package quanotor;

@KeepAnnotations.Keep
public class EventConfig {
    private int eventLevel;

    public static EventConfig defaultConfig() {
        return new EventConfig(0);
    }

    public EventConfig() {
    }

    public EventConfig(int eventLevel) {
        this.eventLevel = eventLevel;
    }
}
