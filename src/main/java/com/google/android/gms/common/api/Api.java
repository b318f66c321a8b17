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
public final class Api<O extends Api.ApiOptions> {

  /**
   * The widest client type. AnyClientKey accepts any AnyClient, while ClientKey needs a Client.
   */
  @KeepForSdk
  public interface AnyClient {
  }

  /**
   * The client type that AbstractClientBuilder.buildClient returns.
   */
  @KeepForSdk
  public interface Client extends AnyClient {

    @KeepForSdk
    @NonNull
    Feature[] Z33z();

    @KeepForSdk
    @Nullable
    String getLastDisconnectMessage();

    @KeepForSdk
    @NonNull
    Set<Scope> getScopesForConnectionlessNonSignIn();

    @KeepForSdk
    boolean Zz33z3z3();

    @KeepForSdk
    boolean Zzz3Z3z();

    @KeepForSdk
    void connect(@NonNull com.google.android.gms.common.internal.BaseGmsClient.ConnectionProgressReportCallbacks connectionCallbacks);

    @KeepForSdk
    void disconnect(@NonNull final String reason);

    @KeepForSdk
    @NonNull
    Intent getSignInIntent();

    @KeepForSdk
    boolean z3Z3zzZz3ZzZ();

    @KeepForSdk
    boolean z3ZZ3();

    @KeepForSdk
    boolean z3ZzzZZZz3Z();

    @KeepForSdk
    @Nullable
    IBinder getServiceBrokerBinder();

    @KeepForSdk
    @NonNull
    String getEndpointPackageName();

    @KeepForSdk
    int getMinApkVersion();

    @KeepForSdk
    @NonNull
    Feature[] zZZzzZ3ZzzZ();

    /**
     * The variant without a reason. The other disconnect takes one.
     */
    @KeepForSdk
    void disconnect();

    /** Dumps client information to help with debugging. */
    @KeepForSdk
    void dump(@NonNull final String prefix,
        @Nullable final FileDescriptor fd,
        @NonNull final PrintWriter writer,
        @Nullable final String[] args);

    @KeepForSdk
    boolean zz3ZzZ3z3Z3();

    /**
     * Both arguments may be null.
     */
    @KeepForSdk
    void getRemoteService(
        @Nullable com.google.android.gms.common.internal.IAccountAccessor accountAccessor,
        @Nullable Set<Scope> scopes);

    @KeepForSdk
    void onUserSignOut(@NonNull com.google.android.gms.common.internal.BaseGmsClient.SignOutCallbacks callback);
  }

  /**
   * Concrete builders extend this. T is bounded by Client, narrower than BaseClientBuilder's
   * AnyClient.
   */
  @KeepForSdk
  @VisibleForTesting
  public abstract static class AbstractClientBuilder<T extends Client, O> extends BaseClientBuilder<T, O> {

    @KeepForSdk
    @NonNull
    public T buildClient(
      @NonNull Context context, @NonNull Looper looper,
        @NonNull com.google.android.gms.common.internal.ClientSettings clientSettings,
        @NonNull O options,
        @NonNull com.google.android.gms.common.api.internal.ConnectionCallbacks connectedListener,
        @NonNull com.google.android.gms.common.api.internal.OnConnectionFailedListener connectionFailedListener) {
      // Subclasses must override this; the base version always throws, so a builder that overrides
      // neither this nor the deprecated overload cannot create a client.
      throw new UnsupportedOperationException("buildClient must be implemented");
    }

    /**
     * Forwards to the other {@code buildClient}, which takes the api.internal listener types.
     *
     * @deprecated Implement that {@code buildClient} instead.
     */
    @KeepForSdk
    @Deprecated
    @NonNull
    public T buildClient(
      @NonNull Context context, @NonNull Looper looper,
        @NonNull com.google.android.gms.common.internal.ClientSettings clientSettings,
        @NonNull O options,
        @NonNull GoogleApiClient.ConnectionCallbacks connectedListener,
        @NonNull GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
      // The listener arguments are passed through to the other buildClient, whose parameters use
      // the api.internal listener types, which GoogleApiClient's listener types must extend to be
      // given there; the casts pick that overload.
      return buildClient(context, looper, clientSettings, options,
          (com.google.android.gms.common.api.internal.ConnectionCallbacks) connectedListener,
          (com.google.android.gms.common.api.internal.OnConnectionFailedListener)
              connectionFailedListener);
    }
  }


