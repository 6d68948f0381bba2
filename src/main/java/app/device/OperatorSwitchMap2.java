/*
 * Builds five static ordinal-to-case-number tables during class initialisation: four over Operator
 * and one over BmapFunction. Switches on those enums can then branch on a small int. Each table is
 * sized from its enum's values(), and every constant left unassigned reads as 0.
 */
package app.device;

public final class OperatorSwitchMap2 {
    public static final int[] $SwitchMap$app$device$Operator = new int[Operator.values().length];
    /**
     * These fields are declared without initialisers. The static block below assigns each exactly
     * once, as Java requires for a static final field.
     */
    public static final int[] $SwitchMap$app$device$Operator$;
    public static final int[] $SwitchMap$app$device$Operator$$;
    public static final int[] $SwitchMap$app$device$Operator$$$;
    public static final int[] $SwitchMap$app$device$BmapFunction;

    static {
        // The first Operator table tells RESULT (1) from ERROR (2). The three tables after it map
        // STATUS to 1 and ERROR to 2 instead.
        $SwitchMap$app$device$Operator[Operator.RESULT.ordinal()] = 1;
        $SwitchMap$app$device$Operator[Operator.ERROR.ordinal()] = 2;
        $SwitchMap$app$device$Operator$ = new int[Operator.values().length];
        $SwitchMap$app$device$Operator$[Operator.STATUS.ordinal()] = 1;
        $SwitchMap$app$device$Operator$[Operator.ERROR.ordinal()] = 2;
        $SwitchMap$app$device$Operator$$ = new int[Operator.values().length];
        $SwitchMap$app$device$Operator$$[Operator.STATUS.ordinal()] = 1;
        $SwitchMap$app$device$Operator$$[Operator.ERROR.ordinal()] = 2;
        $SwitchMap$app$device$Operator$$$ = new int[Operator.values().length];
        $SwitchMap$app$device$Operator$$$[Operator.STATUS.ordinal()] = 1;
        $SwitchMap$app$device$Operator$$$[Operator.ERROR.ordinal()] = 2;
        // Only the five notification functions get numbers 1 to 5; every other BmapFunction
        // ordinal stays 0.
        $SwitchMap$app$device$BmapFunction = new int[BmapFunction.values().length];
        $SwitchMap$app$device$BmapFunction[BmapFunction.NOTIFICATION_FBLOCK_INFO.ordinal()] = 1;
        $SwitchMap$app$device$BmapFunction[BmapFunction.NOTIFICATION_RESET.ordinal()] = 2;
        $SwitchMap$app$device$BmapFunction[BmapFunction.NOTIFICATION_BY_FBLOCK.ordinal()] = 3;
        $SwitchMap$app$device$BmapFunction[BmapFunction.NOTIFICATION_BY_FUNCTION.ordinal()] = 4;
        $SwitchMap$app$device$BmapFunction[BmapFunction.NOTIFICATION_PERIODIC.ordinal()] = 5;
    }
}
