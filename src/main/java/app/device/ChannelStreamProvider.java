/*
 * Turns a stream of optional devices into one stream per channel parameter and one stream of Scene
 * snapshots. The constructor builds twenty channel-parameter streams and four tone-match streams,
 * and each fetches from the device again through switchMap whenever the device observable emits.
 * Each stream is wrapped in distinctUntilChanged plus ReplayingShare and grouped by channel with
 * combineLatest. Each present device is mapped to a new Scene, and sceneStream switches to a
 * combine of all groups that writes the latest values into that Scene. getStreamForChannel exposes
 * a single parameter stream by its (channel, type) pair.
 */
package app.device;

import com.jakewharton.rx.ReplayingShare;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;
import io.reactivex.functions.Function5;
import io.reactivex.functions.Function7;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.rxkotlin.Observables;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;
import java.util.List;

public final class ChannelStreamProvider {
    /**
     * Source of the current device; an empty optional makes every stream built by
     * createChannelStream or createToneMatchStream switch to an empty inner stream.
     */
    private final Observable<DeviceOptional<Device>> deviceObservable;
    /**
     * Raw per-parameter streams named by their (channel, type) pair, e.g. zeroEight is (0, 8);
     * they are neither deduplicated nor shared until read through the matching getter.
     */
    private final Observable<ChannelParameterInfo> zeroEightStream;
    private final Observable<ChannelParameterInfo> zeroSevenStream;
    private final Observable<ChannelParameterInfo> oneZeroStream;
    private final Observable<ChannelParameterInfo> oneOneStream;
    private final Observable<ChannelParameterInfo> oneTwoStream;
    private final Observable<ChannelParameterInfo> oneThreeStream;
    private final Observable<ChannelParameterInfo> oneFourStream;
    private final Observable<ChannelParameterInfo> oneFiveStream;
    private final Observable<ChannelParameterInfo> oneSixStream;
    private final Observable<ChannelParameterInfo> twoZeroStream;
    private final Observable<ChannelParameterInfo> twoOneStream;
    private final Observable<ChannelParameterInfo> twoTwoStream;
    private final Observable<ChannelParameterInfo> twoThreeStream;
    private final Observable<ChannelParameterInfo> twoFourStream;
    private final Observable<ChannelParameterInfo> twoFiveStream;
    private final Observable<ChannelParameterInfo> twoSixStream;
    private final Observable<ChannelParameterInfo> threeZeroStream;
    private final Observable<ChannelParameterInfo> threeOneStream;
    private final Observable<ChannelParameterInfo> threeTwoStream;
    private final Observable<ChannelParameterInfo> threeFourStream;
    /**
     * Raw tone-match streams named by (channel, slot), e.g. toneMatchTwoOne is channel 2, slot 1;
     * the constructor deduplicates and shares them inline instead of through getters.
     */
    private final Observable<ToneMatchPresetConfiguration> toneMatchOneOneStream;
    private final Observable<ToneMatchPresetConfiguration> toneMatchOneTwoStream;
    private final Observable<ToneMatchPresetConfiguration> toneMatchTwoOneStream;
    private final Observable<ToneMatchPresetConfiguration> toneMatchTwoTwoStream;
    /**
     * Package-visible scene output; it emits only after all twenty channel streams and all four
     * tone-match streams have each emitted at least once, and every emission for one device is the
     * same Scene object mutated in place.
     */
    final Observable<Scene> sceneStream;

