/*
 * Lets an object expose the error response it carries.
 */
package app.device;

public interface BmapErrorProvider {
   BmapErrorResponse getErrorResponse();
}
