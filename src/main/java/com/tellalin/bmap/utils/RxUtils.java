package com.tellalin.bmap.utils;

import com.tellalin.bmap.event.EventBusManager;
import com.tellalin.bmap.event.bmap_internal.SendBmapPacketEvent;
import com.tellalin.bmap.interfaces.functional.Actionable1;
import com.tellalin.bmap.interfaces.functional.Functioned1;
import com.tellalin.bmap.log.BmapLog;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.ConnectedDeviceManager;
import com.tellalin.bmap.model.ConnectionsManager;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxrelay2.BehaviorRelay;
import rx.Completable;
import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

import rx.Single;

/**
 * Helpers that post BMAP packets and push results into the per-call subjects that back the
 * returned Single and Completable.
 */
public class RxUtils {

    /**
     * Post to a behavior relay
     * @param packet - The message to post
     * @param macOrIdentityAddress - the mac or identity address of the device
     * @param accessBehaviorRelay - a functional to access the behaviorrelay
     * @param <T> - The type of message
     */
    public static <T> void postAcceptToRelay(T packet, String macOrIdentityAddress, Functioned1<ConnectedBoseDevice, BehaviorRelay<T>> accessBehaviorRelay) {
        // Lookup is by mac or identity address; with no connected device nothing is posted to any
        // relay.
        ConnectedBoseDevice connectedBoseDevice = ConnectionsManager.getConnectedDevice(macOrIdentityAddress);
        if (connectedBoseDevice != null) {
            BehaviorRelay<T> relay = accessBehaviorRelay.perform(connectedBoseDevice);
            // The relay receives the outgoing packet itself, not a response.
            relay.accept(packet);
        }
    }

    /**
     * Will post an onNext to the provided subject and then call the provided callback.
     * @param relay - The relay to post to. Can be null.
     * @param packet - The data packet to post
     * @param callback - The callback to call
     * @param <T> - The data type
     */
    public static <T> void postOnNextToSingle(PublishSubject<T> relay, T packet,  Actionable1<PublishSubject<T>> callback) {
        if (relay != null)
            relay.onNext(packet);
        // The callback always runs, even when relay is null, and always receives null rather than
        // the relay.
        callback.perform(null);
    }

    /**
     * Will post a complete to the provided subject and then call the provided callback
     *
     * @param relay - The relay to complete. Can be null
     * @param callback - the callback to call
     * @param <T> - the data type
     */
    public static <T> void postToCompletable(PublishSubject relay, Actionable1<PublishSubject<T>> callback) {
        if (relay != null)
            relay.onCompleted();
        // Same rule: the callback is handed null whether or not the relay was completed.
        callback.perform(null);
    }

    /**
     * Will post an onNext to the provided subject and also post an onCompleted. After that
     * it will call the provided method
     *
     * @param relay - The relay to access
     * @param packet - The packet to post
     * @param callback - The callback to call
     * @param <T> - The datatype of the packet
     */
    public static <T> void postAndCompleteObservable(PublishSubject<T> relay, T packet, Actionable1<PublishSubject<T>> callback) {
        if (relay != null) {
            relay.onNext(packet);
            // onNext then onCompleted, so subscribers see exactly one value before completion.
            relay.onCompleted();
        }
        callback.perform(null);
    }

    /**
     * Will post an onError to the provided relay and then call the provided callback
     * @param relay - The relay to call on Error on (can be null)
     * @param error - The error to post
     * @param callback - the callback to call
     * @param <T> - The data type
     */
    public static <T> void postError(PublishSubject<T> relay, Throwable error, Actionable1<PublishSubject<T>> callback) {
        if (relay != null) {
            relay.onError(error);
        }
        // Runs after the error is posted; a null relay just skips the error.
        callback.perform(null);
    }

    /**
     * Creates a new single and calls a provided function. After that it will post the provided
     * packet and wait for the packet to be accepted.
     * @param packet - the packet to post
     * @param macOrIdentityAddress - the mac address of the product to send on
     * @param eventPoster - the event poster
     * @param callback - the function to call
     * @param <T> - the data type of the packet
     * @return - Will emit what is posted to the subject handed to the callback
     */
    public static <T> Single<T> getEventPostSingle(BmapPacket packet, String macOrIdentityAddress, EventBusManager.EventPoster eventPoster, Actionable1<PublishSubject<T>> callback) {
        // A delay of 0 means the packet is posted without waiting.
        return getDelayedEventPostSingle(packet, macOrIdentityAddress, eventPoster, callback, 0);
    }