    public ChannelStreamProvider(Observable<DeviceOptional<Device>> optionalDeviceObservable) {
        // Fails at construction on a null observable instead of at first subscription.
        Intrinsics.checkParameterIsNotNull(optionalDeviceObservable, "optionalDeviceObservable");
        this.deviceObservable = optionalDeviceObservable;
        // All raw fields must be assigned before the getter calls below, since each getter reads
        // its field; moving a getter call above these lines would call distinctUntilChanged on a
        // null field and throw.
        this.zeroEightStream = createChannelStream(0, 8);
        this.zeroSevenStream = createChannelStream(0, 7);
        this.oneZeroStream = createChannelStream(1, 0);
        this.oneOneStream = createChannelStream(1, 1);
        this.oneTwoStream = createChannelStream(1, 2);
        this.oneThreeStream = createChannelStream(1, 3);
        this.oneFourStream = createChannelStream(1, 4);
        this.oneFiveStream = createChannelStream(1, 5);
        this.oneSixStream = createChannelStream(1, 6);
        this.twoZeroStream = createChannelStream(2, 0);
        this.twoOneStream = createChannelStream(2, 1);
        this.twoTwoStream = createChannelStream(2, 2);
        this.twoThreeStream = createChannelStream(2, 3);
        this.twoFourStream = createChannelStream(2, 4);
        this.twoFiveStream = createChannelStream(2, 5);
        this.twoSixStream = createChannelStream(2, 6);
        this.threeZeroStream = createChannelStream(3, 0);
        this.threeOneStream = createChannelStream(3, 1);
        this.threeTwoStream = createChannelStream(3, 2);
        this.threeFourStream = createChannelStream(3, 4);
        this.toneMatchOneOneStream = createToneMatchStream(1, 1);
        this.toneMatchOneTwoStream = createToneMatchStream(1, 2);
        this.toneMatchTwoOneStream = createToneMatchStream(2, 1);
        this.toneMatchTwoTwoStream = createToneMatchStream(2, 2);
        // Each getter call builds a new deduplicated, replay-sharing wrapper; these instances are
        // the ones the scene combine uses, separate from any returned later by
        // getStreamForChannel.
        Observable<ChannelParameterInfo> zeroSevenSource = getZeroSevenStream();
        Observable<ChannelParameterInfo> zeroEightSource = getZeroEightStream();
        // Channel 0 group yields a two-element list ordered [type 7, type 8]; combineLatest waits
        // until both have emitted, then re-emits on every change to either.
        Observable channelZeroStreams = Observable.combineLatest((ObservableSource) zeroSevenSource,
                (ObservableSource) zeroEightSource, (BiFunction) (info, channel) -> {

                    ChannelParameterInfo channelParameterInfo = (ChannelParameterInfo) channel;
                    return CollectionsKt.listOf(new ChannelParameterInfo[]{(ChannelParameterInfo) info, channelParameterInfo});
                });
        Observable<ChannelParameterInfo> oneZeroSource = getOneZeroStream();
        Observable<ChannelParameterInfo> oneOneSource = getOneOneStream();
        Observable<ChannelParameterInfo> oneTwoSource = getOneTwoStream();
        Observable<ChannelParameterInfo> oneThreeSource = getOneThreeStream();
        Observable<ChannelParameterInfo> oneFourSource = getOneFourStream();
        Observable<ChannelParameterInfo> oneFiveSource = getOneFiveStream();
        Observable<ChannelParameterInfo> oneSixSource = getOneSixStream();
        // Channel 1 group lists types 0 through 6 in order and emits only once all seven sources
        // have a value.
        Observable channelOneStreams = Observable.combineLatest((ObservableSource) oneZeroSource,
                (ObservableSource) oneOneSource, (ObservableSource) oneTwoSource, (ObservableSource) oneThreeSource,
                (ObservableSource) oneFourSource, (ObservableSource) oneFiveSource,
                (ObservableSource) oneSixSource, (Function7) (first, second, third, fourth, fifth, sixth, seventh) ->

                        CollectionsKt.listOf(new ChannelParameterInfo[]{(ChannelParameterInfo) first, (ChannelParameterInfo) second, (ChannelParameterInfo) third, (ChannelParameterInfo) fourth, (ChannelParameterInfo) fifth, (ChannelParameterInfo) sixth, (ChannelParameterInfo) seventh}));
        Observable<ChannelParameterInfo> twoZeroSource = getTwoZeroStream();
        Observable<ChannelParameterInfo> twoOneSource = getTwoOneStream();
        Observable<ChannelParameterInfo> twoTwoSource = getTwoTwoStream();
        Observable<ChannelParameterInfo> twoThreeSource = getTwoThreeStream();
        Observable<ChannelParameterInfo> twoFourSource = getTwoFourStream();
        Observable<ChannelParameterInfo> twoFiveSource = getTwoFiveStream();
        Observable<ChannelParameterInfo> twoSixSource = getTwoSixStream();
        // Channel 2 group has the same shape as channel 1, types 0 through 6.
        Observable channelTwoStreams = Observable.combineLatest((ObservableSource) twoZeroSource,
                (ObservableSource) twoOneSource, (ObservableSource) twoTwoSource, (ObservableSource) twoThreeSource,
                (ObservableSource) twoFourSource, (ObservableSource) twoFiveSource,
                (ObservableSource) twoSixSource, (Function7) (first, second, third, fourth, fifth, sixth, seventh) ->

                        CollectionsKt.listOf(new ChannelParameterInfo[]{(ChannelParameterInfo) first, (ChannelParameterInfo) second, (ChannelParameterInfo) third, (ChannelParameterInfo) fourth, (ChannelParameterInfo) fifth, (ChannelParameterInfo) sixth, (ChannelParameterInfo) seventh}));
        Observable<ChannelParameterInfo> threeZeroSource = getThreeZeroStream();
        Observable<ChannelParameterInfo> threeOneSource = getThreeOneStream();
        Observable<ChannelParameterInfo> threeTwoSource = getThreeTwoStream();
        Observable<ChannelParameterInfo> threeFourSource = getThreeFourStream();
        // Channel 3 group has four sources, types 0, 1, 2 and 4, so its list has four entries.
        Observable channelThreeStreams = Observable.combineLatest((ObservableSource) threeZeroSource,
                (ObservableSource) threeOneSource, (ObservableSource) threeTwoSource,
                (ObservableSource) threeFourSource, (Function4) (info, second, third, fourth) ->
                        CollectionsKt.listOf(new ChannelParameterInfo[]{(ChannelParameterInfo) info, (ChannelParameterInfo) second, (ChannelParameterInfo) third, (ChannelParameterInfo) fourth}));
        // Tone-match streams get the same dedup and ReplayingShare wrapping inline, so a late
        // subscriber receives the last configuration at once.
        Observable toneOneOne = this.toneMatchOneOneStream.distinctUntilChanged(Functions.identity()).compose((ObservableTransformer) ReplayingShare.instance());
        Intrinsics.checkExpressionValueIsNotNull(toneOneOne, "field.distinctUntilChang…eplayingShare.instance())");
        Observable toneOneTwo = this.toneMatchOneTwoStream.distinctUntilChanged(Functions.identity()).compose((ObservableTransformer) ReplayingShare.instance());
        Intrinsics.checkExpressionValueIsNotNull(toneOneTwo, "field.distinctUntilChang…eplayingShare.instance())");
        Observable toneTwoOne = this.toneMatchTwoOneStream.distinctUntilChanged(Functions.identity()).compose((ObservableTransformer) ReplayingShare.instance());
        Intrinsics.checkExpressionValueIsNotNull(toneTwoOne, "field.distinctUntilChang…eplayingShare.instance())");
        Observable toneTwoTwo = this.toneMatchTwoTwoStream.distinctUntilChanged(Functions.identity()).compose((ObservableTransformer) ReplayingShare.instance());
        Intrinsics.checkExpressionValueIsNotNull(toneTwoTwo, "field.distinctUntilChang…eplayingShare.instance())");
        // List order is (1,1), (1,2), (2,1), (2,2); the combiner reads each element's own slot and
        // channelId, not its position.
        Observable toneMatchStreams = Observable.combineLatest((ObservableSource) toneOneOne,
                (ObservableSource) toneOneTwo, (ObservableSource) toneTwoOne, (ObservableSource) toneTwoTwo,
                (Function4) (first, second, third, fourth) ->

                        CollectionsKt.listOf(new ToneMatchPresetConfiguration[]{(ToneMatchPresetConfiguration) first, (ToneMatchPresetConfiguration) second, (ToneMatchPresetConfiguration) third, (ToneMatchPresetConfiguration) fourth}));
        // Devices passing RxSchedulers.filterPresent are mapped to a new Scene each; switchMap
        // disposes the previous combine when another device arrives, so later updates go only to
        // the newest Scene.
        Observable<Scene> sceneStreams = RxSchedulers.filterPresent(this.deviceObservable).map(ProductNameMapper.INSTANCE).switchMap((Function) sceneObject -> {
            Scene scene = (Scene) sceneObject;
            Intrinsics.checkParameterIsNotNull(scene, "scene");
            Intrinsics.checkExpressionValueIsNotNull(channelZeroStreams, "channelZeroStreams");
            Intrinsics.checkExpressionValueIsNotNull(channelOneStreams, "channelOneStreams");
            Intrinsics.checkExpressionValueIsNotNull(channelTwoStreams, "channelTwoStreams");
            Intrinsics.checkExpressionValueIsNotNull(channelThreeStreams, "channelThreeStreams");
            Intrinsics.checkExpressionValueIsNotNull(toneMatchStreams, "toneMatchStreams");
            ObservableSource zeroSource = (ObservableSource) channelZeroStreams;
            ObservableSource oneSource = (ObservableSource) channelOneStreams;
            ObservableSource twoSource = (ObservableSource) channelTwoStreams;
            ObservableSource threeSource = (ObservableSource) channelThreeStreams;
            ObservableSource toneMatchSource = (ObservableSource) toneMatchStreams;
            // Applies the latest channel and tone match parameters to the scene's channels.
            Function5 combiner = (zeroList, oneList, twoList, threeList, toneMatchList) -> {
                List toneMatchParameters = (List) toneMatchList;
                List threeParameters = (List) threeList;
                List twoParameters = (List) twoList;
                List oneParameters = (List) oneList;
                List zeroParameters = (List) zeroList;
                Scene targetScene = scene;
                Collection zeroCollection = (Collection) zeroParameters;
                Intrinsics.checkExpressionValueIsNotNull(oneParameters, "one");
                // Concatenates the groups in order 0, 1, 2, 3 into one list of 2 + 7 + 7 + 4 = 20
                // parameter infos.
                Collection zeroAndOne = (Collection) CollectionsKt.plus(zeroCollection, (Iterable) oneParameters);
                Intrinsics.checkExpressionValueIsNotNull(twoParameters, "two");
                Collection zeroToTwo = (Collection) CollectionsKt.plus(zeroAndOne, (Iterable) twoParameters);
                Intrinsics.checkExpressionValueIsNotNull(threeParameters, "three");
                List channelParameters = CollectionsKt.plus(zeroToTwo, (Iterable) threeParameters);
                Intrinsics.checkExpressionValueIsNotNull(toneMatchParameters, "tm");
                Intrinsics.checkParameterIsNotNull(channelParameters, "channelParameters");
                Intrinsics.checkParameterIsNotNull(toneMatchParameters, "toneMatchParameters");
                boolean enabled;
                ChannelConfiguration channelConfiguration;
                ChannelConfiguration stepsConfiguration;
                // Parameters apply in list order; each per-channel case looks up the configuration
                // by the info's own channelId and skips the write when the lookup gives null.
                // Types outside 0 to 8 match no case and are ignored.
                for (ChannelParameterInfo channelParameterInfo : (List<ChannelParameterInfo>) channelParameters) {
                    switch (channelParameterInfo.parameterType) {
                        // Types 0 to 3 each copy both currentStep and totalSteps into the volume,
                        // treble, bass or reverb fields; the configuration is looked up twice, and
                        // each write has its own null check.
                        case 0:
                            channelConfiguration = (ChannelConfiguration) targetScene.getChannels().get(channelParameterInfo.channelId);
                            if (channelConfiguration != null) {
                                channelConfiguration.currentVolumeStep = channelParameterInfo.currentStep;
                            }
                            stepsConfiguration = (ChannelConfiguration) targetScene.getChannels().get(channelParameterInfo.channelId);
                            if (stepsConfiguration != null) {
                                stepsConfiguration.totalVolumeSteps = channelParameterInfo.totalSteps;
                            }
                            break;
                        case 1:
                            channelConfiguration = (ChannelConfiguration) targetScene.getChannels().get(channelParameterInfo.channelId);
                            if (channelConfiguration != null) {
                                channelConfiguration.currentTrebleStep = channelParameterInfo.currentStep;
                            }
                            stepsConfiguration = (ChannelConfiguration) targetScene.getChannels().get(channelParameterInfo.channelId);
                            if (stepsConfiguration != null) {
                                stepsConfiguration.totalTrebleSteps = channelParameterInfo.totalSteps;
                            }
                            break;
                        case 2:
                            channelConfiguration = (ChannelConfiguration) targetScene.getChannels().get(channelParameterInfo.channelId);
                            if (channelConfiguration != null) {
                                channelConfiguration.currentBassStep = channelParameterInfo.currentStep;
                            }
                            stepsConfiguration = (ChannelConfiguration) targetScene.getChannels().get(channelParameterInfo.channelId);
                            if (stepsConfiguration != null) {
                                stepsConfiguration.totalBassSteps = channelParameterInfo.totalSteps;
                            }
                            break;
                        case 3:
                            channelConfiguration = (ChannelConfiguration) targetScene.getChannels().get(channelParameterInfo.channelId);
                            if (channelConfiguration != null) {
                                channelConfiguration.currentReverbStep = channelParameterInfo.currentStep;
                            }
                            stepsConfiguration = (ChannelConfiguration) targetScene.getChannels().get(channelParameterInfo.channelId);
                            if (stepsConfiguration != null) {
                                stepsConfiguration.totalReverbSteps = channelParameterInfo.totalSteps;
                            }
                            break;
                        case 4:
                            channelConfiguration = (ChannelConfiguration) targetScene.getChannels().get(channelParameterInfo.channelId);
                            if (channelConfiguration != null) {
                                // Mute is true only when currentStep is exactly 1; a step of 0 or
                                // 2 both give false.
                                enabled = channelParameterInfo.currentStep == 1;
                                channelConfiguration.mute = enabled;
                            }
                            break;
                        case 5:
                            channelConfiguration = (ChannelConfiguration) targetScene.getChannels().get(channelParameterInfo.channelId);
                            if (channelConfiguration != null) {
                                // Reverb mute uses the same rule: only step 1 turns it on.
                                enabled = channelParameterInfo.currentStep == 1;
                                channelConfiguration.reverbMute = enabled;
                            }
                            break;
                        case 6:
                            channelConfiguration = (ChannelConfiguration) targetScene.getChannels().get(channelParameterInfo.channelId);
                            if (channelConfiguration != null) {
                                // eqPreset stores the raw step value unchanged.
                                channelConfiguration.eqPreset = channelParameterInfo.currentStep;
                            }
                            break;
                        case 7:
                            // Types 7 and 8 are scene-wide, so channelId is not consulted;
                            // globalEnabled follows the same step-equals-1 rule.
                            enabled = channelParameterInfo.currentStep == 1;
                            targetScene.globalEnabled = enabled;
                            break;
                        case 8:
                            // globalStep stores the raw step value.
                            targetScene.globalStep = channelParameterInfo.currentStep;
                            break;
                    }
                }
                // Tone-match entries are applied after all channel parameters; slot 1 writes the
                // mic id and slot 2 the instrument id, and other slots match no case.
                for (ToneMatchPresetConfiguration toneMatchParameter : (List<ToneMatchPresetConfiguration>) toneMatchParameters) {
                    switch (toneMatchParameter.slot) {
                        case 1:
                            channelConfiguration = (ChannelConfiguration) targetScene.getChannels().get(toneMatchParameter.channelId);
                            if (channelConfiguration != null) {
                                channelConfiguration.customToneMatchMic = toneMatchParameter.info.id;
                            }
                            break;
                        case 2:
                            channelConfiguration = (ChannelConfiguration) targetScene.getChannels().get(toneMatchParameter.channelId);
                            if (channelConfiguration != null) {
                                channelConfiguration.customToneMatchInst = toneMatchParameter.info.id;
                            }
                            break;
                    }
                }
                // Each emission is the same object as the previous one, mutated in place, so a
                // subscriber still holding an earlier emission sees its fields change too.
                return targetScene;
            };
            // Same steps as the five-source combineLatest overload: null checks, adapting the
            // Function5 to an array function, and the default buffer size.
            ObjectHelper.requireNonNull(zeroSource, "source1 is null");
            ObjectHelper.requireNonNull(oneSource, "source2 is null");
            ObjectHelper.requireNonNull(twoSource, "source3 is null");
            ObjectHelper.requireNonNull(threeSource, "source4 is null");
            ObjectHelper.requireNonNull(toneMatchSource, "source5 is null");
            Function combinerFunction = Functions.toFunction(combiner);
            int bufferSize = Flowable.bufferSize();
            // Array order must match the combiner's parameter order (zero, one, two, three,
            // toneMatch); putting the tone-match list in a channel slot would send it through the
            // channel loop and fail with a ClassCastException.
            return Observable.combineLatest(new ObservableSource[]{zeroSource, oneSource, twoSource, threeSource, toneMatchSource}, combinerFunction, bufferSize);
        });
        this.sceneStream = sceneStreams;
    }

