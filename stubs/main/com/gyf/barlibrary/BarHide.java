// Stand-in for gyf barlibrary's BarHide (com.gyf.barlibrary, not served here): which system bars an
// ImmersionBar hides.
package com.gyf.barlibrary;

public enum BarHide {
    FLAG_SHOW_BAR,
    FLAG_HIDE_BAR
}
