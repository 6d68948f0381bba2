/*
 * Runs firmware updates end to end against a StandInMixer reached through MixerLink. connect()
 * builds a BmapService, waits for discovery and connects to the mixer as a FERRARI device.
 * update() starts the transfer and polls the device's firmware-update state until it reaches
 * READY_TO_RUN_UPDATE or UNABLE_TO_UPDATE. runUntil() advances Robolectric's main looper in step
 * with wall-clock time so delayed chunk sends come due. The tests check the bytes the mixer holds,
 * the validate request's CRC, progress reports, pause and resume replies, and the mixer's
 * resulting state and version.
 */
package com.tellalin.bmap.service.firmwareupdate;

import static com.tellalin.bmap.model.enums.BoseProductId.FERRARI;
import static com.tellalin.bmap.model.enums.BoseProductId.LOTUS;
import static com.tellalin.bmap.model.enums.BoseProductId.MCLAREN;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.device.BmapService;

import com.tellalin.bmap.event.external.firmware.FirmwareTransferProgress;
import com.tellalin.bmap.interfaces.DiscoveryInterface;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.ReleaseVersion;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;
import com.tellalin.bmap.model.enums.BoseProductId;
import com.tellalin.bmap.model.enums.FirmwareRunMode;
import com.tellalin.bmap.model.firmwareupdate.FirmwareUpdateData;
import com.tellalin.bmap.model.firmwareupdate.FirmwareUpdateState;
import com.tellalin.bmap.utils.ReverseCrc32;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import io.reactivex.observers.TestObserver;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.observers.TestSubscriber;
import standin.mixer.MixerLink;
import standin.mixer.StandInMixer;

