/*
 * Wraps one OBD command as a queued job with a lifecycle state and turns its outcome into display
 * text. OBDManager creates jobs in state NEW, and the state then moves through ObdCommandJobState.
 * getCommandDescription builds a two-part Spannable: a localized label found through getCMDId and
 * CommandDescriptions, then the result picked by getFormattedResult.
 */
package ru.zenrenix.www.obdii;

import android.content.Context;
import android.text.Spannable;

import com.github.pires.obd.commands.ObdCommand;
import com.github.pires.obd.commands.SpeedCommand;
import com.github.pires.obd.enums.AvailableCommandNames;

import ru.zenrenix.www.R;
import ru.zenrenix.www.TwoTypesText;

public class ObdCommandJob {
    /**
     * Boxed, so it stays null until setId assigns a value.
     */
    private Long id;
    private ObdCommandJobState state;
    private ObdCommand command;

    ObdCommandJob(ObdCommand command) {
        this.command = command;
        this.state = ObdCommandJobState.NEW;
    }

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    ObdCommand getCommand() {
        return command;
    }

    public ObdCommandJobState getState() {
        return state;
    }

    public void setState(final ObdCommandJobState state) {
        this.state = state;
    }

    public Spannable getCommandDescription(final Context context) {
        // The label comes from the constant name that getCMDId returns; the result follows on its
        // own line after it.
        String description = CommandDescriptions.getValueByCommandName(context, getCMDId());
        String res = getFormattedResult(context);
        TwoTypesText text = new TwoTypesText(context);
        text.addFirstWithColon(description);
        text.addSecond("\n" + res);
        return text.getSpannable();
    }

    private String getFormattedResult(final Context context) {
        // State takes precedence over command type: an execution error shows the raw result, and
        // an unsupported command shows the no-support text. Only after those checks does a speed
        // command get its km/h format. Example: a metric speed of 60 is passed as 60.0f into
        // s_km_h.
        if (getState().equals(ObdCommandJob.ObdCommandJobState.EXECUTION_ERROR)) {
            return getCommand().getResult();
        } else if (getState().equals(ObdCommandJob.ObdCommandJobState.NOT_SUPPORTED)) {
            return context.getString(R.string.status_obd_no_support);
        } else if (command instanceof SpeedCommand) {
            return context.getString(R.string.s_km_h, (float) ((SpeedCommand) command).getMetricSpeed());
        } else {
            return command.getFormattedResult();
        }
    }

    public String getCMDId() {
        // Maps the command's name to the matching AvailableCommandNames constant name; a name with
        // no match is returned unchanged.
        String commandName = getCommand().getName();
        AvailableCommandNames[] availableCommandNames = AvailableCommandNames.values();
        for (AvailableCommandNames availableCommandName : availableCommandNames) {
            if (availableCommandName.getValue().equals(commandName)) {
                return availableCommandName.name();
            }
        }
        return commandName;
    }

