package ru.zenrenix.www.PayGate;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "meta" object of a pay gate payment reply: how a payment waiting for confirmation is to be
 * confirmed, and the page to open for a web form.
 */
public class MetaData implements Serializable {
    public ConfirmationTypeEnum confirmation = ConfirmationTypeEnum.WebForm;
    public String confirmationPath = "";

    public static MetaData parse(final JSONObject meta) throws JSONException {
        MetaData metaData = new MetaData();
        if (!meta.isNull("confirmation")) {
            metaData.confirmation = ConfirmationTypeEnum.parse(meta.getString("confirmation"));
        }
        if (!meta.isNull("confirmation_path")) {
            metaData.confirmationPath = meta.getString("confirmation_path");
        }
        return metaData;
    }
}