    /**
     * Each call wraps the raw field anew: distinctUntilChanged drops consecutive items equal by
     * equals, and ReplayingShare shares one upstream among this wrapper's subscribers and replays
     * the latest value to newcomers. Two calls give two independent wrappers.
     */
    private final Observable<ChannelParameterInfo> getZeroEightStream() {
        Observable stream = this.zeroEightStream.distinctUntilChanged(Functions.identity()).compose((ObservableTransformer) ReplayingShare.instance());
        Intrinsics.checkExpressionValueIsNotNull(stream, "field.distinctUntilChang…eplayingShare.instance())");
        return stream;
    }

    /**
     * Pair (0, 7), wrapped the same way as getZeroEightStream.
     */
    private final Observable<ChannelParameterInfo> getZeroSevenStream() {
        Observable stream = this.zeroSevenStream.distinctUntilChanged(Functions.identity()).compose((ObservableTransformer) ReplayingShare.instance());
        Intrinsics.checkExpressionValueIsNotNull(stream, "field.distinctUntilChang…eplayingShare.instance())");
        return stream;
    }

    /**
     * Pair (1, 0), wrapped the same way.
     */
    private final Observable<ChannelParameterInfo> getOneZeroStream() {
        Observable stream = this.oneZeroStream.distinctUntilChanged(Functions.identity()).compose((ObservableTransformer) ReplayingShare.instance());
        Intrinsics.checkExpressionValueIsNotNull(stream, "field.distinctUntilChang…eplayingShare.instance())");
        return stream;
    }

