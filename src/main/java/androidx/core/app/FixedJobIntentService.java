/*
 * Keeps a JobIntentService running when the job framework throws SecurityException while handing
 * out or finishing work. On API 26 and above, onCreate swaps the inherited engine for
 * FixedJobServiceEngineImpl, which adapts JobServiceEngine callbacks to the service's
 * CompatJobEngine. onStartJob stores the job parameters and starts the processor, dequeueWork
 * pulls items from those parameters, and each wrapped item reports its own completion. onStopJob
 * clears the parameters under the shared lock, so later dequeue and complete calls do nothing. Any
 * SecurityException is printed and treated as if no work were available.
 */
package androidx.core.app;

import android.app.job.JobParameters;
import android.app.job.JobServiceEngine;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/**
 * JobIntentService that swallows SecurityExceptions thrown by the job framework
 * when dequeuing or completing work.
 */
public abstract class FixedJobIntentService extends JobIntentService {

    static final class FixedJobServiceEngineImpl extends JobServiceEngine implements JobIntentService.CompatJobEngine {
        static final boolean DEBUG = false;
        static final String TAG = "JobServiceEngineImpl";
        /**
         * Set by onStartJob and cleared by onStopJob; reads and the clear happen under mLock, so
         * dequeue and complete never use parameters of a stopped job.
         */
        JobParameters mParams;
        final JobIntentService mService;
        final Object mLock = new Object();

        final class WrapperWorkItem implements JobIntentService.GenericWorkItem {
            final JobWorkItem mJobWork;

            WrapperWorkItem(JobWorkItem jobWork) {
                this.mJobWork = jobWork;
            }

            @Override // androidx.core.app.JobIntentService.GenericWorkItem
            public Intent getIntent() {
                return this.mJobWork.getIntent();
            }

            @Override // androidx.core.app.JobIntentService.GenericWorkItem
            public void complete() {
                synchronized (FixedJobServiceEngineImpl.this.mLock) {
                    // Null means the job has stopped, so completion is silently skipped.
                    if (FixedJobServiceEngineImpl.this.mParams != null) {
                        try {
                            FixedJobServiceEngineImpl.this.mParams.completeWork(this.mJobWork);
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        FixedJobServiceEngineImpl(JobIntentService service) {
            super(service);
            this.mService = service;
        }

        @Override // androidx.core.app.JobIntentService.CompatJobEngine
        public IBinder compatGetBinder() {
            return getBinder();
        }

        @Override // android.app.job.JobServiceEngine
        public boolean onStartJob(JobParameters params) {
            this.mParams = params;
            this.mService.ensureProcessorRunningLocked(false);
            // Returning true keeps the job running after this call returns, while queued work is
            // processed.
            return true;
        }

        @Override // android.app.job.JobServiceEngine
        public boolean onStopJob(JobParameters params) {
            boolean doStopCurrentWork = this.mService.doStopCurrentWork();
            synchronized (this.mLock) {
                this.mParams = null;
                return doStopCurrentWork;
            }
        }

        @Override // androidx.core.app.JobIntentService.CompatJobEngine
        public JobIntentService.GenericWorkItem dequeueWork() {
            JobWorkItem jobWorkItem = null;
            synchronized (this.mLock) {
                if (this.mParams == null) {
                    return null;
                }
                try {
                    // If this throws, jobWorkItem stays null and the method returns null, the same
                    // result as an empty queue.
                    jobWorkItem = this.mParams.dequeueWork();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
            if (jobWorkItem != null) {
                // Extras are unparceled with the service's class loader.
                jobWorkItem.getIntent().setExtrasClassLoader(this.mService.getClassLoader());
                return new WrapperWorkItem(jobWorkItem);
            }
            return null;
        }
    }

    @Override // androidx.core.app.JobIntentService
    JobIntentService.GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            e.printStackTrace();
            // Null makes the caller behave as if the queue were empty.
            return null;
        }
    }

    @Override // androidx.core.app.JobIntentService, android.app.Service
    public void onCreate() {
        super.onCreate();
        // JobServiceEngine exists only from API 26; below that the inherited engine is kept.
        if (Build.VERSION.SDK_INT >= 26) {
            this.mJobImpl = new FixedJobServiceEngineImpl(this);
        }
    }
}
