package com.quanotor.author;

/**
 * The payment SDK's flow mode: "author" (payment authorisation) or "openAccount" (account opening).
 */
public class AuthorConfig {
    /**
     * Static and mutable: whatever sets it last decides the mode for every flow.
     */
    public static String mode = "author";
}