    /**
     * Pair (1, 1), wrapped the same way.
     */
    private final Observable<ChannelParameterInfo> getOneOneStream() {
        Observable stream = this.oneOneStream.distinctUntilChanged(Functions.identity()).compose((ObservableTransformer) ReplayingShare.instance());
        Intrinsics.checkExpressionValueIsNotNull(stream, "field.distinctUntilChang…eplayingShare.instance())");
        return stream;
    }

    /**
     * Pair (1, 2), wrapped the same way.
     */
    private final Observable<ChannelParameterInfo> getOneTwoStream() {
        Observable stream = this.oneTwoStream.distinctUntilChanged(Functions.identity()).compose((ObservableTransformer) ReplayingShare.instance());
        Intrinsics.checkExpressionValueIsNotNull(stream, "field.distinctUntilChang…eplayingShare.instance())");
        return stream;
    }

    /**
     * Pair (1, 3), wrapped the same way.
     */
    private final Observable<ChannelParameterInfo> getOneThreeStream() {
        Observable stream = this.oneThreeStream.distinctUntilChanged(Functions.identity()).compose((ObservableTransformer) ReplayingShare.instance());
        Intrinsics.checkExpressionValueIsNotNull(stream, "field.distinctUntilChang…eplayingShare.instance())");
        return stream;
    }

