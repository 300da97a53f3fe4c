/*
 * Builds the ordered list of raw sound resource ids that voice a payment amount. It uses English
 * when the currency reports isEn and Russian otherwise, and frames the amount with an opening "to
 * pay" clip and a closing "thank" clip. The constructor stores the amount as an absolute value
 * rounded to hundredths. getSoundResources then runs one language path, which splits the integer
 * part into three-digit groups and the cents into a number from 0 to 99. Each group goes through a
 * section method that emits hundreds, tens or teens and ones clips, then an ending picked by
 * Section from Currency, and every clip reaches the shared list through addToRes.
 */
package ru.zenrenix.www.media.soundrule;

import java.util.ArrayList;
import java.util.List;

import ru.zenrenix.www.core.R;

public class PricePlayRule {
    /**
     * Collects clip ids. It is never cleared, and getSoundResources hands back this same list
     * object rather than a copy.
     */
    private final List<Integer> soundResources;
    /**
     * Always non-negative with at most two decimals, so every group computed from it is
     * non-negative too.
     */
    private final double amount;
    private final Currency currency;

    public PricePlayRule(double amount, Currency currency) {
        this.soundResources = new ArrayList<>();
        // The sign is dropped and the value is rounded to cents: -7.256 becomes 7.256, times 100
        // is 725.6, which rounds to 726 and is stored as 7.26.
        this.amount = Math.round(Math.abs(amount) * 100) / 100.0;
        this.currency = currency;
    }

    /**
     * Each call runs the whole parse again and appends another full sequence to the same list, so
     * one announcement per instance needs exactly one call.
     */
    public List<Integer> getSoundResources() {
        parcePrice();
        return soundResources;
    }

    /**
     * currency must be non-null here, because the constructor accepts any value and this is where
     * it is first used.
     */
    private void parcePrice() {
        if (currency.isEn())
            playPriceEn();
        else
            playPriceRus();
    }

    private void playPriceEn() {
        addToRes(R.raw.en_topay);

        // The cast binds before the modulo, so this holds integer digits seven to nine: for
        // 2345678.9 it is 2345678 % 1000000000 / 1000000 = 2, voiced with the n1000000 ending. The
        // modulo drops digits beyond the ninth, and the cast first clamps amounts above
        // Integer.MAX_VALUE.
        int billions = (int) amount % 1000000000 / 1000000;
        if (billions != 0) {
            playSectionSoundFilesEn(billions, Section.n1000000);
        }

        // Digits four to six: for 2345678 this is 345678 / 1000 = 345, voiced with the n1000
        // ending.
        int millions = (int) amount % 1000000 / 1000;
        if (millions != 0) {
            playSectionSoundFilesEn(millions, Section.n1000);
        }
        // Digits one to three: 678 for 2345678.
        int whole = (int) amount % 1000;
        // For a round amount above 999, such as 5000, "zero" is skipped and only the
        // whole-currency ending is added, chosen from the full integer amount (5000) rather than
        // the empty group. Below 1000 a zero group is still voiced, so 0.50 starts with zero plus
        // the ending for 0.
        if (whole == 0 && (millions != 0 || billions != 0)) {
            addToRes(currency.getWholeRaw((int) amount));
        } else {
            playSectionSoundFilesEn(whole, Section.whole);
        }
        // The fraction is rounded to whole hundredths. 2005.5 gives round(0.5 * 100) = 50, and
        // 3.999, already rounded to 4 in the constructor, gives 0.
        int fraction = (int) Math.round((amount - Math.floor(amount)) * 100);
        // A zero fraction adds nothing, so 12.00 ends right after the whole part.
        if (fraction != 0) {
            playSectionSoundFilesEn(fraction, Section.fraction);
        }

        addToRes(R.raw.en_thank);
    }

