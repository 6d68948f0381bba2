/*
 * Loads two sets of tone-match presets, microphones and instruments, from JSON asset files and
 * parses each into ToneMatchCategories with the injected Gson. Each set is a lazy Single built in
 * the constructor: nothing is read until the first subscription, the work runs on the io
 * scheduler, and cache keeps the first outcome for later subscribers. Reading goes through the
 * static readAsset and getGson accessors into readAssetFile.
 */
package app.device;

import android.content.Context;

import com.google.gson.Gson;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.concurrent.Callable;

public final class PresetRepository {
    public static final Companion companion = new Companion((byte) 0);

    public Single<ToneMatchCategories> microphonePresets;

    public Single<ToneMatchCategories> instrumentPresets;

    private final Context context;

    private final Gson gson;

    public PresetRepository(Context context, Gson gson) {
        this.context=context;
        this.gson=gson;
        // fromCallable defers reading and parsing until subscription, and subscribeOn moves that
        // work off the subscribing thread.
        Single micPresets = Single.fromCallable( (Callable) (new Callable() {
            @Override
            public final Object call() {
                String assetFileContent = PresetRepository.readAsset(PresetRepository.this, "bose_gp_tonematch_01_microphones.json");

                Gson thegson = PresetRepository.getGson(PresetRepository.this);

                // If readAssetFile returned null, Gson's fromJson gives null, and a null from the
                // callable makes the Single fail instead of emitting.
                ToneMatchCategories collection = (ToneMatchCategories)thegson.fromJson(assetFileContent, ToneMatchCategories.class);
                return collection;
            }
        })).subscribeOn(Schedulers.io());

        // Without cache, each subscriber would read and parse the file again; with it, the first
        // outcome, whether a value or an error, is replayed.
        Single micPresets1 = micPresets.cache();
        this.microphonePresets = micPresets1;
        Single instrumentPresets =Single.fromCallable( (Callable) (new Callable() {

            @Override
            public final Object call() {
                String assetFileContent = PresetRepository.readAsset(PresetRepository.this, "bose_gp_tonematch_01_instruments.json");
                Gson thegson = PresetRepository.getGson(PresetRepository.this);
                ToneMatchCategories collection = (ToneMatchCategories)thegson.fromJson(assetFileContent, ToneMatchCategories.class);
                return collection ;
            }
        })).subscribeOn(Schedulers.io());

        Single cachedInstrumentPresets = instrumentPresets.cache();
        this.instrumentPresets = cachedInstrumentPresets;
    }

    public static final String readAsset(PresetRepository repo, String fileName) {
        return repo.readAssetFile(fileName);
    }

    public static final Gson getGson(PresetRepository repo) {
        return repo.gson;
    }

    /**
     * Reads the asset into a buffer sized by available() and decodes it with the platform default
     * charset. On an IOException it logs the file name and returns null.
     */
    private final String readAssetFile(String assetName) {
        String content;
        try {
            InputStream stream = this.context.getAssets().open(assetName);
            byte[] output = new byte[stream.available()];
            stream.read(output);
            stream.close();
            Charset defaultCharset = Charset.defaultCharset();
            content = new String(output, defaultCharset);
        } catch (IOException e) {
            PresentationLog.getLogger().error("ToneMatch parsing for file " + assetName + " encountered an exception", e);
            content = null;
        }

        return content;
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion( byte marker) {
            this();
        }
    }

}