    /**
     * Pair (1, 4), wrapped the same way.
     */
    private final Observable<ChannelParameterInfo> getOneFourStream() {
        Observable stream = this.oneFourStream.distinctUntilChanged(Functions.identity()).compose((ObservableTransformer) ReplayingShare.instance());
        Intrinsics.checkExpressionValueIsNotNull(stream, "field.distinctUntilChang…eplayingShare.instance())");
        return stream;
    }

    /**
     * Pair (1, 5), wrapped the same way.
     */
    private final Observable<ChannelParameterInfo> getOneFiveStream() {
        Observable stream = this.oneFiveStream.distinctUntilChanged(Functions.identity()).compose((ObservableTransformer) ReplayingShare.instance());
        Intrinsics.checkExpressionValueIsNotNull(stream, "field.distinctUntilChang…eplayingShare.instance())");
        return stream;
    }

    /**
     * Pair (1, 6), wrapped the same way.
     */
    private final Observable<ChannelParameterInfo> getOneSixStream() {
        Observable stream = this.oneSixStream.distinctUntilChanged(Functions.identity()).compose((ObservableTransformer) ReplayingShare.instance());
        Intrinsics.checkExpressionValueIsNotNull(stream, "field.distinctUntilChang…eplayingShare.instance())");
        return stream;
    }

