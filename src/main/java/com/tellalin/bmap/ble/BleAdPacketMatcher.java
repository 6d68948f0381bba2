/*
 * Picks, from the already scanned devices, the one that a newly received advertisement belongs to,
 * so repeated advertisements update one entry instead of creating duplicates. The parser type
 * decides which identifiers are taken from the advertisement: a GUID and product id for
 * `RivieraDataParser`, or a prand, resolvable address and product id for `RioDataParser`. Each
 * candidate is first filtered by product id and then tested against MAC address, GUID and prand
 * pair, in that order.
 */
package com.tellalin.bmap.ble;

import com.tellalin.bmap.log.BmapLog;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;
import com.tellalin.bmap.model.enums.BoseProductId;
import com.tellalin.bmap.model.parsers.ManufacturerDataParser;
import com.tellalin.bmap.model.parsers.RioDataParser;
import com.tellalin.bmap.model.parsers.RivieraDataParser;

import java.util.Arrays;
import java.util.List;

import static com.tellalin.bmap.log.BmapLog.Level.DEBUG;

class BleAdPacketMatcher
{
    /**
     * Returns the first device in list order that matches, or null when none does or the list is
     * empty.
     */
    static ScannedBoseDevice getMatchingScannedBoseDevice(String adPacketMacAddress, ManufacturerDataParser parser, List<ScannedBoseDevice> scannedDevices)
    {
        // These stay null when the parser is neither known type; then no product filter applies
        // and only an exact MAC address match can succeed, since the GUID and prand comparisons
        // need non-null values on the advertisement side.
        String guidHexString = null;
        BoseProductId boseProductId = null;
        byte[] prand               = null;
        byte[] resolvableMacAddress = null;

        // Look for bose product id and something that uniquely identifies the device
        if (parser instanceof RivieraDataParser)
        {
            RivieraDataParser rivieraDataParser = (RivieraDataParser) parser;
            guidHexString = rivieraDataParser.getGuid();
            boseProductId = rivieraDataParser.getProductId();
        }
        else if (parser instanceof RioDataParser)
        {
            RioDataParser rioDataParser = (RioDataParser) parser;
            prand = rioDataParser.getPrand();
            resolvableMacAddress = rioDataParser.getResolvableMacAddress();
            boseProductId = rioDataParser.getProductId();
        }

        for (ScannedBoseDevice scannedDevice : scannedDevices)
        {
            String macAddress  = scannedDevice.getMacAddressBehaviorRelay().getValue();
            String guid        = scannedDevice.getGuidBehaviorRelay().getValue();
            byte[] prand_local = scannedDevice.getPrandBehaviorRelay().getValue();
            byte[] resolvableMacAddress_local = scannedDevice.getResolvableMacAddressBehaviorRelay().getValue();

            // Base filter on product ID first
            if (boseProductId != null && !boseProductId.equals(scannedDevice.getBoseProductId()))
            {
                continue;
            }
            // If the adPacketMacAddress matches a known device, done!
            else if (macAddress != null && macAddress.equals(adPacketMacAddress))
            {
                return scannedDevice;
            }
            // If the guidHexString matches a known device, done!
            else if (guid != null && guid.equals(guidHexString))
            {
                return scannedDevice;
            }
            // If the prand and resolvable MAC address matches a known device, done!
            else if (prand_local != null && resolvableMacAddress_local != null)
            {
                // Both arrays must match by content; for example a GUID-only advertisement has a
                // null prand, and Arrays.equals(null, non-null) is false, so it cannot match here.
                if (Arrays.equals(prand, prand_local) && Arrays.equals(resolvableMacAddress, resolvableMacAddress_local))
                {
                    BmapLog.get().log(DEBUG, "Matched scan result to an existing scanned device using the Bose Random Address.");
                    return scannedDevice;
                }
            }
        }
        return null;
    }
}
