// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.*;

public abstract class JavaPlugin
{
  File file;
  Properties bundled = new Properties();
  Config config = new Config();

  public void load(File folder) throws IOException
  {
    folder.mkdirs();
    file = new File(folder, "config.yml");
    bundled.load(getClass().getResourceAsStream("/config.yml"));
    if (file.exists()) {
      config.load(new FileInputStream(file));
    }
  }

  public abstract void onEnable();

  public abstract boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args);

  public Server getServer()
  {
    return Bukkit.server;
  }

  public Config getConfig()
  {
    return config;
  }

  public void saveConfig()
  {
    save(config);
  }

  public void saveDefaultConfig()
  {
    if (!file.exists()) {
      save(bundled);
    }
  }

  void save(Properties properties)
  {
    try (var out = new FileOutputStream(file)) {
      // Writes Java properties format, not YAML as Bukkit's saveConfig does.
      properties.store(out, null);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public class Config
    extends Properties
  {
    public Config options()
    {
      return this;
    }

    public void copyDefaults(boolean copy)
    {
      if (copy) {
        bundled.forEach(this::putIfAbsent);
      }
    }

    public void set(String path, Object value)
    {
      setProperty(path, String.valueOf(value));
    }

    public int getInt(String path)
    {
      // A non-numeric value throws here, while Bukkit returns the default.
      return Integer.parseInt(getProperty(path, bundled.getProperty(path, "0")));
    }
  }
}
