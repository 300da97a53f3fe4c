/*
 * Keeps an in-memory list of City entries, each with an id, a name and a list of map points,
 * together with a version number, and stores them as an XML document in the app's private file
 * cities.dat. setCityRanges replaces the list and writes the file at once. load rebuilds the list
 * and version from that file. clearCityRanges empties memory only. getCityRanges hands out the
 * live list object, so every caller sees the contents that load and setCityRanges change in place,
 * and read or write failures are logged through Logger rather than thrown.
 */
package ru.zenrenix.www.service;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import ru.zenrenix.www.TMDriverApplication;
import ru.zenrenix.www.misc.City;
import ru.zenrenix.www.misc.TMDriverClasses;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.Utils;

/**
 * Scoped as one instance per injection component, so TMService and any other holder share the same
 * list and version.
 */
@Singleton
public class CityRanges {

    /**
     * Only load's null branch reassigns it; everything else clears and refills it in place, so
     * lists obtained from getCityRanges stay current.
     */
    private ArrayList<City> citiesList = new ArrayList<>();
    /**
     * Starts at 0. setCityRanges sets it, clearCityRanges resets it to 0, and load reads it from
     * the root element's version attribute.
     */
    private int version;

    @Inject
    CityRanges() {
    }

    public ArrayList<City> getCityRanges() {
        return citiesList;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Copies the given cities into the existing list rather than keeping the argument. The version
     * is set before save so the file carries the new number.
     */
    public void setCityRanges(ArrayList<City> cities, int version) {
        this.version = version;
        citiesList.clear();
        citiesList.addAll(cities);
        save();
    }

    /**
     * If cities.dat is absent, the list is left empty and version keeps its previous value.
     */
    public void load() {
        if (citiesList != null) {
            citiesList.clear();
        } else {
            citiesList = new ArrayList<City>();
        }
        InputStream fis = null;
        try {
            fis = TMDriverApplication.getInstance().openFileInput("cities.dat");
        } catch (FileNotFoundException e) {
            Logger.warning("Not found storage: cities.dat");
        }
        if (fis == null)
            return;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();// DOM parser instance
            try {
                // Makes the parser reject any document with a DOCTYPE declaration. A parser
                // lacking this feature throws ParserConfigurationException, which is ignored so
                // loading continues without it.
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // the platform parser does not support this feature
            }
            DocumentBuilder builder = factory.newDocumentBuilder();// parse an XML file
            // The whole file is read into one string and passed through Utils.XorString. getBytes
            // then re-encodes it with the platform default charset before DOM parsing.
            String xorResult = Utils.convertStreamToString(fis);
            xorResult = Utils.XorString(xorResult, "");
            InputStream is = new ByteArrayInputStream(xorResult.getBytes());
            Document doc = builder.parse(is);
            is.close();
            fis.close();
            if (doc != null) {
                // -1 is handed to Utils.str2Int as the fallback value for this attribute.
                version = Utils.str2Int(doc.getDocumentElement().getAttribute("version"), -1);
                NodeList cityList = doc.getElementsByTagName("city");
                for (int j = 0; j < cityList.getLength(); j++) { // цикл по
                    // городам
                    Element cityElement = (Element) cityList.item(j);
                    City city = new City();
                    city.id = Utils.str2Int(cityElement.getAttribute(""), -1);
                    city.name = cityElement.getAttribute("name");
                    NodeList pointsList = cityElement.getElementsByTagName("");
                    for (int i = 0; i < pointsList.getLength(); i++) {
                        Element pointElement = (Element) pointsList.item(i);
                        TMDriverClasses.MapPoint p = new TMDriverClasses.MapPoint();
                        // A bad coordinate is logged and the point is still added. If lon parses
                        // but lat fails, lon keeps its parsed value.
                        try {
                            p.lon = Float.parseFloat(pointElement.getAttribute("lon"));
                            p.lat = Float.parseFloat(pointElement.getAttribute("lat"));
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                        city.points.add(p);
                    }
                    citiesList.add(city);
                }
            }

        } catch (Exception e) {
            // Any failure here ends loading early; cities added before it stay in the list.
            Logger.error(e);
        }
    }

    /**
     * Builds the whole document in one StringBuilder and passes it to Utils.saveDatFile. A null
     * list writes nothing, and any exception is only logged.
     */
    private void save() {
        try {
            if (citiesList == null)
                return;
            StringBuilder s = new StringBuilder();
            s.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
            s.append("<citiesList version=\"");
            s.append(version);
            s.append("\">");
            for (int j = 0; j < citiesList.size(); j++) { // цикл по городам
                City c = citiesList.get(j);
                s.append("<city id=\"");
                s.append(c.id);
                s.append("\" name=\"");
                // Only the name is escaped, since id and coordinates are appended as numbers.
                s.append(escapeXml(c.name));
                s.append("\">");
                for (int i = 0; i < citiesList.get(j).points.size(); i++) {
                    s.append("<p lon=\"");
                    s.append(citiesList.get(j).points.get(i).lon);
                    s.append("\" lat=\"");
                    s.append(citiesList.get(j).points.get(i).lat);
                    s.append("");
                }
                s.append("</city>");
            }
            s.append("</citiesList>");
            Utils.saveDatFile(TMDriverApplication.getInstance(), "cities.dat", s);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    // Escapes characters that would break an XML attribute value
    private static String escapeXml(String value) {
        if (value == null) {
            // String.valueOf on a null Object yields the text "null", so a city with no name is
            // written with name "null".
            return String.valueOf((Object) null);
        }
        // & is replaced first so the ampersands introduced by the later entities are not escaped a
        // second time; for example, a name A<B becomes A&lt;B, not A&amp;lt;B.
        return value.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&apos;");
    }

    public boolean hasCities() {
        return citiesList.size() > 0;
    }

    /**
     * Does not call save, so cities.dat still holds the old list and a later load brings it back.
     */
    public void clearCityRanges() {
        citiesList.clear();
        version = 0;
    }
}
