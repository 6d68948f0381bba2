/*
 * Logs the job id when a job's Rx stream is subscribed, via doOnSubscribe in RxJobRunner.
 */
package com.tellalin.mobile.utility.jobscheduler

import android.app.job.JobParameters
import app.device.AppLog
import io.reactivex.functions.Consumer

internal class JobStartLogger(private val params: JobParameters) : Consumer<Any?> {
    override fun accept(o: Any?) {
        AppLog.getLogger().info("Starting job %s", params.jobId)
    }
}
