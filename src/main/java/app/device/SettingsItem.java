/*
 * Adds a view type and a title to ViewModel for rows in the settings list.
 */
package app.device;

public interface SettingsItem extends ViewModel {
    int getViewType();

    String getTitle();
}
