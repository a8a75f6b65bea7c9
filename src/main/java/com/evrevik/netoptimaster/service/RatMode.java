/*
 * Radio access technology choices: all, or one of GSM, WCDMA, TD or LTE only.
 */
package com.evrevik.netoptimaster.service;

public enum RatMode {
    RAT_ALL,
    RAT_GSM_ONLY,
    RAT_WCDMA_ONLY,
    RAT_TD_ONLY,
    RAT_LTE_ONLY
}
