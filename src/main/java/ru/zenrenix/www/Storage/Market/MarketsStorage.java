/*
 * Holds the market data in memory and stores it in app-private files: the market list, each
 * market's tariffs, its zones and its zone-path groups. Each collection is a static field that a
 * getter fills from its file when needed, and the setters write the changed collection back.
 * Markets are written as a hand-built XML string, passed through Utils.XorString, to Markets.dat.
 * Tariffs, zones and groups use Utils serialization, and tariffs are also read once from an XML
 * file that is then deleted. The setters that clear or search tariffs, zones or groups dereference
 * fields that start null, so the matching getter must have run first.
 */
package ru.zenrenix.www.Storage.Market;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.Storage.Zone.ZonePath;
import ru.zenrenix.www.Storage.Zone.Zones;
import ru.zenrenix.www.misc.City;
import ru.zenrenix.www.misc.TMDriverClasses;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.Utils;

public class MarketsStorage {
	/**
	 * Starts as an empty list. getMarketById treats an empty list as not loaded and calls load(),
	 * so an empty market list re-reads Markets.dat on every lookup.
	 */
	private static ArrayList<Market> marketsList = new ArrayList<Market>();

	private static final String FILE_NAME_TARIFF = "MarketTariffs.dat";
	private static final String FILE_NAME_TARIFF_1 = "MarketTariffs_1.dat";
	/**
	 * Stays null until loadMarketTariffs runs through getMarketTariffs or getMarketTariff.
	 * setMarketTariffsList and setMarketTariff use it without that check.
	 */
	private static MarketTariffsList tariffsList;

	private static final String FILE_NAME_ZONES = "MarketZones.dat";
	private static MarketZonesList zonesList;

	private static final String FILE_NAME_ZONES_PATHS_GROUPS = "MarketZonesPathsGroups.dat";
	private static MarketZonesPathsGroupsList zonesPathsGroupsList;

	/**
	 * -1 means no version is stored. setMarkets(null, ...) resets it to -1.
	 */
	public static int getMarketVersion() {
		return Preferences.getInt("market_version", -1);
	}

	private static void setMarketVersion(int marketVersion) {
		Preferences.setValue("market_version", marketVersion);
	}

	/**
	 * Replaces the whole market list. With a non-null list the version is stored only when it is
	 * not -1, so passing -1 keeps the previous version. With null the list is emptied and the
	 * version reset to -1. In every case Markets.dat is rewritten.
	 */
	public static void setMarkets(ArrayList<Market> list, int marketVersion) {
		marketsList.clear();
		if (list != null) {
			marketsList.addAll(list);
			if (marketVersion != -1)
				setMarketVersion(marketVersion);
		} else
			setMarketVersion(-1);

		save();
	}

	/**
	 * Copies only useMarketCallback, and only onto markets already known by id. Unknown ids are
	 * skipped, and a null list throws. The file is saved whenever the list has entries, even if
	 * none matched.
	 */
	public static void setMarketCallbacks(ArrayList<Market> list) {
		Market market;
		for (Market item : list) {
			market = getMarketById(item.id);
			if (market != null)
				market.useMarketCallback = item.useMarketCallback;
		}
		if (list.size() > 0)
			save();
	}

	public static boolean isCanPutOrdersInQueueByMarketId(int marketId) {
		boolean result = false;
		Market market = getMarketById(marketId);
		if (market != null) {
			result = market.canPutOrdersInQueue;
		}
		return result;
	}

	public static Market getMarketById(int marketId) {

		// The first lookup after start, or after clearMarketData, reads Markets.dat through
		// load().
		if (marketsList == null || marketsList.size() == 0)
			load();

		for (int i = 0; i < marketsList.size(); i++) {
			if (marketsList.get(i).id == marketId)
				return marketsList.get(i);
		}
		return null;
	}

