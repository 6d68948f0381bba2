/*
 * Holds the connection-related feature flags as static values, built once in the static
 * initializer through FeatureFlagFactory. Two toggles have their own getters. getAllFlags returns
 * five slots as one ordered list for code that needs to walk every flag.
 */
package app.device;

import kotlin.collections.CollectionsKt;
import java.util.List;

public final class ConnectionFlags {
    public static final ConnectionFlags INSTANCE;
    /**
     * Built by disabledFlagsByName and read by no getter here.
     */
    private static final DisabledFeatureFlags unsecureWebSocketsFlag;
    private static final FeatureFlagToggle productGroupingFlag;
    private static final DisabledFeatureFlags overrideOtgAvailabilityFlag;
    private static final FeatureFlagToggle otgEqualizerFlag;
    private static final FeatureFlagToggle productionLoggingFlag;
    private static final List<FeatureFlag> allFlags;

    private ConnectionFlags() {}

    public static FeatureFlagToggle getProductGroupingFlag() {
        return ConnectionFlags.productGroupingFlag;
    }

    public static FeatureFlagToggle getOtgEqualizerFlag() {
        return ConnectionFlags.otgEqualizerFlag;
    }

    public static List<FeatureFlag> getAllFlags() {
        return ConnectionFlags.allFlags;
    }

    static {
        // INSTANCE is assigned first and the flag fields next. allFlags comes last because it
        // reads the .flag of the toggles created above; built any earlier, those toggle fields
        // would still be null.
        INSTANCE = new ConnectionFlags();
        FeatureFlagFactory instance = FeatureFlagFactory.INSTANCE;

        unsecureWebSocketsFlag = FeatureFlagFactory.disabledFlagsByName("Unsecure Web Sockets");
        instance = FeatureFlagFactory.INSTANCE;
        productGroupingFlag = FeatureFlagFactory.createFlag("Product Grouping");
        instance = FeatureFlagFactory.INSTANCE;
        overrideOtgAvailabilityFlag = FeatureFlagFactory.disabledFlagsFor("Override OTG Availability");
        instance = FeatureFlagFactory.INSTANCE;
        otgEqualizerFlag = FeatureFlagFactory.createFlag("OTG Equalizer");
        instance = FeatureFlagFactory.INSTANCE;
        productionLoggingFlag = FeatureFlagFactory.createFlagWithRestart("Production Logging", true);
        // Holds five entries in this order. The two disabled slots come from
        // DisabledFeatureFlags.getDisabledFlag().
        allFlags = CollectionsKt.listOf(new FeatureFlag[] { DisabledFeatureFlags.getDisabledFlag(), ConnectionFlags.productGroupingFlag.flag, DisabledFeatureFlags.getDisabledFlag(), ConnectionFlags.otgEqualizerFlag.flag, ConnectionFlags.productionLoggingFlag.flag });
    }
}
