/*
 * Maps currency names and amounts to Android raw sound resource ids for speaking money values.
 * Each value-based getter first classifies the number into one of three Russian plural forms
 * through Ending, then picks the matching sound for the currency. Dollar, euro and pound use only
 * a singular and a plural sound. parse turns free-text aliases into a constant and falls back to
 * rub.
 */
package ru.zenrenix.www.media.soundrule;

import ru.zenrenix.www.core.R;

public enum Currency {
    rub,
    tenge,
    som,
    grivna,
    dollar,
    euro,
    pound;

    /**
     * The alias sets share no entry, so the order of checks in parse does not change the result.
     * There is no rub set because rub is the fallback.
     */
    private static final String[] CURRENCY_NAME_TENGE   = {"тг", "тенге", "теңге", "тнг", "тңг", "т", "₸"};
    private static final String[] CURRENCY_NAME_SOM     = {"сом", "сум", "so’m", "сўм"};
    private static final String[] CURRENCY_NAME_GRIVNA  = {"г", "гривна", "грн", "гр", "₴"};
    private static final String[] CURRENCY_NAME_DOLLARS = {"dollar", "d", "$", "usd"};
    private static final String[] CURRENCY_NAME_EURO    = {"euro", "e", "eu", "€", "eur"};
    private static final String[] CURRENCY_NAME_POUND   = {"pd", "pound", "p", "£"};

    /**
     * Возвращает id ресурса со звуком копеек для конкретной валюты и значения
     *
     * @param value значение
     * @return id ресурса со звуком копеек для конкретной валюты и значения
     */
    public int getFractionRaw(int value) {
        Ending e = Ending.parseEnding(value);

        switch (this) {
            case rub:
            case tenge:
            case som:
            case grivna:
                // The four ruble-style currencies share the same kopeck sounds in all three forms.
                if (e.isSingular())
                    return R.raw.cur_kop;
                else if (e.isGen())
                    return R.raw.cur_kop_gen;
                else
                    return R.raw.cur_kop_multi_gen;
            case dollar:
            case euro: {
                // English currencies have one plural sound, so both gen and multy_gen map to it.
                if (e.isSingular())
                    return R.raw.cur_cent;
                else
                    return R.raw.cur_cents;
            }
            case pound: {
                if (e.isSingular())
                    return R.raw.cur_penny;
                else
                    return R.raw.cur_pence;
            }
        }
        // Every constant returns inside the switch above, so this line is reached only to satisfy
        // the compiler.
        return -1;
    }

    /**
     * Возвращает id ресурса со звуком рублей для конкретной валюты и значения
     *
     * @param value значение
     * @return id ресурса со звуком рублей для конкретной валюты и значения
     */
    public int getWholeRaw(int value) {
        Ending e = Ending.parseEnding(value);

        switch (this) {
            case rub:
                if (e.isSingular())
                    return R.raw.cur_rub;
                else if (e.isGen())
                    return R.raw.cur_rub_gen;
                else
                    return R.raw.cur_rub_multi_gen;
            case tenge:
                if (e.isSingular())
                    return R.raw.cur_tenge;
                else if (e.isGen())
                    return R.raw.cur_tenge_gen;
                else
                    return R.raw.cur_tenge_multi_gen;
            case som:
                // Som has a single sound whatever the value.
                return R.raw.cur_som;
            case grivna:
                if (e.isSingular())
                    return R.raw.cur_grivna;
                else if (e.isGen())
                    return R.raw.cur_grivna_gen;
                else
                    return R.raw.cur_grivna_multi_gen;
            case dollar:
                if (e.isSingular())
                    return R.raw.cur_dollar;
                else
                    return R.raw.cur_dollars;
            case euro:
                if (e.isSingular())
                    return R.raw.cur_euro;
                else
                    return R.raw.cur_euros;
            case pound:
                if (e.isSingular())
                    return R.raw.cur_pound;
                else
                    return R.raw.cur_pounds;
        }
        return -1;
    }