	public static boolean isCanConnectClientAndDriver(int marketId) {
		Market market = getMarketById(marketId);
		// A known market decides by its own flag. An unknown id falls back to the server-wide
		// setting.
		if ((market != null && market.canConnectClientAndDriver)
				|| (market == null && ServerSettings.isCanConnectClientAndDriver())) {
			return true;
		}
		return false;
	}

	public static boolean isUseCall(int marketId) {
		Market market = getMarketById(marketId);
		// The result is inverted: false only for a known market that uses the market callback.
		// Unknown ids give true.
		if (market != null && market.useMarketCallback) {
			return false;
		}
		return true;
	}

	public static void setMarketTariffsList(MarketTariffsList list) {
		// Needs tariffsList to be loaded already. The stored list is cleared before addAll and
		// then serialized to MarketTariffs_1.dat.
		tariffsList.clear();
		tariffsList.addAll(list);
		saveMarketTariffs();
	}

	public static void clearExcessTariffList(MarketTariffsList newTariffsList) {
		if (tariffsList != null) {
			// Does nothing if tariffs were never loaded. Writes the file only when clearExcessList
			// reports a change.
			if (tariffsList.clearExcessList(newTariffsList))
				saveMarketTariffs();
		}
	}

	/**
	 * Insert or update, keyed first by marketId and then by tariff id. An existing tariff is
	 * overwritten through copy only when its version differs. For example, stored id 5 version 2
	 * with incoming id 5 version 3 is copied and saved. Incoming version 2 is ignored with no
	 * write, even if its contents differ.
	 */
	public static void setMarketTariff(MarketTariff tariff) {
		TaxiMarketTariffs taxiMarketTariffs = tariffsList.findById(tariff.marketId);
		if (taxiMarketTariffs == null) {
			taxiMarketTariffs = new TaxiMarketTariffs();
			taxiMarketTariffs.marketId = tariff.marketId;
			taxiMarketTariffs.add(tariff);
			tariffsList.add(taxiMarketTariffs);
			saveMarketTariffs();
		} else {
			MarketTariff item = taxiMarketTariffs.findById(tariff.id);
			if (item == null) {
				taxiMarketTariffs.add(tariff);
				saveMarketTariffs();
			} else if (item.version != tariff.version) {
				item.copy(tariff);
				saveMarketTariffs();
			}
		}
	}

	public static MarketTariffsList getMarketTariffs() {
		if (tariffsList == null) {
			loadMarketTariffs();
		}
		return tariffsList;
	}

	public static MarketTariff getMarketTariff(int marketId, int tariffId) {
		if (tariffsList == null) {
			loadMarketTariffs();
		}
		TaxiMarketTariffs taxiMarketTariffs = tariffsList.findById(marketId);
		if (taxiMarketTariffs != null) {
			return taxiMarketTariffs.findById(tariffId);
		}

		return null;
	}

	public static Zones getZonesByMarketId(int marketId) {
		Zones zones = new Zones();
		// Builds a new Zones from copyZone() of each stored zone. A market with no zones gives an
		// empty Zones, not null, and the zones file is loaded on first use.
		ArrayList<MarketZone> list = getZonesList().findZonesByMarketId(marketId);
		if (list != null) {
			for (MarketZone item : list) {
				zones.add(item.copyZone());
			}
		}
		return zones;
	}

	public static MarketZonesList getZonesList() {
		if (zonesList == null) {
			loadMarketZones();
		}
		return zonesList;
	}

	/**
	 * Needs zonesList to be loaded through getZonesList first. The list is cleared, refilled and
	 * serialized to MarketZones.dat.
	 */
	public static void setMarketZonesList(ArrayList<MarketZones> list) {
		zonesList.clear();
		zonesList.addAll(list);
		saveMarketZones();
	}

