/*
 * Reacts to device-management responses for one connected product. Each response type in
 * handleResponse updates an immutable ConnectionHandlerState through small transform objects, then
 * pushes results to relays of the ConnectedBoseDevice found through ConnectionsManager. The paired
 * list lives in state, while info requests go out per MAC through requestGetInfo and routing
 * starts through requestStartRouting. A paired list read from the product is published only after
 * each listed device has answered or failed its info query. A disconnect reason stored from a
 * processing response is reported by the later disconnect result.
 */
package app.device;

import com.jakewharton.rxrelay2.BehaviorRelay;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import com.tellalin.bmap.interfaces.functional.Actionable1;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.ConnectionsManager;
import com.tellalin.bmap.model.PairedDevice;
import com.tellalin.bmap.model.devicemanagement.ConnectSuccessfulInfo;
import com.tellalin.bmap.model.devicemanagement.DisconnectInfo;
import com.tellalin.bmap.model.devicemanagement.MusicShareInfo;
import com.tellalin.bmap.model.enums.DisconnectReasonCode;
import com.tellalin.bmap.model.enums.MusicShareMode;
import com.tellalin.bmap.model.enums.P2PConnectionType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ConnectionHandler {
	/**
	 * Called with a paired device's MAC to request its info, once for each device of a new list
	 * and once for each unknown device that connects.
	 */
	private final Actionable1<byte[]> requestGetInfo;
	/**
	 * Called with a component MAC to start routing; RouteSingleDevice reaches it through
	 * getStartRoutingAction.
	 */
	private final Actionable1<byte[]> requestStartRouting;
	/**
	 * Looks the device up in ConnectionsManager on first use and keeps that result, null included,
	 * for every later call.
	 */
	private final Lazy<ConnectedBoseDevice> connectedDeviceLazy;
	/**
	 * Replaced as a whole by updateState, so readers see the latest stored snapshot.
	 */
	public volatile ConnectionHandlerState state;

	public ConnectionHandler(String bmapIdentifier, Actionable1<byte[]> requestGetInfo, Actionable1<byte[]> requestStartRouting) {
		Intrinsics.checkParameterIsNotNull(bmapIdentifier, "bmapIdentifier");
		Intrinsics.checkParameterIsNotNull(requestGetInfo, "requestGetInfo");
		Intrinsics.checkParameterIsNotNull(requestStartRouting, "requestStartRouting");
		this.bmapIdentifier = bmapIdentifier;
		this.requestGetInfo = requestGetInfo;
		this.requestStartRouting = requestStartRouting;
		this.connectedDeviceLazy = LazyKt.lazy(() -> ConnectionsManager.getConnectedDevice(getBmapIdentifier(this)));
		this.state = new ConnectionHandlerState();
	}

	/**
	 * Static accessor that lets RouteSingleDevice, outside this class, start routing.
	 */
	public static final Actionable1 getStartRoutingAction(ConnectionHandler handler) {
		return handler.requestStartRouting;
	}

	/**
	 * Read by the lazy lookup to find the connected device for this identifier.
	 */
	public static final String getBmapIdentifier(ConnectionHandler handler) {
		return handler.bmapIdentifier;
	}

	/**
	 * Dispatches on the response's runtime type, and a response of any type not tested below is
	 * ignored. Almost every branch that touches the product needs getConnectedDevice to be
	 * non-null, and relays are null-checked before they accept.
	 */
	public final void handleResponse(BmapResponse response) {
		Intrinsics.checkParameterIsNotNull(response, "response");
		// Forwards the music share modes the product reports.
		if (response instanceof DeviceManagementConnectStatusResponse) {
			ConnectedBoseDevice connectedDevice = getConnectedDevice();
			if (connectedDevice != null) {
				BehaviorRelay<ArrayList<MusicShareMode>> supportedMusicShareModesBehaviorRelay = connectedDevice.getSupportedMusicShareModesBehaviorRelay();
				if (supportedMusicShareModesBehaviorRelay != null) {
					DeviceManagementConnectStatusResponse receiver = (DeviceManagementConnectStatusResponse)response;
					supportedMusicShareModesBehaviorRelay.accept(receiver.musicShareModes);
				}
			}

		} else if (response instanceof DeviceManagementConnectResultResponse) {
			// A connect result does up to four things in this order: try auto-routing, update or
			// add the paired device, emit analytics, then announce the connection.
			DeviceManagementConnectResultResponse response2 = (DeviceManagementConnectResultResponse)response;
			final ConnectedBoseDevice connectedDevice = getConnectedDevice();
			if (connectedDevice != null) {
				byte[] macAddress = response2.macAddress;
				List<byte[]> componentDevices = connectedDevice.getComponentDevices();
				if (componentDevices != null) {
					// Auto-routing is tried only while the product has no routing address;
					// RouteSingleDevice decides whether the connected MAC is the single component.
					if (connectedDevice.getRoutingMacAddress() == null) {
						updateState(state, new RouteSingleDevice(componentDevices, this, connectedDevice, macAddress));
					}
				}
			}
			if (connectedDevice != null) {
				byte[] macAddress2 = response2.macAddress;
				// A known device is marked connected in place, the list is republished unless info
				// is pending, and a shared device becomes the music share partner.
				PairedDevice device = findPairedDevice(macAddress2);
				if (device != null) {
					device.setConnected(true);
					publishUnlessInfoPending(connectedDevice);
					if (device.isSharedDevice())
						updateMusicShare(connectedDevice, device);
				}
				// An unknown MAC is appended and its info is requested, but the list is not
				// republished in this branch.
				if (device == null) {
					updateState(state, new AddPairedDevice(macAddress2));
					requestGetInfo.perform(macAddress2);
				}
			}
			if (connectedDevice != null) {
				BehaviorRelay<BmapPacket> bmapEventBehaviorRelay = connectedDevice.getBmapEventBehaviorRelay();
				if (bmapEventBehaviorRelay != null)
					bmapEventBehaviorRelay.accept(BmapPacketFactory.encode(response2.analyticsResponse.packet));
			}
			if (connectedDevice != null) {
				BehaviorRelay<ConnectSuccessfulInfo> connectSuccessfulBehaviorRelay = connectedDevice.getConnectSuccessfulBehaviorRelay();
				if (connectSuccessfulBehaviorRelay != null) {
					connectSuccessfulBehaviorRelay.accept(new ConnectSuccessfulInfo(response2.macAddress));
				}
			}

		} else if (response instanceof DeviceManagementDisconnectProcessingResponse) {
			// Stores the reason of an ongoing disconnect so the following result can report it,
			// then emits analytics.
			DeviceManagementDisconnectProcessingResponse routingResponse = (DeviceManagementDisconnectProcessingResponse)response;
			updateState(state, new UpdateFromRoutingResponse(routingResponse));
			ConnectedBoseDevice connectedDevice2 = getConnectedDevice();
			if (connectedDevice2 != null) {
				BehaviorRelay<BmapPacket> bmapEventBehaviorRelay = connectedDevice2.getBmapEventBehaviorRelay();
				if (bmapEventBehaviorRelay != null)
					bmapEventBehaviorRelay.accept(BmapPacketFactory.encode(routingResponse.analyticsResponse.packet));
			}

		} else if (response instanceof DeviceManagementDisconnectResultResponse) {
			DeviceManagementDisconnectResultResponse disconnectResponse = (DeviceManagementDisconnectResultResponse)response;
			// SetDisconnected pairs the stored reason with this MAC and empties the routing
			// address in state. The steps below then drop any share or routing that pointed at the
			// MAC.
			updateState(state, new SetDisconnected(disconnectResponse));
			ConnectedBoseDevice connectedDevice3 = getConnectedDevice();
			if (connectedDevice3 != null)
				clearMusicShareIfMatch(connectedDevice3, disconnectResponse.macAddress);
			if (connectedDevice3 != null)
				clearRoutingIfMatch(connectedDevice3, disconnectResponse.macAddress);
			if (connectedDevice3 != null) {
				PairedDevice device2 = findPairedDevice(disconnectResponse.macAddress);
				if (device2 != null) {
					device2.setConnected(false);
					publishUnlessInfoPending(connectedDevice3);
				}
			}
			if (connectedDevice3 != null) {
				BehaviorRelay<DisconnectInfo> disconnectBehaviorRelay = connectedDevice3.getDisconnectBehaviorRelay();
				// State is read after the update, so this is the DisconnectInfo that
				// SetDisconnected just built.
				if (disconnectBehaviorRelay != null)
					disconnectBehaviorRelay.accept(state.disconnectInfo);
			}

		} else if (response instanceof DeviceManagementPairedDevicesResponse) {
			DeviceManagementPairedDevicesResponse response2 = (DeviceManagementPairedDevicesResponse)response;
			// Only the PairedDevicesResponse subtype is handled, because SetPairedDevices casts to
			// it.
			if (response2 instanceof DeviceManagementPairedDevicesResponse.PairedDevicesResponse) {
				updateState(state, new SetPairedDevices(response2));
				DeviceManagementPairedDevicesResponse.PairedDevicesResponse update2 = (DeviceManagementPairedDevicesResponse.PairedDevicesResponse)response2;
				// Analytics are sent only for a non-empty list.
				if (!update2.pairedDevices.isEmpty()) {
					ConnectedBoseDevice connectedDevice4 = getConnectedDevice();
					if (connectedDevice4 != null) {
						BehaviorRelay<BmapPacket> bmapEventBehaviorRelay = connectedDevice4.getBmapEventBehaviorRelay();
						if (bmapEventBehaviorRelay != null)
							bmapEventBehaviorRelay.accept(BmapPacketFactory.encode(update2.analyticsResponse.packet));
					}
				}
				// Requests info for each listed MAC in list order, so three devices give three
				// requests. syncPairedDevices publishes the list once no device is pending.
				Actionable1<byte[]> actionable1 = requestGetInfo;
				Iterator<PairedDevice> iterator = update2.pairedDevices.iterator();
				// collectionSizeOrDefault sizes the MAC list from the device count, falling back
				// to 10 only for a non-collection.
				ArrayList mutableList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(update2.pairedDevices, 10));
				while (iterator.hasNext()) {
					PairedDevice it = iterator.next();
					mutableList3.add(it.getMacAddress());
				}
				List<byte[]> mutableList = (List<byte[]>)mutableList3;
				Iterator<byte[]> iterator2 = mutableList.iterator();
				while (iterator2.hasNext()) {
					byte[] it2 = iterator2.next();
					actionable1.perform(it2);
				}
			}

		} else if (response instanceof DeviceManagementRemoveDeviceResultResponse) {
			DeviceManagementRemoveDeviceResultResponse linkLostResponse = (DeviceManagementRemoveDeviceResultResponse)response;
			// A removal result first empties the routing address in state. It then drops the
			// device from the list before republishing, so the removed device is not in what is
			// published.
			updateState(state, ClearRouting.INSTANCE);
			ConnectedBoseDevice connectedDevice5 = getConnectedDevice();
			if (connectedDevice5 != null) {
				byte[] macAddress = linkLostResponse.macAddress;
				PairedDevice device = findPairedDevice(macAddress);
				if (device != null) {
					device.setConnected(false);
					updateState(state, new RemovePairedDevice(macAddress));
					publishUnlessInfoPending(connectedDevice5);
				}
			}
			if (connectedDevice5 != null)
				clearMusicShareIfMatch(connectedDevice5, linkLostResponse.macAddress);

			if (connectedDevice5 != null)
				clearRoutingIfMatch(connectedDevice5, linkLostResponse.macAddress);

			if (connectedDevice5 != null) {
				BehaviorRelay<DisconnectInfo> disconnectBehaviorRelay2 = connectedDevice5.getDisconnectBehaviorRelay();
				if (disconnectBehaviorRelay2 != null) {
					// A removal carries no reason, so UNKNOWN is reported together with the MAC.
					disconnectBehaviorRelay2.accept(new DisconnectInfo(DisconnectReasonCode.UNKNOWN, linkLostResponse.macAddress));
				}
			}
			if (connectedDevice5 != null) {
				BehaviorRelay<BmapPacket> bmapEventBehaviorRelay = connectedDevice5.getBmapEventBehaviorRelay();
				if (bmapEventBehaviorRelay != null) {
					bmapEventBehaviorRelay.accept(BmapPacketFactory.encode(linkLostResponse.analyticsResponse.packet));
				}
			}

		} else if (response instanceof DeviceManagementInfoProcessingStatusResultResponse) {
			DeviceManagementInfoProcessingStatusResultResponse deviceInfoResponse = (DeviceManagementInfoProcessingStatusResultResponse)response;
			// Info results are ignored until a paired list exists.
			if (state.pairedDeviceList != null) {
				PairedDevice pairedDevice = deviceInfoResponse.pairedDevice;
				byte[] macAddress = deviceInfoResponse.pairedDevice.getMacAddress();
				Intrinsics.checkExpressionValueIsNotNull(macAddress, "response.pairedDevice.macAddress");
				// Copies the reported fields onto the listed device. An info for a MAC that is not
				// listed changes nothing but still triggers a sync.
				PairedDevice device = findPairedDevice(macAddress);
				if (device != null) {
					device.setConnected(pairedDevice.isConnected());
					device.setLocalDevice(pairedDevice.isLocalDevice());
					device.setBoseProduct(pairedDevice.isBoseProduct());
					device.setComponent(pairedDevice.isComponent());
					device.setName(pairedDevice.getName());
					device.setMajorDeviceClass(pairedDevice.getMajorDeviceClass());
					device.setMinorDeviceClass(pairedDevice.getMinorDeviceClass());
					// Product type, id and variant are taken only from a Bose product, so a
					// non-Bose answer leaves them as they were.
					if (pairedDevice.isBoseProduct() != false) {
						device.setProductType(pairedDevice.getProductType());
						device.setBoseProductId(pairedDevice.getBoseProductId());
						device.setProductVariant(pairedDevice.getProductVariant());
					}
					// Setting this is what lets infoPending turn false once every device has
					// answered.
					device.setInfoReturned(true);
				}
				ConnectedBoseDevice connectedDevice = getConnectedDevice();
				if (connectedDevice != null) {
					syncPairedDevices(connectedDevice);
				}
			}

		} else if (response instanceof DeviceManagementPairingModeStatusResultResponse) {
			DeviceManagementPairingModeStatusResultResponse response4 = (DeviceManagementPairingModeStatusResultResponse)response;
			ConnectedBoseDevice connectedDevice = getConnectedDevice();
			if (connectedDevice != null) {
				BehaviorRelay<Boolean> pairingModeBehaviorRelay = connectedDevice.getPairingModeBehaviorRelay();
				if (pairingModeBehaviorRelay != null)
					pairingModeBehaviorRelay.accept(response4.isInPairingMode);
			}
			if (connectedDevice != null) {
				BehaviorRelay<BmapPacket> bmapEventBehaviorRelay = connectedDevice.getBmapEventBehaviorRelay();
				if (bmapEventBehaviorRelay != null)
					bmapEventBehaviorRelay.accept(BmapPacketFactory.encode(response4.analyticsResponse.packet));
			}

		} else if (response instanceof DeviceManagementP2PModeStatusResponse) {
			ConnectedBoseDevice connectedDevice6 = getConnectedDevice();
			if (connectedDevice6 != null) {
				BehaviorRelay<P2PConnectionType> p2PModeBehaviorRelay = connectedDevice6.getP2PModeBehaviorRelay();
				if (p2PModeBehaviorRelay != null)
					p2PModeBehaviorRelay.accept(((DeviceManagementP2PModeStatusResponse)response).connectionType);
			}

		} else if (response instanceof DeviceManagementRoutingStatusResponse) {
			DeviceManagementRoutingStatusResponse routingAddressStatusResponse = (DeviceManagementRoutingStatusResponse)response;
			ConnectedBoseDevice connectedDevice = getConnectedDevice();
			// A known routing address is recorded. With none, a product with exactly one component
			// starts routing to it.
			if (routingAddressStatusResponse.routingAddress != null) {
				if (connectedDevice != null) {
					// Passes the address carried by this response.
					setRoutingAddress(connectedDevice, routingAddressStatusResponse.routingAddress);
				}
			} else {
				if (connectedDevice != null) {
					List componentDevices = connectedDevice.getComponentDevices();
					if (componentDevices != null) {
						// Keeps the list only when it has exactly one entry: [A] starts routing to
						// A, while [] or [A, B] end with no request.
						if ((componentDevices.size() != 1 ? 0 : 1) == 0) {
							componentDevices = null;
						}
						if (componentDevices != null) {
							byte[] onlyComponent = (byte[])CollectionsKt.firstOrNull(componentDevices);
							if (onlyComponent != null) {
								Actionable1<byte[]> requestStartRouting = this.requestStartRouting;
								requestStartRouting.perform(onlyComponent);
								return;
							}
						}
					}
				}
				return;
			}

		} else if (response instanceof DeviceManagementRoutingResultResponse) {
			DeviceManagementRoutingResultResponse routingAddressResponse = (DeviceManagementRoutingResultResponse)response;
			// Clears the flag RouteSingleDevice sets, so a later connect may start routing again.
			updateState(state, ResetFlags.INSTANCE);
			ConnectedBoseDevice connectedDevice = getConnectedDevice();
			byte[] address = routingAddressResponse.routingAddress;
			// A result without an address leaves the routing address untouched.
			if (address != null && connectedDevice != null) {
				setRoutingAddress(connectedDevice, address);
			}
		}
	}

	/**
	 * Publishes the music share partner and the paired list once no device is pending. It returns
	 * null only when there is no list, and its one caller ignores the value.
	 */
	private Unit syncPairedDevices(ConnectedBoseDevice connectedDevice) {
		List<PairedDevice> pairedDeviceList = this.state.pairedDeviceList;
		if (pairedDeviceList != null) {
			if (!infoPending(pairedDeviceList)) {
				// the last shared device in the list is the current music share partner
				ListIterator<PairedDevice> listIterator = pairedDeviceList.listIterator(pairedDeviceList.size());
				// Stays null when no device is shared, and updateMusicShare then ends any current
				// share.
				PairedDevice device2 = null;
				while (listIterator.hasPrevious()) {
					PairedDevice previous = listIterator.previous();
					if (previous.isSharedDevice()) {
						device2 = previous;
						break;
					}
				}
				updateMusicShare(connectedDevice, device2);
				connectedDevice.getPairedDeviceBehaviorRelay().accept(pairedDeviceList);
			}
			return Unit.INSTANCE;
		}
		return null;
	}

	/** Whether a device of the list has neither returned its info nor failed it (it has no name yet). */
	private static boolean infoPending(List<PairedDevice> pairedDeviceList) {
		// Returns true at the first waiting device; an empty list is never pending, so it is
		// published at once.
		for (PairedDevice it2 : pairedDeviceList) {
			if (!it2.isInfoReturned() && it2.getInfoQueryError() == null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A list read again while a change came in still waits for its devices' info: the last info
	 * to come back publishes it (syncPairedDevices), as a list without names can't be shown.
	 */
	private void publishUnlessInfoPending(ConnectedBoseDevice connectedDevice) {
		// Callers reach this only after findPairedDevice found a device, which needs a non-null
		// list, so infoPending always has a list to walk.
		if (!infoPending(state.pairedDeviceList)) {
			connectedDevice.getPairedDeviceBehaviorRelay().accept(state.pairedDeviceList);
		}
	}

	/**
	 * Matches by MAC content with Arrays.equals, because arrays otherwise compare by identity. It
	 * returns the first match, or null when there is no list or no match.
	 */
	private PairedDevice findPairedDevice(byte[] macAddress) {
		List<PairedDevice> pairedDeviceList = this.state.pairedDeviceList;
		if (pairedDeviceList != null) {
			for (PairedDevice candidate : pairedDeviceList) {
				byte[] macAddress2 = candidate.getMacAddress();
				// A listed device without a MAC throws NullPointerException here instead of being
				// skipped.
				if (macAddress2 == null) {
					Intrinsics.throwNpe();
				}
				if (Arrays.equals(macAddress2, macAddress)) {
					return candidate;
				}
			}
		}
		return null;
	}

	/**
	 * Applies a transform to the given snapshot while holding that object's monitor and stores the
	 * result. Callers pass the current state, and RouteSingleDevice runs its routing request
	 * inside this block.
	 */
	private void updateState(ConnectionHandlerState receiver, Function1<? super ConnectionHandlerState, ConnectionHandlerState> transform) {
		synchronized (receiver) {
			this.state = transform.invoke(receiver);
		}
	}

	private ConnectedBoseDevice getConnectedDevice() {
		return this.connectedDeviceLazy.getValue();
	}

	/**
	 * The relay hears a routing address only while the product has none, but the state always
	 * takes the new one.
	 */
	private void setRoutingAddress(ConnectedBoseDevice device, byte[] routingAddress) {
		if (device.getRoutingMacAddress() == null) {
			device.getRoutingBehaviorRelay().accept(routingAddress);
		}
		updateState(this.state, new SetRoutingMac(routingAddress));
	}

	/**
	 * Publishes MusicShareInfo(new partner, previous partner). With no current info it publishes
	 * (new, null) even when new is null. With a current partner it publishes only for a different
	 * partner. With no current partner it publishes only a non-null new one.
	 */
	private static void updateMusicShare(ConnectedBoseDevice device, PairedDevice newPairedDevice) {
		BehaviorRelay<MusicShareInfo> relay = device.getMusicShareBehaviorRelay();
		Intrinsics.checkExpressionValueIsNotNull(relay, "musicShareBehaviorRelay");
		MusicShareInfo musicShareInfo = (MusicShareInfo)relay.getValue();
		// Lazy, so the current partner is read only after musicShareInfo has been checked
		// non-null.
		Lazy<PairedDevice> oldSharedDevice = LazyKt.lazy((Function0<PairedDevice>)(() -> {
			MusicShareInfo info = musicShareInfo;
			if (info == null) {
				Intrinsics.throwNpe();
			}
			return info.getNewPairedDevice();
		}));
		if (musicShareInfo == null) {
			device.getMusicShareBehaviorRelay().accept(new MusicShareInfo(newPairedDevice, null));
			return;
		}
		// Example: with current partner A, a new A publishes nothing, a new B publishes (B, A),
		// and null publishes (null, A).
		if (oldSharedDevice.getValue() != null) {
			if (newPairedDevice != null) {
				byte[] macAddress = newPairedDevice.getMacAddress();
				if (macAddress == null) {
					Intrinsics.throwNpe();
				}
				PairedDevice pairedDevice = (PairedDevice)oldSharedDevice.getValue();
				if (pairedDevice == null) {
					Intrinsics.throwNpe();
				}
				byte[] macAddress2 = pairedDevice.getMacAddress();
				Intrinsics.checkExpressionValueIsNotNull(macAddress2, "oldSharedDevice!!.macAddress");
				if (Arrays.equals(macAddress, macAddress2))
					return;
			}
			BehaviorRelay<MusicShareInfo> musicShareBehaviorRelay = device.getMusicShareBehaviorRelay();
			PairedDevice pairedDevice2 = (PairedDevice)oldSharedDevice.getValue();
			musicShareBehaviorRelay.accept(new MusicShareInfo(newPairedDevice, pairedDevice2));
			return;
		}
		if (newPairedDevice != null) {
			device.getMusicShareBehaviorRelay().accept(new MusicShareInfo(newPairedDevice, null));
		}
	}

	/**
	 * Publishes an empty array to end routing only when the routing MAC equals the given MAC.
	 */
	private static void clearRoutingIfMatch(ConnectedBoseDevice device, byte[] macAddress) {
		byte[] routingMacAddress = device.getRoutingMacAddress();
		if (routingMacAddress != null) {
			Intrinsics.checkExpressionValueIsNotNull(routingMacAddress, "it");
			if (Arrays.equals(macAddress, routingMacAddress)) {
				device.getRoutingBehaviorRelay().accept(new byte[0]);
			}
		}
	}

	/**
	 * Ends the share as (null, old partner) only when the current partner has the given MAC;
	 * otherwise nothing is published.
	 */
	private static void clearMusicShareIfMatch(ConnectedBoseDevice device, byte[] macAddress) {
		BehaviorRelay<MusicShareInfo> relay = device.getMusicShareBehaviorRelay();
		Intrinsics.checkExpressionValueIsNotNull(relay, "musicShareBehaviorRelay");
		MusicShareInfo musicShareInfo = (MusicShareInfo)relay.getValue();
		Lazy<PairedDevice> oldSharedDevice = LazyKt.lazy((Function0<PairedDevice>)(() -> {
			MusicShareInfo info = musicShareInfo;
			if (info == null) {
				Intrinsics.throwNpe();
			}
			return info.getNewPairedDevice();
		}));
		if (musicShareInfo != null) {
			if (oldSharedDevice.getValue() != null) {
				PairedDevice pairedDevice = (PairedDevice)oldSharedDevice.getValue();
				if (pairedDevice == null) {
					Intrinsics.throwNpe();
				}
				byte[] macAddress2 = pairedDevice.getMacAddress();
				Intrinsics.checkExpressionValueIsNotNull(macAddress2, "oldSharedDevice!!.macAddress");
				if (Arrays.equals(macAddress, macAddress2)) {
					BehaviorRelay<MusicShareInfo> musicShareBehaviorRelay = device.getMusicShareBehaviorRelay();
					PairedDevice pairedDevice2 = (PairedDevice)oldSharedDevice.getValue();
					musicShareBehaviorRelay.accept(new MusicShareInfo(null, pairedDevice2));
				}
			}
		}
	}

	static final KProperty[] $$delegatedProperties = (KProperty[])new KProperty[] {(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConnectionHandler.class), "connectedDevice", "getConnectedDevice()Lcom/tellalin/bmap/model/ConnectedBoseDevice;")), (KProperty)Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinClass(ConnectionHandler.class), "oldSharedDevice", "<v#0>")), (KProperty)Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinClass(ConnectionHandler.class), "oldSharedDevice", "<v#1>"))};
	private final String bmapIdentifier;
}
