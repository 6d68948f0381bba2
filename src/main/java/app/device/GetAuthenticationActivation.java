/*
 * Payload-less GET request reading the authentication activation function.
 */
package app.device;

public final class GetAuthenticationActivation extends Packet {

  public GetAuthenticationActivation() {
    super(FunctionBlock.AUTHENTICATION, BmapFunction.AUTHENTICATION_ACTIVATION, 0, Operator.GET,
        null, 0b00101100);
  }
}
