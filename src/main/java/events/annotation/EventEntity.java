package events.annotation;

/**
 * Marker on value classes such as crypto.keyset.KeyHolder; it carries no behaviour.
 */
public @interface EventEntity {
}
