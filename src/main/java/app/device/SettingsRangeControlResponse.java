/*
 * Holds a RangeControlStatus plus an AnalyticsResponse and can build both from a device packet.
 * Companion.fromPacket walks the payload in four-byte entries and adds one RangeLevel per entry to
 * a fresh RangeControlStatus. It then reads back the bass, mid and treble current levels into an
 * EqualizerLevels object, which is stored in the analytics map. Equality and hashing cover the
 * status and the analytics object.
 */
package app.device;

import com.tellalin.bmap.model.enums.RangeControlIdentifier;
import com.tellalin.bmap.model.settings.EqualizerLevels;
import com.tellalin.bmap.model.settings.RangeControlStatus;
import com.tellalin.bmap.model.settings.RangeLevel;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsRangeControlResponse implements BmapMarker {
    public static final Companion companion = new Companion((byte) 0);
    public final AnalyticsResponse analyticsResponse;
    private final RangeControlStatus rangeControlStatus;

    public final RangeControlStatus getRangeControlStatus() {
        return this.rangeControlStatus;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if ((other instanceof SettingsRangeControlResponse)) {
                SettingsRangeControlResponse settingsRangeControlResponse = (SettingsRangeControlResponse) other;
                if (Intrinsics.areEqual(this.rangeControlStatus, settingsRangeControlResponse.rangeControlStatus)) {
                    if (Intrinsics.areEqual(this.analyticsResponse, settingsRangeControlResponse.analyticsResponse)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        RangeControlStatus rangeControlStatus = this.rangeControlStatus;
        int i = 0;

        int hashCode = 0;

        if (rangeControlStatus != null) {
            hashCode = rangeControlStatus.hashCode();
        }

        // The status hash times 31 plus the analytics hash, in the same order in which equals
        // compares them.
        int i2 = hashCode * 31;
        AnalyticsResponse analyticsResponse = this.analyticsResponse;

        if (analyticsResponse != null) {
            i = analyticsResponse.hashCode();
        }

        return i2 + i;
    }

    public SettingsRangeControlResponse(RangeControlStatus rangeControlStatus, AnalyticsResponse analyticsResponse) {
        Intrinsics.checkNotNullParameter(rangeControlStatus, "rangeControlStatus");
        Intrinsics.checkNotNullParameter(analyticsResponse, "analyticsResponse");
        this.rangeControlStatus = rangeControlStatus;
        this.analyticsResponse = analyticsResponse;
    }

    @Override
    public final String toString() {
        return "SettingsRangeControlResponse(rangeControlStatus=" + this.rangeControlStatus + ", analyticsResponse=" + this.analyticsResponse + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }

        /**
         * Static, so it is called as Companion.fromPacket without the shared instance. Unlike the
         * battery parser, it does not check the packet's function, so the caller must route only
         * range-control packets here.
         */
        public static SettingsRangeControlResponse fromPacket(Packet packet) {
            Intrinsics.checkNotNullParameter(packet, "packet");
            byte[] payload = packet.payload;
            RangeControlStatus rangeControlStatus = new RangeControlStatus();
            int i = 0;

            // Each range entry takes four bytes, the range identifier being the last one.
            while (i < payload.length) {
                // Each pass reads indices i to i+3, so the payload length must be a multiple of
                // four. A trailing partial entry makes the read run past the end and throw
                // ArrayIndexOutOfBoundsException. An empty payload skips the loop and leaves the
                // status with no ranges.
                byte b = payload[i];
                byte b2 = payload[i + 1];
                byte b3 = payload[i + 2];
                RangeControlIdentifier byValue = RangeControlIdentifier.getByValue(payload[i + 3]);
                // If getByValue returns null for an unrecognised identifier byte, parsing stops
                // here with an exception rather than storing a null identifier.
                Intrinsics.checkNotNullExpressionValue(byValue, "RangeControlIdentifier.getByValue(rangeIdentifier)");
                // Arguments go in as identifier, third byte, first byte, second byte, so entry
                // bytes {a, b, c, id} become RangeLevel(id, c, a, b). The bytes are passed as
                // signed Java bytes without masking.
                rangeControlStatus.addRange(new RangeLevel(byValue, b3, b, b2));
                i += 4;
            }

            HashMap<String, Object> hashMap = new HashMap<>();
            RangeLevel bassLevel = rangeControlStatus.getBassLevel();
            int bass = 0;

            // When a getter returns null, that level defaults to 0, e.g. a payload holding only a
            // bass entry yields EqualizerLevels(bass, 0, 0).
            if (bassLevel != null) {
                bass = bassLevel.getCurrentLevel();
            }

            RangeLevel midLevel = rangeControlStatus.getMidLevel();
            int mid = 0;

            if (midLevel != null) {
                mid = midLevel.getCurrentLevel();
            }

            RangeLevel trebleLevel = rangeControlStatus.getTrebleLevel();
            int treble = 0;

            if (trebleLevel != null) {
                treble = trebleLevel.getCurrentLevel();
            }

            // The analytics map carries this single entry. The AnalyticsResponse is built from the
            // original packet plus that map.
            hashMap.put("product_setting_equalizer_levels", new EqualizerLevels(bass, mid, treble));
            return new SettingsRangeControlResponse(rangeControlStatus, new AnalyticsResponse(packet, hashMap));
        }
    }
}