	/**
	 * Uses the same insert-or-update rule as setMarketTariff: a new market or new zone id is
	 * added, and an existing zone is copied only when its version differs.
	 */
	public static void setMarketZone(MarketZone zone) {
		MarketZones mzs = zonesList.findById(zone.marketId);
		if (mzs == null) {
			mzs = new MarketZones();
			mzs.marketId = zone.marketId;
			mzs.add(zone);
			zonesList.add(mzs);
			saveMarketZones();
		} else {
			MarketZone item = mzs.findById(zone.id);
			if (item == null) {
				mzs.add(zone);
				saveMarketZones();
			} else if (item.version != zone.version) {
				item.copy(zone);
				saveMarketZones();
			}
		}
	}

	public static void clearExcessZoneList(MarketZonesList newZonesList) {
		if (zonesList != null) {
			if (zonesList.clearExcessList(newZonesList))
				saveMarketZones();
		}
	}

	/**
	 * Returns null when the group is missing. The name lookup below returns a fallback instead.
	 */
	public static ArrayList<ZonePath> getZonesPathsById(int marketId, int groupId) {
		if (zonesPathsGroupsList == null) {
			loadMarketZonesPathsGroups();
		}
		MarketZonesPathsGroup group = zonesPathsGroupsList.findGroupById(marketId, groupId);
		return group != null ? group.zonesPaths : null;
	}

	public static String getZonesPathsGroupNameById(int marketId, int groupId) {
		if (zonesPathsGroupsList == null) {
			loadMarketZonesPathsGroups();
		}
		MarketZonesPathsGroup group = zonesPathsGroupsList.findGroupById(marketId, groupId);
		// A missing group falls back to its id as text. For example, group 7 gives "7".
		return group != null ? group.name : String.valueOf(groupId);
	}

	public static MarketZonesPathsGroupsList getZonesPathsGroupsList() {
		if (zonesPathsGroupsList == null) {
			loadMarketZonesPathsGroups();
		}
		return zonesPathsGroupsList;
	}

	public static void setMarketZonesPathsGroupsList(ArrayList<MarketZonesPathsGroups> list) {
		zonesPathsGroupsList.clear();
		zonesPathsGroupsList.addAll(list);
		saveMarketZonesPathsGroups();
	}

	/**
	 * Despite its name, this overload stores zone-path groups. It uses the same version-based
	 * insert-or-update rule, and it needs zonesPathsGroupsList to be loaded already.
	 */
	public static void setMarketZone(MarketZonesPathsGroup group) {
		MarketZonesPathsGroups mzpgs = zonesPathsGroupsList.findById(group.marketId);
		if (mzpgs == null) {
			mzpgs = new MarketZonesPathsGroups();
			mzpgs.marketId = group.marketId;
			mzpgs.add(group);
			zonesPathsGroupsList.add(mzpgs);
			saveMarketZonesPathsGroups();
		} else {
			MarketZonesPathsGroup item = mzpgs.findById(group.id);
			if (item == null) {
				mzpgs.add(group);
				saveMarketZonesPathsGroups();
			} else if (item.version != group.version) {
				item.copy(group);
				saveMarketZonesPathsGroups();
			}
		}
	}

	public static void clearExcessZonesPathsGroupsList(MarketZonesPathsGroupsList newMarketZonesPathsGroupsList) {
		if (zonesPathsGroupsList != null) {
			if (zonesPathsGroupsList.clearExcessList(newMarketZonesPathsGroupsList))
				saveMarketZonesPathsGroups();
		}
	}

