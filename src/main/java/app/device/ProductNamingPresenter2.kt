/*
 * Renames the active device after the user confirms a name. currentProduct shares the latest
 * present active device. When a unique name is not required, the device's current label is fetched
 * first to seed defaultName and the text field. Each confirm, combined with the latest device,
 * sends a rename with the trimmed entry. A failure goes to errorSubject and clears isLoading, and
 * success maps to namingCompleteEvent.
 */
package app.device

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

class ProductNamingPresenter2 : SceneNamingState {

    private val currentProduct: Observable<Device>

    /**
     * @param deviceManager       The [DeviceManager2] providing the active device to name
     * @param requiresUniqueName  Whether the device needs a unique name
     */
    constructor(deviceManager: DeviceManager2, requiresUniqueName: Boolean) : super() {
        // replay(1).refCount keeps one upstream subscription while anyone listens and hands late
        // subscribers the last device. Absent values are dropped by filterPresent.
        this.currentProduct = RxSchedulers.filterPresent(DeviceManager2.getActiveDeviceStream(deviceManager) as Observable<DeviceOptional<Device>>).replay(1).refCount()
        this.requiresUniqueName = requiresUniqueName
    }

    private val requiresUniqueName: Boolean

    @JvmField
    val isLoading = ObservableState(false)

    public override fun navigationEvents(): Observable<NavigationEvent> {
        var productName: Observable<Device>? = null
        if (requiresUniqueName) {
            productName = currentProduct
        } else {

            // otherwise the device's current name is retrieved first
            productName = currentProduct.switchMap { device ->
                device.execute(HasLabelCommand(0))
                        .doOnSuccess { hasLabel ->
                            if (defaultName == null) {
                                // Seeds only while defaultName is null. A null label leaves it
                                // null, so the next device emission seeds again, and a failed
                                // fetch seeds an empty name.
                                defaultName = hasLabel.label
                                enteredName.set(hasLabel.label ?: "")
                            }
                        }
                        .onErrorReturn(ProductNameErrorMapper)
                        .map<Device> { device }
                        .toObservable()
            }
        }
        // Emits only once both a device and a confirm exist, and after that on either one. A new
        // active device after a confirm therefore triggers another rename. A failed rename ends in
        // Single.never, so the stream stays open, and the next emission switches away from it.
        val navigationEvents = Observable.combineLatest(productName, confirmSubject, BiFunction<Device, Any, Device> { device, ignored -> device })
                .doOnNext { isLoading.set(true) }
                .switchMapSingle { device -> device.execute(ZoneRenameRequest(enteredName.get().trim())).onErrorResumeNext { error: Throwable -> errorSubject.onNext(error); isLoading.set(false); Single.never<Unit>() } }
                .map(NamingCompleteMapper)
        return navigationEvents
    }

    override fun validate(text: String): Int {
        // Passes the text and the fixed value 26 to DeviceNameValidator and returns its result
        // unchanged.
        return DeviceNameValidator.validate(text, 26)
    }

    override fun updateDefaultNameState() {
        errorVisible.set(false)
        // For example, if defaultName is "Kitchen", the entry " Kitchen " trims to the same value
        // and gives false. With a unique name required, or a null defaultName, the result is true.
        nameChanged.set(requiresUniqueName || !(enteredName.get().trim() == defaultName))
    }

    /**
     * Any label-fetch error becomes an empty label, so the naming flow continues with an empty
     * default instead of failing.
     */
    private object ProductNameErrorMapper : Function<Throwable, HasLabel> {
        @Throws(Exception::class)
        override fun apply(e: Throwable): HasLabel {
            val emptyName = ""
            return object : HasLabel {
                override fun getLabel(): String {
                    return emptyName
                }
            }
        }
    }

    /**
     * Ignores the rename result and always returns namingCompleteEvent, code 1000.
     */
    private object NamingCompleteMapper : Function<Unit, NavigationEvent> {
        @Throws(Exception::class)
        override fun apply(result: Unit): NavigationEvent {
            return namingCompleteEvent
        }
    }

    companion object {
        val namingCompleteEvent = NavigationEvent.ResultCodeEvent(1000)
    }
}
