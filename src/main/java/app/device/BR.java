/*
 * Constant table mapping binding variable names to the integer ids that bindings pass in property
 * change calls and variable setters. The values run densely from 0 and must stay unique. Because
 * static final ints are inlined into their callers at compile time, changing one needs every user
 * rebuilt.
 */
package app.device;

/**
 * The data binding property ids (what the data binding compiler generates as BR): {@code _all}
 * is 0, meaning every property of a source changed; the binding variables follow in alphabetical
 * order.
 */
public final class BR {
    public static final int _all = 0;
    public static final int badgeCount = 1;
    public static final int bottomViewModel = 2;
    public static final int contentViewModel = 3;
    public static final int demoModeViewModel = 4;
    public static final int device = 5;
    public static final int deviceInfo = 6;
    public static final int deviceListViewModel = 7;
    public static final int enabled = 8;
    public static final int item = 9;
    public static final int listAdapter = 10;
    public static final int listener = 11;
    public static final int matchViewModel = 12;
    public static final int presetsModel = 13;
    public static final int primaryLabel = 14;
    public static final int readyViewModel = 15;
    public static final int sceneViewModel = 16;
    public static final int screenViewModel = 17;
    public static final int secondaryLabel = 18;
    public static final int selectable = 19;
    public static final int selectionModel = 20;
    public static final int subtitle = 21;
    public static final int technicalInfoModel = 22;
    public static final int toggleViewModel = 23;
    public static final int toneMatchActive = 24;
    public static final int toolbarModel = 25;
    public static final int uiState = 26;
    public static final int updateViewModel = 27;
    public static final int value = 28;
    public static final int viewModel = 29;
    public static final int visible = 30;
}
