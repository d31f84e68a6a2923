/*
 * Single-method callback whose onChanged receives one boolean from its caller.
 */
package com.zendenix.common.interfaces;

public interface BalanceListener {
    void onChanged(boolean b);
}
