/*
 * Builds, once at class initialisation, one table per cloud function with operators, mapping an
 * Operator ordinal to the case number CloudPacketParser tests, plus a FUNCTIONS table over
 * BmapFunction values. Every table is sized to its enum's value count, so any operator or function
 * not assigned here reads as 0.
 */
package app.device;

// Ordinal-to-case tables for the switches in CloudPacketParser
public final class CloudPacketSwitchMaps {
    /**
     * Created in its declaration so the static block below can fill it first; the other tables are
     * allocated inside the block.
     */
    public static final int[] GET_ALL_OPERATORS = new int[Operator.values().length];
    public static final int[] ACTIVATE_OPERATORS;
    public static final int[] SYNCHRONIZE_OPERATORS;
    public static final int[] UPDATE_STATE_OPERATORS;
    public static final int[] INSTALL_UPDATE_OPERATORS;
    public static final int[] UPDATE_PROGRESS_OPERATORS;
    public static final int[] FUNCTIONS;

    static {
        GET_ALL_OPERATORS[Operator.PROCESSING.ordinal()] = 1;
        GET_ALL_OPERATORS[Operator.RESULT.ordinal()] = 2;
        ACTIVATE_OPERATORS = new int[Operator.values().length];
        ACTIVATE_OPERATORS[Operator.STATUS.ordinal()] = 1;
        ACTIVATE_OPERATORS[Operator.ERROR.ordinal()] = 2;
        SYNCHRONIZE_OPERATORS = new int[Operator.values().length];
        SYNCHRONIZE_OPERATORS[Operator.PROCESSING.ordinal()] = 1;
        SYNCHRONIZE_OPERATORS[Operator.RESULT.ordinal()] = 2;
        // The parser treats 3 in this table as an error response and 2 as a decodable result.
        SYNCHRONIZE_OPERATORS[Operator.ERROR.ordinal()] = 3;
        UPDATE_STATE_OPERATORS = new int[Operator.values().length];
        UPDATE_STATE_OPERATORS[Operator.STATUS.ordinal()] = 1;
        UPDATE_STATE_OPERATORS[Operator.ERROR.ordinal()] = 2;
        INSTALL_UPDATE_OPERATORS = new int[Operator.values().length];
        INSTALL_UPDATE_OPERATORS[Operator.RESULT.ordinal()] = 1;
        INSTALL_UPDATE_OPERATORS[Operator.PROCESSING.ordinal()] = 2;
        INSTALL_UPDATE_OPERATORS[Operator.ERROR.ordinal()] = 3;
        UPDATE_PROGRESS_OPERATORS = new int[Operator.values().length];
        UPDATE_PROGRESS_OPERATORS[Operator.STATUS.ordinal()] = 1;
        UPDATE_PROGRESS_OPERATORS[Operator.ERROR.ordinal()] = 2;
        // Numbers 1 to 7 follow the order of the assignments below, not the BmapFunction ordinals
        // themselves.
        FUNCTIONS = new int[BmapFunction.values().length];
        FUNCTIONS[BmapFunction.CLOUD_FBLOCK_INFO.ordinal()] = 1;
        FUNCTIONS[BmapFunction.CLOUD_GET_ALL.ordinal()] = 2;
        FUNCTIONS[BmapFunction.CLOUD_ACTIVATE.ordinal()] = 3;
        FUNCTIONS[BmapFunction.CLOUD_SYNCHRONIZE.ordinal()] = 4;
        FUNCTIONS[BmapFunction.CLOUD_UPDATE_STATE.ordinal()] = 5;
        FUNCTIONS[BmapFunction.CLOUD_INSTALL_UPDATE.ordinal()] = 6;
        FUNCTIONS[BmapFunction.CLOUD_UPDATE_PROGRESS.ordinal()] = 7;
    }
}
