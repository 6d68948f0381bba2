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

    private static ShadowJobService run(Class<? extends EventSource> source, boolean retryOnFailure) throws InterruptedException {
        PersistableBundle args = new PersistableBundle();
        args.putBoolean("retryOnFailure", retryOnFailure);
        PersistableBundle extras = new PersistableBundle();
        extras.putString("className", source.getName());
        extras.putPersistableBundle("jobArgs", args);
        RxJobRunner runner = Robolectric.setupService(RxJobRunner.class);

        assertTrue(runner.onStartJob(new JobParameters(null, null, 1, extras, null, null, 0, false, false, false, null, null, null)));
        ShadowJobService shadow = shadowOf(runner);
        for (int i = 0; i < 200 && !shadow.getIsJobFinished(); i++) {
            Thread.sleep(10);
        }
        assertTrue(shadow.getIsJobFinished());
        return shadow;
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
