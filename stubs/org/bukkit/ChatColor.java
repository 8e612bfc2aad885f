// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor
{
  /**
   * Only three colours here; Bukkit defines the full set.
   */
  AQUA, RED, YELLOW;

  public String toString()
  {
    return "\u00a7" + "bce".charAt(ordinal());
  }
}