    /**
     * Pair (2, 0), wrapped the same way.
     */
    private final Observable<ChannelParameterInfo> getTwoZeroStream() {
        Observable stream = this.twoZeroStream.distinctUntilChanged(Functions.identity()).compose((ObservableTransformer) ReplayingShare.instance());
        Intrinsics.checkExpressionValueIsNotNull(stream, "field.distinctUntilChang…eplayingShare.instance())");
        return stream;
    }

    /**
     * Pair (2, 1), wrapped the same way.
     */
    private final Observable<ChannelParameterInfo> getTwoOneStream() {
        Observable stream = this.twoOneStream.distinctUntilChanged(Functions.identity()).compose((ObservableTransformer) ReplayingShare.instance());
        Intrinsics.checkExpressionValueIsNotNull(stream, "field.distinctUntilChang…eplayingShare.instance())");
        return stream;
    }

    /**
     * Pair (2, 2), wrapped the same way.
     */
    private final Observable<ChannelParameterInfo> getTwoTwoStream() {
        Observable stream = this.twoTwoStream.distinctUntilChanged(Functions.identity()).compose((ObservableTransformer) ReplayingShare.instance());
        Intrinsics.checkExpressionValueIsNotNull(stream, "field.distinctUntilChang…eplayingShare.instance())");
        return stream;
    }

