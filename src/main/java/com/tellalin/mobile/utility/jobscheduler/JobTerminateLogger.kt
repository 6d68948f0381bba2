/*
 * Logs the job id once a job's Rx stream completes or errors, via doOnTerminate.
 */
package com.tellalin.mobile.utility.jobscheduler

import android.app.job.JobParameters
import app.device.AppLog
import io.reactivex.functions.Action

internal class JobTerminateLogger(private val params: JobParameters) : Action {
    override fun run() {
        AppLog.getLogger().info("Terminated job %s", params.jobId)
    }
}
