package app.device

import io.reactivex.Observable
import io.reactivex.functions.Function

internal object DeviceStatusCombiner :
    Function<List<Device>, Observable<List<Pair<Int, Device>>>> {
    /**
     * Pairs each device with its status, starting with status 5 and falling back to it on errors.
     * @param devices the devices to observe
     */
    override fun apply(devices: List<Device>): Observable<List<Pair<Int, Device>>> {
        // The start value lets combineLatest emit before every device reports. On error that
        // device's stream is replaced by a single 5 and then completes.
        return RxSchedulers.combineLatest(
            devices.map { device ->
                device.signalStrength()
                    .startWith(5)
                    .map { it to device }
                    .onErrorResumeNext(Function<Throwable, Observable<Pair<Int, Device>>> { error ->
                        AppLog.getLogger()
                            .error(error, "Error getting status observable for this device " + device.name)
                        Observable.just(5 to device)
                    })
            }
        )
    }

}
