/*
 * Shared identifiers and the one logger that the other classes write through.
 */
package com.lorretro.henderchests;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Constants {
    public static final String MOD_ID = "henderchests";
    public static final String MOD_NAME = "HenderChests";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);
}
