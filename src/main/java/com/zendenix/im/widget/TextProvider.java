/*
 * Declares one class with a single title accessor method, getTitle.
 */
package com.zendenix.im.widget;

public class TextProvider {

    public String getTitle(){
         throw null;
    }
}
