/*
 * Stores script data as three levels: lists indexed by id, items within a list, and named fields
 * within an item. initParams fills it from XML. Top-level params go into item 0 of list 0. Each
 * nested list element creates a new list, whose id is stored as an int field in the parent item.
 * Field reads and writes go through getListItemField, which creates a missing field in an existing
 * item, so only a missing list or item yields defaults. Lists can be sorted by field keys and
 * saved or loaded with Java serialization.
 */
package ru.zenrenix.www.script;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.Utils;

/**
 * Код для хранения списков
 */

public class VMListRepository implements Serializable
{

    /**
     * A boolean field read from list 0, item 0.
     */
    private static final String CALC_BY_TAXIMETER_STRING = "CALC_SUM_BY_TAXIMETER";
    private static final String FILE_VM_LIST_REPOSITORY = "vm_list_repository";

    /**
     * Indexed as list id, then item index, then that item's fields; load() replaces this
     * reference.
     */
    public ArrayList<ArrayList<ArrayList<TVMListItemField>>> list = new ArrayList<>();

    public ArrayList<ArrayList<ArrayList<TVMListItemField>>> getList() {
        return list;
    }

    //===================  список  ===================

    int getListItemCount(int list_id) {
        //Количество элементов массива
        if (list == null) return 0;
        // An out-of-range id yields 0 rather than an error.
        return (list_id >= 0 && list_id < list.size()) ? list.get(list_id).size() : 0;
    }

    void setListItemCount(int list_id, int count) {
        //Задает количество элементов массива
        if (list_id >= 0 && list_id < list.size()) {
            ArrayList<ArrayList<TVMListItemField>> localList = list.get(list_id);
            while (count < localList.size() && !localList.isEmpty()) deleteListItem(list_id, localList.size() - 1);
            while (count > localList.size()) addListItem(list_id);
        }
    }

    //===================  запись полей записей  ===================

    void setListItemStr(int list_id, int index, String code, String val) {
        // Writes to an existing item always land, because a missing field is created. Writes to a
        // missing list or item are silently dropped.
        TVMListItemField listItem = getListItemField(list_id, index, code);
        if (listItem != null) listItem.setStrValue(val);
    }

    void setListItemInt(int list_id, int index, String code, int val) {
        TVMListItemField listItem = getListItemField(list_id, index, code);
        if (listItem != null) listItem.setIntValue(val);
    }

    void setListItemFloat(int list_id, int index, String code, Float val) {
        TVMListItemField listItem = getListItemField(list_id, index, code);
        if (listItem != null) listItem.setFltValue(val);
    }

    void setListItemBool(int list_id, int index, String code, Boolean val) {
        TVMListItemField listItem = getListItemField(list_id, index, code);
        if (listItem != null) listItem.setBoolValue(val);
    }

    //===================  чтение полей записей  ===================

    String getStr(String code) {
        // These shortcuts read list 0, item 0, where initParams puts top-level params.
        return getListItemStr(0, 0, code);
    }

    int getInt(String code) {
        return getListItemInt(0, 0, code);
    }

    float getFloat(String code) {
        return getListItemFloat(0, 0, code);
    }

    boolean getBool(String code) {
        return getListItemBool(0, 0, code);
    }

    public boolean getCalcByTaximeter() {
        return getBool(CALC_BY_TAXIMETER_STRING);
    }

    public boolean getFieldCalcByTaximeterIsNull() {
        // True only when list 0 or its item 0 is missing.
        return fieldIsNull(0, 0, CALC_BY_TAXIMETER_STRING);
    }

    String getListItemStr(int list_id, int index, String code) {
        TVMListItemField listItem = getListItemField(list_id, index, code);
        // A missing item gives "", 0, 0.0f or false. A missing field in an existing item is
        // created and gives the same defaults.
        return (listItem != null) ? listItem.getStrValue() : "";
    }

    int getListItemInt(int list_id, int index, String code) {
        TVMListItemField listItem = getListItemField(list_id, index, code);
        return (listItem != null) ? listItem.getIntValue() : 0;
    }

