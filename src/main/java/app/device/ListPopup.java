/*
 * Minimal popup contract: show, dismiss, check visibility, and reach its list view.
 */
package app.device;

import android.widget.ListView;

public interface ListPopup {
    void dismiss();

    ListView getListView();

    boolean isShowing();

    void show();

}
