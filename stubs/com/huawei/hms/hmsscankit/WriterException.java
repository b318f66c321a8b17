// Stand-in for the Huawei Scan Kit's WriterException (com.huawei.hms.hmsscankit, not served by any registry).
package com.huawei.hms.hmsscankit;

public class WriterException extends Exception {

    public WriterException(String message, Throwable cause) {
        super(message, cause);
    }
}
