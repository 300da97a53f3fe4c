/*
 * Runs a process-wide OBD-II polling session over a bound gateway service and forwards its results
 * to two listeners. startLiveData saves the device address, binds the real or mock gateway service
 * and starts a Handler loop. On each tick where the service runs and its queue is empty, the loop
 * queues a batch of command jobs chosen by which listeners are set. The service reports each job
 * back through stateUpdate, which tracks link health, forwards data to the OBD listener, feeds
 * speed to the speed listener and caches the job by command name. stopLiveData cancels the loop
 * and stops and unbinds the service.
 */
package ru.zenrenix.www.obdii;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.github.pires.obd.commands.ObdCommand;
import com.github.pires.obd.commands.SpeedCommand;
import com.github.pires.obd.commands.control.DistanceMILOnCommand;
import com.github.pires.obd.commands.control.DtcNumberCommand;
import com.github.pires.obd.commands.control.EquivalentRatioCommand;
import com.github.pires.obd.commands.control.ModuleVoltageCommand;
import com.github.pires.obd.commands.control.TimingAdvanceCommand;
import com.github.pires.obd.commands.control.TroubleCodesCommand;
import com.github.pires.obd.commands.control.VinCommand;
import com.github.pires.obd.commands.engine.LoadCommand;
import com.github.pires.obd.commands.engine.MassAirFlowCommand;
import com.github.pires.obd.commands.engine.OilTempCommand;
import com.github.pires.obd.commands.engine.RPMCommand;
import com.github.pires.obd.commands.engine.RuntimeCommand;
import com.github.pires.obd.commands.engine.ThrottlePositionCommand;
import com.github.pires.obd.commands.fuel.AirFuelRatioCommand;
import com.github.pires.obd.commands.fuel.ConsumptionRateCommand;
import com.github.pires.obd.commands.fuel.FindFuelTypeCommand;
import com.github.pires.obd.commands.fuel.FuelLevelCommand;
import com.github.pires.obd.commands.fuel.WidebandAirFuelRatioCommand;
import com.github.pires.obd.commands.pressure.BarometricPressureCommand;
import com.github.pires.obd.commands.pressure.FuelPressureCommand;
import com.github.pires.obd.commands.pressure.FuelRailPressureCommand;
import com.github.pires.obd.commands.pressure.IntakeManifoldPressureCommand;
import com.github.pires.obd.commands.temperature.AirIntakeTemperatureCommand;
import com.github.pires.obd.commands.temperature.AmbientAirTemperatureCommand;
import com.github.pires.obd.commands.temperature.EngineCoolantTemperatureCommand;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import ru.zenrenix.www.EverySecTimer;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.interfaces.ResultListener;
import ru.zenrenix.www.utils.Logger;

/**
 * The OBD listener receives onResult(code, value) with one of the codes below; value is null for
 * status codes and OBD_CLEAR, and an ObdCommandJob for OBD_JOB and OBD_ERROR.
 */
public class OBDManager implements ObdProgressListener {
    public static final int STATUS_BLUETOOTH_CONNECTED = 0;
    public static final int STATUS_BLUETOOTH_ERROR_CONNECTED = 1;
    public static final int STATUS_BLUETOOTH_OK = 2;
    public static final int STATUS_BLUETOOTH_CONNECTING = 3;
    public static final int STATUS_BLUETOOTH_DISABLED = 4;

    public static final int STATUS_OBD_DATA = 10;
    public static final int STATUS_OBD_DISCONNECTED = 11;
    public static final int OBD_JOB = 20;
    public static final int OBD_CLEAR = 21;
    private static final int OBD_ERROR = 22;

    private static final String OBD_ADDRESS_DEVICE = "address_device";
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile OBDManager instance;
    private static ResultListener speedListener;
    /**
     * Static so isConnect() can read them without an instance; isServiceBound follows bind and
     * unbind, isSuccessConnect follows the state of the last reported job.
     */
    private static boolean isServiceBound;
    private static boolean isSuccessConnect;
    /**
     * When true, the next batch also carries the static commands; setObdListener sets it again so
     * a new listener receives them.
     */
    private boolean isNeedGetStaticData = true;
    private ResultListener obdListener;
    private AbstractGatewayService service;
    private Application application;

