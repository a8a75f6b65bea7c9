/*
 * Choices that restrict GSM to a single band, either 900 or 1800.
 */
package com.evrevik.netoptimaster.service;

public enum GsmBand {
    GSM_BAND_900_ONLY,
    GSM_BAND_1800_ONLY
}
