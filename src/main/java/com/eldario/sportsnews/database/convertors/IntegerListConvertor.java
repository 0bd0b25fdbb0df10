package com.eldario.sportsnews.database.convertors;

import androidx.room.TypeConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Room stores a list of ids as text with a comma before and after every id, e.g. ",31,34,".
 * The surrounding commas let a LIKE '%,31,%' match one whole id and never a longer one like 131.
 */
public class IntegerListConvertor {
    @TypeConverter
    public static List<Integer> fromString(String s) {
        List<Integer> list = new ArrayList<>();
        for (String part : s.split(",")) {
            if (!part.isEmpty()) {
                list.add(Integer.parseInt(part));
            }
        }
        return list;
    }

    @TypeConverter
    public static String fromList(List<Integer> list) {
        StringBuilder sb = new StringBuilder(",");
        for (Integer i : list) {
            sb.append(i).append(",");
        }
        return sb.toString();
    }
}
