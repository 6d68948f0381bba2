/*
 * Decides which one-time tooltips to show by listening to ToolTipEvents' shared subject until the
 * activity's destroy completable. For each event it republishes a ToolTipEvent on tooltipEvents,
 * carrying the resolved text, the target view and a delay. Whether a tooltip was already shown is
 * stored in the ToolTips preferences as a boolean keyed by the id's decimal string, and the knob
 * tooltip depends on a running KnobInteractionCount in the same file. Events that resolve to no
 * tooltip publish nothing.
 */
package app.device;

import android.content.SharedPreferences;
import android.view.View;

import com.tellalin.pro.mix.R;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

public final class ToolTipManager {
    /**
     * Has no members; the byte argument is ignored and only reaches the private constructor.
     */
    public static final Companion Companion = new Companion((byte) 0);
    private final BaseBluetoothActivity activity;
    /**
     * A PublishSubject replays nothing, so subscribers see only tooltips published after they
     * subscribe.
     */
    public final PublishSubject<ToolTipEvent> tooltipEvents;
    private final SharedPreferences prefs;

    public ToolTipManager(BaseBluetoothActivity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
        PublishSubject<ToolTipEvent> subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<ToolTipEvent>()");
        this.tooltipEvents = subject;
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = this.activity.getSharedPreferences("ToolTips", 0);
        Observable<ToolTipEvents.ToolTipEvent> observable = ToolTipEvents.getSubject();
        Rx2ExtKt.bind(observable, this.activity.activityLifecycleDestroyCompletable()).subscribe(new Consumer<ToolTipEvents.ToolTipEvent>() {
            @Override
            public final void accept(ToolTipEvents.ToolTipEvent toolTipId) {
                // handleEvent is static and takes the manager explicitly, so it is passed
                // ToolTipManager.this.
                ToolTipManager.handleEvent(ToolTipManager.this, toolTipId);
            }
        });
    }

    private void markReverbTooltipShown() {
        markTooltipShown(ToolTipEvents.getToolTipId1());
    }

    private int getKnobInteractionCount() {
        return this.prefs.getInt("KnobInteractionCount", 0);
    }

    /**
     * Defaults to true, so an id that was never stored counts as not yet shown.
     */
    private boolean shouldShowTooltip(int i) {
        return this.prefs.getBoolean(String.valueOf(i), true);
    }

    private void markTooltipShown(int i) {
        // apply writes to disk asynchronously but updates the in-memory value at once, so a
        // following shouldShowTooltip call already sees false.
        this.prefs.edit().putBoolean(String.valueOf(i), false).apply();
    }

    public static final class ToolTipEvent {
        /**
         * Set to 5 for every tooltip except the bluetooth one, which uses 15.
         */
        public final long delaySeconds;
        public final String toolTip;
        public final View view;

        public ToolTipEvent(String str, View view, long j) {
            Intrinsics.checkParameterIsNotNull(str, "toolTip");
            Intrinsics.checkParameterIsNotNull(view, "view");
            this.toolTip = str;
            this.view = view;
            this.delaySeconds = j;
        }

        /**
         * Two events are equal when text, view and delay all match.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ToolTipEvent) {
                    ToolTipEvent toolTipEvent = (ToolTipEvent) obj;
                    if (Intrinsics.areEqual(this.toolTip, toolTipEvent.toolTip) && Intrinsics.areEqual(this.view, toolTipEvent.view)) {
                        if (this.delaySeconds == toolTipEvent.delaySeconds) {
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
            String str = this.toolTip;
            int i = 0;
            // Combines the field hashes as ((toolTip * 31) + view) * 31 + delay, with a null field
            // counting as 0. The long is folded by XORing its high and low halves, so a delay of 5
            // adds 5.
            int hashCode = (str != null ? str.hashCode() : 0) * 31;
            View view = this.view;
            if (view != null) {
                i = view.hashCode();
            }
            long j = delaySeconds;
            return ((hashCode + i) * 31) + ((int) (j ^ (j >>> 32)));
        }

        @Override
        public final String toString() {
            return "ToolTipEvent(toolTip=" + this.toolTip + ", view=" + this.view + ", delaySeconds=" + this.delaySeconds + ")";
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    /**
     * Maps the event id to a string resource, or to -1 for none, while updating the stored flags
     * and counter. The ids are compared in order 1 to 5, and the delay stays 5 unless the
     * bluetooth branch sets 15.
     */
    public static final void handleEvent(ToolTipManager toolTipManager, ToolTipEvents.ToolTipEvent toolTipId) {
        long j = 5L;
        int id = toolTipId.eventType;
        int i;
        if (id == ToolTipEvents.getToolTipId1()) {
            // The reverb tooltip is shown once: it is marked shown in the same call that selects
            // it.
            if (toolTipManager.shouldShowTooltip(ToolTipEvents.getToolTipId1())) {
                toolTipManager.markReverbTooltipShown();
                i = R.string.tooltip_reverb;
            } else {
                i = -1;
            }
        } else {
            if (id == ToolTipEvents.getToolTipId2()) {
                // This id shows nothing but marks the reverb tooltip shown, so a later id-1 event
                // stays silent.
                toolTipManager.markReverbTooltipShown();
                i = -1;
            } else {
                if (id == ToolTipEvents.getToolTipId3()) {
                    // The counter is incremented, stored, then read back; the in-memory value is
                    // already updated. For example, a stored 2 becomes 3 and shows the knob
                    // tooltip. The next event stores 4 and shows nothing, so only the third event
                    // shows it.
                    int knobInteractionCount = toolTipManager.getKnobInteractionCount() + 1;
                    toolTipManager.prefs.edit().putInt("KnobInteractionCount", knobInteractionCount).apply();
                    if (toolTipManager.getKnobInteractionCount() == 3) {
                        i = R.string.tooltip_knob;
                    } else {
                        i = -1;
                    }
                } else {
                    if (id == ToolTipEvents.getToolTipId4()) {
                        // Tone match and bluetooth follow the same show-once pattern as reverb,
                        // each under its own id key.
                        if (toolTipManager.shouldShowTooltip(ToolTipEvents.getToolTipId4())) {
                            toolTipManager.markTooltipShown(ToolTipEvents.getToolTipId4());
                            i = R.string.tooltip_tonematch;
                        } else {
                            i = -1;
                        }
                    } else {
                        if (id == ToolTipEvents.getToolTipId5()) {
                            if (toolTipManager.shouldShowTooltip(ToolTipEvents.getToolTipId5())) {
                                toolTipManager.markTooltipShown(ToolTipEvents.getToolTipId5());
                                j = 15L;
                                i = R.string.tooltip_bluetooth;
                            } else {
                                i = -1;
                            }
                        } else {
                            i = -1;
                        }
                    }
                }
            }
        }
        // -1 means no tooltip is shown for this event
        if (i != -1) {
            PublishSubject<ToolTipEvent> events = toolTipManager.tooltipEvents;
            // The text is resolved from the activity at publish time, and the view comes from the
            // incoming event unchanged.
            String string = toolTipManager.activity.getString(i);
            Intrinsics.checkExpressionValueIsNotNull(string, "activity.getString(textId)");
            View view = toolTipId.view;
            events.onNext(new ToolTipEvent(string, view, j));
        }
    }
}
