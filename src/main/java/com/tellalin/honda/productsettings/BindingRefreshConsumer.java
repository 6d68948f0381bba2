/*
 * Ignores the emitted value and makes the settings activity's data binding apply its pending
 * changes at once. It is subscribed to the details-ready stream.
 */
package com.tellalin.honda.productsettings;

import io.reactivex.functions.Consumer;

final class BindingRefreshConsumer<T> implements Consumer {
    final ProductSettingsActivity activity;

    @Override
    public final void accept(Object value) {
        ProductSettingsActivity.executeBindings(this.activity);
    }

    BindingRefreshConsumer(ProductSettingsActivity productSettingsActivity) {
        this.activity = productSettingsActivity;
    }
}