    float getListItemFloat(int list_id, int index, String code) {
        TVMListItemField listItem = getListItemField(list_id, index, code);
        return (listItem != null) ? listItem.getFltValue() : 0.0f;
    }

    boolean getListItemBool(int list_id, int index, String code) {
        TVMListItemField listItem = getListItemField(list_id, index, code);
        // Logs only when the item itself is missing, whatever the code, since otherwise the field
        // is created.
        if (Core.isTaximeterNotNull() && (listItem == null || !listItem.equalsCode(CALC_BY_TAXIMETER_STRING)) && listItem == null)
            Core.getTaximeterDataNullable().addLog("getListItemBool CALC_SUM_BY_TAXIMETER TVMListItemField == null", false);
        return listItem != null && listItem.getBoolValue();
    }

    boolean fieldIsNull(int list_id, int index, String code) {
        // True only for an out-of-range list or item index. On an existing item the call adds the
        // field as a side effect.
        return getListItemField(list_id, index, code) == null;
    }

    //===================  добавление / удаление / находение списков и записей  ===================

    public void clearAllLists() {
        // The same outer list is kept, so the next addList returns id 0 again.
        if (list != null) list.clear();
    }

    int addList() {
        list.add(new ArrayList<>());
        // A list id is its position; ids stay stable because single lists are never removed.
        return list.size() - 1;
    }

    int addListItem(int list_id) {
        if (list_id >= 0 && list_id < list.size()) {
            list.get(list_id).add(new ArrayList<>());
            return list.get(list_id).size() - 1;
        }
        // -1 signals an unknown list id.
        return -1;
    }

    void deleteListItem(int list_id, int index) {
        if (getListItem(list_id, index) != null)
            list.get(list_id).remove(index);
    }

    public boolean fieldExists(int list_id, int index, String code) {
        // Checks for the field without creating it, unlike getListItemField.
        ArrayList<TVMListItemField> listItem = getListItem(list_id, index);
        if (listItem != null)
            for (int i = 0; i < listItem.size(); i++)
                if (listItem.get(i).equalsCode(code))
                    return true;
        return false;
    }

    private TVMListItemField getListItemField(int list_id, int index, String code) {
        // Linear, case-insensitive search. A missing field is appended with default values, so
        // null comes back only when the item does not exist.
        ArrayList<TVMListItemField> listItem = getListItem(list_id, index);
        if (listItem != null) {
            for (int i = 0; i < listItem.size(); i++)
                if (listItem.get(i).equalsCode(code))
                    return listItem.get(i);
            TVMListItemField field = new TVMListItemField(code);
            listItem.add(field);
            return field;
        }
        return null;
    }

    public ArrayList<TVMListItemField> getListItem(int list_id, int index) {
        if (list == null)
            return null;
        if (list_id >= 0 && list_id < list.size()) {
            ArrayList<ArrayList<TVMListItemField>> arrList = list.get(list_id);
            if (index >= 0 && index < arrList.size())
                return arrList.get(index);
        }
        return null;
    }

    //===================  запись скрипта в репозиторий  ===================

    int initParams(String xmlParamStr) {
        // Earlier data is discarded before parsing, so a failed parse leaves the repository empty.
        clearAllLists();
        try {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            try {
                // Rejects documents with a DOCTYPE where the parser supports this feature;
                // otherwise parsing goes on without it.
                dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // парсер не поддерживает эту настройку
            }
            dbFactory.setExpandEntityReferences(false);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            // The string is encoded with the platform default charset before parsing.
            InputSource inputSource = new InputSource(new ByteArrayInputStream(xmlParamStr.getBytes()));
            Document doc = dBuilder.parse(inputSource);
            Element elementNodes = doc.getDocumentElement();
            NodeList nList = elementNodes.getChildNodes();
            // Returns the root's raw child-node count, whitespace text nodes included, or -1 on
            // failure or no children. For example, a root with a newline, one param and a newline
            // returns 3.
            if (nList != null && nList.getLength() > 0) {
                int newIdStruct = addList();
                int newIdStructItem = addListItem(newIdStruct);
                parseNodeList(nList, newIdStruct, newIdStructItem);
                int nListLength = nList.getLength();
                return nListLength;
            }
        } catch (Exception err) {
            Logger.error(err);
        }
        return -1;
    }

