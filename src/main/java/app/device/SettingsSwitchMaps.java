/*
 * Builds twenty int lookup tables, each indexed by an enum ordinal, that turn an Operator or
 * BmapFunction value into a small case number for choosing a branch. Nineteen tables cover
 * Operator and one covers BmapFunction. The first Operator table tells three operators apart, and
 * the other eighteen share one layout that tells two operators apart. All tables are filled in the
 * static initializer when the class is first used, and nothing in this class writes to them
 * afterwards. Any ordinal that is not given a number keeps Java's default of 0, which matches no
 * case number.
 */
package app.device;

// Operator and function lookup tables used by the settings response switches.
public final class SettingsSwitchMaps {
    /**
     * The size comes from Operator.values().length, so every ordinal of the loaded Operator enum
     * is a valid index and a lookup cannot go out of bounds. This field has its own initializer.
     * Static initializers run in textual order, so the array already exists when the static block
     * below writes into it.
     */
    public static final int[] $SwitchMap$app$device$Operator = new int[Operator.values().length];
    /**
     * This table and the seventeen Operator tables after it have no initializer. A static final
     * field like that must be assigned exactly once in the static block, so each one is allocated
     * there just before its entries are set.
     */
    public static final int[] $SwitchMap$app$device$Operator$;
    public static final int[] $SwitchMap$app$device$Operator$$;
    public static final int[] $SwitchMap$app$device$Operator$$$;
    public static final int[] $SwitchMap$app$device$Operator$$$$;
    public static final int[] $SwitchMap$app$device$Operator$$$$$;
    public static final int[] $SwitchMap$app$device$Operator$$$$$$;
    public static final int[] $SwitchMap$app$device$Operator$$$$$$$;
    public static final int[] $SwitchMap$app$device$Operator$$$$$$$$;
    public static final int[] $SwitchMap$app$device$Operator$$$$$$$$$;
    public static final int[] $SwitchMap$app$device$Operator$$$$$$$$$$;
    public static final int[] $SwitchMap$app$device$Operator$$$$$$$$$$$;
    public static final int[] $SwitchMap$app$device$Operator$$$$$$$$$$$$;
    public static final int[] $SwitchMap$app$device$Operator$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$app$device$Operator$$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$app$device$Operator$$$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$app$device$Operator$$$$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$app$device$Operator$$$$$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$app$device$Operator$$$$$$$$$$$$$$$$$$;
    /**
     * Function table. Each SETTINGS_ constant listed in the static block gets its own number from
     * 1 to 20. Every other BmapFunction, such as the STATUS_ and VPA_ constants, reads as 0.
     */
    public static final int[] $SwitchMap$app$device$BmapFunction;

