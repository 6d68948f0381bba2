/*
 * Holds the lookup tables, indexed by enum ordinal, that StatusResponseFactory reads to pick a
 * branch for a packet's operator. Every slot without an explicit number stays 0, and the factory
 * treats 0 as an unmatched operator.
 */
package app.device;

// Operator and function lookup tables used by the status response switches.
public final class StatusSwitchMaps {
    /**
     * The GET_ALL table maps PROCESSING, RESULT and ERROR to 1, 2 and 3.
     */
    public static final int[] $SwitchMap$app$device$Operator = new int[Operator.values().length];
    /**
     * Each dollar-suffixed table serves one STATUS function in the factory, in order: battery
     * level, aux cable detection, charger detect, in-ear, unified communications link and button.
     */
    public static final int[] $SwitchMap$app$device$Operator$;
    public static final int[] $SwitchMap$app$device$Operator$$;
    public static final int[] $SwitchMap$app$device$Operator$$$;
    public static final int[] $SwitchMap$app$device$Operator$$$$;
    public static final int[] $SwitchMap$app$device$Operator$$$$$;
    public static final int[] $SwitchMap$app$device$Operator$$$$$$;
    /**
     * This table gives the eight STATUS_ functions listed below the numbers 1 to 8, and every
     * other function reads 0.
     */
    public static final int[] $SwitchMap$app$device$BmapFunction;

    static {
        $SwitchMap$app$device$Operator[Operator.PROCESSING.ordinal()] = 1;
        $SwitchMap$app$device$Operator[Operator.RESULT.ordinal()] = 2;
        $SwitchMap$app$device$Operator[Operator.ERROR.ordinal()] = 3;
        // Only the battery table also maps ERROR, to 2. The five tables after it map STATUS alone,
        // so ERROR reads 0 in them.
        $SwitchMap$app$device$Operator$ = new int[Operator.values().length];
        $SwitchMap$app$device$Operator$[Operator.STATUS.ordinal()] = 1;
        $SwitchMap$app$device$Operator$[Operator.ERROR.ordinal()] = 2;
        $SwitchMap$app$device$Operator$$ = new int[Operator.values().length];
        $SwitchMap$app$device$Operator$$[Operator.STATUS.ordinal()] = 1;
        $SwitchMap$app$device$Operator$$$ = new int[Operator.values().length];
        $SwitchMap$app$device$Operator$$$[Operator.STATUS.ordinal()] = 1;
        $SwitchMap$app$device$Operator$$$$ = new int[Operator.values().length];
        $SwitchMap$app$device$Operator$$$$[Operator.STATUS.ordinal()] = 1;
        $SwitchMap$app$device$Operator$$$$$ = new int[Operator.values().length];
        $SwitchMap$app$device$Operator$$$$$[Operator.STATUS.ordinal()] = 1;
        $SwitchMap$app$device$Operator$$$$$$ = new int[Operator.values().length];
        $SwitchMap$app$device$Operator$$$$$$[Operator.STATUS.ordinal()] = 1;
        $SwitchMap$app$device$BmapFunction = new int[BmapFunction.values().length];
        $SwitchMap$app$device$BmapFunction[BmapFunction.STATUS_FBLOCK_INFO.ordinal()] = 1;
        $SwitchMap$app$device$BmapFunction[BmapFunction.STATUS_GET_ALL.ordinal()] = 2;
        $SwitchMap$app$device$BmapFunction[BmapFunction.STATUS_BATTERY_LEVEL.ordinal()] = 3;
        $SwitchMap$app$device$BmapFunction[BmapFunction.STATUS_AUX_CABLE_DETECTION.ordinal()] = 4;
        $SwitchMap$app$device$BmapFunction[BmapFunction.STATUS_CHARGER_DETECT.ordinal()] = 5;
        $SwitchMap$app$device$BmapFunction[BmapFunction.STATUS_IN_EAR.ordinal()] = 6;
        $SwitchMap$app$device$BmapFunction[BmapFunction.STATUS_UNIFIED_COMMUNICATIONS_LINK.ordinal()] = 7;
        $SwitchMap$app$device$BmapFunction[BmapFunction.STATUS_BUTTON.ordinal()] = 8;
    }
}
