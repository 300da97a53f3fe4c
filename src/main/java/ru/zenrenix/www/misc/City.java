package ru.zenrenix.www.misc;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A city and the polygon of its bounds.
 */
public class City implements Serializable {
    public int id;
    public String name;
    public ArrayList<TMDriverClasses.MapPoint> points = new ArrayList<>();
}
