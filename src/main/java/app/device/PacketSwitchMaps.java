/*
 * Builds, during class initialisation, sixteen operator tables and one FUNCTIONS table. Each
 * operator table is an int array indexed by Operator ordinal and sized to Operator.values(). It
 * holds a small case number for each operator it accepts and 0 for every other operator. Case
 * numbers are local to a table, so the same number can stand for different operators in different
 * tables. FUNCTIONS numbers seventeen BmapFunction values from 1 to 17 in assignment order.
 */
package app.device;

// Ordinal-to-case tables for the switches of the authentication packet parser
public final class PacketSwitchMaps {
    /**
     * Only this table is created in its declaration. The static block fills it first and allocates
     * each later table just before filling it, so no table is written before it exists.
     */
    public static final int[] GET_ALL_OPERATORS = new int[Operator.values().length];
    public static final int[] ROTATING_PUBLIC_KEY_OPERATORS;
    public static final int[] CHALLENGE_OPERATORS;
    public static final int[] ECDHE_PUBLIC_KEY_OPERATORS;
    public static final int[] GENERATE_CHALLENGE_OPERATORS;
    public static final int[] VERIFY_CHALLENGE_RESPONSE_OPERATORS;
    public static final int[] PRODUCT_IRK_OPERATORS;
    public static final int[] CONDENSED_CHALLENGE_OPERATORS;
    public static final int[] CIPHERS_OPERATORS;
    public static final int[] PUBLIC_KEY_WITH_CIPHER_OPERATORS;
    public static final int[] GENERATE_ACTIVATION_CHALLENGE_OPERATORS;
    public static final int[] VERIFY_ACTIVATION_CHALLENGE_OPERATORS;
    public static final int[] ACTIVATION_OPERATORS;
    public static final int[] EXTENDED_CHALLENGE_OPERATORS;
    public static final int[] GENERATE_FAST_ACTIVATION_CHALLENGE_OPERATORS;
    public static final int[] VERIFY_FAST_ACTIVATION_CHALLENGE_OPERATORS;
    public static final int[] FUNCTIONS;

