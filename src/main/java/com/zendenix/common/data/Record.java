/*
 * Record type built from an integer id and a text string, holding no fields.
 */
package com.zendenix.common.data;

public class Record {

    public Record(int id, String text) {
    }
}
