/*
 * Gateway over a Bluetooth RFCOMM socket. startService checks the adapter, connects to the given
 * address and queues the adapter set-up commands. The worker thread then runs the queued jobs in
 * order over the socket's streams. Each job that is taken ends in FINISHED or in an error state
 * and is reported through stateUpdate. stopService drops pending jobs and closes the socket, and
 * any job taken after that is marked EXECUTION_ERROR because the socket field is null.
 */
package ru.zenrenix.www.obdii;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.text.TextUtils;

import com.github.pires.obd.commands.protocol.EchoOffCommand;
import com.github.pires.obd.commands.protocol.LineFeedOffCommand;
import com.github.pires.obd.commands.protocol.ObdResetCommand;
import com.github.pires.obd.commands.protocol.SelectProtocolCommand;
import com.github.pires.obd.commands.protocol.TimeoutCommand;
import com.github.pires.obd.enums.ObdProtocols;
import com.github.pires.obd.exceptions.UnsupportedCommandException;

import java.io.IOException;
import java.util.UUID;

import ru.zenrenix.www.utils.Logger;

/**
 * Talks to an ELM327 adapter on the Bluetooth serial port of the device chosen by the driver.
 */
@SuppressLint("MissingPermission")
public class ObdGatewayService extends AbstractGatewayService {
    /**
     * The Serial Port Profile UUID, under which Bluetooth serial adapters offer their RFCOMM
     * channel.
     */
    private static final UUID SERIAL_PORT_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Set in startService and cleared in stopService. The worker thread reads it before each job.
     */
    private BluetoothSocket socket;

    /**
     * Connects to the adapter and queues its set-up commands: reset, echo and line feeds off,
     * a longer timeout and automatic protocol.
     */
    @Override
    public void startService(final String address) throws IOException {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // An empty or null address, no Bluetooth hardware, or Bluetooth switched off all end here.
        // The service is stopped first, so isRunning is false, and the caller gets an IOException.
        if (TextUtils.isEmpty(address) || adapter == null || !adapter.isEnabled()) {
            stopService();
            throw new IOException("No Bluetooth device for OBD");
        }

        // Discovery is cancelled before connecting because a running scan slows down a new
        // connection. getRemoteDevice throws IllegalArgumentException for a malformed address, and
        // that exception leaves this method.
        adapter.cancelDiscovery();
        final BluetoothDevice device = adapter.getRemoteDevice(address);
        try {
            socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT_UUID);
            // connect blocks until the link is made or fails. On failure, stopService closes and
            // clears the socket, and the same IOException is rethrown.
            socket.connect();
        } catch (IOException e) {
            Logger.error(e);
            stopService();
            throw e;
        }

        // The set-up commands go through the normal queue, so they run before any job queued after
        // startService returns, and they use up the next ids.
        queueJob(new ObdCommandJob(new ObdResetCommand()));
        queueJob(new ObdCommandJob(new EchoOffCommand()));
        queueJob(new ObdCommandJob(new LineFeedOffCommand()));
        queueJob(new ObdCommandJob(new TimeoutCommand(62)));
        queueJob(new ObdCommandJob(new SelectProtocolCommand(ObdProtocols.AUTO)));
        // isRunning becomes true only after the connection is up and the set-up jobs are queued.
        isRunning = true;
    }

    @Override
    protected void executeQueue() throws InterruptedException {
        while (!Thread.currentThread().isInterrupted()) {
            final ObdCommandJob job = jobsQueue.take();
            try {
                // A job runs only if it is still NEW and the socket is connected. Anything else is
                // marked EXECUTION_ERROR without touching the streams, for example a job taken
                // after stopService has cleared socket.
                if (job.getState().equals(ObdCommandJob.ObdCommandJobState.NEW) && socket != null && socket.isConnected()) {
                    job.setState(ObdCommandJob.ObdCommandJobState.RUNNING);
                    job.getCommand().run(socket.getInputStream(), socket.getOutputStream());
                    job.setState(ObdCommandJob.ObdCommandJobState.FINISHED);
                } else {
                    job.setState(ObdCommandJob.ObdCommandJobState.EXECUTION_ERROR);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            } catch (UnsupportedCommandException e) {
                // Commands that the library reports as unsupported get their own state instead of
                // a general error.
                job.setState(ObdCommandJob.ObdCommandJobState.NOT_SUPPORTED);
            } catch (IOException e) {
                // A lost connection shows as a broken pipe; the manager drops the binding then.
                job.setState(e.getMessage() != null && e.getMessage().contains("Broken pipe")
                        ? ObdCommandJob.ObdCommandJobState.BROKEN_PIPE
                        : ObdCommandJob.ObdCommandJobState.EXECUTION_ERROR);
                Logger.error(e);
            } catch (Exception e) {
                job.setState(ObdCommandJob.ObdCommandJobState.EXECUTION_ERROR);
                Logger.error(e);
            }
            stateUpdate(job);
        }
    }

    @Override
    public void stopService() {
        // Pending jobs are dropped first, so none of them reaches the closing socket and none of
        // them is reported.
        jobsQueue.clear();
        isRunning = false;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                Logger.error(e);
            }
            // Clearing the field makes the worker's connection check fail for every later job.
            socket = null;
        }
        stopSelf();
    }
}
