/*
 * Holds shared settings key names.
 */
package com.tellefen.speedrupee.util;

public class Config {

    /**
     * Settings key: true (or absent) until the first start has reported the install.
     */
    public static final String isFristInstall = "isFristInstall";
}