    /**
     * Pair (2, 3), wrapped the same way.
     */
    private final Observable<ChannelParameterInfo> getTwoThreeStream() {
        Observable stream = this.twoThreeStream.distinctUntilChanged(Functions.identity()).compose((ObservableTransformer) ReplayingShare.instance());
        Intrinsics.checkExpressionValueIsNotNull(stream, "field.distinctUntilChang…eplayingShare.instance())");
        return stream;
    }

    /**
     * Pair (2, 4), wrapped the same way.
     */
    private final Observable<ChannelParameterInfo> getTwoFourStream() {
        Observable stream = this.twoFourStream.distinctUntilChanged(Functions.identity()).compose((ObservableTransformer) ReplayingShare.instance());
        Intrinsics.checkExpressionValueIsNotNull(stream, "field.distinctUntilChang…eplayingShare.instance())");
        return stream;
    }

    /**
     * Pair (2, 5), wrapped the same way.
     */
    private final Observable<ChannelParameterInfo> getTwoFiveStream() {
        Observable stream = this.twoFiveStream.distinctUntilChanged(Functions.identity()).compose((ObservableTransformer) ReplayingShare.instance());
        Intrinsics.checkExpressionValueIsNotNull(stream, "field.distinctUntilChang…eplayingShare.instance())");
        return stream;
    }

    /**
     * Pair (2, 6), wrapped the same way.
     */
    private final Observable<ChannelParameterInfo> getTwoSixStream() {
        Observable stream = this.twoSixStream.distinctUntilChanged(Functions.identity()).compose((ObservableTransformer) ReplayingShare.instance());
        Intrinsics.checkExpressionValueIsNotNull(stream, "field.distinctUntilChang…eplayingShare.instance())");
        return stream;
    }

    /**
     * Pair (3, 0), wrapped the same way.
     */
    private final Observable<ChannelParameterInfo> getThreeZeroStream() {
        Observable stream = this.threeZeroStream.distinctUntilChanged(Functions.identity()).compose((ObservableTransformer) ReplayingShare.instance());
        Intrinsics.checkExpressionValueIsNotNull(stream, "field.distinctUntilChang…eplayingShare.instance())");
        return stream;
    }

    /**
     * Pair (3, 1), wrapped the same way.
     */
    private final Observable<ChannelParameterInfo> getThreeOneStream() {
        Observable stream = this.threeOneStream.distinctUntilChanged(Functions.identity()).compose((ObservableTransformer) ReplayingShare.instance());
        Intrinsics.checkExpressionValueIsNotNull(stream, "field.distinctUntilChang…eplayingShare.instance())");
        return stream;
    }

    /**
     * Pair (3, 2), wrapped the same way.
     */
    private final Observable<ChannelParameterInfo> getThreeTwoStream() {
        Observable stream = this.threeTwoStream.distinctUntilChanged(Functions.identity()).compose((ObservableTransformer) ReplayingShare.instance());
        Intrinsics.checkExpressionValueIsNotNull(stream, "field.distinctUntilChang…eplayingShare.instance())");
        return stream;
    }

    /**
     * Pair (3, 4), wrapped the same way.
     */
    private final Observable<ChannelParameterInfo> getThreeFourStream() {
        Observable stream = this.threeFourStream.distinctUntilChanged(Functions.identity()).compose((ObservableTransformer) ReplayingShare.instance());
        Intrinsics.checkExpressionValueIsNotNull(stream, "field.distinctUntilChang…eplayingShare.instance())");
        return stream;
    }

