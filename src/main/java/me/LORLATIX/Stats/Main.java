/*
 * Counts joins, kills, deaths, kicks and bans per player in the plugin config and shows them to
 * that player on request. Each handler reads the counter at Stats.<player name>.<field>, writes it
 * back plus one, and saves the config. The stats screen opens through the Stats command or by
 * right-clicking a block whose material matches the numeric ID setting.
 */
package me.LORLATIX.Stats;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main
  extends JavaPlugin
  implements Listener
{
  public void onEnable()
  {
    // The plugin registers itself as the listener, so none of the @EventHandler methods below fire
    // until this runs.
    getServer().getPluginManager().registerEvents(this, this);
    // Defaults bundled with the plugin are copied in and written out before any counter is stored.
    getConfig().options().copyDefaults(true);
    saveDefaultConfig();
  }
  
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
  {
    // Stats are read under the sender's own name, so consoles are refused; returning true keeps
    // Bukkit from printing the usage text.
    if (!(sender instanceof Player))
    {
      sender.sendMessage(ChatColor.RED + "Consoles are not supported.");
      return true;
    }
    Player p = (Player)sender;
    if (cmd.getName().equalsIgnoreCase("Stats")) {
      Msg(p);
    }
    return true;
  }
  
  @EventHandler
  public void onJoin(PlayerJoinEvent e)
  {
    Player p = e.getPlayer();
    // getInt gives 0 for a missing path, so a player's first join stores 1.
    getConfig().set("Stats." + p.getName() + ".Joined", Integer.valueOf(getConfig().getInt("Stats." + p.getName() + ".Joined") + 1));
    saveConfig();
  }
  
  @EventHandler
  public void onDeath(PlayerDeathEvent e)
  {
    Player killed = e.getEntity();
    // Only deaths caused by a player have a killer to credit
    if (killed.getKiller() != null) {
      getConfig().set("Stats." + killed.getKiller().getName() + ".Kills", Integer.valueOf(getConfig().getInt("Stats." + killed.getKiller().getName() + ".Kills") + 1));
    }
    // The victim's death is counted whether or not there was a killer, and one save covers both
    // updates.
    getConfig().set("Stats." + killed.getName() + ".Deaths", Integer.valueOf(getConfig().getInt("Stats." + killed.getName() + ".Deaths") + 1));
    saveConfig();
  }
  
  /**
   * Reads the same paths the handlers write, so a stat that was never recorded shows as 0.
   */
  public void Msg(Player player)
  {
    player.playSound(player.getLocation(), Sound.NOTE_PIANO, 10.0F, 12.0F);
    player.sendMessage(ChatColor.AQUA + "---------------------------------------");
    player.sendMessage(ChatColor.YELLOW + "Statistics of " + ChatColor.AQUA + player.getName());
    player.sendMessage(ChatColor.YELLOW + "Online: [" + ChatColor.AQUA + Bukkit.getOnlinePlayers().length + "/" + Bukkit.getMaxPlayers() + ChatColor.YELLOW + "]");
    player.sendMessage(ChatColor.YELLOW + "Kills: " + ChatColor.AQUA + getConfig().getInt("Stats." + player.getName() + ".Kills"));
    player.sendMessage(ChatColor.YELLOW + "Deaths: " + ChatColor.AQUA + getConfig().getInt("Stats." + player.getName() + ".Deaths"));
    player.sendMessage(ChatColor.YELLOW + "Joined: " + ChatColor.AQUA + getConfig().getInt("Stats." + player.getName() + ".Joined"));
    player.sendMessage(ChatColor.YELLOW + "Kicked: " + ChatColor.AQUA + getConfig().getInt("Stats." + player.getName() + ".Kicked"));
    player.sendMessage(ChatColor.YELLOW + "Banned: " + ChatColor.AQUA + getConfig().getInt("Stats." + player.getName() + ".Banned"));
    player.sendMessage(ChatColor.AQUA + "---------------------------------------");
  }
  
  @EventHandler
  public void onKick(PlayerKickEvent e)
  {
    Player p = e.getPlayer();
    getConfig().set("Stats." + p.getName() + ".Kicked", Integer.valueOf(getConfig().getInt("Stats." + p.getName() + ".Kicked") + 1));
    saveConfig();
  }
  
  @EventHandler
  public void onQuit(PlayerQuitEvent e)
  {
    Player p = e.getPlayer();
    // A ban is counted only if the player is already marked banned when they leave.
    if (p.isBanned())
    {
      getConfig().set("Stats." + p.getName() + ".Banned", Integer.valueOf(getConfig().getInt("Stats." + p.getName() + ".Banned") + 1));
      saveConfig();
    }
  }
  
  @EventHandler
  public void onPlayerInteract(PlayerInteractEvent e)
  {
    Player player = e.getPlayer();
    // The action is tested first so that getClickedBlock is not null when its type is read. ID is
    // looked up as a material id on every click.
    if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK) && e.getClickedBlock().getType() == Material.getMaterial(getConfig().getInt("ID"))) {
      Msg(player);
    }
  }
}
