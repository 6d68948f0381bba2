/*
 * Holds the device's directionality settings and builds them from a packet. parse first checks
 * that the packet belongs to the directionality-settings function. It reads the first payload byte
 * twice, once as the directionality type and once as the text encoding. It then splits the rest of
 * the payload into strings that end at terminators specific to that encoding. The type and the
 * list of strings are wrapped in one HearingAssistanceDirectionalitySettings, and equality and
 * hashing depend on that value alone.
 */
package app.device;

import com.tellalin.bmap.model.enums.DirectionalityDescriptionType;
import com.tellalin.bmap.model.hearingassistance.HearingAssistanceDirectionalitySettings;

import java.nio.charset.Charset;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

/**
 * HearingAssistance Directionality Settings status response.
 */
public final class HearingAssistanceDirectionalitySettingsStatusResponse implements BmapResponse {
    /**
     * Shared instance through which callers reach parse.
     */
    public static final Companion Companion = new Companion((byte) 0);
    public final HearingAssistanceDirectionalitySettings directionalitySettings;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Public constructor whose byte argument is ignored; the static Companion field is built
         * through it, and it only delegates to the private constructor.
         */
        public Companion(byte b) {
            this();
        }

        /**
         * Throws IllegalArgumentException for a packet of any other function. An empty payload
         * fails at the first-byte read with ArrayIndexOutOfBoundsException. A one-byte payload
         * gives an empty description list.
         */
        public static HearingAssistanceDirectionalitySettingsStatusResponse parse(Packet packet) {
            Intrinsics.checkParameterIsNotNull(packet, "packet");
            if (packet.function != BmapFunction.HEARING_ASSISTANCE_DIRECTIONALITY_SETTINGS) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            byte[] payload = packet.payload;
            DirectionalityDescriptionType directionalityDescriptionType = DirectionalityDescriptionType.getByValue(payload[0]);
            // The same first byte also picks the encoding, whose charset and unit size drive the
            // loop below.
            TextEncoding fromValue = TextEncoding.Companion.fromValue(payload[0]);
            ArrayList descriptions = new ArrayList();
            int index = 1;
            // Descriptions are terminated strings packed one after another after the type byte
            while (index < payload.length) {
                int findTerminator = fromValue.findTerminator(payload, index);
                descriptions.add(new String(payload, index, findTerminator - index, Charset.forName(fromValue.charsetName)));
                // Steps past the terminator, which is unitSize bytes wide. For example, with a
                // unit size of 1, reading from 1 and a terminator found at 3, the string takes
                // bytes 1 and 2 and the next string starts at 4.
                index = findTerminator + fromValue.unitSize;
            }
            HearingAssistanceDirectionalitySettings directionalitySettings = new HearingAssistanceDirectionalitySettings(directionalityDescriptionType, descriptions);
            return new HearingAssistanceDirectionalitySettingsStatusResponse(directionalitySettings);
        }
    }

    public HearingAssistanceDirectionalitySettingsStatusResponse(HearingAssistanceDirectionalitySettings directionalitySettings) {
        Intrinsics.checkParameterIsNotNull(directionalitySettings, "directionalitySettings");
        this.directionalitySettings = directionalitySettings;
    }

    @Override
    public boolean equals(Object other) {
        // Identity returns true at once; otherwise the other object must be this exact type, and
        // Intrinsics.areEqual compares the wrapped values, treating two nulls as equal.
        if (this != other) {
            return (other instanceof HearingAssistanceDirectionalitySettingsStatusResponse) && Intrinsics.areEqual(this.directionalitySettings, ((HearingAssistanceDirectionalitySettingsStatusResponse) other).directionalitySettings);
        }
        return true;
    }

    @Override
    public int hashCode() {
        HearingAssistanceDirectionalitySettings directionalitySettings = this.directionalitySettings;
        // A null value hashes to 0, which agrees with equals treating two nulls as equal.
        if (directionalitySettings != null) {
            return directionalitySettings.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "HearingAssistanceDirectionalitySettingsStatusResponse(directionalitySettings=" + this.directionalitySettings + ")";
    }
}
