/*
 * TEST CLASS-PATH SHIM: RxAndroidBle 1.4.3 was compiled against an older Dagger whose
 * dagger.internal.MembersInjectors had injectMembers(MembersInjector, T); Dagger 2.28.3 (on the
 * class path) dropped it, so RxBleClient.create() fails with NoSuchMethodError. Test classes come
 * first on Surefire's class path, so this copy carries both the old and the current members.
 */
package dagger.internal;

import dagger.MembersInjector;

public final class MembersInjectors {
    private MembersInjectors() {
    }

    /** As in older Dagger: injects the instance and returns it. */
    public static <T> T injectMembers(MembersInjector<T> membersInjector, T instance) {
        membersInjector.injectMembers(instance);
        return instance;
    }

    /** As in Dagger 2.28.3: an injector that does nothing. */
    public static <T> MembersInjector<T> noOp() {
        return instance -> Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
    }
}
