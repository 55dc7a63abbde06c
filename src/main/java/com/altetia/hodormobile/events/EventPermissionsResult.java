package com.altetia.hodormobile.events;

/**
 * Class that represent event emitted on permissions result
 */
public class EventPermissionsResult {

  /**
   * Final fixes only the references. The arrays are kept as passed, not copied, so their contents
   * can still change.
   */
  public final int requestCode;
  public final String[] permissions;
  public final int[] grantResults;

  /**
   * Constructor
   */
  public EventPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    this.requestCode = requestCode;
    this.permissions = permissions;
    this.grantResults = grantResults;
  }
}