    /**
     * Latest job per command name, cleared after each batch is queued and replayed to a listener
     * that attaches mid-session.
     */
    private HashMap<String, ObdCommandJob> commandResult = new HashMap<>();
    /**
     * True selects the real gateway service and Bluetooth status reports, false the mock service.
     */
    private boolean preRequisites = true;
    /**
     * True between bindService and onServiceConnected, so doUnbindService can drop a bind that has
     * not connected yet.
     */
    private boolean isBindPending;
    private Handler queueHandler;
    private ServiceConnection serviceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            isBindPending = false;
            isServiceBound = true;
            service = ((AbstractGatewayService.AbstractGatewayServiceBinder) binder).getService();
            // The listener is registered before startService so updates from the very first jobs
            // reach stateUpdate.
            service.setUpdateListener(OBDManager.this);
            try {
                service.startService(Preferences.getString(OBD_ADDRESS_DEVICE, ""));
                if (preRequisites) {
                    sendStatusBluetooth(STATUS_BLUETOOTH_CONNECTED);
                }
            } catch (IOException ioe) {
                Logger.error("Failure Starting live data");
                // A failed start reports the connect error and releases the binding at once.
                sendStatusBluetooth(STATUS_BLUETOOTH_ERROR_CONNECTED);
                doUnbindService();
            }
        }

        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            isServiceBound = false;
        }
    };

    /**
     * Reschedules itself until stopLiveData() is called, even when no service is bound; a new
     * batch is queued only once the previous one has drained.
     */
    private final Runnable mQueueCommands = new Runnable() {
        @Override
        public void run() {
            if (service != null && service.isRunning() && service.queueEmpty()) {
                queueCommands();
                // Cached results are dropped right after queueing, so commandResult only holds
                // answers to the batch now in flight.
                commandResult.clear();
            }
            // The setting is in seconds: a value of 5 gives a delay of 5000 ms.
            queueHandler.postDelayed(mQueueCommands, ServerSettings.getObdiiUpdatePeriod() * 1000L);
        }
    };

    private int lastSpeed = 0;
    /**
     * Each tick stops the timer once no speed listener is set or isUseOnBoardForTaximeter is off;
     * updateSpeed starts it again when a speed arrives.
     */
    private EverySecTimer sendSpeedTimer = new EverySecTimer(15000) {
        @Override
        public void onTick() {
            if (speedListener == null || !ServerSettings.getDistDetermination().isUseOnBoardForTaximeter()) {
                stop();
            }
        }
    };

    /**
     * Last sent statuses, kept so setObdListener can replay them to a listener that attaches
     * later.
     */
    private int lastStatusOBD = STATUS_OBD_DISCONNECTED;
    private int lastStatusBluetooth = STATUS_BLUETOOTH_DISABLED;

    private OBDManager() {
    }

    /**
     * The unlocked read covers the common case; the second read inside the lock stops two threads
     * from both creating an instance.
     */
    public static OBDManager getInstance() {
        OBDManager localInstance = instance;
        if (localInstance == null) {
            synchronized (OBDManager.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new OBDManager();
                }
            }
        }
        return localInstance;
    }

    /**
     * Stops polling and unbinds before dropping the singleton, so the next getInstance starts with
     * fresh state.
     */
    public static void destroy() {
        instance.stopLiveData();
        instance = null;
    }

    private void setAddress(final String address) {
        Preferences.setValue(OBD_ADDRESS_DEVICE, address);
    }

    /**
     * Replays the last statuses and every cached job, so a listener attached mid-session gets
     * current data without waiting for the next batch.
     */
    public void setObdListener(ResultListener obdListener) {
        this.obdListener = obdListener;
        isNeedGetStaticData = true;
        if (obdListener != null) {
            sendStatusOBD(lastStatusOBD);
            sendStatusBluetooth(lastStatusBluetooth);
            if (!commandResult.isEmpty()) {
                for (ObdCommandJob command : commandResult.values()) {
                    sendOBDListener(OBD_JOB, command);
                }
            }
        }
    }

    public static void setSpeedListener(ResultListener speedListener) {
        OBDManager.speedListener = speedListener;
    }

    /**
     * RPM and runtime need the OBD listener, speed needs either listener, and the 23 static
     * commands go only into the first batch after the flag was set. With only a speed listener the
     * batch is just SpeedCommand; with no listener it is empty.
     */
    private ArrayList<ObdCommand> getCommands() {
        ArrayList<ObdCommand> cmds = new ArrayList<>();
        if (obdListener != null) {
            cmds.add(new RPMCommand());
            cmds.add(new RuntimeCommand());
        }
        if (obdListener != null || speedListener != null) {
            cmds.add(new SpeedCommand());
        }

        if (obdListener != null && isNeedGetStaticData) {
            // Cleared while building, so the static commands go out once per listener rather than
            // on every tick.
            isNeedGetStaticData = false;
            cmds.add(new ModuleVoltageCommand());
            cmds.add(new EquivalentRatioCommand());
            cmds.add(new DistanceMILOnCommand());
            cmds.add(new DtcNumberCommand());
            cmds.add(new TimingAdvanceCommand());
            cmds.add(new TroubleCodesCommand());
            cmds.add(new VinCommand());
            cmds.add(new LoadCommand());
            cmds.add(new MassAirFlowCommand());
            cmds.add(new ThrottlePositionCommand());
            cmds.add(new FindFuelTypeCommand());
            cmds.add(new ConsumptionRateCommand());
            cmds.add(new FuelLevelCommand());
            cmds.add(new AirFuelRatioCommand());
            cmds.add(new WidebandAirFuelRatioCommand());
            cmds.add(new OilTempCommand());
            cmds.add(new BarometricPressureCommand());
            cmds.add(new FuelPressureCommand());
            cmds.add(new FuelRailPressureCommand());
            cmds.add(new IntakeManifoldPressureCommand());
            cmds.add(new AirIntakeTemperatureCommand());
            cmds.add(new AmbientAirTemperatureCommand());
            cmds.add(new EngineCoolantTemperatureCommand());
        }
        return cmds;
    }

    public static boolean isConnect() {
        // True only while bound and while the last reported job was not a broken pipe.
        return isServiceBound && isSuccessConnect;
    }

    @Override
    public void stateUpdate(final ObdCommandJob job) {
        if (job.getState().equals(ObdCommandJob.ObdCommandJobState.EXECUTION_ERROR)) {
            // An execution error is forwarded as OBD_ERROR only when the command holds a raw
            // result to show.
            if (job.getCommand().getResult() != null && isServiceBound)
                sendOBDListener(OBD_ERROR, job);
        } else if (job.getState().equals(ObdCommandJob.ObdCommandJobState.BROKEN_PIPE)) {
            isSuccessConnect = false;
            if (isServiceBound) {
                stopLiveData();
            }
        } else {
            isSuccessConnect = true;
        }
        String s = job.getCommand().getFormattedResult();
        // Only a non-empty formatted result counts as data, so only such a result raises
        // STATUS_OBD_DATA and reaches the listeners.
        if (isServiceBound && !TextUtils.isEmpty(s)) {
            sendStatusOBD(STATUS_OBD_DATA);
            sendOBDListener(OBD_JOB, job);
            if (job.getCommand() instanceof SpeedCommand) {
                updateSpeed(job);
            }
        }
        String commandName = job.getCommand().getName();
        // Keyed by name, so a newer job for the same command replaces the older one.
        commandResult.put(commandName, job);
    }

    private void updateSpeed(ObdCommandJob job) {
        if (speedListener != null) {
            SpeedCommand speedCommand = (SpeedCommand) job.getCommand();
            // Each new metric speed is sent with code 0, and the watchdog timer is started if it
            // is not already running.
            lastSpeed = speedCommand.getMetricSpeed();
            speedListener.onResult(0, lastSpeed);

            if (!sendSpeedTimer.isLaunched())
                sendSpeedTimer.start();
        }
    }

    private void doBindService() {
        // Skips when already bound or before startLiveData has supplied an application.
        if (isServiceBound || application == null) return;
        isBindPending = true;
        if (preRequisites) {
            sendStatusBluetooth(STATUS_BLUETOOTH_CONNECTING);
            isSuccessConnect = false;
            Intent serviceIntent = new Intent(application, ObdGatewayService.class);
            application.bindService(serviceIntent, serviceConn, Context.BIND_AUTO_CREATE);
        } else {
            sendStatusBluetooth(STATUS_BLUETOOTH_DISABLED);
            isSuccessConnect = false;
            Intent serviceIntent = new Intent(application, MockObdGatewayService.class);
            application.bindService(serviceIntent, serviceConn, Context.BIND_AUTO_CREATE);
        }
    }

    private void doUnbindService() {
        // A bind was requested but has not connected yet: unbinding here drops it, so
        // onServiceConnected does not start the service after a stop.
        if (!isServiceBound && isBindPending && application != null) {
            application.unbindService(serviceConn);
            isBindPending = false;
        }
        if (isServiceBound) {
            // Only a running service is stopped; the unbind and the DISCONNECTED status happen
            // either way.
            if (service.isRunning()) {
                service.stopService();
                if (preRequisites)
                    sendStatusBluetooth(STATUS_BLUETOOTH_OK);
            }
            if (application != null) {
                application.unbindService(serviceConn);
            }
            isServiceBound = false;
            sendStatusOBD(STATUS_OBD_DISCONNECTED);
        }
    }

    public void startLiveData(Application application, final String address) {
        // The address goes to Preferences first because onServiceConnected reads it from there,
        // not from this argument.
        setAddress(address);
        startLiveData(application);
    }

    private void startLiveData(Application application) {
        isSuccessConnect = false;
        this.application = application;
        // OBD_CLEAR goes out with a null value before binding, ahead of any result from the new
        // session.
        sendOBDListener(OBD_CLEAR, null);
        doBindService();
        // Restarts the single polling loop, so repeated starts do not add loops.
        if (queueHandler == null) queueHandler = new Handler();
        queueHandler.removeCallbacks(mQueueCommands);
        queueHandler.post(mQueueCommands);
    }

    public void stopLiveData() {
        // Removing the callback ends the self-rescheduling loop; without it, ticks would keep
        // running after the service is gone.
        if (queueHandler != null) queueHandler.removeCallbacks(mQueueCommands);
        doUnbindService();
    }

    private void queueCommands() {
        if (isServiceBound) {
            // Each command gets a fresh job in state NEW; nothing is queued while unbound.
            for (ObdCommand command : getCommands()) {
                service.queueJob(new ObdCommandJob(command));
            }
        }
    }

    private void sendStatusOBD(final int status) {
        lastStatusOBD = status;
        sendOBDListener(status, null);
    }

    private void sendStatusBluetooth(final int status) {
        lastStatusBluetooth = status;
        sendOBDListener(status, null);
    }

    private void sendOBDListener(final int status, final Object value) {
        // Drops every message while no OBD listener is set, but the status senders above have
        // already recorded the status for a later replay.
        if (obdListener != null)
            obdListener.onResult(status, value);
    }
}
