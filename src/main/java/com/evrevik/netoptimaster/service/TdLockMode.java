/*
 * TD lock choices: none, frequency only, or frequency and cell.
 */
package com.evrevik.netoptimaster.service;

public enum TdLockMode {
    TD_LOCK_NONE,
    TD_LOCK_FREQ,
    TD_LOCK_FREQ_CELL
}
