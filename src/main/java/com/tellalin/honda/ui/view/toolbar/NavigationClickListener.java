/*
 * Click listener that forwards a navigation tap to NavigationEvents.navigationIconClicked with the
 * events object it was built with. ToolbarView installs it as its navigation listener.
 */
package com.tellalin.honda.ui.view.toolbar;

import android.view.View;

import app.device.NavigationEvents;

final class NavigationClickListener implements View.OnClickListener {
    final NavigationEvents events;

    NavigationClickListener(NavigationEvents events) {
        this.events = events;
    }

    @Override
    public final void onClick(View it) {
        NavigationEvents.navigationIconClicked(events);
    }
}