    private void parseNodeList(NodeList nodeList, int listIndex, int itemIndex) {
        for (int temp = 0; temp < nodeList.getLength(); temp++) {
            // Text and comment nodes between elements are skipped; every other child is cast to
            // Element.
            if (!(nodeList.item(temp) instanceof Element)) continue;
            Element element = (Element) nodeList.item(temp);
            if ("param".equalsIgnoreCase(((Element) element).getNodeName()))
                parseParam(element, listIndex, itemIndex);
            else if ("list".equalsIgnoreCase(((Element) element).getNodeName()))
                parseList(element, listIndex, itemIndex);
        }
    }

    private void parseList(Element listElement, int listIndex, int itemIndex) {
        // getElementsByTagName searches all descendants in document order, and the first match is
        // used. With no code element, item(0) is null and the resulting NullPointerException
        // aborts initParams.
        String code = listElement.getElementsByTagName("code").item(0).getTextContent();

        int listId = addList();
        // The new list's id is stored as an int field under code in the parent item, linking
        // parent to nested list.
        setListItemInt(listIndex, itemIndex, code, listId);

        // Each child element of the first items element becomes one list item, whose own children
        // are parsed as params or lists.
        NodeList ItemsChildNodes = listElement.getElementsByTagName("items").item(0).getChildNodes();
        if (ItemsChildNodes != null) {
            for (int itemId = 0; itemId < ItemsChildNodes.getLength(); itemId++) {
                if (!(ItemsChildNodes.item(itemId) instanceof Element)) continue;
                // Each element child adds one item, so three item elements give indices 0 to 2.
                int idStructItem = addListItem(listId);
                parseNodeList(ItemsChildNodes.item(itemId).getChildNodes(), listId, idStructItem);
            }
        }
    }

    private void parseParam(Element paramElement, int listIndex, int itemIndex) {
        // As in parseList, the first descendant of each name is used; a missing one aborts
        // initParams.
        String type = paramElement.getElementsByTagName("type").item(0).getTextContent();
        String code = paramElement.getElementsByTagName("code").item(0).getTextContent();
        String stringValue = paramElement.getElementsByTagName("value").item(0).getTextContent();

        // Type names are matched case-sensitively; these types go to the int slot, and any
        // unlisted type is stored as a string.
        if (type.equals("integer") ||
                type.equals("order_param") ||
                type.equals("tariff") ||
                type.equals("sound") ||
                type.equals("zones_path_group") ||
                type.equals("zone") ||
                type.equals("city") ||
                type.equals("crew_group") ||
                type.equals("client_group") ||
                type.equals("discount") ||
                type.equals("uds") ||
                type.equals("parking") ||
                type.equals("date") ||
                type.equals("time")) {
            setListItemInt(listIndex, itemIndex, code, Utils.str2Int(stringValue, 0));

        } else if (type.equals("float") ||
                type.equals("currency")) {
            setListItemFloat(listIndex, itemIndex, code, Utils.str2Float(stringValue, 0.0f));

        } else if (type.equals("boolean")) {
            boolean boolValue = Utils.str2Bool(stringValue, false);
            setListItemBool(listIndex, itemIndex, code, boolValue);

        } else setListItemStr(listIndex, itemIndex, code, stringValue);
    }
    //==================================================================================
    //======================  v  Сортировка листов  v  =========================

    private class SortListItemFields extends ArrayList<SortListItemField> {
        SortListItemFields(int capacity) {
            super(capacity);
        }
    }

    /**
     * One sort key: a field code and whether it sorts descending.
     */
    private class SortListItemField {
        String code = "";
        boolean desc = false;
    }

