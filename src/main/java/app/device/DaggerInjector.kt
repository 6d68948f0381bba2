/*
 * Builds dependency injection components for Bluetooth activities and fragments from the
 * application-level component reached through BaseHondaApp. The offline flag is passed into
 * EnabledFlagModule, and the get variants fix it to false. The scoped naming component is built on
 * a fresh activity component with a ProductNamingModule.
 */
package app.device

import com.tellalin.honda.base.BaseHondaApp

object DaggerInjector {
    @JvmStatic
    @JvmName("getActivityComponent")
    fun getActivityComponent(activity: BaseBluetoothActivity): ActivityInjector =
        createActivityComponent(activity, false)

    @JvmStatic
    fun createActivityComponent(
        activity: BaseBluetoothActivity,
        appIsOffline: Boolean
    ): ActivityInjector {
        // Precondition: the activity's application must be a BaseHondaApp, or the cast throws.
        val modules = (activity.application as BaseHondaApp).component.injectorBuilder
            .setActivity(activity)
            .setEnabledFlagModule(EnabledFlagModule(appIsOffline))
        return modules.build()
    }

    @JvmStatic
    @JvmName("getFragmentComponent")
    fun getFragmentComponent(fragment: BaseBluetoothFragment): ActivityComponent2 =
        createFragmentComponent(fragment, false)

    @JvmStatic
    fun createFragmentComponent(
        fragment: BaseBluetoothFragment,
        appIsOffline: Boolean
    ): ActivityComponent2 {
        // The fragment must be attached to a BaseBluetoothActivity; for a detached fragment the !!
        // throws a NullPointerException.
        val activity = (fragment.activity as BaseBluetoothActivity?)!!
        return ((activity.application as BaseHondaApp).component.componentBuilder)
            .activity(activity)
            .enabledFlagModule(EnabledFlagModule(appIsOffline))
            .fragment(fragment)
            .build()
    }

    @JvmStatic
    fun getScopedActivityComponent(activity: BaseBluetoothActivity, isEditOperation: Boolean): ProductNamingComponent {
        val activityInjector = createActivityComponent(activity, false)
        return activityInjector.fragmentComponent.module(ProductNamingModule(isEditOperation))
            .build()
    }
}