    private void playPriceRus() {
        addToRes(R.raw.topay);

        // Same grouping as the English path. Only the clips and the gender flag passed to each
        // group differ.
        int billions = (int) amount % 1000000000 / 1000000;
        if (billions != 0) {
            // The n1000000 group is voiced with male set. The thousands group and the fraction
            // pass false, so a final 1 or 2 there takes the _fem clip: 21 thousand gives n20 then
            // n1_fem.
            playSectionSoundFilesRus(billions, true, Section.n1000000);
        }
        int millions = (int) amount % 1000000 / 1000;
        if (millions != 0) {
            playSectionSoundFilesRus(millions, false, Section.n1000);
        }
        int whole = (int) amount % 1000;
        if (whole == 0 && (millions != 0 || billions != 0)) {
            addToRes(currency.getWholeRaw((int) amount));
        } else {
            // The whole group uses the _fem clips for 1 and 2 only when the currency equals
            // grivna.
            playSectionSoundFilesRus(whole, !currency.equals(Currency.grivna), Section.whole);
        }
        int fraction = (int) Math.round((amount - Math.floor(amount)) * 100);
        if (fraction != 0) {
            playSectionSoundFilesRus(fraction, false, Section.fraction);
        }

        addToRes(R.raw.thank);
    }

    /**
     * Expects a group value from 0 to 999; the digits are taken by modulo, so larger values lose
     * their upper digits. Zero short-circuits to the zero clip plus the section ending.
     */
    private void playSectionSoundFilesEn(int section, Section sectionObj) {
        if (section == 0) {
            addToRes(R.raw.en_n0);
            addToRes(sectionObj.getSectionFinish(currency, section));
            return;
        }

        // Trace for 215: ch = 2, tens = 1, ones = 5, giving en_n200, en_n15, then the ending for
        // 215.
        int ch = section % 1000 / 100;
        int tens = (section % 100) / 10;
        int ones = section % 10;

        switch (ch) {
            case 1:
                addToRes(R.raw.en_n100);
                break;
            case 2:
                addToRes(R.raw.en_n200);
                break;
            case 3:
                addToRes(R.raw.en_n300);
                break;
            case 4:
                addToRes(R.raw.en_n400);
                break;
            case 5:
                addToRes(R.raw.en_n500);
                break;
            case 6:
                addToRes(R.raw.en_n600);
                break;
            case 7:
                addToRes(R.raw.en_n700);
                break;
            case 8:
                addToRes(R.raw.en_n800);
                break;
            case 9:
                addToRes(R.raw.en_n900);
        }
        // Tens of 0 or 1 need no separate tens word. With 0 the ones digit stands alone, and
        // nothing is added when it is also 0, so 300 is just en_n300. With 1 a single teen clip
        // covers both digits.
        if (tens == 0 || tens == 1) {
            if (tens == 0 && ones != 0) {
                switch (ones) {
                    case 1:
                        addToRes(R.raw.en_n1);
                        break;
                    case 2:
                        addToRes(R.raw.en_n2);
                        break;
                    case 3:
                        addToRes(R.raw.en_n3);
                        break;
                    case 4:
                        addToRes(R.raw.en_n4);
                        break;
                    case 5:
                        addToRes(R.raw.en_n5);
                        break;
                    case 6:
                        addToRes(R.raw.en_n6);
                        break;
                    case 7:
                        addToRes(R.raw.en_n7);
                        break;
                    case 8:
                        addToRes(R.raw.en_n8);
                        break;
                    case 9:
                        addToRes(R.raw.en_n9);
                        break;
                }
            } else {
                if (tens == 1)
                    switch (tens * 10 + ones) {
                        case 11:
                            addToRes(R.raw.en_n11);
                            break;
                        case 12:
                            addToRes(R.raw.en_n12);
                            break;
                        case 13:
                            addToRes(R.raw.en_n13);
                            break;
                        case 14:
                            addToRes(R.raw.en_n14);
                            break;
                        case 15:
                            addToRes(R.raw.en_n15);
                            break;
                        case 16:
                            addToRes(R.raw.en_n16);
                            break;
                        case 17:
                            addToRes(R.raw.en_n17);
                            break;
                        case 18:
                            addToRes(R.raw.en_n18);
                            break;
                        case 19:
                            addToRes(R.raw.en_n19);
                            break;
                        // Reached only for exactly 10, since tens is 1 and ones is 0 here.
                        default:
                            addToRes(R.raw.en_n10);
                            break;
                    }
            }
        } else {
            // Tens 2 to 9 reach this switch, so 342 gives en_n300, en_n40, then en_n2.
            switch (tens * 10) {
                case 10:
                    addToRes(R.raw.en_n10);
                    break;
                case 20:
                    addToRes(R.raw.en_n20);
                    break;
                case 30:
                    addToRes(R.raw.en_n30);
                    break;
                case 40:
                    addToRes(R.raw.en_n40);
                    break;
                case 50:
                    addToRes(R.raw.en_n50);
                    break;
                case 60:
                    addToRes(R.raw.en_n60);
                    break;
                case 70:
                    addToRes(R.raw.en_n70);
                    break;
                case 80:
                    addToRes(R.raw.en_n80);
                    break;
                case 90:
                    addToRes(R.raw.en_n90);
                    break;
            }
            if (ones != 0)
                switch (ones) {
                    case 1:
                        addToRes(R.raw.en_n1);
                        break;
                    case 2:
                        addToRes(R.raw.en_n2);
                        break;
                    case 3:
                        addToRes(R.raw.en_n3);
                        break;
                    case 4:
                        addToRes(R.raw.en_n4);
                        break;
                    case 5:
                        addToRes(R.raw.en_n5);
                        break;
                    case 6:
                        addToRes(R.raw.en_n6);
                        break;
                    case 7:
                        addToRes(R.raw.en_n7);
                        break;
                    case 8:
                        addToRes(R.raw.en_n8);
                        break;
                    case 9:
                        addToRes(R.raw.en_n9);
                        break;
                }
        }
        // The ending receives the whole group value, not a digit, so Currency can pick its form by
        // count.
        addToRes(sectionObj.getSectionFinish(currency, section));
    }

