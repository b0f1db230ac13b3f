package wisdom.buyhoo.mobile.com.wisdom.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * A periodic system job that starts the keep-alive services again if the system stopped them.
 */
public class MyJobService extends JobService {
    private static final int JOB_ID = 1;

    /**
     * Schedules the job every 15 minutes (the shortest period allowed), replacing an earlier one.
     */
    public static void startJob(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return;
        }
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(context, MyJobService.class))
                .setPeriodic(15 * 60 * 1000L)
                .build();
        scheduler.schedule(job);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        startService(new Intent(this, LocalService.class));
        startService(new Intent(this, RemoteService.class));
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
