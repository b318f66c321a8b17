package quanotor;

/**
 * The data part of an ApiResponse.
 */
@KeepAnnotations.Keep
public class ResponseData {
}
