/*
 * Adds no members of its own and exposes DouYinApi's static calls under a concrete class.
 */
package app.openapi;

public class DouYinSdk extends DouYinApi {

}
