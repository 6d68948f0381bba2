/*
 * Runs scheduled jobs by creating an EventSource from the class named in the job extras and
 * subscribing to its events on the computation scheduler. onStartJob creates a lifecycle subject
 * stored by job id, and onStopJob removes it and drives it to DESTROY to end that job's stream.
 * Results go back to the system through jobFinished, and whether to retry depends on the jobArgs
 * bundle and the kind of error.
 */
package com.tellalin.mobile.utility.jobscheduler

import android.app.job.JobParameters
import android.app.job.JobService
import android.os.PersistableBundle
import app.device.AppLog
import app.device.EventSource
import app.device.LifecycleEvent
import app.device.bindUntilEvent
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/**
 * A simple job service which handles job events and runs them through Rx.
 */
class RxJobRunner : JobService() {

    /**
     * One lifecycle subject per running job, keyed by job id, so stopping one job ends only its
     * own stream. Each starts at RESUME; its job's stream ends when DESTROY is pushed.
     */
    private val jobSubjects = HashMap<Int, BehaviorSubject<LifecycleEvent>>()

    override fun onStartJob(params: JobParameters?): Boolean {
        try {
            // A missing extra, a class that cannot be loaded or instantiated without arguments, or
            // one that is not an EventSource throws here and lands in the catch.
            val className = params!!.extras.getString("className")!!
            val any = Class.forName(className).newInstance()
            val job = any as EventSource

            val extras: PersistableBundle = params.extras.getPersistableBundle("jobArgs")!!
            // Defaults to false when the bundle has no such key.
            val retryOnFailure: Boolean = extras.getBoolean("retryOnFailure")

            val jobSubject = BehaviorSubject.createDefault(LifecycleEvent.RESUME)
            jobSubjects[params.jobId] = jobSubject

            // Each item the stream emits reports the job finished without a reschedule.
            job.events
                .subscribeOn(Schedulers.computation())
                .bindUntilEvent(jobSubject, LifecycleEvent.DESTROY)
                .doOnSubscribe(JobStartLogger(params))
                .doOnTerminate(JobTerminateLogger(params))
                .subscribe(
                    Consumer { jobFinished(params, false) },

                    Consumer { error ->
                        AppLog.getLogger().debug(error, "Failed to execute the job. should retry: %s, params: %s", retryOnFailure, params)

                        // A SecurityException is never retried, whatever retryOnFailure says.
                        if (error is SecurityException) {
                            AppLog.getLogger().warn("Stopping job due to security error. User may need to re-authenticate.")
                            jobFinished(params, false)
                        } else {
                            jobFinished(params, retryOnFailure)
                        }
                    }
                )

            // True tells the system the work continues asynchronously and ends with a later
            // jobFinished call.
            return true
        } catch (e: Exception) {
            AppLog.getLogger().debug(e, "Could not start with params %s %s", params, params?.extras)
            jobFinished(params, false)
            return false
        }

    }

    override fun onStopJob(parameters: JobParameters?): Boolean {
        val jobSubject = parameters?.let { jobSubjects.remove(it.jobId) } ?: return false
        // Events go in lifecycle order ending with DESTROY, which ends this job's stream;
        // returning false asks the system not to reschedule.
        jobSubject.onNext(LifecycleEvent.PAUSE)
        jobSubject.onNext(LifecycleEvent.STOP)
        jobSubject.onNext(LifecycleEvent.DESTROY)
        return false
    }

    companion object
}
