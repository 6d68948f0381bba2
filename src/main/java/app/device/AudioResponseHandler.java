/*
 * Applies audio-management responses for one device to that device's observable state.
 * handleResponse picks a branch by the response's runtime type, looks up the connected device by
 * bmapIdentifier on every call, and pushes new values into the device's relays. The
 * channel-related branches share one pattern: getChannels fetches the relay's current Channels (or
 * a new one), the branch updates it, and the same object is emitted again. Now-playing metadata
 * goes to a separate String relay for each attribute, and the supported-controls set goes straight
 * to its own relay.
 */
package app.device;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.ConnectionsManager;
import com.tellalin.bmap.model.audio.ChannelParameter;
import com.tellalin.bmap.model.audio.Channels;
import com.tellalin.bmap.model.audio.ToneMatchPreset;
import com.tellalin.bmap.model.factories.AudioManagementPackets;
import kotlin.jvm.internal.Intrinsics;

public final class AudioResponseHandler {
   /**
    * Key used with ConnectionsManager to find the device; it is fixed when the handler is built,
    * so one handler serves one device.
    */
   public final String bmapIdentifier;

   public AudioResponseHandler(String bmapIdentifier) {
      Intrinsics.checkNotNullParameter(bmapIdentifier, "bmapIdentifier");
      this.bmapIdentifier = bmapIdentifier;
   }

   /**
    * Response types that match no branch are ignored without error. If the device is not
    * connected, the channel branches still update a throwaway Channels that is never published.
    */
   public final void handleResponse(BmapResponse response) {
      Intrinsics.checkNotNullParameter(response, "response");
      if (response instanceof ChannelParameter2) {
         var it2 = (ChannelParameter2)response;
         var boseDevice = ConnectionsManager.getConnectedDevice(bmapIdentifier);
         // Starts from the relay's current value rather than an empty one, so state gathered from
         // earlier responses is carried into what is emitted.
         var res = getChannels(boseDevice);
         var channelParameter = new ChannelParameter(it2.channelId, it2.parameterType, it2.totalSteps, it2.currentStep);
         res.updateChannelParameter(it2.channelId, channelParameter);
         if (boseDevice != null) {
            BehaviorRelay<Channels> it = boseDevice.getChannelsBehaviorRelay();
            if (it != null) {
               // Emitting is what notifies subscribers; the update call above publishes nothing by
               // itself.
               it.accept(res);
            }
         }
      } else if (response instanceof AudioManagementToneMatchPresetResponse) {
         var it2 = (AudioManagementToneMatchPresetResponse)response;
         var boseDevice = ConnectionsManager.getConnectedDevice(bmapIdentifier);
         var res = getChannels(boseDevice);
         // Preset for one channel and slot, carrying the response's raw data unchanged.
         var toneMatchPreset = new ToneMatchPreset(it2.channelId, it2.slot, it2.data);
         res.updateToneMatchPreset(it2.channelId, toneMatchPreset);
         if (boseDevice != null) {
            BehaviorRelay<Channels> it = boseDevice.getChannelsBehaviorRelay();
            if (it != null) {
               it.accept(res);
            }
         }
      } else if (response instanceof AudioManagementNowPlayingStatusResponse) {
         var it2 = (AudioManagementNowPlayingStatusResponse)response;
         var boseDevice = ConnectionsManager.getConnectedDevice(bmapIdentifier);
         var info = boseDevice != null ? boseDevice.getNowPlayingInfo() : null;
         var updateAttribute = it2.updateAttribute;
         // A null updateAttribute makes this switch throw NullPointerException; attributes without
         // a case match nothing, and nothing is published.
         switch(updateAttribute) {
         case SONG_TITLE:
            if (info != null) {
               BehaviorRelay<String> it = info.getSongTitle();
               if (it != null) {
                  it.accept(it2.metadataUpdate);
               }
            }
            break;
         case ARTIST:
            if (info != null) {
               BehaviorRelay<String> it = info.getArtist();
               if (it != null) {
                  it.accept(it2.metadataUpdate);
               }
            }
            break;
         case ALBUM:
            if (info != null) {
               BehaviorRelay<String> it = info.getAlbum();
               if (it != null) {
                  it.accept(it2.metadataUpdate);
               }
            }
            break;
         case TRACK_NUMBER:
            if (info != null) {
               BehaviorRelay<String> it = info.getTrackNumber();
               if (it != null) {
                  it.accept(it2.metadataUpdate);
               }
            }
            break;
         case TOTAL_NUMBER_OF_TRACKS:
            if (info != null) {
               BehaviorRelay<String> it = info.getTotalTracks();
               if (it != null) {
                  it.accept(it2.metadataUpdate);
               }
            }
            break;
         case GENRE:
            if (info != null) {
               BehaviorRelay<String> it = info.getGenre();
               if (it != null) {
                  it.accept(it2.metadataUpdate);
               }
            }
            break;
         // Playing time is forwarded as the same metadata string, with no conversion to a number.
         case PLAYING_TIME:
            if (info != null) {
               BehaviorRelay<String> it = info.getPlayingTimeSeconds();
               if (it != null) {
                  it.accept(it2.metadataUpdate);
               }
            }
         }
      } else if (response instanceof SupportedAudioControlsResponse) {
         var it2 = (SupportedAudioControlsResponse)response;
         var boseDevice = ConnectionsManager.getConnectedDevice(bmapIdentifier);
         if (boseDevice != null) {
            // Unlike the channel branches, this value replaces the relay's content outright
            // instead of being merged into existing state.
            BehaviorRelay<AudioManagementPackets.SupportedAudioControls> it = boseDevice.getSupportedAudioControlsBehaviorRelay();
            if (it != null) {
               it.accept(it2.supportedAudioControls);
            }
         }
      } else if (response instanceof ChannelCount) {
         var it2 = (ChannelCount)response;
         var boseDevice = ConnectionsManager.getConnectedDevice(bmapIdentifier);
         var res = getChannels(boseDevice);
         // The count is applied to the shared Channels object, alongside any per-channel entries
         // it already holds.
         res.updateCount(it2.channelCount);
         if (boseDevice != null) {
            BehaviorRelay<Channels> it = boseDevice.getChannelsBehaviorRelay();
            if (it != null) {
               it.accept(res);
            }
         }
      } else if (response instanceof AudioManagementSignalClipResponse) {
         var it2 = (AudioManagementSignalClipResponse)response;
         var boseDevice = ConnectionsManager.getConnectedDevice(bmapIdentifier);
         var res = getChannels(boseDevice);
         // Clip status is stored by channel id, using the same fetch, update and re-emit steps as
         // the other channel branches.
         res.updateChannelSignalClipStatus(it2.channelId, it2.signalClipStatus);
         if (boseDevice != null) {
            BehaviorRelay<Channels> it = boseDevice.getChannelsBehaviorRelay();
            if (it != null) {
               it.accept(res);
            }
         }
      }

   }

   // Current channels of the device, or a fresh instance when none are known yet.
   private static Channels getChannels(ConnectedBoseDevice device) {
      Channels channels;
      if (device != null) {
         // The relay is used with a raw type, so its value is cast back to Channels.
         BehaviorRelay channelsRelay = device.getChannelsBehaviorRelay();
         if (channelsRelay != null) {
            // getValue returns null while the relay has never received a value, which leads to the
            // fresh instance below.
            channels = (Channels) channelsRelay.getValue();
            if (channels != null) {
               return channels;
            }
         }
      }

      // Not stored in the relay here; it only becomes current once a caller emits it.
      channels = new Channels();
      return channels;
   }
}
