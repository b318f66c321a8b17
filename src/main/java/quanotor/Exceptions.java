package quanotor;

final class Exceptions {

    /**
     * Throws an IllegalArgumentException with the message.
     */
    static void illegalArgument(String message) {
        // Always throws. A caller that needs a value must still return or throw after the call.
        throw new IllegalArgumentException(message);
    }
}
