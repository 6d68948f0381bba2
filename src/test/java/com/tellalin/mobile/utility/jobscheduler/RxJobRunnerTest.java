/*
 * Runs the RxJobRunner job service under Robolectric, with job parameters that name an EventSource
 * class and a retry flag. The four nested sources stand for a stream that completes, fails, fails
 * with a SecurityException, or never ends. The run helper starts a job and polls the shadow until
 * the service reports it finished. The tests then read whether a reschedule was asked for. One
 * further test checks that stopping a job does not block a later one.
 */
package com.tellalin.mobile.utility.jobscheduler;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobParameters;
import android.os.PersistableBundle;

import app.device.EventSource;
import io.reactivex.Observable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowJobService;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RxJobRunnerTest {

    public static class Done implements EventSource {
        @Override public Observable<?> getEvents() {
            return Observable.just(1);
        }
    }

    public static class Fails implements EventSource {
        @Override public Observable<?> getEvents() {
            return Observable.error(new IllegalStateException("offline"));
        }
    }

    public static class Refused implements EventSource {
        @Override public Observable<?> getEvents() {
            return Observable.error(new SecurityException("signed out"));
        }
    }

    public static class Endless implements EventSource {
        @Override public Observable<?> getEvents() {
            return Observable.never();
        }
    }

    private static JobParameters params(Class<? extends EventSource> source, int jobId, boolean retryOnFailure) {
        PersistableBundle args = new PersistableBundle();
        args.putBoolean("retryOnFailure", retryOnFailure);
        PersistableBundle extras = new PersistableBundle();
        extras.putString("className", source.getName());
        extras.putPersistableBundle("jobArgs", args);
        // The extras hold className and a nested jobArgs bundle with retryOnFailure. Every other
        // constructor argument is null, zero or false, since these tests need only the id and the
        // extras.
        return new JobParameters(null, null, jobId, extras, null, null, 0, false, false, false, null, null, null);
    }

    private static ShadowJobService run(Class<? extends EventSource> source, boolean retryOnFailure) throws InterruptedException {
        RxJobRunner runner = Robolectric.setupService(RxJobRunner.class);

        // Returning true means the work goes on after onStartJob returns, and the service reports
        // jobFinished later.
        assertTrue(runner.onStartJob(params(source, 1, retryOnFailure)));
        ShadowJobService shadow = shadowOf(runner);
        // The job ends on another thread, so the loop polls up to 200 times with 10 ms sleeps,
        // about two seconds. The assert after it fails if the job never finished.
        for (int i = 0; i < 200 && !shadow.getIsJobFinished(); i++) {
            Thread.sleep(10);
        }
        assertTrue(shadow.getIsJobFinished());
        return shadow;
    }

    @Test
    public void aJobStartedAfterAnotherWasStoppedStillRuns() throws InterruptedException {
        RxJobRunner runner = Robolectric.setupService(RxJobRunner.class);
        assertTrue(runner.onStartJob(params(Endless.class, 1, false)));
        // A false return from onStopJob asks the scheduler not to reschedule the stopped job.
        assertFalse(runner.onStopJob(params(Endless.class, 1, false)));
        assertTrue(runner.onStartJob(params(Done.class, 2, false)));
        ShadowJobService shadow = shadowOf(runner);
        for (int i = 0; i < 200 && !shadow.getIsJobFinished(); i++) {
            Thread.sleep(10);
        }
        assertTrue("the later job ran to its end", shadow.getIsJobFinished());
    }

    @Test
    public void runsTheEventSourceNamedInItsExtras() throws InterruptedException {
        assertFalse(run(Done.class, true).getIsRescheduleNeeded());
    }

    @Test
    public void failingJobIsRetriedAsItsArgumentsSay() throws InterruptedException {
        assertTrue(run(Fails.class, true).getIsRescheduleNeeded());
    }

    @Test
    public void securityErrorIsNeverRetried() throws InterruptedException {
        assertFalse(run(Refused.class, true).getIsRescheduleNeeded());
    }
}
