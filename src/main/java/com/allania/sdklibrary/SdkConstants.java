package com.allania.sdklibrary;

public class SdkConstants {
    /**
     * The first line of the saved toy records: the fields of each line after it.
     */
    public static final String recordsHeader = "name::address::advertisedName::type";
}
