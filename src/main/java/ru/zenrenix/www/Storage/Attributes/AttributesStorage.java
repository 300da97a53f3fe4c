/*
 * Owns the app-wide attribute state: versioned definitions, global attribute values, and per-car
 * copies of definitions filled with values reported for the car. The single shared instance first
 * restores definitions and global values from serialized files, then subscribes to network streams
 * handled on the Android main thread. New definitions are converted, sorted, merged with the
 * latest car values and saved; new car values trigger the same merge, and each rebuilt car list
 * goes to carAttributesSubject. The getGlobalAttribute methods read a value from the stored global
 * set or a caller's order set and convert it by the definition's type.
 */
package ru.zenrenix.www.Storage.Attributes;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.R;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.core.data.network.attribute.AttributeEnumResponse;
import ru.zenrenix.www.core.data.network.attribute.AttributeResponse;
import ru.zenrenix.www.core.data.network.attribute.AttributeTypeResponse;
import ru.zenrenix.www.core.data.network.attribute.AttributesResponse;
import ru.zenrenix.www.core.data.network.carattribute.CarAttributeResponse;
import ru.zenrenix.www.core.data.network.carattribute.CarAttributes;
import ru.zenrenix.www.core.presentation.extensions.DateExtensionsKt;
import static ru.zenrenix.www.core.presentation.utils.BgrColorUtilsKt.bgrColorToRgbColor;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.utils.Utils;

public class AttributesStorage {
        /**
         * Serialized form of Attributes.dat; its field names and types belong to that format, and
         * with no declared serialVersionUID, changing the class can make existing files
         * unreadable, which load then swallows.
         */
        private static class AttributesStructure implements Serializable {

            ArrayList<ru.zenrenix.www.Storage.Attributes.Attribute> list;
            int attributesVersion;
        }

    private Attributes attributes;
    private GlobalAttributes globalAttributes;
    private Attributes carAttributes;
    private CarAttributes remoteCarAttributesValues;
    private final String DATE_PATTERN = "dd.MM.yyyy";
    private final String DATE_TIME_PATTERN = "dd.MM.yyyy HH:mm";
    private final String DATE_TIME_SECONDS_PATTERN = "dd.MM.yyyy HH:mm:ss";
    /**
     * DateTimeFormatter is immutable, so these can be shared by every call.
     */
    private final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(DATE_PATTERN);
    private final DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern(DATE_TIME_PATTERN);
    private final DateTimeFormatter dateTimeSecondFormatter = DateTimeFormatter.ofPattern(DATE_TIME_SECONDS_PATTERN);

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private volatile static AttributesStorage instance;
    private boolean needShowAtributesBeforeShift = false;

    /**
     * A BehaviorSubject replays the most recent car list to each new subscriber.
     */
    public BehaviorSubject<Attributes> carAttributesSubject = BehaviorSubject.create();

    Disposable globalAttrDisp;
    Disposable remoteCarAttributesDisposable;
    Disposable needShowAtributesDisposable;
    Disposable attributesVersionDisposable;
    Disposable attributesDisposable;

    private AttributesStorage() {
        // Runs before any subscription is made, so the stored version is in place when the first
        // version comparison arrives.
        load();

        globalAttrDisp = Network.getInstance().globalAttributeSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(globalAttributeAttributeWrapper -> {
                            // A failed response leaves the current global values untouched; a
                            // successful one replaces them, keeping only list items that are
                            // GlobalAttribute instances.
                            if (globalAttributeAttributeWrapper.getSuccess()) {
                                if (globalAttributes != null) {
                                    globalAttributes.clear();
                                } else {
                                    globalAttributes = new GlobalAttributes();
                                }

                                if (globalAttributeAttributeWrapper.getList() != null) {
                                    for (Object o : globalAttributeAttributeWrapper.getList()) {
                                        if (o instanceof GlobalAttribute) {
                                            globalAttributes.add((GlobalAttribute) o);
                                        }
                                    }
                                    // Saved only when the response carries a list.
                                    saveGlobalAttributes(globalAttributes);
                                }
                            }
                        }
                );

        remoteCarAttributesDisposable = Network.getInstance().getCarAttributeNetwork().observeCarAttributes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(remoteCarAttributesValues -> {
                    this.remoteCarAttributesValues = remoteCarAttributesValues;
                    // Each new set of car values rebuilds the car copies, which does nothing until
                    // definitions exist too.
                    updateCarAttributes();
                });

        needShowAtributesDisposable = Network.getInstance()
                .getCarAttributeNetwork()
                .observeAttributesBeforeShift()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attributesBeforeShift -> {
                    // Only the first component of the emitted value is kept.
                    needShowAtributesBeforeShift = attributesBeforeShift.component1();
                });