    /**
     * Mirrors playSectionSoundFilesEn with Russian clips. male decides whether a 1 or 2 in the
     * ones position uses the plain or the _fem clip.
     */
    private void playSectionSoundFilesRus(int section, boolean male, Section sectionObj) {
        if (section == 0) {
            addToRes(R.raw.n0);
            addToRes(sectionObj.getSectionFinish(currency, section));
            return;
        }

        int ch = section % 1000 / 100;
        int tens = (section % 100) / 10;
        int ones = section % 10;

        switch (ch) {
            case 1:
                addToRes(R.raw.n100);
                break;
            case 2:
                addToRes(R.raw.n200);
                break;
            case 3:
                addToRes(R.raw.n300);
                break;
            case 4:
                addToRes(R.raw.n400);
                break;
            case 5:
                addToRes(R.raw.n500);
                break;
            case 6:
                addToRes(R.raw.n600);
                break;
            case 7:
                addToRes(R.raw.n700);
                break;
            case 8:
                addToRes(R.raw.n800);
                break;
            case 9:
                addToRes(R.raw.n900);
        }
        if (tens == 0 || tens == 1) {
            if (tens == 0 && ones != 0) {
                // Teens never reach this test, so 12 always plays n12 whatever male is. By
                // contrast, 2 and 22 switch to n2_fem when male is false.
                if ((!male) && (ones == 1 || ones == 2)) {
                    switch (ones) {
                        case 1:
                            addToRes(R.raw.n1_fem);
                            break;
                        case 2:
                            addToRes(R.raw.n2_fem);
                            break;
                    }
                } else {
                    switch (ones) {
                        case 1:
                            addToRes(R.raw.n1);
                            break;
                        case 2:
                            addToRes(R.raw.n2);
                            break;
                        case 3:
                            addToRes(R.raw.n3);
                            break;
                        case 4:
                            addToRes(R.raw.n4);
                            break;
                        case 5:
                            addToRes(R.raw.n5);
                            break;
                        case 6:
                            addToRes(R.raw.n6);
                            break;
                        case 7:
                            addToRes(R.raw.n7);
                            break;
                        case 8:
                            addToRes(R.raw.n8);
                            break;
                        case 9:
                            addToRes(R.raw.n9);
                            break;
                    }
                }
            } else {
                if (tens == 1)
                    switch (tens * 10 + ones) {
                        case 11:
                            addToRes(R.raw.n11);
                            break;
                        case 12:
                            addToRes(R.raw.n12);
                            break;
                        case 13:
                            addToRes(R.raw.n13);
                            break;
                        case 14:
                            addToRes(R.raw.n14);
                            break;
                        case 15:
                            addToRes(R.raw.n15);
                            break;
                        case 16:
                            addToRes(R.raw.n16);
                            break;
                        case 17:
                            addToRes(R.raw.n17);
                            break;
                        case 18:
                            addToRes(R.raw.n18);
                            break;
                        case 19:
                            addToRes(R.raw.n19);
                            break;
                        default:
                            addToRes(R.raw.n10);
                            break;
                    }
            }
        } else {
            switch (tens * 10) {
                case 10:
                    addToRes(R.raw.n10);
                    break;
                case 20:
                    addToRes(R.raw.n20);
                    break;
                case 30:
                    addToRes(R.raw.n30);
                    break;
                case 40:
                    addToRes(R.raw.n40);
                    break;
                case 50:
                    addToRes(R.raw.n50);
                    break;
                case 60:
                    addToRes(R.raw.n60);
                    break;
                case 70:
                    addToRes(R.raw.n70);
                    break;
                case 80:
                    addToRes(R.raw.n80);
                    break;
                case 90:
                    addToRes(R.raw.n90);
                    break;
            }
            if (ones != 0)
                if ((!male) && (ones == 1 || ones == 2)) {
                    switch (ones) {
                        case 1:
                            addToRes(R.raw.n1_fem);
                            break;
                        case 2:
                            addToRes(R.raw.n2_fem);
                            break;
                    }
                } else {
                    switch (ones) {
                        case 1:
                            addToRes(R.raw.n1);
                            break;
                        case 2:
                            addToRes(R.raw.n2);
                            break;
                        case 3:
                            addToRes(R.raw.n3);
                            break;
                        case 4:
                            addToRes(R.raw.n4);
                            break;
                        case 5:
                            addToRes(R.raw.n5);
                            break;
                        case 6:
                            addToRes(R.raw.n6);
                            break;
                        case 7:
                            addToRes(R.raw.n7);
                            break;
                        case 8:
                            addToRes(R.raw.n8);
                            break;
                        case 9:
                            addToRes(R.raw.n9);
                            break;
                    }
                }
        }
        addToRes(sectionObj.getSectionFinish(currency, section));
    }

    /**
     * Ids of zero or below are skipped, so a Currency lookup or Section returning 0 adds no clip
     * for that position.
     */
    private void addToRes(int res) {
        if (res > 0) soundResources.add(res);
    }

    /**
     * Names which kind of ending a group takes and maps it to the matching Currency getter. n is
     * the group value, or the full integer amount for a round whole part.
     */
    enum Section {
        n1000000, n1000, whole, fraction;

        private int getSectionFinish(Currency currency, int n) {
            switch (this) {
                case n1000000:
                    return currency.getN1000000Raw(n);
                case n1000:
                    return currency.getN1000Raw(n);
                case whole:
                    return currency.getWholeRaw(n);
                case fraction:
                    return currency.getFractionRaw(n);
            }
            // Java requires a return after this switch even though each constant has a case. A 0
            // here would be dropped by addToRes.
            return 0;
        }
    }
}
