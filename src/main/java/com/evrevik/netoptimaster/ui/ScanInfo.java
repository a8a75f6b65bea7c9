package com.evrevik.netoptimaster.ui;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable scan result holding a count, an index and a raw list of cells. Index has a setter
 * but no getter.
 */
public class ScanInfo implements Serializable {
  private int count;
  private int index;
  private ArrayList cells;

  public int getCount() {
    return this.count;
  }

  public void setCells(ArrayList paramArrayList) {
    this.cells = paramArrayList;
  }

  public void setCount(int paramInt) {
    this.count = paramInt;
  }

  public ArrayList getCells() {
    return this.cells;
  }

  public void setIndex(int paramInt) {
    this.index = paramInt;
  }
}
