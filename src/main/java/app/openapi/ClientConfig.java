/*
 * Mutable holder for the client key that is passed to the SDK setup calls.
 */
package app.openapi;

public class ClientConfig {
    public String clientKey;

    public ClientConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}
