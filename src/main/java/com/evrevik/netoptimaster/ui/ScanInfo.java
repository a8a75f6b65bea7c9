/*
 * Serializable holder for a count, an index and an untyped cell list. The index has a setter but
 * no getter, so it can't be read back through this class.
 */
package com.evrevik.netoptimaster.ui;

import java.io.Serializable;
import java.util.ArrayList;

public class ScanInfo implements Serializable {
  private int count;
  private int index;
  private ArrayList cells;

  public int getCount() {
    return this.count;
  }

  public void setCells(ArrayList cells) {
    this.cells = cells;
  }

  public void setCount(int value) {
    this.count = value;
  }

  public ArrayList getCells() {
    return this.cells;
  }

  public void setIndex(int value) {
    this.index = value;
  }
}
