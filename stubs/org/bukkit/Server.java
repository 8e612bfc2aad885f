// Minecraft server stand-in: typed lines are players' deeds.
package org.bukkit;

import java.io.File;
import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server
{
  Set<Player> online = new HashSet<>();
  public Set<String> banned = new HashSet<>();
  List<Listener> listeners = new ArrayList<>();

  /**
   * Returns the server itself, where Bukkit returns a separate PluginManager.
   */
  public Server getPluginManager()
  {
    return this;
  }

  /**
   * The plugin argument is ignored here; Bukkit ties each listener to its plugin.
   */
  public void registerEvents(Listener listener, JavaPlugin plugin)
  {
    listeners.add(listener);
  }

  void call(Object event) throws Exception
  {
    for (Listener listener : listeners) {
      for (var m : listener.getClass().getMethods()) {
        if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
          m.invoke(listener, event);
        }
      }
    }
  }

  public static void main(String[] args) throws Exception
  {
    (Bukkit.server = new Server()).run(new File(args[0]));
  }

  void run(File folder) throws Exception
  {
    var yml = new String(getClass().getResourceAsStream("/plugin.yml").readAllBytes());
    var plugin = (JavaPlugin)Class.forName(yml.replaceAll("(?s).*main: (\\S+).*", "$1")).getConstructor().newInstance();
    plugin.load(folder);
    plugin.onEnable();
    for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
      String[] w = in.nextLine().trim().split(" +");
      String last = w[w.length - 1], label = last.replaceFirst("/", "");
      if (last.startsWith("/") && yml.contains("\n  " + label + ":")) {
        plugin.onCommand(w.length > 1 ? new Player(w[0], null) : () -> "console", new Command(label), label, new String[0]);
      } else if (w.length > 1) {
        Player p = new Player(w[1], null);
        switch (w[0]) {
        case "join":
          online.add(p);
          call(new PlayerJoinEvent(p));
          break;
        case "ban":
          banned.add(w[1]);
        case "kick":
          call(new PlayerKickEvent(p));
        case "quit":
          call(new PlayerQuitEvent(p));
          online.remove(p);
          break;
        case "kill":
          call(new PlayerDeathEvent(new Player(w[1], w.length > 2 ? new Player(w[2], null) : null)));
          break;
        case "click":
          call(new PlayerInteractEvent(p, Action.valueOf(w[2]), new Block(Material.valueOf(w[3]))));
        }
      }
    }
  }
}
