package com.google.android.gms.common.api;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.util.VisibleForTesting;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Describes an API by its name, the builder used to create its client and the key identifying
 * that client.
 */
public final class Api<O extends Api.z3ZZ3_2> {

  @KeepForSdk
  public interface zz3_2 {
  }

  @KeepForSdk
  public interface Zz33z3z3 extends zz3_2 {

    @KeepForSdk
    @NonNull
    Feature[] Z33z();

    @KeepForSdk
    @Nullable
    String Z3ZzZzz3z3Z3();

    @KeepForSdk
    @NonNull
    Set<Scope> ZZzzZ3ZZ3zz();

    @KeepForSdk
    boolean Zz33z3z3();

    @KeepForSdk
    boolean Zzz3Z3z();

    @KeepForSdk
    void z33(@NonNull com.google.android.gms.common.internal.zZz3z_2.zZz3z_3 connectionCallbacks);

    @KeepForSdk
    void z33Z333Z(@NonNull final String reason);

    @KeepForSdk
    @NonNull
    Intent z3Z();

    @KeepForSdk
    boolean z3Z3zzZz3ZzZ();

    @KeepForSdk
    boolean z3ZZ3();

    @KeepForSdk
    boolean z3ZzzZZZz3Z();

    @KeepForSdk
    @Nullable
    IBinder z3zz33z333z();

    @KeepForSdk
    @NonNull
    String zZ3ZZzZ3Zz();

    @KeepForSdk
    int zZZz3Z();

    @KeepForSdk
    @NonNull
    Feature[] zZZzzZ3ZzzZ();

    @KeepForSdk
    void zZz3z();

    /** Dumps client information to help with debugging. */
    @KeepForSdk
    void zZz3zzzzZz(@NonNull final String prefix,
        @Nullable final FileDescriptor fd,
        @NonNull final PrintWriter writer,
        @Nullable final String[] args);

    @KeepForSdk
    boolean zz3ZzZ3z3Z3();

    @KeepForSdk
    void zz3zZ33Z(
        @Nullable com.google.android.gms.common.internal.z3Z3zzZz3ZzZ_2 accountAccessor,
        @Nullable Set<Scope> scopes);

    @KeepForSdk
    void zzzzZ33zZ33(@NonNull com.google.android.gms.common.internal.zZz3z_2.z3ZzzZZZz3Z_2 callback);
  }

  @KeepForSdk
  @VisibleForTesting
  public abstract static class z3zZZ_3<T extends Zz33z3z3, O> extends zZz3z_2<T, O> {

    @KeepForSdk
    @NonNull
    public T z3ZZ3(
      @NonNull Context context, @NonNull Looper looper,
        @NonNull com.google.android.gms.common.internal.Zz33z3z3 clientSettings,
        @NonNull O options,
        @NonNull com.google.android.gms.common.api.internal.Zz33z3z3 connectedListener,
        @NonNull com.google.android.gms.common.api.internal.z33_2 connectionFailedListener) {
      // Subclasses must override this; the base version always throws, so a builder that overrides
      // neither this nor the deprecated overload cannot create a client.
      throw new UnsupportedOperationException("buildClient must be implemented");
    }

    /**
     * Forwards to {@link #z3ZZ3}.
     *
     * @deprecated Implement {@link #z3ZZ3} instead.
     */
    @KeepForSdk
    @Deprecated
    @NonNull
    public T z3ZzzZZZz3Z(
      @NonNull Context context, @NonNull Looper looper,
        @NonNull com.google.android.gms.common.internal.Zz33z3z3 clientSettings,
        @NonNull O options,
        @NonNull GoogleApiClient.ConnectionCallbacks connectedListener,
        @NonNull GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
      // The listener arguments are passed straight through to z3ZZ3, whose parameters use the
      // api.internal listener types, which GoogleApiClient's listener types must extend to be
      // given there.
      return z3ZZ3(context, looper, clientSettings, options, connectedListener,
          connectionFailedListener);
    }
  }


  @KeepForSdk
  @VisibleForTesting
  public abstract static class zZz3z_2<T extends zz3_2, O> {

