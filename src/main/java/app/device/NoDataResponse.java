/*
 * Single shared BaseResponse instance; the private constructor blocks any other instances.
 */
package app.device;

public final class NoDataResponse extends BaseResponse {

    public static final NoDataResponse INSTANCE = new NoDataResponse();

    private NoDataResponse() {
        super();
    }

}
