/*
 * The Single yields the device's result type once, or an error.
 */
package app.device;

import io.reactivex.Single;

/** Reads the device's result type. */
public interface ResultSource {
  Single<ResultType> getResultType();
}
