/*
 * Handler adding only constructors that choose which Looper processes its messages.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * 消息处理器
 */
public final class MessageHandler extends Handler {
    /**
     * Uses the calling thread's Looper.
     */
    public MessageHandler() {}
    public MessageHandler(Looper looper) { super(looper); }
}
