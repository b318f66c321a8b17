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

    static final class Done implements zZZz3Z_2 {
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
        zZzZ_2<Done> first = new zZzZ_2<>(null, new Done(13));
        Done ok = new Done(0);
        first.setResult(ok);
        zZzZ_2<Done> second = new zZzZ_2<>(null, new Done(13));
        zZz3z_2 batch = new zZz3z_2(new Status(0, "ok"), new z3zz33z333z_2<?>[] {first, second});

        assertSame(ok, batch.z3zZZ(new Zz33z3z3<Done>(0)));
        // not ready: the pending result fails with its stored failure result
        assertEquals(13, batch.z3zZZ(new Zz33z3z3<Done>(1)).getStatus().ZzzzZzZ3());
        try {
            batch.z3zZZ(new Zz33z3z3<Done>(2));
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void resultCallbackGetsTheResultOnceSet() {
        zzZZZZZ3zzZZ_2<Done> pending = new zzZZZZZ3zzZZ_2<>(null);
        List<Done> got = new ArrayList<>();
        pending.Zzz3Z3z(got::add);
        Done ok = new Done(0);
        pending.setResult(ok);
        pending.setResult(new Done(1));
        assertEquals(Arrays.asList(ok), got);
        assertSame(ok, pending.z3ZZ3());
    }

    @Test(expected = UnsupportedOperationException.class)
    public void aPendingResultWithoutFailedResultsThrowsOnTimeout() {
        new zzZZZZZ3zzZZ_2<Done>(null).zZz3z(1, TimeUnit.MILLISECONDS);
    }

    @Test
    public void responseDelegatesToItsBuffer() {
        class Buffer extends ArrayList<String> implements com.google.android.gms.common.data.z3zZZ_2<String>, zZZz3Z_2 {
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
            public Iterator<String> z3Z3zzZz3ZzZ() {
                return iterator();
            }

            @Override
            public Bundle z3ZzzZZZz3Z() {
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
        zZ3ZZzZ3Zz_2<String, Buffer> response = new zZ3ZZzZ3Zz_2<>(buffer);
        assertEquals(2, response.getCount());
        assertEquals("b", response.get(1));
        response.close();
        assertTrue(response.isClosed());
    }

    @Test
    public void scopeRoundTripsThroughItsCreator() {
        byte[] bytes = SafeParcelUtils.toBytes(new Scope(1, "email"));
        Scope read = SafeParcelUtils.fromBytes(bytes, new zz3zZZ_2());
        assertTrue(Arrays.equals(bytes, SafeParcelUtils.toBytes(read)));
    }
}
