/*
 * Dagger factory that builds a new DeviceFilter on each get call, passing it the purchase stream
 * from its provider.
 */
package app.device;

import dagger.internal.Factory;
import io.reactivex.Observable;

import java.util.List;

import javax.inject.Provider;

public final class DeviceFilterFactory implements Factory {
    private final Provider<Observable<List<PurchaseDetails>>> associatedProductsProvider;

    @Override
    public final Object get() {
        // The provider is asked again on every get, and nothing is cached here.
        Observable<List<PurchaseDetails>> obs = this.associatedProductsProvider.get();
        return new DeviceFilter(obs);
    }

    public DeviceFilterFactory(Provider<Observable<List<PurchaseDetails>>> associatedProductsProvider) {
        this.associatedProductsProvider = associatedProductsProvider;
    }
}
