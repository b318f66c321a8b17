package com.google.android.gms.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;
import app.parcel.SafeParcelUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiResultsTest {

    /**
     * A result whose status carries only the given code. The tests compare that code back and
     * never read any meaning into it.
     */
    static final class Done implements Result {
        final Status status;

        Done(int code) {
            status = new Status(code, null);
        }

        @Override
        public Status getStatus() {
            return status;
        }
    }

    @Test
    public void batchResultHandsBackEachTokensResult() {
        FailedResultPendingResult<Done> first = new FailedResultPendingResult<>(null, new Done(13));
        Done ok = new Done(0);
        first.setResult(ok);
        FailedResultPendingResult<Done> second = new FailedResultPendingResult<>(null, new Done(13));
        // Tokens pick pending results by their position in this array: token 0 reads first, token
        // 1 reads second.
        BatchResult batch = new BatchResult(new Status(0, "ok"), new PendingResult<?>[] {first, second});

        assertSame(ok, batch.take(new BatchResultToken<Done>(0)));
        // not ready: the pending result fails with its stored failure result
        assertEquals(13, batch.take(new BatchResultToken<Done>(1)).getStatus().getStatusCode());
        // Index 2 is past the two pending results, so take must refuse it rather than return a
        // result.
        try {
            batch.take(new BatchResultToken<Done>(2));
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void resultCallbackGetsTheResultOnceSet() {
        NoFailedResultPendingResult<Done> pending = new NoFailedResultPendingResult<>(null);
        List<Done> got = new ArrayList<>();
        pending.setResultCallback(got::add);
        Done ok = new Done(0);
        pending.setResult(ok);
        // Only the first result counts. The second setResult neither reaches the callback nor
        // replaces what await returns.
        pending.setResult(new Done(1));
        assertEquals(Arrays.asList(ok), got);
        assertSame(ok, pending.await());
    }

    /**
     * With no failed result to hand back, a timed await has nothing to return when time runs out,
     * so it throws.
     */
    @Test(expected = UnsupportedOperationException.class)
    public void aPendingResultWithoutFailedResultsThrowsOnTimeout() {
        new NoFailedResultPendingResult<Done>(null).await(1, TimeUnit.MILLISECONDS);
    }

    @Test
    public void responseDelegatesToItsBuffer() {
        // One local type serves as both the data buffer and the result. Because close goes through
        // release, isClosed shows whether the response's close reached the buffer.
        class Buffer extends ArrayList<String> implements com.google.android.gms.common.data.AbstractDataBuffer<String>, Result {
            boolean released;

            @Override
            public void close() {
                release();
            }

            @Override
            public boolean isClosed() {
                return released;
            }

            @Override
            public Iterator<String> singleRefIterator() {
                return iterator();
            }

            @Override
            public Bundle getMetadata() {
                return null;
            }

            @Override
            public void release() {
                released = true;
            }

            @Override
            public int getCount() {
                return size();
            }

            @Override
            public Status getStatus() {
                return new Status(0, null);
            }
        }
        Buffer buffer = new Buffer();
        buffer.addAll(Arrays.asList("a", "b"));
        DataBufferResponse<String, Buffer> response = new DataBufferResponse<>(buffer);
        assertEquals(2, response.getCount());
        assertEquals("b", response.get(1));
        response.close();
        assertTrue(response.isClosed());
    }

    @Test
    public void scopeRoundTripsThroughItsCreator() {
        byte[] bytes = SafeParcelUtils.toBytes(new Scope(1, "email"));
        Scope read = SafeParcelUtils.fromBytes(bytes, new ScopeCreator());
        // Writing the read Scope again must give the same bytes, so every field the creator reads
        // must also be written back.
        assertTrue(Arrays.equals(bytes, SafeParcelUtils.toBytes(read)));
    }
}