    /**
     * Entries are matched by constant name against getCMDId, so an entry needs exactly the
     * AvailableCommandNames constant name to get its label.
     */
    private enum CommandDescriptions {
        AIR_INTAKE_TEMP(R.string.OBD_CMD_AIR_INTAKE_TEMP),
        AMBIENT_AIR_TEMP(R.string.OBD_CMD_AMBIENT_AIR_TEMP),
        ENGINE_COOLANT_TEMP(R.string.OBD_CMD_ENGINE_COOLANT_TEMP),
        BAROMETRIC_PRESSURE(R.string.OBD_CMD_BAROMETRIC_PRESSURE),
        FUEL_PRESSURE(R.string.OBD_CMD_FUEL_PRESSURE),
        INTAKE_MANIFOLD_PRESSURE(R.string.OBD_CMD_INTAKE_MANIFOLD_PRESSURE),
        ENGINE_LOAD(R.string.OBD_CMD_ENGINE_LOAD),
        ENGINE_RUNTIME(R.string.OBD_CMD_ENGINE_RUNTIME),
        ENGINE_RPM(R.string.OBD_CMD_ENGINE_RPM),
        SPEED(R.string.OBD_CMD_SPEED),
        MAF(R.string.OBD_CMD_MAF),
        THROTTLE_POS(R.string.OBD_CMD_THROTTLE_POS),
        TROUBLE_CODES(R.string.OBD_CMD_TROUBLE_CODES),
        PENDING_TROUBLE_CODES(R.string.OBD_CMD_PENDING_TROUBLE_CODES),
        PERMANENT_TROUBLE_CODES(R.string.OBD_CMD_PERMANENT_TROUBLE_CODES),
        FUEL_LEVEL(R.string.OBD_CMD_FUEL_LEVEL),
        FUEL_TYPE(R.string.OBD_CMD_FUEL_TYPE),
        FUEL_CONSUMPTION_RATE(R.string.OBD_CMD_FUEL_CONSUMPTION_RATE),
        TIMING_ADVANCE(R.string.OBD_CMD_TIMING_ADVANCE),
        DTC_NUMBER(R.string.OBD_CMD_DTC_NUMBER),
        EQUIV_RATIO(R.string.OBD_CMD_EQUIV_RATIO),
        DISTANCE_TRAVELED_AFTER_CODES_CLEARED(R.string.OBD_CMD_DISTANCE_TRAVELED_AFTER_CODES_CLEARED),
        CONTROL_MODULE_VOLTAGE(R.string.OBD_CMD_CONTROL_MODULE_VOLTAGE),
        ENGINE_FUEL_RATE(R.string.OBD_CMD_ENGINE_FUEL_RATE),
        FUEL_RAIL_PRESSURE(R.string.OBD_CMD_FUEL_RAIL_PRESSURE),
        VIN(R.string.OBD_CMD_VIN),
        DISTANCE_TRAVELED_MIL_ON(R.string.OBD_CMD_DISTANCE_TRAVELED_MIL_ON),
        TIME_TRAVELED_MIL_ON(R.string.OBD_CMD_TIME_TRAVELED_MIL_ON),
        TIME_SINCE_TC_CLEARED(R.string.OBD_CMD_TIME_SINCE_TC_CLEARED),
        REL_THROTTLE_POS(R.string.OBD_CMD_REL_THROTTLE_POS),
        ABS_LOAD(R.string.OBD_CMD_ABS_LOAD),
        ENGINE_OIL_TEMP(R.string.OBD_CMD_ENGINE_OIL_TEMP),
        AIR_FUEL_RATIO(R.string.OBD_CMD_AIR_FUEL_RATIO),
        WIDEBAND_AIR_FUEL_RATIO(R.string.OBD_CMD_WIDEBAND_AIR_FUEL_RATIO),
        DESCRIBE_PROTOCOL(R.string.OBD_CMD_DESCRIBE_PROTOCOL),
        DESCRIBE_PROTOCOL_NUMBER(R.string.OBD_CMD_DESCRIBE_PROTOCOL_NUMBER),
        IGNITION_MONITOR(R.string.OBD_CMD_IGNITION_MONITOR);

        private final int description;

        CommandDescriptions(int description) {
            this.description = description;
        }

        private int getValue() {
            return description;
        }

        public static String getValueByCommandName(final Context context, final String name) {
            // Linear scan. Example: a name that getCMDId maps to "SPEED" resolves to the
            // OBD_CMD_SPEED string. With no match, the raw name itself becomes the label, so an
            // unlisted command still shows text.
            for (CommandDescriptions f : CommandDescriptions.values()) {
                if (f.name().equals(name)) {
                    return context.getString(f.getValue());
                }
            }
            return name;
        }
    }

    /**
     * OBDManager.stateUpdate treats only EXECUTION_ERROR and BROKEN_PIPE as errors, so
     * NOT_SUPPORTED or QUEUE_ERROR still mark the link as working; getFormattedResult gives
     * NOT_SUPPORTED its own text.
     */
    enum ObdCommandJobState {
        NEW,
        RUNNING,
        FINISHED,
        EXECUTION_ERROR,
        BROKEN_PIPE,
        QUEUE_ERROR,
        NOT_SUPPORTED
    }
}
