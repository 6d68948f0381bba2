/*
 * Defines the five result-code events for the scenes screen's sheets as private constants with
 * public accessors. Their numbers are taken from one counter in declaration order, 601 to 605. The
 * accessors return the same instance on every call, so a sheet key can be compared with the event
 * that opened it. The Companion is an empty holder.
 */
package app.device;

/**
 * Keys of the scenes screen's bottom sheets: the screen maps each one to the id of its sheet, and
 * the coordinator opens or closes a sheet by its key.
 */
public final class ScenesEvents {
    public static final Companion Companion = new Companion();
    /**
     * Starting at 600 keeps these ids apart from SceneItem's 101 to 104.
     */
    private static int idSequence = 600;
    /** Confirm removing the checked scenes. */
    private static final NavigationEvent.ResultCodeEvent CONFIRMATION_EVENT = new NavigationEvent.ResultCodeEvent(++idSequence);
    /** Confirm resetting the selected scene. */
    private static final NavigationEvent.ResultCodeEvent RESET_CONFIRMATION_EVENT = new NavigationEvent.ResultCodeEvent(++idSequence);
    /** The scene limit is reached. */
    private static final NavigationEvent.ResultCodeEvent SCENE_LIMIT_EVENT = new NavigationEvent.ResultCodeEvent(++idSequence);
    /** Confirm zeroing the board. */
    private static final NavigationEvent.ResultCodeEvent ZERO_BOARD_EVENT = new NavigationEvent.ResultCodeEvent(++idSequence);
    /** Confirm applying a scene over the modified mix. */
    private static final NavigationEvent.ResultCodeEvent OVERWRITTEN_EVENT = new NavigationEvent.ResultCodeEvent(++idSequence);

    /**
     * Returns the same constant on every call.
     */
    public static final NavigationEvent.ResultCodeEvent confirmationEvent() {
        return CONFIRMATION_EVENT;
    }

    public static final NavigationEvent.ResultCodeEvent resetConfirmationEvent() {
        return RESET_CONFIRMATION_EVENT;
    }

    public static final NavigationEvent.ResultCodeEvent sceneLimitEvent() {
        return SCENE_LIMIT_EVENT;
    }

    public static final NavigationEvent.ResultCodeEvent zeroBoardEvent() {
        return ZERO_BOARD_EVENT;
    }

    public static final NavigationEvent.ResultCodeEvent overwrittenEvent() {
        return OVERWRITTEN_EVENT;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
