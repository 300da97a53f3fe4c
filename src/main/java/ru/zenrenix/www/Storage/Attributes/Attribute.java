/*
 * Describes one configurable attribute: its display name and translations, colour, value type with
 * numeric and enum constraints, and a current value kept as a string. Helpers derive a localized
 * name, a readable text colour, the default numeric value, enum labels and formatted dates. copy
 * builds a fresh instance with a new current value, and readResolve routes deserialization through
 * it so the transient formatters exist again after loading.
 */
package ru.zenrenix.www.Storage.Attributes;

import android.graphics.Color;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ru.zenrenix.www.core.presentation.extensions.DateExtensionsKt;
import ru.zenrenix.www.misc.Enums;

public class Attribute implements Serializable {

    /**
     * Transient because DateTimeFormatter is not Serializable; only the constructor sets these.
     */
    private transient DateTimeFormatter dateFormatter;
    private transient DateTimeFormatter dateTimeFormatter;
    private transient DateTimeFormatter dateTimeSecondFormatter;
    private final String DATE_PATTERN = "dd.MM.yyyy";
    private final String DATE_TIME_PATTERN = "dd.MM.yyyy HH:mm";
    private final String DATE_TIME_SECONDS_PATTERN = "dd.MM.yyyy HH:mm:ss";

    public Attribute() {
        dateFormatter = DateTimeFormatter.ofPattern(DATE_PATTERN);
        dateTimeFormatter = DateTimeFormatter.ofPattern(DATE_TIME_PATTERN);
        dateTimeSecondFormatter = DateTimeFormatter.ofPattern(DATE_TIME_SECONDS_PATTERN);
    }

    public String name = "";	//Название параметра
    public Map<String, String> nameTranslations = new HashMap<String, String>();	//Переводы названия параметра
    public float sum;	//Сумма данного параметра
    public float percent;	//% с заказа по данному параметру.
    public String shortName;	//Сокращенное наименование
    public int rgbColor;	//Цвет
    public String curValue;	//current value
    public boolean isGlobal;
    public boolean isHidden;
    public int valueType;	// тип значений параметра
    public int typeNumFracLen;	// число знаков после запятой
    public float typeNumIncrement;	// шаг изменения значения
    public float typeNumMinValue;	// минимальное значение
    public float typeNumMaxValue;	// максимальное значение
    public int typeStrMaxLen;	// максимальная длина строки
    public ArrayList<Float> typeNumListValues = new ArrayList<>();	// список числовых значений
    public ArrayList<ru.zenrenix.www.Storage.Attributes.AttributeField> typeEnumValues = new ArrayList<>();	// список индексов и значений перечисления
    public int id;	// id параметра
    public boolean isShowSeconds;
    public boolean isDateTime;

    /**
     * Falls back to name when no translation is mapped for the code, including when the map is
     * empty.
     */
    public String getName(String lanCode) {
        return nameTranslations.get(lanCode) != null ? nameTranslations.get(lanCode) : name;
    }

    public boolean isExistShortName() {
        return shortName != null && !"".equals(shortName);
    }

    /**
     * Weighs the low, middle and high bytes by 290, 587 and 123 on a 0..255000 scale; e.g.
     * 0xFFFFFF gives 255000, at least 130000, so black text, while 0x000000 gives 0, so white.
     */
    public int getTextColor() {
        return ((rgbColor & 0xFF) * 290 + ((rgbColor >> 8) & 0xFF) * 587 + ((rgbColor >> 16) & 0xFF) * 123 >= 130000) ? Color.BLACK : Color.WHITE;
    }

    public int getBackgroundColor() {
        // The low byte goes to the red channel and the high byte to blue, matching the byte order
        // getTextColor weighs.
        return Color.rgb((rgbColor & 0xFF), ((rgbColor >> 8) & 0xFF), ((rgbColor >> 16) & 0xFF));
    }


    // возвращает ближайшее к нулю значение (может быть не только ноль, но и отрицательное)
    public float getDefNumValue() {
        // Examples: min 2, max 5 gives 2; min -5, max -2 gives -2; min -3, max 4 falls through to
        // 0.
        if (typeNumMinValue >= 0 && typeNumMaxValue >= 0)
            //ближайшее значение - минимум
            return Math.min(typeNumMinValue, typeNumMaxValue);

        if (typeNumMinValue < 0 && typeNumMaxValue < 0)
            //ближайшее значение - максимум
            return Math.max(typeNumMinValue, typeNumMaxValue);

        //0 лежит между min и max
        return 0.0f;
    }


    /**
     * Linear scan returning the first entry whose index matches, or an empty string when none
     * does.
     */
    public String getEnumValue(int ind) {
        for (AttributeField enumValue : typeEnumValues) {
            if (enumValue.getAttrIndex() == ind) {
                return enumValue.getStrValue();
            }
        }
        return "";
    }

    public String getDateStringValue(double value) {
        // The value is read as epoch seconds and truncated to a whole number before conversion.
        LocalDateTime localDateTime = DateExtensionsKt.epochSecondToLocalDateTime((long) value);

        // The choice follows valueType, not the isDateTime field; date-time types add seconds only
        // when isShowSeconds is set.
        if (Enums.AttrValueTypeEnum.value(valueType).isDateTime()) {
            return (isShowSeconds)
                    ? localDateTime.format(dateTimeSecondFormatter)
                    : localDateTime.format(dateTimeFormatter);
        } else {
            return localDateTime.format(dateFormatter);
        }
    }

    public Attribute copy(String curValue) {
        ru.zenrenix.www.Storage.Attributes.Attribute copyAttribute = new ru.zenrenix.www.Storage.Attributes.Attribute();

        copyAttribute.id = this.id;
        copyAttribute.name = this.name;
        // New map and list containers, but typeNumListValues and typeEnumValues hold the same
        // element objects as the source.
        copyAttribute.nameTranslations = new HashMap<String, String>(this.nameTranslations);
        copyAttribute.sum = this.sum;
        copyAttribute.percent = this.percent;
        copyAttribute.shortName = this.shortName;
        copyAttribute.rgbColor = this.rgbColor;
        copyAttribute.curValue = curValue;
        copyAttribute.isGlobal = this.isGlobal;
        copyAttribute.isHidden = this.isHidden;
        copyAttribute.valueType = this.valueType;
        copyAttribute.typeNumFracLen = this.typeNumFracLen;
        copyAttribute.typeNumIncrement = this.typeNumIncrement;
        copyAttribute.typeNumMinValue = this.typeNumMinValue;
        copyAttribute.typeNumMaxValue = this.typeNumMaxValue;
        copyAttribute.typeStrMaxLen = this.typeStrMaxLen;
        copyAttribute.typeNumListValues.addAll(this.typeNumListValues);
        copyAttribute.typeEnumValues.addAll(this.typeEnumValues);
        copyAttribute.isShowSeconds = this.isShowSeconds;
        copyAttribute.isDateTime = this.isDateTime;

        return copyAttribute;
    }

    /**
     * A saved attribute comes back through copy(), which builds its formatters.
     */
    private Object readResolve() {
        // The current value is carried over by passing it to copy.
        return copy(curValue);
    }
}
