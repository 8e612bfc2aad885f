// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public record Player(String getName, Player getKiller)
  implements CommandSender
{
  /**
   * Returns the player itself, not a Location as in Bukkit.
   */
  public Player getLocation()
  {
    return this;
  }

  public boolean isBanned()
  {
    return Bukkit.server.banned.contains(getName);
  }

  public void playSound(Player location, Sound sound, float volume, float pitch)
  {
    sendMessage("(" + sound + ")");
  }
}
