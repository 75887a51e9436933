/*
 * Exposes the C2D_MESSAGE permission name as a String constant under Manifest.permission for use
 * in code.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.digitallivemapearthsatellite.livestreetviewmap.voicenavigationonmap.permission.C2D_MESSAGE";
  }
}