    /**
     * Creates a new single and calls a provided function. After that it will post the provided
     * packet and wait for the packet to be accepted.
     * @param packet - the packet to post
     * @param macOrIdentityAddress - the mac address of the product to send on
     * @param eventPoster - the event poster
     * @param callback - the function to call first
     * @param delay - how long to delay before posting the packet
     * @param <T> - the data type of the packet
     * @return - Will emit what is posted to the subject handed to the callback
     */
    public static <T> Single<T> getDelayedEventPostSingle(BmapPacket packet, String macOrIdentityAddress, EventBusManager.EventPoster eventPoster, Actionable1<PublishSubject<T>> callback, long delay) {
        // One fresh subject per call; it only emits what the callback pushes into it.
        final PublishSubject<T> subject = PublishSubject.create();
        return Observable.timer(delay, TimeUnit.MILLISECONDS).flatMap(data -> {
            BmapLog.get().log(BmapLog.Level.DEBUG, "Posting the BMAP packet: %s.%s.%s", packet.getFunctionBlock(), packet.getFunction(), packet.getOperator());
            // The callback runs before the packet goes out, so whatever it registers is in place
            // before any response can arrive.
            callback.perform(subject);
            // The result of the Single comes from the subject, not from the send itself; the packet
            // goes out once the subject is subscribed (merge subscribes in order), so an immediate
            // reply is not lost.
            return Observable.merge(subject.asObservable(), Completable.fromAction(() -> {
            postBmapPacket(packet, macOrIdentityAddress, eventPoster);
            // Echo the sent packet to the device's BMAP event relay after sending; skipped if the
            // device is not connected.
            postAcceptToRelay(packet, macOrIdentityAddress, ConnectedBoseDevice::getBmapEventBehaviorRelay);
            }).<T>toObservable());
        }).flatMap((Func1) (Func1<Object, Observable>) Observable::just).first().toSingle().doOnSubscribe(() -> {
            // Logged at subscription, so the wait message appears before the timer fires.
            if (delay > 0) {
                BmapLog.get().log(BmapLog.Level.DEBUG, "Waiting to post BMAP packet %s.%s.%s after %s %s", packet.getFunctionBlock(),
                        packet.getFunction(), packet.getOperator(), delay, TimeUnit.MILLISECONDS.toString());
            }
        });
    }

    /**
     * Creates a new Completable and calls a provided function. After that it will post the provided
     * packet and wait for the packet to be accepted.
     * @param packet - the packet to post
     * @param macOrIdentityAddress - the mac address of the product to send on
     * @param eventPoster - the event poster
     * @param callback - the function to call first and emit the onComplete or onError on the provided subject
     * @param <T> - the data type of the packet
     * @return - Will complete or fail depending on the result of the callback method
     */
    public static <T> Completable getEventPostCompletable(BmapPacket packet, String macOrIdentityAddress, EventBusManager.EventPoster eventPoster, Actionable1<PublishSubject<T>> callback) {
        return getDelayedEventPostCompletable(packet, macOrIdentityAddress, eventPoster, callback, 0);
    }

    /**
     * Creates a new Completable and calls a provided function. After that it will post the provided
     * packet and wait for the packet to be accepted.
     * @param packet - the packet to post
     * @param macOrIdentityAddress - the mac address of the product to send on
     * @param eventPoster - the event poster
     * @param callback - the function to call first and emit the onComplete or onError on the provided subject
     * @param delay - how long to delay before posting the packet
     * @param <T> - the data type of the packet
     * @return - Will complete or fail depending on the result of the callback method
     */
    public static <T> Completable getDelayedEventPostCompletable(BmapPacket packet, String macOrIdentityAddress, EventBusManager.EventPoster eventPoster, Actionable1<PublishSubject<T>> callback, long delay) {

        // Like the Single variant, but completion or error on the subject decides the result.
        final PublishSubject<T> subject = PublishSubject.create();
        return Completable.fromObservable(Observable.timer(delay, TimeUnit.MILLISECONDS).flatMap(data -> {
                    BmapLog.get().log(BmapLog.Level.DEBUG, "Posting the BMAP packet: %s.%s.%s", packet.getFunctionBlock(), packet.getFunction(), packet.getOperator());
                    // The callback must complete or fail the subject, or the Completable never
                    // terminates.
                    callback.perform(subject);
                    return Observable.merge(subject.asObservable(), Completable.fromAction(() -> {
                    postBmapPacket(packet, macOrIdentityAddress, eventPoster);
                    postAcceptToRelay(packet, macOrIdentityAddress, ConnectedBoseDevice::getBmapEventBehaviorRelay);
                    }).<T>toObservable());
                }).flatMap((Func1) (Func1<Object, Observable>) Observable::just)).doOnSubscribe(relay -> {
            if (delay > 0) {
                BmapLog.get().log(BmapLog.Level.DEBUG, "Waiting to post BMAP packet %s.%s.%s after %s %s", packet.getFunctionBlock(),
                        packet.getFunction(), packet.getOperator(), delay, TimeUnit.MILLISECONDS.toString());
            }
        });
    }

    /**
     * Chooses the transport for one packet by the current connection state of the device.
     */
    public static void postBmapPacket(BmapPacket packet, String macOrIdentityAddress, EventBusManager.EventPoster eventPoster) {
        ConnectedDeviceManager device = ConnectionsManager.getConnectedDeviceManager(macOrIdentityAddress);
        // Send directly over BLE only when BLE is connected without SPP; otherwise post a send event
        if (device == null || device.isSppConnected() || !device.isBleConnected() || device.getBleBoseDevice() == null) {
            // Also taken when the address has no device manager, so an event is posted even for
            // unknown devices.
            eventPoster.postSendBmapEvent(macOrIdentityAddress, new SendBmapPacketEvent(packet));
        } else {
            // Only reached when BLE is connected, SPP is not, and a BLE device object exists.
            device.getBleBoseDevice().sendBmapPacket(packet);
        }
    }

}