    static {
        // PROCESSING, RESULT and ERROR get 1, 2 and 3, and every other operator reads 0. Example:
        // a packet whose operator is RESULT reads entry Operator.RESULT.ordinal() and gets 2.
        $SwitchMap$app$device$Operator[Operator.PROCESSING.ordinal()] = 1;
        $SwitchMap$app$device$Operator[Operator.RESULT.ordinal()] = 2;
        $SwitchMap$app$device$Operator[Operator.ERROR.ordinal()] = 3;
        // From here on, each Operator table is allocated with the same size as the first and then
        // given two entries: STATUS is 1 and ERROR is 2. PROCESSING, RESULT and any other operator
        // read 0, so a caller that tests only for 1 and 2 treats those operators as unmatched.
        $SwitchMap$app$device$Operator$ = new int[Operator.values().length];
        $SwitchMap$app$device$Operator$[Operator.STATUS.ordinal()] = 1;
        $SwitchMap$app$device$Operator$[Operator.ERROR.ordinal()] = 2;
        // The same two-entry layout repeats for each further table. The tables are allocated in
        // the same order as their field declarations, each name having one more dollar sign than
        // the one before.
        $SwitchMap$app$device$Operator$$ = new int[Operator.values().length];
        $SwitchMap$app$device$Operator$$[Operator.STATUS.ordinal()] = 1;
        $SwitchMap$app$device$Operator$$[Operator.ERROR.ordinal()] = 2;
        $SwitchMap$app$device$Operator$$$ = new int[Operator.values().length];
        $SwitchMap$app$device$Operator$$$[Operator.STATUS.ordinal()] = 1;
        $SwitchMap$app$device$Operator$$$[Operator.ERROR.ordinal()] = 2;
        $SwitchMap$app$device$Operator$$$$ = new int[Operator.values().length];
        $SwitchMap$app$device$Operator$$$$[Operator.STATUS.ordinal()] = 1;
        $SwitchMap$app$device$Operator$$$$[Operator.ERROR.ordinal()] = 2;
        $SwitchMap$app$device$Operator$$$$$ = new int[Operator.values().length];
        $SwitchMap$app$device$Operator$$$$$[Operator.STATUS.ordinal()] = 1;
        $SwitchMap$app$device$Operator$$$$$[Operator.ERROR.ordinal()] = 2;
        $SwitchMap$app$device$Operator$$$$$$ = new int[Operator.values().length];
        $SwitchMap$app$device$Operator$$$$$$[Operator.STATUS.ordinal()] = 1;
        $SwitchMap$app$device$Operator$$$$$$[Operator.ERROR.ordinal()] = 2;
        $SwitchMap$app$device$Operator$$$$$$$ = new int[Operator.values().length];
        $SwitchMap$app$device$Operator$$$$$$$[Operator.STATUS.ordinal()] = 1;
        $SwitchMap$app$device$Operator$$$$$$$[Operator.ERROR.ordinal()] = 2;
        $SwitchMap$app$device$Operator$$$$$$$$ = new int[Operator.values().length];
        $SwitchMap$app$device$Operator$$$$$$$$[Operator.STATUS.ordinal()] = 1;
        $SwitchMap$app$device$Operator$$$$$$$$[Operator.ERROR.ordinal()] = 2;
        $SwitchMap$app$device$Operator$$$$$$$$$ = new int[Operator.values().length];
        $SwitchMap$app$device$Operator$$$$$$$$$[Operator.STATUS.ordinal()] = 1;
        $SwitchMap$app$device$Operator$$$$$$$$$[Operator.ERROR.ordinal()] = 2;
        $SwitchMap$app$device$Operator$$$$$$$$$$ = new int[Operator.values().length];
        $SwitchMap$app$device$Operator$$$$$$$$$$[Operator.STATUS.ordinal()] = 1;
        $SwitchMap$app$device$Operator$$$$$$$$$$[Operator.ERROR.ordinal()] = 2;
        $SwitchMap$app$device$Operator$$$$$$$$$$$ = new int[Operator.values().length];
        $SwitchMap$app$device$Operator$$$$$$$$$$$[Operator.STATUS.ordinal()] = 1;
        $SwitchMap$app$device$Operator$$$$$$$$$$$[Operator.ERROR.ordinal()] = 2;
        $SwitchMap$app$device$Operator$$$$$$$$$$$$ = new int[Operator.values().length];
        $SwitchMap$app$device$Operator$$$$$$$$$$$$[Operator.STATUS.ordinal()] = 1;
        $SwitchMap$app$device$Operator$$$$$$$$$$$$[Operator.ERROR.ordinal()] = 2;
        $SwitchMap$app$device$Operator$$$$$$$$$$$$$ = new int[Operator.values().length];
        $SwitchMap$app$device$Operator$$$$$$$$$$$$$[Operator.STATUS.ordinal()] = 1;
        $SwitchMap$app$device$Operator$$$$$$$$$$$$$[Operator.ERROR.ordinal()] = 2;
        $SwitchMap$app$device$Operator$$$$$$$$$$$$$$ = new int[Operator.values().length];
        $SwitchMap$app$device$Operator$$$$$$$$$$$$$$[Operator.STATUS.ordinal()] = 1;
        $SwitchMap$app$device$Operator$$$$$$$$$$$$$$[Operator.ERROR.ordinal()] = 2;
        $SwitchMap$app$device$Operator$$$$$$$$$$$$$$$ = new int[Operator.values().length];
        $SwitchMap$app$device$Operator$$$$$$$$$$$$$$$[Operator.STATUS.ordinal()] = 1;
        $SwitchMap$app$device$Operator$$$$$$$$$$$$$$$[Operator.ERROR.ordinal()] = 2;
        $SwitchMap$app$device$Operator$$$$$$$$$$$$$$$$ = new int[Operator.values().length];
        $SwitchMap$app$device$Operator$$$$$$$$$$$$$$$$[Operator.STATUS.ordinal()] = 1;
        $SwitchMap$app$device$Operator$$$$$$$$$$$$$$$$[Operator.ERROR.ordinal()] = 2;
        $SwitchMap$app$device$Operator$$$$$$$$$$$$$$$$$ = new int[Operator.values().length];
        $SwitchMap$app$device$Operator$$$$$$$$$$$$$$$$$[Operator.STATUS.ordinal()] = 1;
        $SwitchMap$app$device$Operator$$$$$$$$$$$$$$$$$[Operator.ERROR.ordinal()] = 2;
        // This is the eighteenth and last table with the STATUS/ERROR layout, so its entries are
        // exactly those of the tables before it.
        $SwitchMap$app$device$Operator$$$$$$$$$$$$$$$$$$ = new int[Operator.values().length];
        $SwitchMap$app$device$Operator$$$$$$$$$$$$$$$$$$[Operator.STATUS.ordinal()] = 1;
        $SwitchMap$app$device$Operator$$$$$$$$$$$$$$$$$$[Operator.ERROR.ordinal()] = 2;
        // The function table is allocated after all Operator tables and is sized by
        // BmapFunction.values().length, so every BmapFunction ordinal is a valid index.
        $SwitchMap$app$device$BmapFunction = new int[BmapFunction.values().length];
        // The numbers rise by one in the order of the listing, starting at 1, so each listed
        // function maps to a distinct case number.
        $SwitchMap$app$device$BmapFunction[BmapFunction.SETTINGS_FBLOCK_INFO.ordinal()] = 1;
        $SwitchMap$app$device$BmapFunction[BmapFunction.SETTINGS_GET_ALL.ordinal()] = 2;
        $SwitchMap$app$device$BmapFunction[BmapFunction.SETTINGS_PRODUCT_NAME.ordinal()] = 3;
        $SwitchMap$app$device$BmapFunction[BmapFunction.SETTINGS_VOICE_PROMPTS.ordinal()] = 4;
        $SwitchMap$app$device$BmapFunction[BmapFunction.SETTINGS_STANDBY_TIMER.ordinal()] = 5;
        $SwitchMap$app$device$BmapFunction[BmapFunction.SETTINGS_CNC.ordinal()] = 6;
        $SwitchMap$app$device$BmapFunction[BmapFunction.SETTINGS_ANR.ordinal()] = 7;
        $SwitchMap$app$device$BmapFunction[BmapFunction.SETTINGS_RANGE_CONTROL.ordinal()] = 8;
        $SwitchMap$app$device$BmapFunction[BmapFunction.SETTINGS_ALERTS.ordinal()] = 9;
        $SwitchMap$app$device$BmapFunction[BmapFunction.SETTINGS_BUTTONS.ordinal()] = 10;
        $SwitchMap$app$device$BmapFunction[BmapFunction.SETTINGS_MULTIPOINT.ordinal()] = 11;
        $SwitchMap$app$device$BmapFunction[BmapFunction.SETTINGS_SIDETONE.ordinal()] = 12;
        $SwitchMap$app$device$BmapFunction[BmapFunction.SETTINGS_SETUP_COMPLETE.ordinal()] = 13;
        $SwitchMap$app$device$BmapFunction[BmapFunction.SETTINGS_CONVERSATION_MODE.ordinal()] = 14;
        $SwitchMap$app$device$BmapFunction[BmapFunction.SETTINGS_CNC_PERSISTENCE.ordinal()] = 15;
        $SwitchMap$app$device$BmapFunction[BmapFunction.SETTINGS_CNC_PRESETS.ordinal()] = 16;
        $SwitchMap$app$device$BmapFunction[BmapFunction.SETTINGS_ON_HEAD_DETECTION.ordinal()] = 17;
        $SwitchMap$app$device$BmapFunction[BmapFunction.SETTINGS_MOTION_INACTIVITY_AUTO_OFF.ordinal()] = 18;
        $SwitchMap$app$device$BmapFunction[BmapFunction.SETTINGS_FLIP_TO_OFF.ordinal()] = 19;
        // 20 is the highest number assigned, so every entry in this table lies between 0 and 20.
        $SwitchMap$app$device$BmapFunction[BmapFunction.SETTINGS_TEAMS_BUTTON_MODE.ordinal()] = 20;
    }
}
