package com.sollevia.questionbank.dao.convert;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a string list as one comma-joined column value; null stays null in both directions.
 */
public class ArrayStringConverter implements PropertyConverter<ArrayList<String>, String> {

    @Override
    public ArrayList<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            // String.split drops trailing empty pieces, so the trailing comma written below still
            // round-trips: "a,b," reads back as [a, b].
            // An empty list is written as "", which split would read back as one blank entry.
            String[] split = databaseValue.isEmpty() ? new String[0] : databaseValue.split(",");
            List<String> strings1 = Arrays.asList(split);
            ArrayList<String> strings = new ArrayList<>();
            strings.addAll(strings1);
            return strings;
        }
    }

    @Override
    public String convertToDatabaseValue(ArrayList<String> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();
            for (String link : entityProperty) {
                sb.append(link);
                sb.append(",");
            }
            return sb.toString();
        }
    }
}
