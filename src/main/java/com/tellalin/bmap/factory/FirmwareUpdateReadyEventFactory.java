/*
 * Builds a FirmwareUpdateReadyEvent as an Rx Single, with or without release notes from a file in
 * the app's private files directory. A null or empty file name gives an immediate event with no
 * notes. Otherwise readReleaseNotes runs on the IO scheduler; it turns any IOException into an
 * empty string.
 */
package com.tellalin.bmap.factory;

import android.content.Context;

import com.tellalin.bmap.event.external.firmware.FirmwareUpdateReadyEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import rx.schedulers.Schedulers;

import rx.Single;

public class FirmwareUpdateReadyEventFactory {

    public static Single<FirmwareUpdateReadyEvent> observe(Context context, String releaseNotesFileName) {
        if (releaseNotesFileName == null || releaseNotesFileName.length() == 0) {
            return Single.just(new FirmwareUpdateReadyEvent());
        } else {
            // The deferred read captures the application context rather than the context passed
            // in.
            final Context applicationContext = context.getApplicationContext();
            // IOExceptions are caught inside readReleaseNotes, so a missing file still yields an
            // event with empty notes; onErrorReturn only handles other failures and then emits an
            // event without notes.
            return Single.fromCallable(() -> new FirmwareUpdateReadyEvent(readReleaseNotes(applicationContext, releaseNotesFileName)))
                    .onErrorReturn(throwable -> new FirmwareUpdateReadyEvent())
                    .subscribeOn(Schedulers.io());
        }
    }

    /**
     * Helper method to read the release notes from the local app files directory.
     */
    static String readReleaseNotes(Context context, String releaseNotesFileName) {
        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
            try (InputStream readInputStream = context.openFileInput(releaseNotesFileName)) {
                byte[] buffer = new byte[8192];
                int count;
                // read returns -1 at end of stream, ending the loop; a zero-count read writes
                // nothing and loops again.
                while ((count = readInputStream.read(buffer)) >= 0) {
                    byteArrayOutputStream.write(buffer, 0, count);
                }
                byteArrayOutputStream.flush();
                String releaseNotes = new String(byteArrayOutputStream.toByteArray(), Charset.forName("UTF-8"));
                return releaseNotes;
            }
        } catch (IOException e) {
            // Unreadable release notes yield an empty string
            return "";
        }
    }

}
