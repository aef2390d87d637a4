/*
 * Mutable holder of five ints, sent as the argument of DObservable.notifyDate; toString lists
 * every field for logging.
 */
package com.pritelix.mevideos.app.module.Video.manager;

public class UpdateObj  {
  public int scrollY;
  public int l;
  public int t;
  public int oldL;
  public int oldT;
  
  /**
   * Constructor arguments are stored in the order given; oldl and oldt go into oldL and oldT.
   */
  public UpdateObj(int scrollY, int l, int t, int oldl, int oldt){
	  this.scrollY = scrollY;
	  this.l = l;
	  this.t = t;
	  this.oldL = oldl;
	  this.oldT = oldt;
  }

	@Override
	public String toString() {
		return "UpdateObj{" +
				"scrollY=" + scrollY +
				", l=" + l +
				", t=" + t +
				", oldL=" + oldL +
				", oldT=" + oldT +
				'}';
	}
}