        attributesVersionDisposable = Network.getInstance().getAttributeNetwork().observeAttributesVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // getVersion is 0 while no definitions are loaded, so any reported version
                    // other than 0 triggers the request.
                    if (getVersion() != integer) {
                        Network.getInstance().sendOrderParamsReq();
                    }
                });

        attributesDisposable = Network.getInstance().getAttributeNetwork().observeAttributes()
                .filter(response -> response.getVersion() > 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> setAttributes(toAttributes(response)));
    }

    public static AttributesStorage getInstance() {
        // The unsynchronized check skips the lock after the first creation; the second check stops
        // two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (AttributesStorage.class) {
                if (instance == null) {
                    instance = new AttributesStorage();
                }
            }
        }

        return instance;
    }

    public int getVersion() {
        return (attributes != null) ? attributes.getVersion() : 0;
    }

    public ru.zenrenix.www.Storage.Attributes.Attribute getAttributeById(int id) {
        return (attributes != null) ? attributes.getById(id) : null;
    }

    public ru.zenrenix.www.Storage.Attributes.Attribute getAttributeByInd(int ind) {
        // Null for out-of-range indices instead of letting ArrayList throw.
        return (attributes == null || ind < 0 || ind >= attributes.size()) ? null : attributes.get(ind);
    }

    /**
     * Returns 0 when the definition is unknown, when an order value is requested but
     * orderAttributes is null, or when no value exists. Bool maps to 1 or 0; Num, NumList and Enum
     * are rounded with Math.round, so 2.5 gives 3 and -2.5 gives -2; other types give 0.
     */
    public int getGlobalAttributeInt(int id, boolean isOrderAttr, GlobalAttributes orderAttributes) {
        Attribute attribute = getAttributeById(id);
        if (attribute == null) return 0;

        GlobalAttribute globalAttribute;
        if (isOrderAttr) {
            if (orderAttributes == null) {
                return 0;
            }
            globalAttribute = orderAttributes.getById(id);
        } else {
            globalAttribute = getGlobalAttributeById(id);
        }
        if (globalAttribute == null) return 0;

        switch (Enums.AttrValueTypeEnum.value(attribute.valueType)) {
            case Bool:
                return (globalAttribute.getBoolValue()) ? 1 : 0;
            case Num:
            case NumList:
            case Enum:
                return Math.round(globalAttribute.getFloatValue());
            default:
                return 0;
        }
    }

    /**
     * Unlike the int variant, a missing value falls back to a default per type: 0 for Enum, the
     * first list entry (or 0 for an empty list) for NumList, and getDefNumValue for Num, e.g. min
     * 1, max 10 gives 1.
     */
    public float getGlobalAttributeFloat(int id, boolean isOrderAttr, GlobalAttributes orderAttributes) {
        Attribute attribute = getAttributeById(id);
        if (attribute == null) return 0;

        GlobalAttribute globalAttribute;
        if (isOrderAttr) {
            if (orderAttributes == null) {
                return 0;
            }
            globalAttribute = orderAttributes.getById(id);
        } else {
            globalAttribute = getGlobalAttributeById(id);
        }

        switch (Enums.AttrValueTypeEnum.value(attribute.valueType)) {
            case Enum:
                //проверка на существование значения с переданным индексом
                return (globalAttribute != null) ? globalAttribute.getFloatValue() : 0;
            case NumList:
                if (globalAttribute == null) {
                    return (attribute.typeNumListValues.size() > 0) ? (float) attribute.typeNumListValues.get(0) : 0;
                } else {
                    return globalAttribute.getFloatValue();
                }
            case Num:
                return (globalAttribute == null) ? attribute.getDefNumValue() : globalAttribute.getFloatValue();
            default:
                return 0;
        }
    }

    public float getGlobalAttributeFloatByIndex(int index, GlobalAttributes orderAttributes) {
        if (orderAttributes == null) {
            return 0;
        }

        // The order set turns the index into an id, and the value is then read from that same set.
        int id = orderAttributes.getIdByIndex(index);
        return getGlobalAttributeFloat(id, true, orderAttributes);
    }

    /**
     * Returns an empty string for an unknown definition, a missing order set or value, or an Enum
     * index without a label.
     */
    public String getGlobalAttributeString(int id, boolean isOrderAttr, GlobalAttributes orderAttributes) {
        Attribute attribute = getAttributeById(id);
        if (attribute == null) return "";

        GlobalAttribute globalAttribute;
        if (isOrderAttr) {
            if (orderAttributes == null) {
                return "";
            }
            globalAttribute = orderAttributes.getById(id);
        } else {
            globalAttribute = getGlobalAttributeById(id);
        }
        if (globalAttribute == null) return "";

        switch (Enums.AttrValueTypeEnum.value(attribute.valueType)) {
            case Str:
                return globalAttribute.getStrValue();
            case Date:
                // Number values are taken as epoch seconds and truncated to long before
                // formatting.
                return DateExtensionsKt.epochSecondToLocalDateTime((long) globalAttribute.getNumberValueCommon()).format(dateFormatter);
            case DateTime:
                return (attribute.isShowSeconds)
                    ? DateExtensionsKt.epochSecondToLocalDateTime((long) globalAttribute.getNumberValueCommon()).format(dateTimeSecondFormatter)
                    : DateExtensionsKt.epochSecondToLocalDateTime((long) globalAttribute.getNumberValueCommon()).format(dateTimeFormatter);
            case Enum:
                for (AttributeField enumValue : attribute.typeEnumValues) {
                    // The stored float is truncated to an int index, so 2.0 and 2.9 both look up
                    // index 2.
                    if (enumValue.getAttrIndex() == (int)globalAttribute.getFloatValue()) {
                        return enumValue.getStrValue();
                    }
                }
                return "";
            default:
                return "";
        }
    }

    public GlobalAttribute getGlobalAttributeById(int id) {
        return (globalAttributes != null) ? globalAttributes.getById(id) : null;
    }

    /**
     * Order matters: the list is sorted before it is stored and copied, the car copies are rebuilt
     * from the new definitions, the return attribute is chosen among them, and only then is
     * everything saved. A null argument fails at sort.
     */
    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
        this.attributes.sort();
        updateCarAttributes();
        setReturnAttribute();
        save();
    }

    /**
     * The definitions as UNI_EXTRA_ORDER_PARAMS sends them; the type codes are those of
     * AttrValueTypeEnum, in the order of AttributeTypeResponse.
     */
    private static Attributes toAttributes(AttributesResponse response) {
        Attributes list = new Attributes();
        list.setVersion(response.getVersion());
        for (AttributeResponse a : response.getAttributes()) {
            Attribute attribute = new Attribute();
            attribute.id = a.getCode();
            attribute.name = a.getName();
            // The response's min and max go to sum and percent, while the numeric bounds come from
            // minValue and maxValue.
            attribute.sum = a.getMin();
            attribute.percent = a.getMax();
            attribute.shortName = a.getDefaultColorName();
            attribute.rgbColor = bgrColorToRgbColor(a.getDefaultColor());
            attribute.isHidden = !a.isVisible();
            // Ordinals start at 0 while type codes start at 1, so the first constant becomes code
            // 1.
            attribute.valueType = a.getType().ordinal() + 1;
            attribute.isDateTime = a.getType() == AttributeTypeResponse.DATE_TIME;
            attribute.typeNumFracLen = a.getPrecision();
            // Precision serves both as the number of decimals and as the maximum string length.
            attribute.typeStrMaxLen = a.getPrecision();
            attribute.typeNumIncrement = (float) a.getStep();
            attribute.typeNumMinValue = (float) a.getMinValue();
            attribute.typeNumMaxValue = (float) a.getMaxValue();
            for (Double number : a.getNumbers()) attribute.typeNumListValues.add(number.floatValue());
            for (AttributeEnumResponse e : a.getTypeEnumList()) {
                // Enum entries get empty translation maps, and definitions built here have no name
                // translations either, so getName returns name.
                attribute.typeEnumValues.add(new AttributeField(e.getValue(), e.getName(), new java.util.HashMap<>(), e.getMin(), e.getMax()));
            }
            list.add(attribute);
        }
        return list;
    }

    public boolean getShowAttributesBeforeShift() {
        return needShowAtributesBeforeShift;
    }

    public CarAttributes getRemoteCarAttributesValues() {
        return remoteCarAttributesValues;
    }

    public Attributes getCarAttributes() {
        return carAttributes;
    }

    /**
     * Only the car copy's current value changes; definitions are untouched, nothing is saved and
     * no new list is published.
     */
    public void setDriverAttribute(Attribute attribute) {
        if (carAttributes != null && carAttributes.getById(attribute.id) != null) {
            carAttributes.getById(attribute.id).curValue = attribute.curValue;
        }
    }

    public void updateCarAttributes() {
        // Needs both definitions and car values; until then the car list and the subject keep
        // their previous state.
        if ((attributes != null) && (remoteCarAttributesValues != null)) {
            carAttributes = new Attributes();

            //TODO оптимизировать этот цикл
            for (Attribute attribute : attributes) {
                for (CarAttributeResponse carAttribute : remoteCarAttributesValues) {
                    if (attribute.id == carAttribute.getId()) {
                        Attribute copy = attribute.copy(getAttributeValue(attribute, carAttribute));
                        carAttributes.add(copy);
                    }
                }
            }
            updateCarAttributesSubject();
        }
    }

    public void updateCarAttributesSubject() {
        carAttributesSubject.onNext(carAttributes);
    }

    private String getAttributeValue(Attribute attribute, CarAttributeResponse globalAttribute) {
        // Converts a car value to the string kept in curValue: "true" or "false", Float.toString
        // for numbers (3 becomes "3.0"), the enum label for the truncated index, and for dates the
        // epoch seconds re-expressed as epoch milliseconds.
        if (Enums.AttrValueTypeEnum.value(attribute.valueType).isBool()) {
            return (globalAttribute.getBoolValue()) ? "true":"false";
        } else if (Enums.AttrValueTypeEnum.value(attribute.valueType).isNumOrNumList()) {
            return Float.toString(globalAttribute.getFloatValue());
        } else if (Enums.AttrValueTypeEnum.value(attribute.valueType).isEnum()) {
            return attribute.getEnumValue((int) globalAttribute.getFloatValue());
        } else if (Enums.AttrValueTypeEnum.value(attribute.valueType).isDate()){
            long numberValue = (long) globalAttribute.getNumberValueCommon();

            // A stored 0 means no date and yields an empty string.
            if (numberValue == 0) {
                return "";
            } else {
                LocalDateTime localDateTime = DateExtensionsKt.epochSecondToLocalDateTime(numberValue);
                return Long.toString(DateExtensionsKt.toEpochMilli(localDateTime));
            }
        } else {
            return globalAttribute.getStrValue();
        }
    }

    private void save() {
        AttributesStructure attributesStructure = new AttributesStructure();
        // A plain ArrayList copy is written with the version; each Attribute is rebuilt by its
        // readResolve when read back.
        attributesStructure.list = new ArrayList<>(attributes);
        attributesStructure.attributesVersion = attributes.getVersion();

        Utils.saveFileBySerializable("Attributes.dat", attributesStructure);
    }

    private void saveGlobalAttributes(GlobalAttributes globalAttributes) {
        Utils.saveFileBySerializable("GlobalAttributes.dat", new ArrayList<>(globalAttributes));
    }

    private void setReturnAttribute() {
        // Applies only when the use_coorp flag is set; every attribute whose name matches the
        // home-name string case-insensitively is passed on, so the last match in list order is the
        // one kept.
        if (Core.getBoolean(R.bool.use_coorp) && (attributes != null)) {
            for (Attribute attr : attributes) {
                if (attr.name.equalsIgnoreCase(Core.getString(R.string.s_home_name)))
                    ServerSettings.setReturnHomeAttribute(attr);
            }
        }
    }

    private void load() {
        // Each file is read in its own try block, so a failure with one, including a cast failure,
        // still lets the other load; a failed read leaves the field null.
        try {
            AttributesStructure attributesStructure =
                    (AttributesStructure) Utils.loadFileBySerializable("Attributes.dat");
            if (attributesStructure != null) {
                attributes = new Attributes();
                attributes.addAll(attributesStructure.list);
                attributes.setVersion(attributesStructure.attributesVersion);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            ArrayList<GlobalAttribute> globalAttributeArrayList =
                    (ArrayList<GlobalAttribute>) Utils.loadFileBySerializable("GlobalAttributes.dat");
            if (globalAttributeArrayList != null) {
                globalAttributes = new GlobalAttributes();
                globalAttributes.addAll(globalAttributeArrayList);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        setReturnAttribute();
    }

    /**
     * Clears only the car copies and car values; definitions and global values stay, and
     * subscribers are not notified.
     */
    public void clearAttributes() {
        if (carAttributes != null)
            carAttributes.clear();

        if (remoteCarAttributesValues != null) {
            remoteCarAttributesValues.clear();
        }
    }
}