    /**
     * Возвращает id ресурса со звуком числа 1000 для конкретной валюты и значения
     *
     * @param value значение
     * @return id ресурса со звуком числа 1000 для конкретной валюты и значения
     */
    public int getN1000Raw(int value) {
        switch (this) {
            case rub:
            case tenge:
            case som:
            case grivna: {
                Ending e = Ending.parseEnding(value);

                if (e.isSingular())
                    return R.raw.n1000;
                else if (e.isGen())
                    return R.raw.n1000_gen;
                else
                    return R.raw.n1000_multi_gen;
            }
            case dollar:
            case euro:
            case pound:
                // One English thousand sound serves every value.
                return R.raw.en_n1000;
        }
        return -1;
    }

    /**
     * Возвращает id ресурса со звуком числа 1 000 000 для конкретной валюты и значения
     *
     * @param value значение
     * @return id ресурса со звуком числа 1 000 000 для конкретной валюты и значения
     */
    public int getN1000000Raw(int value) {
        // Only ruble-style currencies have million sounds; dollar, euro and pound fall through and
        // get -1, which callers must handle.
        switch (this) {
            case rub:
            case tenge:
            case som:
            case grivna:
                Ending e = Ending.parseEnding(value);

                if (e.isSingular())
                    return R.raw.n1000000;
                else if (e.isGen())
                    return R.raw.n1000000_gen;
                else
                    return R.raw.n1000000_multi_gen;
        }
        return -1;
    }

    public boolean isEn() {
        return this.equals(dollar) || this.equals(euro) || this.equals(pound);
    }

    /**
     * Парсить значение валюты по алиасам и сокращениям в соответствующие валюты
     * @param currency строковое представление валюты
     * @return полученная валюта
     */
    public static Currency parse(String currency) {
        // Null, empty or whitespace-only input yields rub.
        if (currency != null && !currency.trim().isEmpty()) {
            // Dots, commas and hyphens are removed before matching, so "Грн." becomes "грн" and
            // matches grivna.
            currency = currency.replaceAll("\\.", "");
            currency = currency.replaceAll(",", "");
            currency = currency.replaceAll("-", "");
            currency = currency.toLowerCase().trim();

            if (findValueInArray(currency, CURRENCY_NAME_DOLLARS))
                return Currency.dollar;
            if (findValueInArray(currency, CURRENCY_NAME_EURO))
                return Currency.euro;
            if (findValueInArray(currency, CURRENCY_NAME_POUND))
                return Currency.pound;
            if (findValueInArray(currency, CURRENCY_NAME_TENGE))
                return Currency.tenge;
            if (findValueInArray(currency, CURRENCY_NAME_GRIVNA))
                return Currency.grivna;
            if (findValueInArray(currency, CURRENCY_NAME_SOM))
                return Currency.som;
        }
        return Currency.rub;
    }

    /**
     * Linear, case-insensitive scan; returns false for no match.
     */
    private static boolean findValueInArray(String val, String[] array) {
        for (String iVal : array)
            if (iVal.equalsIgnoreCase(val))
                return true;
        return false;
    }

    /**
     * The three Russian plural forms: singular, genitive singular (2 to 4), and genitive plural
     * (all other values).
     */
    private enum Ending {
        singular,
        gen,
        multy_gen;

        private boolean isSingular() {
            return this.equals(singular);
        }

        private boolean isGen() {
            return this.equals(gen);
        }

        public static Ending parseEnding(int value) {
            // Zero takes the third form, which the digit test below would also give.
            if (value == 0) return multy_gen;
            // d2 is the tens digit and d1 the units digit. For 104, d2 = 0 and d1 = 4, so it is
            // gen. For 112, d2 = 1, so it is multy_gen despite d1 = 2. For a negative value such
            // as -21, Java's remainder gives d1 = -1, so it falls to multy_gen.
            int d2 = value % 100 / 10;
            int d1 = value % 10;

            if (d1 == 1 && d2 != 1) //1-ое окончание: 1, 21, 31, 41
                return singular;
            else if ((d1 == 2 || d1 == 3 || d1 == 4) && d2 != 1) //2-ое окончание: 2, 3, 4, 22, 23, 24, 32, 33, ...
                return gen;
            else //3-е окончание: 5, 6, 7, 0, 11, 12, 13, ...
                return multy_gen;
        }
    }
}