  /**
   * The scope and priority defaults that every builder shares. Subclasses override only what
   * differs.
   */
  @KeepForSdk
  @VisibleForTesting
  public abstract static class BaseClientBuilder<T extends AnyClient, O> {

    /**
     * Fixed values 1, 2 and Integer.MAX_VALUE; getPriority() returns the last unless overridden.
     */
    @KeepForSdk
    public static final int API_PRIORITY_GAMES = 1;

    @KeepForSdk
    public static final int API_PRIORITY_PLUS = 2;

    @KeepForSdk
    public static final int API_PRIORITY_OTHER = Integer.MAX_VALUE;

    /** Returns an empty list unless overridden. */
    @KeepForSdk
    @NonNull
    public List<Scope> getImpliedScopes(@Nullable O options) {
      // The default takes no account of options, which may be null.
      return Collections.emptyList();
    }

    @KeepForSdk
    public int getPriority() {
      // Unless overridden, this returns Integer.MAX_VALUE.
      return API_PRIORITY_OTHER;
    }
  }

  /**
   * Marker types for options. HasOptions means the API takes options, and NotRequiredOptions means
   * it can be used without them. Optional and HasAccountOptions are both.
   */
  public interface ApiOptions {

    /**
     * The private constructor means NO_OPTIONS is the only instance that outside code can use.
     */
    final class NoOptions implements ApiOptions.NotRequiredOptions {
      private NoOptions() {
      }
    }

    interface Optional extends ApiOptions.HasOptions, ApiOptions.NotRequiredOptions {
    }

    interface HasGoogleSignInAccountOptions extends ApiOptions.HasOptions {
      /**
       * May be null, unlike getAccount in HasAccountOptions.
       */
      @Nullable
      GoogleSignInAccount getGoogleSignInAccount();
    }

    interface HasAccountOptions extends ApiOptions.HasOptions, ApiOptions.NotRequiredOptions {
      @NonNull
      Account getAccount();
    }

    interface NotRequiredOptions extends ApiOptions {
    }

    interface HasOptions extends ApiOptions {
    }

    /** Shared instance of {@link NoOptions}. */
    @NonNull final NoOptions NO_OPTIONS = new NoOptions();
  }

  private final AbstractClientBuilder<?, O> clientBuilder;

  private final ClientKey<?> clientKey;

  private final String name;

  /**
   * The client builder and the client key must not be null.
   */
  @KeepForSdk
  public <C extends Client> Api(
      @NonNull String name,
      @NonNull
      AbstractClientBuilder<C, O> clientBuilder,
      @NonNull ClientKey<C> clientKey) {
    // Null checks run before any field is set, so a failed check leaves no partly built object;
    // name is not checked and may be stored as null despite its annotation.
    com.google.android.gms.common.internal.Preconditions.checkNotNull(clientBuilder,
        "Cannot construct an Api with a null ClientBuilder");
    com.google.android.gms.common.internal.Preconditions.checkNotNull(clientKey,
        "Cannot construct an Api with a null ClientKey");
    this.name = name;
    // The same builder backs both getBaseClientBuilder() and getClientBuilder(); only the declared
    // return type differs.
    this.clientBuilder = clientBuilder;
    // The generic parameter C ties the key to the client type the builder produces, so they cannot
    // be mismatched at construction.
    this.clientKey = clientKey;
  }

  @NonNull
  public final String getName() {
    return name;
  }

  /** Returns the client builder as its base type. */
  @NonNull
  public final BaseClientBuilder<?, O>
      getBaseClientBuilder() {
    return clientBuilder;
  }

  @NonNull
  public final AbstractClientBuilder<?, O> getClientBuilder() {
    // The same object that getBaseClientBuilder returns, typed here so buildClient can be called.
    return clientBuilder;
  }

  @NonNull
  public final AnyClientKey<?> getClientKey() {
    // Returned widened to the base key type; the concrete ClientKey instance is kept.
    return clientKey;
  }

  /**
   * Empty, and equals isn't overridden, so keys compare by identity. Each API needs its own key
   * instance.
   */
  @KeepForSdk
  public static class AnyClientKey<C extends AnyClient> {}

  /**
   * Final, so ClientKey is the only key type for a Client.
   */
  @KeepForSdk
  @VisibleForTesting
  public static final class ClientKey<C extends Client> extends AnyClientKey<C> {}
}