    void sortList(int listIndex, String fieldNameDesc) {
        if (listIndex >= 0 && listIndex < list.size()) {
            //Разбираем список полей сортировки
            String[] fieldNames = fieldNameDesc.split(",");
            final SortListItemFields sortListItemFields = new SortListItemFields(fieldNames.length);
            for (String fieldNameListField : fieldNames) {
                SortListItemField sortField = new SortListItemField();
                sortField.desc = fieldNameListField.contains(" desc");
                if (sortField.desc) fieldNameListField = fieldNameListField.replace(" desc", "");
                sortField.code = fieldNameListField.trim();
                sortListItemFields.add(sortField);
            }

            // Collections.sort is stable, so items equal on every key keep their order.
            Collections.sort(list.get(listIndex), new Comparator<ArrayList<TVMListItemField>>() {
                @Override
                public int compare(ArrayList<TVMListItemField> lhs, ArrayList<TVMListItemField> rhs) {
                    int result = 0;

                    for (SortListItemField ss : sortListItemFields) {
                        // A missing field compares as an empty one (0, 0.0, "").
                        TVMListItemField lhsListItemField = getListItemFieldByCode(lhs, ss.code);
                        TVMListItemField rhsListItemField = getListItemFieldByCode(rhs, ss.code);

                        // Each key compares the int slot, then the float, then the string ignoring
                        // case. Items with int 5 and strings "b" and "A" put "A" first.
                        result = compareValue(lhsListItemField.getIntValue(), rhsListItemField.getIntValue());
                        if (result == 0)
                            result = compareValue(lhsListItemField.getFltValue(), rhsListItemField.getFltValue());
                        if (result == 0)
                            result = lhsListItemField.getStrValue().compareToIgnoreCase(rhsListItemField.getStrValue());

                        if (result != 0)
                            return ss.desc ? -result : result;
                    }

                    // 0 here means every key tied, or no keys were given.
                    return result;
                }
            });
        }
    }

    private TVMListItemField getListItemFieldByCode(ArrayList<TVMListItemField> list, String fieldCode) {
        // A blank code never matches; either way the returned empty field is not added to the
        // item, unlike in getListItemField.
        if (!fieldCode.trim().isEmpty()) {
            for (TVMListItemField ListField : list)
                if (ListField.equalsCode(fieldCode))
                    return ListField;
        }
        TVMListItemField emptyLFitem = new TVMListItemField(fieldCode);
        return emptyLFitem;
    }

    private int compareValue(int lhsInt, int rhsInt) {
        // Explicit comparison avoids the overflow that lhs - rhs would hit, for example with
        // Integer.MIN_VALUE and 1.
        return (lhsInt < rhsInt) ? -1 : ((lhsInt == rhsInt) ? 0 : 1);
    }

    private int compareValue(float lhsFloat, float rhsFloat) {
        if (lhsFloat < rhsFloat)
            return -1;
        else if (lhsFloat > rhsFloat)
            return 1;
        else //равны или какой-то NaN
        {
            // Reached for equal values or a NaN. floatToIntBits collapses every NaN to one
            // pattern, so NaNs compare equal. Because -0.0f has a negative bit pattern, -0.0f
            // sorts before 0.0f.
            int lhsInt = Float.floatToIntBits(lhsFloat);
            int rhsInt = Float.floatToIntBits(rhsFloat);
            return (lhsInt == rhsInt) ? 0 : ((lhsInt < rhsInt) ? -1 : 1);
        }
    }

    //================  v  Сохранение  v  =========================

    public void save() {
        try {
            // Only the list is serialized; errors are logged, not thrown.
            Utils.saveFileBySerializable(FILE_VM_LIST_REPOSITORY, list);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void load() {
        try {
            // An unchecked cast; on any failure list keeps its previous contents.
            list = (ArrayList<ArrayList<ArrayList<TVMListItemField>>>)
                    Utils.loadFileBySerializable(FILE_VM_LIST_REPOSITORY);
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
