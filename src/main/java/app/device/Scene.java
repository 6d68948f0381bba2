/*
 * Holds one mixer scene and converts it to device parameters. getChannels indexes the channel list
 * by number. getChannelParameters flattens each channel into typed parameters, with the two global
 * values appended last. equivalentTo compares settings only, while equals also compares product
 * and description. copyWithDescription copies every channel so that the two scenes stay
 * independent. The companion builds the default three-channel scene.
 */
package app.device;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

/**
 * A stored mixer setup: the settings of channels 1 to 3 plus the two board-wide values (channel 0
 * type 7 and type 8). It is saved as JSON under "sceneN" and is mutable, so the live scene of a
 * device can be filled in as parameters arrive.
 */
public final class Scene {
    public static final SceneCompanion Companion = new SceneCompanion();

    public final String product;
    public String description;
    /**
     * Sent as channel 0, type 7, with the value 0 or 1 and 2 steps.
     */
    public boolean globalEnabled;
    /**
     * Sent as channel 0, type 8, with a step count of 0.
     */
    public int globalStep;
    public final List<ChannelConfiguration> channelConfigurations;

    public Scene(String product, String description, boolean globalEnabled, int globalStep, List<ChannelConfiguration> channelConfigurations) {
        this.product = product;
        this.description = description;
        this.globalEnabled = globalEnabled;
        this.globalStep = globalStep;
        this.channelConfigurations = channelConfigurations;
    }

    /**
     * The channel configurations keyed by channel number. The values are the scene's own objects,
     * so changes made through the map change the scene.
     */
    public final Map<Integer, ChannelConfiguration> getChannels() {
        // LinkedHashMap keeps the list order; if two configurations share a channel number, the
        // later one replaces the earlier.
        Map<Integer, ChannelConfiguration> channels = new LinkedHashMap<>();
        for (ChannelConfiguration configuration : channelConfigurations) {
            channels.put(configuration.channelNumber, configuration);
        }
        return channels;
    }

    /**
     * The scene as the channel parameters to set on a device: types 0 to 6 of each channel (the
     * optional ones only when the channel has them), then channel 0 types 7 and 8.
     */
    public final List<ChannelParameterInfo> getChannelParameters() {
        // The order is fixed: per channel in list order, then the two globals. A scene holding
        // only a default channel 3 gives (3,0), (3,1), (3,2), (3,4), (0,7), (0,8), because its
        // reverb, reverb mute and EQ preset are null.
        List<ChannelParameterInfo> parameters = new ArrayList<>();
        for (ChannelConfiguration c : channelConfigurations) {
            int channel = c.channelNumber;
            parameters.add(new ChannelParameterInfo(channel, 0, c.currentVolumeStep, c.totalVolumeSteps));
            parameters.add(new ChannelParameterInfo(channel, 1, c.currentTrebleStep, c.totalTrebleSteps));
            parameters.add(new ChannelParameterInfo(channel, 2, c.currentBassStep, c.totalBassSteps));
            // Reverb is sent only when both the step and the total are present; half a pair is
            // skipped.
            if (c.currentReverbStep != null && c.totalReverbSteps != null) {
                parameters.add(new ChannelParameterInfo(channel, 3, c.currentReverbStep, c.totalReverbSteps));
            }
            // Booleans go out as 0 or 1 with 2 steps; reverb mute below follows the same rule.
            parameters.add(new ChannelParameterInfo(channel, 4, c.mute ? 1 : 0, 2));
            if (c.reverbMute != null) {
                parameters.add(new ChannelParameterInfo(channel, 5, c.reverbMute ? 1 : 0, 2));
            }
            if (c.eqPreset != null) {
                // The EQ preset is sent with a total of 0, as the global step is.
                parameters.add(new ChannelParameterInfo(channel, 6, c.eqPreset, 0));
            }
        }
        // The globals are appended even when the channel list is empty, so the result always holds
        // at least two entries.
        parameters.add(new ChannelParameterInfo(0, 7, globalEnabled ? 1 : 0, 2));
        parameters.add(new ChannelParameterInfo(0, 8, globalStep, 0));
        return parameters;
    }

    /**
     * Same settings, whatever the product and description.
     */
    public final boolean equivalentTo(Scene other) {
        // List equality is positional, so the same channels in another order do not match; product
        // and description are ignored here.
        return other != null
            && globalEnabled == other.globalEnabled
            && globalStep == other.globalStep
            && Intrinsics.areEqual(channelConfigurations, other.channelConfigurations);
    }

    /**
     * A copy under another description. The channel configurations are copied too, so later
     * changes to either scene do not reach the other.
     */
    public static final Scene copyWithDescription(Scene scene, String description) {
        List<ChannelConfiguration> channels = new ArrayList<>();
        for (ChannelConfiguration c : scene.channelConfigurations) {
            // The constructor takes only the optional fields; the steps and the mute flag are set
            // below, so a new field must be copied here as well.
            ChannelConfiguration copy = new ChannelConfiguration(c.channelNumber, c.currentReverbStep, c.totalReverbSteps, c.reverbMute, c.eqPreset, c.customToneMatchMic, c.customToneMatchInst);
            copy.currentVolumeStep = c.currentVolumeStep;
            copy.totalVolumeSteps = c.totalVolumeSteps;
            copy.currentBassStep = c.currentBassStep;
            copy.totalBassSteps = c.totalBassSteps;
            copy.currentTrebleStep = c.currentTrebleStep;
            copy.totalTrebleSteps = c.totalTrebleSteps;
            copy.mute = c.mute;
            channels.add(copy);
        }
        // The product string is shared; only the channel list and its entries are new.
        return new Scene(scene.product, description, scene.globalEnabled, scene.globalStep, channels);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Scene)) {
            return false;
        }
        Scene scene = (Scene) other;
        // Adds product and description to the settings check, so two equivalent scenes with
        // different names are not equal.
        return Intrinsics.areEqual(product, scene.product)
            && Intrinsics.areEqual(description, scene.description)
            && equivalentTo(scene);
    }

    @Override
    public int hashCode() {
        // Built from the same five fields as equals, so equal scenes hash alike.
        int result = product != null ? product.hashCode() : 0;
        result = result * 31 + (description != null ? description.hashCode() : 0);
        result = result * 31 + (globalEnabled ? 1 : 0);
        result = result * 31 + globalStep;
        return result * 31 + (channelConfigurations != null ? channelConfigurations.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Scene(product=" + product + ", description=" + description + ", globalEnabled=" + globalEnabled + ", globalStep=" + globalStep + ", channelConfigurations=" + channelConfigurations + ")";
    }

    public static final class SceneCompanion {
        SceneCompanion() {
        }

        /**
         * A scene at the defaults: channels 1 and 2 with reverb, EQ preset and tone match, channel
         * 3 without them; phantom power off, first house curve.
         */
        public static Scene create(String product, String description) {
            // Channels 1 and 2 come from createDefault. Channel 3 has every optional field null,
            // so it contributes only parameter types 0, 1, 2 and 4.
            List<ChannelConfiguration> channels = new ArrayList<>();
            channels.add(ChannelConfiguration.Companion.createDefault(1));
            channels.add(ChannelConfiguration.Companion.createDefault(2));
            channels.add(new ChannelConfiguration(3, null, null, null, null, null, null));
            // The globals start at false and 0, which go out as (0,7,0,2) and (0,8,0,0).
            return new Scene(product, description, false, 0, channels);
        }
    }
}
