/*
 * Base for the OBD gateway services. A client binds, gets the service object through the binder,
 * calls startService with an adapter address, and then calls queueJob for each command. One worker
 * thread starts in onCreate and is interrupted in onDestroy. It runs the subclass's executeQueue,
 * which takes jobs from jobsQueue. stateUpdate posts each handled job to the listener on the main
 * looper, and the listener can be replaced at any time through setUpdateListener.
 */
package ru.zenrenix.www.obdii;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import ru.zenrenix.www.utils.Logger;

/**
 * Bound service that runs queued OBD command jobs one by one on its own thread and reports each
 * finished job to the listener on the main thread.
 */
public abstract class AbstractGatewayService extends Service {
    private final IBinder binder = new AbstractGatewayServiceBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared with subclasses: queueJob fills it, and executeQueue on the worker thread takes from
     * it in FIFO order.
     */
    protected final BlockingQueue<ObdCommandJob> jobsQueue = new LinkedBlockingQueue<>();
    protected boolean isRunning = false;
    private ObdProgressListener listener;
    /**
     * Only queueJob changes the counter, and no subclass can reach it. Ids start at 1 and rise by
     * one for each queued job, across stop and start of the same service instance; for example,
     * the third job ever queued gets id 3.
     */
    private Long queueCounter = 0L;

    /**
     * The worker ends only by interruption. On InterruptedException it sets the interrupt flag
     * again and leaves run.
     */
    private final Thread worker = new Thread(new Runnable() {
        @Override
        public void run() {
            try {
                executeQueue();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    });

    public class AbstractGatewayServiceBinder extends Binder {
        public AbstractGatewayService getService() {
            return AbstractGatewayService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The worker starts as soon as the service is created, before any startService call, and
        // blocks on the empty queue until a job arrives.
        worker.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The interrupt wakes the worker out of take, which ends executeQueue and then the thread.
        worker.interrupt();
    }

    public void setUpdateListener(final ObdProgressListener listener) {
        this.listener = listener;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public boolean queueEmpty() {
        return jobsQueue.isEmpty();
    }

    /**
     * Numbers the job and puts it in the queue; a job that cannot be queued is marked QUEUE_ERROR.
     */
    public void queueJob(final ObdCommandJob job) {
        queueCounter++;
        job.setId(queueCounter);
        try {
            // The queue has no capacity limit set, so it is bounded only by Integer.MAX_VALUE and
            // put returns without waiting in practice.
            jobsQueue.put(job);
        } catch (InterruptedException e) {
            job.setState(ObdCommandJob.ObdCommandJobState.QUEUE_ERROR);
            Logger.error(e);
        }
    }

    protected void stateUpdate(final ObdCommandJob job) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // listener is read when the posted runnable runs on the main thread, so a listener
                // cleared to null before then gets no callback for this job.
                if (listener != null) {
                    listener.stateUpdate(job);
                }
            }
        });
    }

    protected abstract void executeQueue() throws InterruptedException;

    public abstract void startService(final String address) throws IOException;

    public abstract void stopService();
}
