package com.tellalin.bmap.model.parsers.base;

import com.tellalin.bmap.event.EventBusManager;
import com.tellalin.bmap.model.BmapPacket;

/**
 * This class represents the base for bmap parsers that involve using another class to
 * communicate with the device.
 */
public abstract class IntermediatedBmapPacketParser extends BaseBmapPacketParser implements BmapIntermediateRequired {

    /**
     * The base constructor that creates the parser with a builder factory
     *
     * @param factory         The BmapPacket.BmapPacketBuilderFactory factory that this object wraps.
     * @param bmapIdentifier  The identifier of this connected device
     * @param isBleParser     True if this is a BLE parser
     */
    protected IntermediatedBmapPacketParser(BmapPacket.BmapPacketBuilderFactory factory, String bmapIdentifier, boolean isBleParser) {
        super(factory, bmapIdentifier, isBleParser);
    }

    /**
     * The base constructor that creates the parser with a builder factory
     *
     * @param factory         The BmapPacket.BmapPacketBuilderFactory factory that this object wraps.
     * @param eventPoster     The event poster that generated event are posted to
     * @param bmapIdentifier  The identifier of this connected device
     * @param isBleParser     True if this is a BLE parser
     */
    protected IntermediatedBmapPacketParser(BmapPacket.BmapPacketBuilderFactory factory, String bmapIdentifier, boolean isBleParser, EventBusManager.EventPoster eventPoster) {
        super(factory, bmapIdentifier, isBleParser, eventPoster);
    }

    /**
     * The intermediate bmap interface that acts as a delegate to consume all bmap packets.
     */
    protected BridgedUsage interimBmapInterface;

    /**
     * Sets the interim/intermediate bmap interface.
     *
     * @param bridgedUsage The intermediate, interim bmap interface
     */
    @Override
    public void setInterimBmapInterface(BridgedUsage bridgedUsage) {
        // Stored without synchronisation; a parser reading it before it is set will see null.
        this.interimBmapInterface = bridgedUsage;
    }
}
