/*
 * Runs the plugin end to end through the stub server: play feeds typed lines as standard input and
 * returns what senders were told. Each test gets a fresh temporary data folder, so counters carry
 * over only between play calls inside one test.
 */
package me.LORLATIX.Stats;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainTest
{
  @Rule
  public TemporaryFolder data = new TemporaryFolder();

  /**
   * Only the aqua and yellow colour codes are stripped, so the red code stays and the console test
   * can assert it.
   */
  String play(String... lines) throws Exception
  {
    var console = System.out;
    var out = new ByteArrayOutputStream();
    System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
    System.setOut(new PrintStream(out, true, "UTF-8"));
    Server.main(new String[] {data.getRoot().getPath()});
    System.setOut(console);
    return out.toString("UTF-8").replaceAll("\u00a7[be]", "");
  }

  @Test
  public void countsEachPlayersDeedsAndShowsThemOnStats() throws Exception
  {
    // In the stub, ban falls through to kick and quit, so Alice ends with Kicked 1 and Banned 1.
    // The killerless kill Bob adds a death for Bob but no kill for anyone.
    String out = play("join Alice", "join Bob", "kill Alice Bob", "kill Bob", "quit Bob", "join Bob", "ban Alice",
      "Alice /stats", "Bob /stats");
    assertTrue(out.contains("[Alice] Deaths: 1\n[Alice] Joined: 1\n[Alice] Kicked: 1\n[Alice] Banned: 1\n"));
    assertTrue(out.contains("[Bob] Online: [1/20]\n[Bob] Kills: 1\n[Bob] Deaths: 1\n[Bob] Joined: 2\n[Bob] Kicked: 0\n[Bob] Banned: 0\n"));
  }

  @Test
  public void keepsCountersAndIdForTheNextStart() throws Exception
  {
    play("join Alice");
    assertTrue(play("Alice /stats").contains("[Alice] Joined: 1\n"));
    // The stub saves the config in properties form, hence the ID=1 line.
    assertTrue(Files.readString(data.getRoot().toPath().resolve("config.yml")).contains("ID=1\n"));
  }

  @Test
  public void refusesTheConsoleInRed() throws Exception
  {
    assertEquals("[console] " + ChatColor.RED + "Consoles are not supported.\n", play("/stats"));
  }

  @Test
  public void rightClickOnTheConfiguredBlockShowsStats() throws Exception
  {
    assertTrue(play("click Alice RIGHT_CLICK_BLOCK STONE").contains("Statistics of Alice"));
    assertFalse(play("click Alice RIGHT_CLICK_BLOCK DIRT", "click Alice LEFT_CLICK_BLOCK STONE").contains("Statistics"));
  }
}
