/*
 * Represents one row in the scenes list. Its card flags are observable states that the list
 * updates. Each card action is pushed onto the list's shared subject as a pair of slot index and
 * event, so one subscriber can handle every row. Items sort by slot index.
 */
package app.device;

import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * One row of the scenes list: a stored scene at its slot index, with the states its card shows.
 * Clicks on the card are sent, paired with the index, to the list's item event subject.
 */
public final class SceneItem implements Comparable<SceneItem> {
    /**
     * Each static event takes the next number in declaration order: select 101, update 102, rename
     * 103, details 104.
     */
    private static int idSequence = 100;
    /** Activate the scene. */
    public static final NavigationEvent.ResultCodeEvent selectEvent = new NavigationEvent.ResultCodeEvent(++idSequence);
    /** Save the current mix over the scene. */
    public static final NavigationEvent.ResultCodeEvent updateEvent = new NavigationEvent.ResultCodeEvent(++idSequence);
    /** Make the scene the one being edited, to rename it. */
    public static final NavigationEvent.ResultCodeEvent renameEvent = new NavigationEvent.ResultCodeEvent(++idSequence);
    /** Show the scene's details. */
    public static final NavigationEvent.ResultCodeEvent detailsEvent = new NavigationEvent.ResultCodeEvent(++idSequence);

    public final int index;
    public final String description;
    /**
     * Owned by the list; items only push into it and never subscribe.
     */
    private final PublishSubject<Pair<Integer, NavigationEvent>> itemEvents;

    public final ObservableState<String> label;
    public final ObservableState<Boolean> selected;
    public final ObservableState<Boolean> focused;
    public final ObservableState<Boolean> locked;
    public final ObservableState<Boolean> busy;
    public final ObservableState<Boolean> visible;
    public final ObservableState<Boolean> highlighted;
    public final ObservableState<Boolean> expanded;
    public final ObservableState<Boolean> enabled;
    public final ObservableState<Boolean> resetting;
    public final ObservableState<Boolean> checkedForDelete;

    public SceneItem(int index, String description, PublishSubject<Pair<Integer, NavigationEvent>> itemEvents, boolean selected) {
        Intrinsics.checkParameterIsNotNull(description, "description");
        Intrinsics.checkParameterIsNotNull(itemEvents, "itemEvents");
        this.index = index;
        this.description = description;
        this.itemEvents = itemEvents;
        // The label starts as the description; the description field itself never changes.
        this.label = new ObservableState<>(description);
        this.selected = new ObservableState<>(selected);
        this.focused = new ObservableState<>(false);
        this.locked = new ObservableState<>(false);
        this.busy = new ObservableState<>(false);
        this.visible = new ObservableState<>(false);
        this.highlighted = new ObservableState<>(false);
        this.expanded = new ObservableState<>(false);
        this.enabled = new ObservableState<>(false);
        this.resetting = new ObservableState<>(false);
        this.checkedForDelete = new ObservableState<>(false);
    }

    /**
     * Pairing with the index lets the shared subscriber tell which row sent the event.
     */
    private void send(NavigationEvent event) {
        itemEvents.onNext(new Pair<>(index, event));
    }

    /**
     * The card itself: in edit mode it marks the scene for deletion, otherwise it activates it.
     */
    public final void requestPrimary() {
        // In edit mode (locked) nothing is sent; a click only flips checkedForDelete, so two
        // clicks leave the scene unmarked.
        if (locked.get()) {
            checkedForDelete.set(!checkedForDelete.get());
        } else {
            send(selectEvent);
        }
    }

    /**
     * Sent even in edit mode, as are rename and details.
     */
    public final void requestSecondary() {
        send(updateEvent);
    }

    public final void requestTertiary() {
        send(renameEvent);
    }

    public final void requestQuaternary() {
        send(detailsEvent);
    }

    public final void toggleExpanded() {
        expanded.set(!expanded.get());
    }

    @Override
    public int compareTo(SceneItem other) {
        // Integer.compare avoids the overflow that subtracting indices could cause.
        return Integer.compare(index, other.index);
    }

    @Override
    public String toString() {
        return "SceneItem(index=" + index + ", description=" + description + ")";
    }
}
