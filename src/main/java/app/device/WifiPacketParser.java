/*
 * Stateless decoder for WIFI packets: callers pass each received packet and get back a
 * BmapResponse subtype chosen by function and operator. Payload decoding is left to
 * AvailableNetworkParser. parseAvailableNetwork handles one network entry and parseNetworkState
 * handles a state payload. The checks run in a fixed order: the function block first, then the
 * ERROR operator, then the function and operator table. An ERROR packet therefore never reaches
 * the table.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps one packet from the WIFI function block to a typed response, by function and then
 * operator. An operator not listed for a function throws BadBmapOperatorException, an unlisted
 * function InvalidBmapFunctionError.
 */
public final class WifiPacketParser {
    private WifiPacketParser() {
    }

    public static BmapResponse parse(Packet packet) {
        Intrinsics.checkParameterIsNotNull(packet, "packet");
        // Another function block is rejected with IllegalArgumentException, which stays distinct
        // from the two BMAP exceptions below. Those are reserved for unlisted values inside the
        // WIFI block.
        if (!(packet.functionBlock == FunctionBlock.WIFI)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        // Because ERROR is checked before the switch, an error reply to any WIFI function, even an
        // unlisted one, becomes an error response instead of an exception.
        if (packet.operator == Operator.ERROR) {
            return BmapErrorResponse.BmapErrorResponseFactory.fromPacket(packet);
        }
        switch (packet.function) {
            // Accepted with any operator; the payload is not read.
            case WIFI_FBLOCK_INFO:
                return new EmptyResponse();
            case WIFI_GET_ALL:
                // Only RESULT is mapped, and its payload is not read. A GET_ALL STATUS packet hits
                // the break and ends at the BadBmapOperatorException below.
                if (packet.operator == Operator.RESULT) {
                    return new AllWifiResponse();
                }
                break;
            case WIFI_AVAILABLE_NETWORKS:
                // PROCESSING starts a new scan, so the tracker clears its list; each STATUS then
                // carries one network, and RESULT ends the scan.
                switch (packet.operator) {
                    case PROCESSING:
                        return new NetworkListClearedResponse();
                    case STATUS:
                        // Each STATUS packet is decoded independently, so the response carries
                        // exactly one network.
                        return new AvailableNetworkResponse(AvailableNetworkParser.parseAvailableNetwork(packet.payload));
                    case RESULT:
                        return new EmptyAvailableNetworksResponse();
                    default:
                        break;
                }
                break;
            case WIFI_CONFIGURE_NETWORK:
                // STATUS and RESULT payloads decode the same way; only the response type tells
                // them apart downstream.
                if (packet.operator == Operator.STATUS) {
                    return new WifiNetworkStateResponse(AvailableNetworkParser.parseNetworkState(packet.payload));
                }
                if (packet.operator == Operator.RESULT) {
                    return new WifiStateUpdateResponse(AvailableNetworkParser.parseNetworkState(packet.payload));
                }
                break;
            case WIFI_GET_SECURITY_TYPE:
                if (packet.operator == Operator.STATUS) {
                    // Decoded like a scan entry but wrapped in AvailableNetworkResponse2, a type
                    // distinct from the scan's AvailableNetworkResponse.
                    return new AvailableNetworkResponse2(AvailableNetworkParser.parseAvailableNetwork(packet.payload));
                }
                break;
            case WIFI_REMOVE_NETWORK:
                // Uses the same state decoding as the configure case, mapped to different response
                // types per operator.
                if (packet.operator == Operator.STATUS) {
                    return new WifiConnectionStateResponse(AvailableNetworkParser.parseNetworkState(packet.payload));
                }
                if (packet.operator == Operator.RESULT) {
                    return new WifiCredentialStateResponse(AvailableNetworkParser.parseNetworkState(packet.payload));
                }
                break;
            case WIFI_ENCRYPTED_CONFIGURE_NETWORK:
                switch (packet.operator) {
                    // The PROCESSING payload is not read; STATUS and RESULT each decode a network
                    // state.
                    case PROCESSING:
                        return new EmptyEncryptedConfigureResponse();
                    case STATUS:
                        return new WifiSetupStateResponse(AvailableNetworkParser.parseNetworkState(packet.payload));
                    case RESULT:
                        return new WifiMonitorStateResponse(AvailableNetworkParser.parseNetworkState(packet.payload));
                    default:
                        break;
                }
                break;
            default:
                // An unlisted function throws here directly and never reaches the operator
                // exception below.
                throw new InvalidBmapFunctionError(packet);
        }
        // Reached only through a break, when the function is listed but the operator has no
        // mapping, for example WIFI_REMOVE_NETWORK with PROCESSING.
        throw new BadBmapOperatorException(packet);
    }
}