    /**
     * Matches the (channel, type) pair by value against the twenty supported pairs and returns a
     * newly wrapped stream from the matching getter, so repeated calls do not share an upstream
     * with each other or with sceneStream. For example, (2, 5) returns getTwoFiveStream(). The
     * order of the checks does not matter because each pair is distinct.
     */
    public final Observable<ChannelParameterInfo> getStreamForChannel(int channel, int type) {
        Pair channelPair = TuplesKt.to(channel, type);
        // Boxed Integer zero; Pair equality compares components with equals, so boxing does not
        // affect matching.
        Integer zero = 0;
        if (Intrinsics.areEqual(channelPair, TuplesKt.to(zero, 8))) {
            return getZeroEightStream();
        }
        if (Intrinsics.areEqual(channelPair, TuplesKt.to(zero, 7))) {
            return getZeroSevenStream();
        }
        if (Intrinsics.areEqual(channelPair, TuplesKt.to(1, zero))) {
            return getOneZeroStream();
        }
        if (Intrinsics.areEqual(channelPair, TuplesKt.to(1, 1))) {
            return getOneOneStream();
        }
        if (Intrinsics.areEqual(channelPair, TuplesKt.to(1, 2))) {
            return getOneTwoStream();
        }
        if (Intrinsics.areEqual(channelPair, TuplesKt.to(1, 3))) {
            return getOneThreeStream();
        }
        if (Intrinsics.areEqual(channelPair, TuplesKt.to(1, 4))) {
            return getOneFourStream();
        }
        if (Intrinsics.areEqual(channelPair, TuplesKt.to(1, 6))) {
            return getOneSixStream();
        }
        if (Intrinsics.areEqual(channelPair, TuplesKt.to(1, 5))) {
            return getOneFiveStream();
        }
        if (Intrinsics.areEqual(channelPair, TuplesKt.to(2, zero))) {
            return getTwoZeroStream();
        }
        if (Intrinsics.areEqual(channelPair, TuplesKt.to(2, 1))) {
            return getTwoOneStream();
        }
        if (Intrinsics.areEqual(channelPair, TuplesKt.to(2, 2))) {
            return getTwoTwoStream();
        }
        if (Intrinsics.areEqual(channelPair, TuplesKt.to(2, 3))) {
            return getTwoThreeStream();
        }
        if (Intrinsics.areEqual(channelPair, TuplesKt.to(2, 4))) {
            return getTwoFourStream();
        }
        if (Intrinsics.areEqual(channelPair, TuplesKt.to(2, 6))) {
            return getTwoSixStream();
        }
        if (Intrinsics.areEqual(channelPair, TuplesKt.to(2, 5))) {
            return getTwoFiveStream();
        }
        if (Intrinsics.areEqual(channelPair, TuplesKt.to(3, zero))) {
            return getThreeZeroStream();
        }
        if (Intrinsics.areEqual(channelPair, TuplesKt.to(3, 1))) {
            return getThreeOneStream();
        }
        if (Intrinsics.areEqual(channelPair, TuplesKt.to(3, 2))) {
            return getThreeTwoStream();
        }
        if (Intrinsics.areEqual(channelPair, TuplesKt.to(3, 4))) {
            return getThreeFourStream();
        }
        // Any other pair, e.g. (0, 0), yields an Observable that signals IllegalArgumentException
        // to each subscriber instead of throwing here.
        Observable<ChannelParameterInfo> stream = Observable.error((Throwable) new IllegalArgumentException("No Stream Exists for type " + type +
                " in channel " + channel));
        Intrinsics.checkExpressionValueIsNotNull(stream, "Observable.error(Illegal…pe in channel $channel\"))");
        return stream;
    }

    /**
     * Creates a ChannelStepSource for the given pair against each device the device observable
     * yields. Empty device optionals give an empty stream.
     */
    private final Observable<ChannelParameterInfo> createChannelStream(int channel, int type) {
        // switchMap disposes the previous device's fetch when a new optional arrives; the empty
        // inner stream completes without items, while the outer stream stays open until the device
        // observable itself ends.
        return this.deviceObservable.switchMap(optional -> {
            if (optional.isNull()) {
                return Observable.empty();
            }
            Device device = (Device) optional.get();
            Intrinsics.checkParameterIsNotNull(device, "it");
            return new ChannelStepSource(channel, type).fetchFrom(device);
        });
    }

    /**
     * Tone-match counterpart of createChannelStream: for each device, a new ToneMatchElementSource
     * for (channel, slot) is fetched through switchMap, and empty optionals switch to an empty
     * stream.
     */
    private final Observable<ToneMatchPresetConfiguration> createToneMatchStream(int channel, int slot) {
        return this.deviceObservable.switchMap(optional -> {
            if (optional.isNull()) {
                return Observable.empty();
            }
            Device device = (Device) optional.get();
            Intrinsics.checkParameterIsNotNull(device, "it");
            return new ToneMatchElementSource(channel, slot).fetchFrom(device);
        });
    }
}
