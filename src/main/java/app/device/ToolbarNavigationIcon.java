/*
 * Four navigation-icon choices a toolbar can show, one of them empty.
 */
package app.device;

public enum ToolbarNavigationIcon {
    TOOLBAR_NAVIGATION_MY_PRODUCTS,
    TOOLBAR_NAVIGATION_ICON_EMPTY,
    TOOLBAR_NAVIGATION_ICON_UP_ARROW,
    TOOLBAR_NAVIGATION_ICON_CLOSE
}
