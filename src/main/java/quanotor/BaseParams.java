package quanotor;

/**
 * Base of the request beans sent to the server (PayParams).
 */
@KeepAnnotations.Keep
public class BaseParams {
}
