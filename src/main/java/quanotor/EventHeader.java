package quanotor;

@TelemetryKeep.RetainedMarker
public class EventHeader {
    private String version = "1";
    private int channel = 0;
    private long timestamp;

    public EventHeader(long timestamp) {
        this.timestamp = timestamp;
    }
}