	/**
	 * Builds a new MarketTariff from the stored one, with every param's value set to its default.
	 * It then overrides values from the Param elements in the XML string. Tariffs are not loaded
	 * here: it returns null if they are not in memory, or if the market or tariff is missing. A
	 * parse error is logged and the partly filled result is still returned.
	 */
	public static MarketTariff parseMarketTariffParamsValues(int marketId, int tariffId, String values) {
		if (tariffsList == null) {
			Logger.info("parseMarketTariffParamsValues: tariffsList = null");
			return null;
		}
		TaxiMarketTariffs taxiMarketTariffs = null;
		MarketTariff marketTariff = null;

		for (int i = 0; i < tariffsList.size(); i++) {
			if (tariffsList.get(i).marketId == marketId) {
				taxiMarketTariffs = tariffsList.get(i);
				break;
			}
		}
		if (taxiMarketTariffs == null) {
			Logger.info("parseMarketTariffParamsValues Taxi market marketId=" + marketId + " not found");
			return null;
		}

		for (int i = 0; i < taxiMarketTariffs.size(); i++) {
			if (taxiMarketTariffs.get(i).id == tariffId) {
				marketTariff = taxiMarketTariffs.get(i);
				break;
			}
		}

		if (marketTariff == null) {
			Logger.info("parseMarketTariffParamsValues Market tariff marketTariffId=" + tariffId
					+ " for taxi market marketId=" + marketId + " not found");
			return null;
		}
		MarketTariff result = new MarketTariff();

		result.id = marketTariff.id;
		result.name = marketTariff.name;
		result.exec = marketTariff.exec;
		result.tariffParams.clear();
		for (int i = 0; i < marketTariff.tariffParams.size(); i++) {
			MarketTariffParam param = new MarketTariffParam();
			param.code = marketTariff.tariffParams.get(i).code;
			param.descr = marketTariff.tariffParams.get(i).descr;
			param.type = marketTariff.tariffParams.get(i).type;
			param.defaultValue = marketTariff.tariffParams.get(i).defaultValue;
			param.value = param.defaultValue;
			result.tariffParams.add(param);
		}
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			try {
				// Makes the parser reject any document that contains a DOCTYPE declaration.
				dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException e) {
				// parser does not support this feature, keep its defaults
			}
			DocumentBuilder db = dbf.newDocumentBuilder();
			// String.getBytes() encodes with the platform default charset.
			InputStream inStr = new ByteArrayInputStream(values.getBytes());
			Document doc = db.parse(inStr);
			Element root = doc.getDocumentElement();

			// Each Param element must hold Code and Value elements with text. A missing one
			// throws, which ends the loop and leaves the remaining params at their defaults.
			NodeList list = root.getElementsByTagName("Param");
			if (list != null) {
				int nCount = list.getLength();
				for (int i = 0; i < nCount; i++) {
					Node nPEmployee = list.item(i);

					if (nPEmployee.getNodeType() == Node.ELEMENT_NODE) {
						String code = ((Element) nPEmployee).getElementsByTagName("Code").item(0).getChildNodes()
								.item(0).getNodeValue();
						String value = ((Element) nPEmployee).getElementsByTagName("Value").item(0).getChildNodes()
								.item(0).getNodeValue();
						for (int j = 0; j < result.tariffParams.size(); j++) {
							// Codes match ignoring case. Only the first matching param is set,
							// because of the break after the switch.
							if (result.tariffParams.get(j).code.equalsIgnoreCase(code)) {
								MarketTariffParamType marketTariffParamType = MarketTariffParamType
										.value(result.tariffParams.get(j).type);
								switch (marketTariffParamType) {
								case ZonesPathsGroup:
								case Integer:
								case Currency:
								case Float:
									try {
										result.tariffParams.get(j).value = value;
									} catch (final NumberFormatException e) {
										Logger.error("parseBankCard " + marketTariffParamType);
									}
									break;
								case Boolean:
									// Only true or false, in any case, is accepted, and the value
									// is stored in lowercase. Any other text keeps the default
									// value.
									if (value.equalsIgnoreCase("true")) {
										result.tariffParams.get(j).value = "true";
									} else if (value.equalsIgnoreCase("false")) {
										result.tariffParams.get(j).value = "false";
									}
									break;
								default:
									result.tariffParams.get(j).value = value;
									break;
								}
								break;
							}
						}
					}
				}
			}

		} catch (Exception e) {
			Logger.error(e);
		}
		return result;
	}

	/**
	 * Reads Markets.dat, decodes it with Utils.XorString and builds Market objects from the Market
	 * elements inside the first Markets element. A missing file is logged and the list is left as
	 * it was. The list is cleared only when a Markets element exists. A parse error partway
	 * through keeps the markets read so far.
	 */
	public static void load() {
		if (marketsList == null)
			marketsList = new ArrayList<Market>();

		InputStream stream;

		try {
			try {
				stream = Core.getApplication().openFileInput("Markets.dat");
			} catch (FileNotFoundException e) {
				stream = null;
				Logger.error(e.toString());
			}

			if (stream == null)
				return;

			try {
				DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();

				String xmlString = Utils.XorString(Utils.convertStreamToString(stream), "");

				InputStream inputStream = new ByteArrayInputStream(xmlString.getBytes());

				Document doc = builder.parse(inputStream);
				inputStream.close();
				if (doc != null) {
					NodeList markets = doc.getElementsByTagName("Markets");

					if (markets.getLength() > 0) {
						marketsList.clear();

						NodeList nodelist = ((Element) markets.item(0)).getElementsByTagName("Market");

						for (int i = 0; i < nodelist.getLength(); i++) {
							Element market = (Element) nodelist.item(i);

							Market mn = new Market();
							mn.id = Integer.parseInt(market.getAttribute(""));
							mn.name = market.getAttribute("name");
							mn.type = Integer.parseInt(market.getAttribute("type"));
							mn.showCreatorTaxiName = Boolean.parseBoolean(market.getAttribute("showCreatorTaxiName"));
							mn.canPutOrdersInQueue = Boolean.parseBoolean(market.getAttribute("canPutOrdersInQueue"));
							mn.canConnectClientAndDriver = Boolean
									.parseBoolean(market.getAttribute("canConnectClientAndDriver"));
							// Files without this attribute keep Market's default value for
							// useMarketCallback.
							if (market.hasAttribute("useMarketCallback_1"))
								mn.useMarketCallback = Boolean.parseBoolean(market.getAttribute("useMarketCallback_1"));
							marketsList.add(mn);
						}
					}
				}
			} finally {
				// Closes the file stream even when parsing throws. The exception then reaches the
				// outer catch and is logged.
				stream.close();
			}
		} catch (Exception e) {
			Logger.error(e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Writes each market's fields as XML attributes, escaping the name with textToXml. It encodes
	 * the text with Utils.XorString and overwrites Markets.dat in mode 0, Android's private mode.
	 * Failures are logged, not thrown.
	 */
	public static void save() {

		StringBuilder result = new StringBuilder();
		result.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		result.append("<TMDriverAndroid><Markets>");
		OutputStreamWriter outputStreamWriter = null;
		try {
			StringBuilder temp = new StringBuilder();

			for (int i = 0; i < marketsList.size(); i++) {
				Market market = marketsList.get(i);

				temp.append("<Market id=\"");
				temp.append(market.id);
				temp.append("\" ");

				temp.append("name=\"");
				temp.append(Utils.textToXml(market.name));
				temp.append("\" ");

				temp.append("type=\"");
				temp.append(market.type);
				temp.append("\" ");

				temp.append("showCreatorTaxiName=\"");
				temp.append(market.showCreatorTaxiName);
				temp.append("\" ");

				temp.append("canPutOrdersInQueue=\"");
				temp.append(market.canPutOrdersInQueue);
				temp.append("\" ");

				temp.append("canConnectClientAndDriver=\"");
				temp.append(market.canConnectClientAndDriver);
				temp.append("");

				temp.append("useMarketCallback_1=\"");
				temp.append(market.useMarketCallback);
				temp.append("");

			}

			result.append(temp);
			result.append("</Markets></TMDriverAndroid>");

			outputStreamWriter = new OutputStreamWriter(
					Core.getApplication().openFileOutput("Markets.dat", 0));

			// This is the same transform that load() applies when reading the file back.
			String data = Utils.XorString(result.toString(), "");
			outputStreamWriter.write(data);
		} catch (Exception e) {
			Logger.error(e);
		} finally {
			try {
				if (outputStreamWriter != null)
					outputStreamWriter.close();
			} catch (Exception e) {
				Logger.error(e);
			}
		}
	}

	/**
	 * If the XML file MarketTariffs.dat exists, it is parsed into tariffsList and then deleted.
	 * Otherwise the serialized MarketTariffs_1.dat is read. saveMarketTariffs always writes the
	 * serialized form.
	 */
	private static void loadMarketTariffs() {
		boolean xmlFormat = true;
		Document xml_doc = null;
		try {
			xml_doc = Utils.loadDatFile(Core.getApplication(), FILE_NAME_TARIFF);
		} catch (FileNotFoundException e1) {
			xmlFormat = false;
		}

		// The serialized file is used when the XML file is missing or loadDatFile returned null.
		if (xmlFormat && (xml_doc != null)) {
			// XMl format

			if (tariffsList == null) {
				tariffsList = new MarketTariffsList();
			}

			try {
				// A failure partway through keeps the markets parsed so far, and the XML file is
				// still deleted afterwards.
				tariffsList.clear();

				NodeList taxiMarkets = xml_doc.getElementsByTagName("TaxiMarket");
				if (taxiMarkets != null) {
					for (int idxTM = 0; idxTM < taxiMarkets.getLength(); idxTM++) {
						Node ntaxiMarket = taxiMarkets.item(idxTM);
						if (ntaxiMarket.getNodeType() == Node.ELEMENT_NODE) {
							TaxiMarketTariffs taxiMarketTariffs = new TaxiMarketTariffs();

							taxiMarketTariffs.marketId = Utils
									.str2Int(Utils.readElementByTag(ntaxiMarket, "TaxiMarketId"), 0);

							taxiMarketTariffs.version = Utils
									.str2Int(Utils.readElementByTag(ntaxiMarket, "MarketTariffVersion"), 0);

							// Each TaxiMarket, MarketTariff and City must contain its wrapper
							// element (MarketTariffs, Params, Cities, Ranges). If one is missing,
							// item(0) is null and the cast call throws, which stops the whole
							// parse.
							NodeList tariffs = ((Element) ((Element) ntaxiMarket).getElementsByTagName("MarketTariffs")
									.item(0)).getElementsByTagName("MarketTariff");

							if (tariffs != null) {
								for (int idxT = 0; idxT < tariffs.getLength(); idxT++) {
									Node ntariff = tariffs.item(idxT);

									MarketTariff marketTariff = new MarketTariff();
									marketTariff.id = Utils.str2Int(Utils.readElementByTag(ntariff, "TariffId"), 0);
									marketTariff.name = Utils.readElementByTag(ntariff, "Name");

									try {
										String hex_string = Utils.readElementByTag(ntariff, "Exec");
										int len = hex_string.length();
										// Exec is stored as hex, two characters per byte, and an
										// odd trailing character is dropped. For example, "0AFF"
										// has length 4 and gives 2 bytes. A failure here is logged
										// and affects only exec.
										int exec_len = len / 2;
										marketTariff.exec = new byte[exec_len];
										for (int i = 0; i < exec_len; i++) {
											marketTariff.exec[i] = Utils.hexChars2Byte(hex_string.charAt(i * 2),
													hex_string.charAt(i * 2 + 1));
										}
									} catch (Exception e) {
										Logger.error(e);
									}

									NodeList params = ((Element) ((Element) ntariff).getElementsByTagName("Params")
											.item(0)).getElementsByTagName("Param");

									if (params != null) {
										for (int idxP = 0; idxP < params.getLength(); idxP++) {
											Node nparam = params.item(idxP);
											MarketTariffParam param = new MarketTariffParam();
											param.code = Utils.readElementByTag(nparam, "Code");
											param.descr = Utils.readElementByTag(nparam, "Descr");

											String str_type = Utils.readElementByTag(nparam, "Type");
											// Stores the numeric form of the type.
											// parseMarketTariffParamsValues turns it back with
											// MarketTariffParamType.value.
											param.type = MarketTariffParamType.value(str_type).getNumber();
											param.defaultValue = Utils.readElementByTag(nparam, "DefaultValue");
											marketTariff.tariffParams.add(param);
										}
									}

									NodeList cities = ((Element) ((Element) ntariff).getElementsByTagName("Cities")
											.item(0)).getElementsByTagName("City");

									if (cities != null) {
										for (int i = 0; i < cities.getLength(); i++) {
											City city = new City();
											city.id = Utils.str2Int(Utils.readElementByTag(cities.item(i), ""), 0);

											city.name = Utils.readElementByTag(cities.item(i), "Name");

											NodeList points = ((Element) ((Element) cities.item(i))
													.getElementsByTagName("Ranges").item(0))
															.getElementsByTagName("Point");

											if (points != null) {
												for (int j = 0; j < points.getLength(); j++) {
													Element point = (Element) points.item(j);

													TMDriverClasses.MapPoint pnt = new TMDriverClasses.MapPoint();
													// Float.valueOf throws on a missing or non-numeric
													// attribute, which ends the parse at this point.
													pnt.lat = Float.valueOf(point.getAttribute("lat"));
													pnt.lon = Float.valueOf(point.getAttribute("lon"));
													city.points.add(pnt);
												}
											}

											marketTariff.cities.add(city);
										}
									}

									taxiMarketTariffs.add(marketTariff);
								}
							}
							tariffsList.add(taxiMarketTariffs);
						}
					}
				}

			} catch (Exception e) {
				Logger.error(e);
			}

			Core.getApplication().deleteFile(FILE_NAME_TARIFF);
		} else {
			// A null result, such as a missing or unreadable file, becomes an empty list, so
			// tariffsList is non-null after loading.
			tariffsList = (MarketTariffsList) Utils.loadFileBySerializable(FILE_NAME_TARIFF_1);
			if (tariffsList == null)
				tariffsList = new MarketTariffsList();
		}
	}

	private static void saveMarketTariffs() {
		Utils.saveFileBySerializable(FILE_NAME_TARIFF_1, tariffsList);
	}

	private static void loadMarketZones() {
		// As with tariffs, a null result becomes an empty list, so getZonesList never returns
		// null.
		zonesList = (MarketZonesList) Utils.loadFileBySerializable(FILE_NAME_ZONES);
		if (zonesList == null)
			zonesList = new MarketZonesList();
	}

	private static void saveMarketZones() {
		Utils.saveFileBySerializable(FILE_NAME_ZONES, zonesList);
	}

	private static void loadMarketZonesPathsGroups() {
		zonesPathsGroupsList = (MarketZonesPathsGroupsList) Utils
				.loadFileBySerializable(FILE_NAME_ZONES_PATHS_GROUPS);
		// A null result becomes an empty list, so group lookups never hit a null field after
		// loading.
		if (zonesPathsGroupsList == null)
			zonesPathsGroupsList = new MarketZonesPathsGroupsList();
	}

	private static void saveMarketZonesPathsGroups() {
		Utils.saveFileBySerializable(FILE_NAME_ZONES_PATHS_GROUPS, zonesPathsGroupsList);
	}

	/**
	 * Empties only the in-memory collections and leaves the files alone. Tariffs, zones and groups
	 * stay non-null, so their getters do not reload. The emptied market list, however, makes the
	 * next getMarketById reload Markets.dat.
	 */
	public static void clearMarketData() {
		if (zonesList != null)
			zonesList.clear();
		if (zonesPathsGroupsList != null)
			zonesPathsGroupsList.clear();
		if (tariffsList != null) {
			tariffsList.clear();
		}
		if (marketsList != null)
			marketsList.clear();
	}
}
