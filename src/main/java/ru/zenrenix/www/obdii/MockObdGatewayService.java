/*
 * Gateway that connects to nothing. startService only marks the service as running. The worker
 * runs each queued command against an in-memory input holding ANSWER and reports the result
 * through stateUpdate.
 */
package ru.zenrenix.www.obdii;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import ru.zenrenix.www.utils.Logger;

/**
 * Runs the queued commands against canned adapter answers, for when Bluetooth is not available:
 * every command reads "41 00 00 00" and the prompt.
 */
public class MockObdGatewayService extends AbstractGatewayService {
    private static final String ANSWER = "41 00 00 00>";

    @Override
    public void startService(final String address) {
        // The address is ignored, and any value, including null, marks the service as running.
        isRunning = true;
    }

    @Override
    protected void executeQueue() throws InterruptedException {
        while (!Thread.currentThread().isInterrupted()) {
            final ObdCommandJob job = jobsQueue.take();
            try {
                job.setState(ObdCommandJob.ObdCommandJobState.RUNNING);
                // Each run gets a fresh input stream, so every command reads the same answer from
                // the beginning. What the command writes goes into a buffer that is then dropped.
                job.getCommand().run(new ByteArrayInputStream(ANSWER.getBytes()), new ByteArrayOutputStream());
                job.setState(ObdCommandJob.ObdCommandJobState.FINISHED);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            } catch (Exception e) {
                job.setState(ObdCommandJob.ObdCommandJobState.EXECUTION_ERROR);
                Logger.error(e);
            }
            stateUpdate(job);
        }
    }

    @Override
    public void stopService() {
        // Jobs still waiting are dropped without any callback. A job that the worker has already
        // taken still finishes and is reported.
        jobsQueue.clear();
        isRunning = false;
        stopSelf();
    }
}