    /**
     * Fixed values 1, 2 and Integer.MAX_VALUE; zz3() returns the last unless overridden.
     */
    @KeepForSdk
    public static final int z3zZZ = 1;

    @KeepForSdk
    public static final int zz3 = 2;

    @KeepForSdk
    public static final int z3ZzzZZZz3Z = Integer.MAX_VALUE;

    /** Returns an empty list unless overridden. */
    @KeepForSdk
    @NonNull
    public List<Scope> z3zZZ(@Nullable O options) {
      // The default takes no account of options, which may be null.
      return Collections.emptyList();
    }

    @KeepForSdk
    public int zz3() {
      // Unless overridden, this returns Integer.MAX_VALUE.
      return z3ZzzZZZz3Z;
    }
  }

  public interface z3ZZ3_2 {

    /**
     * The private constructor means z3333z is the only instance that outside code can use.
     */
    final class z3ZZ3_3 implements z3ZZ3_2.zZz3z_2 {
      private z3ZZ3_3() {
      }
    }

    interface Zz33z3z3 extends z3ZZ3_2.z3ZzzZZZz3Z_2, z3ZZ3_2.zZz3z_2 {
    }

    interface zz3_2 extends z3ZZ3_2.z3ZzzZZZz3Z_2 {
      @Nullable
      GoogleSignInAccount ZZzzZ3ZZ3zz();
    }

    interface z3zZZ_3 extends z3ZZ3_2.z3ZzzZZZz3Z_2, z3ZZ3_2.zZz3z_2 {
      @NonNull
      Account zZz3z();
    }

    interface zZz3z_2 extends z3ZZ3_2 {
    }

    interface z3ZzzZZZz3Z_2 extends z3ZZ3_2 {
    }

    /** Shared instance of {@link z3ZZ3_3}. */
    @NonNull final z3ZZ3_3 z3333z = new z3ZZ3_3();
  }

  private final z3zZZ_3<?, O> z3zZZ;

  private final z33Z333Z_2<?> zz3;

  private final String z3ZzzZZZz3Z;

  /**
   * The client builder and the client key must not be null.
   */
  @KeepForSdk
  public <C extends Zz33z3z3> Api(
      @NonNull String name,
      @NonNull
      z3zZZ_3<C, O> clientBuilder,
      @NonNull z33Z333Z_2<C> clientKey) {
    // Null checks run before any field is set, so a failed check leaves no partly built object;
    // name is not checked and may be stored as null despite its annotation.
    com.google.android.gms.common.internal.Preconditions.checkNotNull(clientBuilder,
        "Cannot construct an Api with a null ClientBuilder");
    com.google.android.gms.common.internal.Preconditions.checkNotNull(clientKey,
        "Cannot construct an Api with a null ClientKey");
    this.z3ZzzZZZz3Z = name;
    // The same builder backs both z3ZzzZZZz3Z() and z3zZZ(); only the declared return type
    // differs.
    this.z3zZZ = clientBuilder;
    // The generic parameter C ties the key to the client type the builder produces, so they cannot
    // be mismatched at construction.
    this.zz3 = clientKey;
  }

  @NonNull
  public final String z3ZZ3() {
    return z3ZzzZZZz3Z;
  }

  /** Returns the client builder as its base type. */
  @NonNull
  public final zZz3z_2<?, O>
      z3ZzzZZZz3Z() {
    return z3zZZ;
  }

  @NonNull
  public final z3zZZ_3<?, O> z3zZZ() {
    return z3zZZ;
  }

  @NonNull
  public final z3ZzzZZZz3Z_2<?> zz3() {
    // Returned widened to the base key type; the concrete z33Z333Z_2 instance is kept.
    return zz3;
  }

  @KeepForSdk
  public static class z3ZzzZZZz3Z_2<C extends zz3_2> {}

  @KeepForSdk
  @VisibleForTesting
  public static final class z33Z333Z_2<C extends Zz33z3z3> extends z3ZzzZZZz3Z_2<C> {}
}
