// Bukkit API stand-in.
package org.bukkit;

public enum Material
{
  AIR, STONE, GRASS, DIRT;

  public static Material getMaterial(int id)
  {
    // Only four ids map here; Bukkit knows many more.
    return id >= 0 && id < values().length ? values()[id] : null;
  }
}
