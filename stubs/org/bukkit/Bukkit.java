// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.entity.Player;

public class Bukkit
{
  public static Server server;

  public static Player[] getOnlinePlayers()
  {
    return server.online.toArray(new Player[0]);
  }

  public static int getMaxPlayers()
  {
    // Fixed here; Bukkit reports the server's configured player limit.
    return 20;
  }
}