/**
 * L03: a firmware update through BmapInterface against the stand-in mixer over the RFCOMM socket:
 * state, init, numbered data chunks, end of data, validate with the reverse CRC, run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the app's own Application class is not built yet
public class FirmwareUpdateTest {
    /**
     * Application context shared by every BmapService the tests create.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Rule public final TestRule mixerLink = MixerLink.teardown();

    /**
     * Runs the main looper with Android's clock kept in step with real time, as the transfer thread
     * paces its chunks with postDelayed; true once done() holds.
     */
    private static boolean runUntil(BooleanSupplier done, long timeoutMillis) throws InterruptedException {
        // Each pass advances the looper's clock by 10 ms and sleeps 10 ms of real time. Returning
        // the final check instead of throwing lets callers either assert it or read the state
        // reached at timeout.
        final long end = System.currentTimeMillis() + timeoutMillis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        return done.getAsBoolean();
    }

    private ConnectedBoseDevice connect(StandInMixer mixer) throws Exception {
        // A new service per connection; its discovery interface arrives only after the started
        // services run and the looper idles.
        TestObserver<DiscoveryInterface> discovery = new BmapService(ctx, EnumSet.of(FERRARI, MCLAREN, LOTUS)).getDiscovery(true).test();
        MixerLink.runStartedServices(ctx);
        shadowOf(Looper.getMainLooper()).idle();
        TestSubscriber<ConnectedBoseDevice> connected = new TestSubscriber<>();
        // The ScannedBoseDevice is built by hand from the mixer's address with FERRARI as its
        // product id, so no scan is needed before connecting.
        discovery.values().get(0).connectToScannedBoseDevice(new ScannedBoseDevice.ScannedBoseDeviceBuilder(mixer.getAddress())
                .withFormattedMacAddress(mixer.getAddress()).withBoseProductId(BoseProductId.FERRARI).build()).subscribe(connected);
        // Waits up to 10 000 ms for the connected device or an error; the error case fails on the
        // next line.
        MixerLink.idleMainUntil(() -> !connected.getOnNextEvents().isEmpty() || !connected.getOnErrorEvents().isEmpty(), 10_000);
        connected.assertNoErrors();
        return connected.getOnNextEvents().get(0);
    }

    /** Starts the update of image as version 2.0.0 and runs until it is ready to run or has failed. */
    private static FirmwareUpdateState update(ConnectedBoseDevice device, byte[] image, TestSubscriber<Boolean> started) throws Exception {
        device.getBmap().startFirmwareUpdateProcess(new FirmwareUpdateData(image, new ReleaseVersion("2.0.0"), 0)).subscribe(started);
        // Polls for up to 60 000 ms. The state is returned even if neither terminal state was
        // reached, so the caller's assertEquals shows where it stopped.
        runUntil(() -> device.getFirmwareUpdateStateBehaviorRelay().getValue() == FirmwareUpdateState.READY_TO_RUN_UPDATE
                || device.getFirmwareUpdateStateBehaviorRelay().getValue() == FirmwareUpdateState.UNABLE_TO_UPDATE, 60_000);
        return device.getFirmwareUpdateStateBehaviorRelay().getValue();
    }

    @Test
    public void imageArrivesWholeValidatesAndRuns() throws Exception {
        StandInMixer mixer = new StandInMixer("00:11:22:33:44:99", StandInMixer.FERRARI, "SN0009");
        MixerLink link = MixerLink.attach(mixer);
        ConnectedBoseDevice device = connect(mixer);
        byte[] image = new byte[1000]; // five 192-byte chunks and one of 40
        // A fixed seed makes the image the same on every run.
        new Random(7).nextBytes(image);
        // A synchronized list, because reports may be added from the transfer thread while the
        // test thread reads them.
        List<FirmwareTransferProgress> progress = Collections.synchronizedList(new ArrayList<>());
        device.getFirmwareTransferProgressBehaviorSubject().subscribe(progress::add);
        TestSubscriber<Boolean> started = new TestSubscriber<>();
        assertEquals(FirmwareUpdateState.READY_TO_RUN_UPDATE, update(device, image, started));
        started.assertValue(true);

        // The mixer reassembled all 1000 bytes in order.
        assertArrayEquals(image, mixer.getReceivedFirmware());
        // The expected checksum is the ReverseCrc32 of the whole image, sized to its length.
        ReverseCrc32 crc = new ReverseCrc32(image.length);
        crc.addToByteBuffer(image.length, image);
        byte[] validate = null;
        // Keeps the last request whose first two bytes are 3 and 5, and takes its payload from
        // byte 4 on, past the four-byte header.
        for (byte[] request : link.getRequests()) {
            if (request[0] == 3 && request[1] == 5) {
                validate = Arrays.copyOfRange(request, 4, request.length);
            }
        }
        // ByteBuffer writes big-endian, so the validate payload must be the CRC's four bytes with
        // the most significant first.
        assertArrayEquals(ByteBuffer.allocate(4).putInt(crc.getReverseCrc32Result()).array(), validate);
        assertEquals(StandInMixer.FW_READY_FOR_RUN_UPDATE, mixer.getFirmwareState());

        // One report per chunk, counted after it is sent: the last one, of 40 bytes, leaves 0 (100 %).
        assertEquals(6, progress.size());
        for (int i = 0; i < 5; i++) {
            // After chunk i+1 the remaining count is 1000 − 192·(i+1): 808, 616, 424, 232, 40.
            assertEquals(1000 - 192 * (i + 1), progress.get(i).getRemainingBytes());
        }
        assertEquals(1f, progress.get(5).getPercentageComplete(), 0f);

        AtomicBoolean ran = new AtomicBoolean();
        // Completion sets the flag; an error is only printed, so a failed run shows up as ran
        // staying false.
        device.getBmap().runFirmwareUpdate(FirmwareRunMode.IMMEDIATE).subscribe(() -> ran.set(true), Throwable::printStackTrace);
        runUntil(ran::get, 10_000);
        assertTrue(ran.get());
        // After the run the mixer reports the version passed in FirmwareUpdateData.
        assertEquals("2.0.0", mixer.getFirmwareVersion());
    }

    @Test
    public void pauseAndResumeAnswerAndTheWholeImageArrives() throws Exception {
        StandInMixer mixer = new StandInMixer("00:11:22:33:44:BB", StandInMixer.FERRARI, "SN0011");
        MixerLink.attach(mixer);
        ConnectedBoseDevice device = connect(mixer);
        // One hundred chunks of 192 bytes keep the transfer running long enough to pause it after
        // the first progress report.
        byte[] image = new byte[192 * 100];
        new Random(9).nextBytes(image);
        List<FirmwareTransferProgress> progress = Collections.synchronizedList(new ArrayList<>());
        device.getFirmwareTransferProgressBehaviorSubject().subscribe(progress::add);
        device.getBmap().startFirmwareUpdateProcess(new FirmwareUpdateData(image, new ReleaseVersion("2.0.0"), 0)).subscribe(new TestSubscriber<>());
        // Pausing must wait until at least one chunk has been reported, so the transfer is in
        // progress.
        assertTrue(runUntil(() -> !progress.isEmpty(), 10_000));

        TestSubscriber<Boolean> paused = new TestSubscriber<>();
        device.getBmap().pauseFirmwareTransfer().subscribe(paused);
        // The reply is asserted straight after subscribing, so pause, and resume below, must
        // answer true before the subscribe call returns.
        paused.assertValue(true);
        TestSubscriber<Boolean> resumed = new TestSubscriber<>();
        device.getBmap().resumeFirmwareTransfer().subscribe(resumed);
        resumed.assertValue(true);

        runUntil(() -> device.getFirmwareUpdateStateBehaviorRelay().getValue() == FirmwareUpdateState.READY_TO_RUN_UPDATE
                || device.getFirmwareUpdateStateBehaviorRelay().getValue() == FirmwareUpdateState.UNABLE_TO_UPDATE, 60_000);
        assertEquals(FirmwareUpdateState.READY_TO_RUN_UPDATE, device.getFirmwareUpdateStateBehaviorRelay().getValue());
        // Pausing and resuming lost no bytes and repeated none: the mixer holds exactly the image.
        assertArrayEquals(image, mixer.getReceivedFirmware());
    }

    @Test
    public void resumeOntoOtherBytesIsRefusedAtValidate() throws Exception {
        StandInMixer mixer = new StandInMixer("00:11:22:33:44:AA", StandInMixer.FERRARI, "SN0010");
        MixerLink.attach(mixer);
        byte[] image = new byte[1000];
        new Random(7).nextBytes(image);
        // 384 bytes are two 192-byte chunks; the random seed differs from the image's, so these
        // bytes do not match the image.
        byte[] earlier = new byte[384]; // two chunks of another image under the same version
        new Random(8).nextBytes(earlier);
        // The mixer starts out holding those bytes as a partial download of a 1000-byte image
        // under version 2.0.0. This is what makes the app resume instead of starting over.
        mixer.holdPartialFirmware(earlier, image.length, "2.0.0");
        ConnectedBoseDevice device = connect(mixer);

        assertEquals(FirmwareUpdateState.UNABLE_TO_UPDATE, update(device, image, new TestSubscriber<>()));
        // The app resumed at byte 384 and sent the CRC of its own image, which the mixer's bytes miss.
        byte[] held = mixer.getReceivedFirmware();
        // The first 384 bytes are still the earlier ones, so the app skipped them and sent only
        // bytes 384 to 999 of its image.
        assertArrayEquals(earlier, Arrays.copyOf(held, 384));
        assertArrayEquals(Arrays.copyOfRange(image, 384, 1000), Arrays.copyOfRange(held, 384, held.length));
        assertEquals(StandInMixer.FW_ERROR, mixer.getFirmwareState());
        // The app's state records the mixer's INVALID_DATA error, and the mixer's version below
        // stays at 1.2.3 because nothing ran.
        assertEquals(BmapPacket.ERROR.INVALID_DATA, device.getFirmwareUpdateStateBehaviorRelay().getValue().getError());
        assertEquals("1.2.3", mixer.getFirmwareVersion());
    }
}