    static {
        // STATUS is 1 and ERROR is 2; PROCESSING and RESULT stay 0 here.
        GET_ALL_OPERATORS[Operator.STATUS.ordinal()] = 1;
        GET_ALL_OPERATORS[Operator.ERROR.ordinal()] = 2;
        ROTATING_PUBLIC_KEY_OPERATORS = new int[Operator.values().length];
        ROTATING_PUBLIC_KEY_OPERATORS[Operator.STATUS.ordinal()] = 1;
        ROTATING_PUBLIC_KEY_OPERATORS[Operator.ERROR.ordinal()] = 2;
        CHALLENGE_OPERATORS = new int[Operator.values().length];
        // Unlike the two STATUS/ERROR tables above, 1 means RESULT here, 2 means PROCESSING and 3
        // means ERROR.
        CHALLENGE_OPERATORS[Operator.RESULT.ordinal()] = 1;
        CHALLENGE_OPERATORS[Operator.PROCESSING.ordinal()] = 2;
        CHALLENGE_OPERATORS[Operator.ERROR.ordinal()] = 3;
        ECDHE_PUBLIC_KEY_OPERATORS = new int[Operator.values().length];
        ECDHE_PUBLIC_KEY_OPERATORS[Operator.STATUS.ordinal()] = 1;
        ECDHE_PUBLIC_KEY_OPERATORS[Operator.ERROR.ordinal()] = 2;
        GENERATE_CHALLENGE_OPERATORS = new int[Operator.values().length];
        // Accepts RESULT and ERROR only; a STATUS operator looks up 0.
        GENERATE_CHALLENGE_OPERATORS[Operator.RESULT.ordinal()] = 1;
        GENERATE_CHALLENGE_OPERATORS[Operator.ERROR.ordinal()] = 2;
        VERIFY_CHALLENGE_RESPONSE_OPERATORS = new int[Operator.values().length];
        VERIFY_CHALLENGE_RESPONSE_OPERATORS[Operator.RESULT.ordinal()] = 1;
        VERIFY_CHALLENGE_RESPONSE_OPERATORS[Operator.ERROR.ordinal()] = 2;
        PRODUCT_IRK_OPERATORS = new int[Operator.values().length];
        PRODUCT_IRK_OPERATORS[Operator.STATUS.ordinal()] = 1;
        PRODUCT_IRK_OPERATORS[Operator.ERROR.ordinal()] = 2;
        CONDENSED_CHALLENGE_OPERATORS = new int[Operator.values().length];
        // PROCESSING comes first here, so PROCESSING is 1 and RESULT is 2, the reverse of
        // CHALLENGE_OPERATORS for those two cases.
        CONDENSED_CHALLENGE_OPERATORS[Operator.PROCESSING.ordinal()] = 1;
        CONDENSED_CHALLENGE_OPERATORS[Operator.RESULT.ordinal()] = 2;
        CONDENSED_CHALLENGE_OPERATORS[Operator.ERROR.ordinal()] = 3;
        CIPHERS_OPERATORS = new int[Operator.values().length];
        CIPHERS_OPERATORS[Operator.STATUS.ordinal()] = 1;
        CIPHERS_OPERATORS[Operator.ERROR.ordinal()] = 2;
        PUBLIC_KEY_WITH_CIPHER_OPERATORS = new int[Operator.values().length];
        PUBLIC_KEY_WITH_CIPHER_OPERATORS[Operator.STATUS.ordinal()] = 1;
        PUBLIC_KEY_WITH_CIPHER_OPERATORS[Operator.ERROR.ordinal()] = 2;
        GENERATE_ACTIVATION_CHALLENGE_OPERATORS = new int[Operator.values().length];
        GENERATE_ACTIVATION_CHALLENGE_OPERATORS[Operator.PROCESSING.ordinal()] = 1;
        GENERATE_ACTIVATION_CHALLENGE_OPERATORS[Operator.RESULT.ordinal()] = 2;
        GENERATE_ACTIVATION_CHALLENGE_OPERATORS[Operator.ERROR.ordinal()] = 3;
        VERIFY_ACTIVATION_CHALLENGE_OPERATORS = new int[Operator.values().length];
        VERIFY_ACTIVATION_CHALLENGE_OPERATORS[Operator.PROCESSING.ordinal()] = 1;
        VERIFY_ACTIVATION_CHALLENGE_OPERATORS[Operator.RESULT.ordinal()] = 2;
        VERIFY_ACTIVATION_CHALLENGE_OPERATORS[Operator.ERROR.ordinal()] = 3;
        // ACTIVATION goes back to the STATUS 1, ERROR 2 pattern used by the key and cipher tables.
        ACTIVATION_OPERATORS = new int[Operator.values().length];
        ACTIVATION_OPERATORS[Operator.STATUS.ordinal()] = 1;
        ACTIVATION_OPERATORS[Operator.ERROR.ordinal()] = 2;
        // The only table with four cases: STATUS is placed between PROCESSING and RESULT, which
        // pushes ERROR to 4 rather than the 2 or 3 it has elsewhere.
        EXTENDED_CHALLENGE_OPERATORS = new int[Operator.values().length];
        EXTENDED_CHALLENGE_OPERATORS[Operator.PROCESSING.ordinal()] = 1;
        EXTENDED_CHALLENGE_OPERATORS[Operator.STATUS.ordinal()] = 2;
        EXTENDED_CHALLENGE_OPERATORS[Operator.RESULT.ordinal()] = 3;
        EXTENDED_CHALLENGE_OPERATORS[Operator.ERROR.ordinal()] = 4;
        GENERATE_FAST_ACTIVATION_CHALLENGE_OPERATORS = new int[Operator.values().length];
        // Uses the same numbering as the activation challenge tables above: PROCESSING 1, RESULT
        // 2, ERROR 3.
        GENERATE_FAST_ACTIVATION_CHALLENGE_OPERATORS[Operator.PROCESSING.ordinal()] = 1;
        GENERATE_FAST_ACTIVATION_CHALLENGE_OPERATORS[Operator.RESULT.ordinal()] = 2;
        GENERATE_FAST_ACTIVATION_CHALLENGE_OPERATORS[Operator.ERROR.ordinal()] = 3;
        VERIFY_FAST_ACTIVATION_CHALLENGE_OPERATORS = new int[Operator.values().length];
        VERIFY_FAST_ACTIVATION_CHALLENGE_OPERATORS[Operator.PROCESSING.ordinal()] = 1;
        VERIFY_FAST_ACTIVATION_CHALLENGE_OPERATORS[Operator.RESULT.ordinal()] = 2;
        VERIFY_FAST_ACTIVATION_CHALLENGE_OPERATORS[Operator.ERROR.ordinal()] = 3;
        // Sized to all BmapFunction values, so non-authentication functions read 0.
        FUNCTIONS = new int[BmapFunction.values().length];
        // Block info is numbered but, unlike the other sixteen functions, has no operator table in
        // this class.
        FUNCTIONS[BmapFunction.AUTHENTICATION_FBLOCK_INFO.ordinal()] = 1;
        FUNCTIONS[BmapFunction.AUTHENTICATION_GET_ALL.ordinal()] = 2;
        FUNCTIONS[BmapFunction.AUTHENTICATION_ROTATING_PUBLIC_KEY.ordinal()] = 3;
        FUNCTIONS[BmapFunction.AUTHENTICATION_CHALLENGE.ordinal()] = 4;
        FUNCTIONS[BmapFunction.AUTHENTICATION_ECDHE_PUBLIC_KEY.ordinal()] = 5;
        FUNCTIONS[BmapFunction.AUTHENTICATION_GENERATE_CHALLENGE.ordinal()] = 6;
        FUNCTIONS[BmapFunction.AUTHENTICATION_VERIFY_CHALLENGE_RESPONSE.ordinal()] = 7;
        FUNCTIONS[BmapFunction.AUTHENTICATION_PRODUCT_IRK.ordinal()] = 8;
        FUNCTIONS[BmapFunction.AUTHENTICATION_CONDENSED_CHALLENGE.ordinal()] = 9;
        FUNCTIONS[BmapFunction.AUTHENTICATION_CIPHERS.ordinal()] = 10;
        FUNCTIONS[BmapFunction.AUTHENTICATION_PUBLIC_KEY_WITH_CIPHER.ordinal()] = 11;
        FUNCTIONS[BmapFunction.AUTHENTICATION_GENERATE_ACTIVATION_CHALLENGE.ordinal()] = 12;
        // Entries 12 and 13 are the activation-challenge pair; the fast variants follow at 16 and
        // 17, after ACTIVATION and EXTENDED_CHALLENGE.
        FUNCTIONS[BmapFunction.AUTHENTICATION_VERIFY_ACTIVATION_CHALLENGE.ordinal()] = 13;
        FUNCTIONS[BmapFunction.AUTHENTICATION_ACTIVATION.ordinal()] = 14;
        FUNCTIONS[BmapFunction.AUTHENTICATION_EXTENDED_CHALLENGE.ordinal()] = 15;
        FUNCTIONS[BmapFunction.AUTHENTICATION_GENERATE_FAST_ACTIVATION_CHALLENGE.ordinal()] = 16;
        // Highest number, 17; a number assigned twice would make two functions indistinguishable
        // by case number.
        FUNCTIONS[BmapFunction.AUTHENTICATION_VERIFY_FAST_ACTIVATION_CHALLENGE.ordinal()] = 17;
    }
}
