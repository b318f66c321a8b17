// Stand-in for Flutter's StandardMethodCodec: method calls and result envelopes as Java-serialized bytes.
package io.flutter.plugin.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;

public final class StandardMethodCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec();

    public ByteBuffer encodeMethodCall(MethodCall call) {
        return encode(new Object[]{call.method, call.arguments});
    }

    public MethodCall decodeMethodCall(ByteBuffer message) {
        Object[] call = (Object[]) decode(message);
        return new MethodCall((String) call[0], call[1]);
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return encode(new Object[]{result});
    }

    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        return encode(new Object[]{errorCode, errorMessage, errorDetails});
    }

    /** Hands a success or an error envelope to result. */
    public void decodeEnvelope(ByteBuffer envelope, MethodChannel.Result result) {
        Object[] values = (Object[]) decode(envelope);
        if (values.length == 1) {
            result.success(values[0]);
        } else {
            result.error((String) values[0], (String) values[1], values[2]);
        }
    }

    private static ByteBuffer encode(Object value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // Any serializable object passes here; Flutter's codec accepts only its standard
            // types, such as numbers, strings, lists and maps.
            out.writeObject(value);
        } catch (IOException e) {
            throw new IllegalArgumentException("Unsupported value: " + value, e);
        }
        return ByteBuffer.wrap(bytes.toByteArray());
    }

    private static Object decode(ByteBuffer buffer) {
        ByteBuffer data = buffer.duplicate();
        byte[] bytes = new byte[data.remaining()];
        data.get(bytes);
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalArgumentException("Corrupted message", e);
        }
    }
}
