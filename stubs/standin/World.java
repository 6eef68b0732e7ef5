/*
 * Stand-in for the game client: the state that the stand-in API reads, loaded from a world file,
 * with the stand-in's own clock and the list of inputs that the bot sent. See the README for the
 * world file's lines.
 */
package standin;

import com.runemate.game.api.hybrid.entities.GameObject;
import com.runemate.game.api.hybrid.entities.GroundItem;
import com.runemate.game.api.hybrid.entities.Npc;
import com.runemate.game.api.hybrid.entities.Player;
import com.runemate.game.api.hybrid.local.AccountInfo;
import com.runemate.game.api.hybrid.local.WorldOverview;
import com.runemate.game.api.hybrid.local.hud.interfaces.InterfaceComponent;
import com.runemate.game.api.hybrid.local.hud.interfaces.SpriteItem;
import com.runemate.game.api.hybrid.location.Coordinate;
import com.runemate.game.api.script.framework.LoopingBot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class World {
    public static World current = new World();

    public final List<String> inputs = new ArrayList<>();
    public final Random random = new Random();
    public long clock;
    public LoopingBot bot;
    public long loopDelayMin, loopDelayMax;
    public String stopped;

    public AccountInfo.AccountType account = AccountInfo.AccountType.REGULAR;
    public Player player;
    public final List<GameObject> objects = new ArrayList<>();
    public final List<Npc> npcs = new ArrayList<>();
    public final List<GroundItem> ground = new ArrayList<>();
    public final SpriteItem[] inventory = new SpriteItem[28];
    public final List<String> equipment = new ArrayList<>();
    public final Map<String, Integer> skills = new HashMap<>();
    public final Map<String, String> texts = new HashMap<>();
    public final List<InterfaceComponent> components = new ArrayList<>();
    public final Map<String, String> tabs = new HashMap<>();
    public boolean bankOpen;
    public String shopItem;
    public int shopStock;
    public List<String> dialog;
    public final List<WorldOverview> worlds = new ArrayList<>();
    public int currentWorld;
    public final List<String> messages = new ArrayList<>();
    public String login = "in";
    public int runEnergy;
    public boolean runOn;
    private final List<String[]> reacts = new ArrayList<>();
    private int lastKey = -1;

    /** Starts a new world from a world file's text. */
    public static void load(String text) {
        current = new World();
        for (String line : text.split("\n")) {
            if (!line.isBlank() && !line.trim().startsWith("#")) {
                current.apply(line);
            }
        }
    }

    /** Applies one world line. */
    public void apply(String line) {
        String kind = line.split(";")[0].trim();
        // Only react and text lines split into three fields, and message lines into two, so
        // semicolons stay inside the last field: "react; buy; shop; closed" gives the trigger
        // "buy" and the line "shop; closed".
        int limit = kind.equals("react") || kind.equals("text") ? 3 : kind.equals("message") ? 2 : -1;
        String[] f = Arrays.stream(line.split(";", limit)).map(String::trim).toArray(String[]::new);
        List<String> rest = Arrays.asList(f).subList(1, f.length);
        switch (kind) {
            case "account" -> account = AccountInfo.AccountType.valueOf(f[1]);
            case "player" -> {
                if (player == null) {
                    player = new Player(coordinate(f[1]));
                }
                player.moveTo(coordinate(f[1]), rest.contains("moving"),
                        rest.stream().filter(s -> s.startsWith("animation ")).mapToInt(s -> Integer.parseInt(s.substring(10).trim())).findFirst().orElse(-1));
            }
            case "object" -> objects.add(new GameObject(f[1], coordinate(f[2]), list(f, 3)));
            case "npc" -> npcs.add(new Npc(f[1], coordinate(f[2]), list(f, 3), rest.contains("fighting")));
            case "ground" -> ground.add(new GroundItem(f[1], coordinate(f[2])));
            case "inventory" -> {
                if (f[1].equals("empty")) {
                    Arrays.fill(inventory, null);
                } else {
                    int quantity = f.length > 2 ? Integer.parseInt(f[2]) : 1;
                    // Fills the first free slots, as many as the fourth field says (default 1),
                    // each with the third field's quantity; once all 28 slots are taken, the
                    // copies still left are dropped.
                    for (int i = 0, left = f.length > 3 ? Integer.parseInt(f[3]) : 1; i < 28 && left > 0; i++) {
                        if (inventory[i] == null) {
                            inventory[i] = new SpriteItem(f[1], quantity);
                            left--;
                        }
                    }
                }
            }
            case "equipment" -> equipment.add(f[1]);
            case "skill" -> skills.put(f[1].toUpperCase(), Integer.parseInt(f[2]));
            case "text" -> texts.put(f[1].replaceAll("\\s+", " "), f[2]);
            case "component" -> components.add(new InterfaceComponent(f.length > 2 ? f[2] : null, List.of(f[1]), null, true));
            case "tab" -> tabs.put(f[1], f[2]);
            case "bank" -> bankOpen = f[1].equals("open");
            case "shop" -> {
                shopItem = f[1].equals("closed") ? null : f[1];
                shopStock = f.length > 2 ? Integer.parseInt(f[2]) : 0;
            }
            case "dialog" -> dialog = rest.contains("closed") ? null : new ArrayList<>(rest);
            case "world" -> {
                int id = Integer.parseInt(f[1]);
                worlds.add(new WorldOverview(id, rest.contains("members")));
                if (rest.contains("current")) {
                    currentWorld = id;
                }
            }
            case "message" -> messages.add(f[1]);
            case "login" -> login = f[1];
            case "run" -> {
                runEnergy = Integer.parseInt(f[1]);
                runOn = rest.contains("on");
            }
            case "react" -> reacts.add(new String[] { f[1], f[2] });
            default -> throw new IllegalArgumentException("unknown world line: " + line);
        }
    }

    /** Prints and keeps an input, then applies every react line that waits for it. */
    public synchronized void input(String line) {
        System.out.println(line);
        inputs.add(line);
        // Loops over a copy because matching reacts are removed inside the loop. Each react fires
        // once, on the first input that starts with its trigger.
        for (String[] react : new ArrayList<>(reacts)) {
            if (line.startsWith(react[0])) {
                reacts.remove(react);
                apply(react[1]);
            }
        }
    }

    /** A key press, printed only when it differs from the key printed last. */
    public synchronized void key(int code) {
        if (code != lastKey) {
            lastKey = code;
            input("key " + code);
        }
    }

    /** Moves the clock on by a random span from min up to max. */
    public void pass(long min, long max) {
        // Unlike the real client, time moves only here: when min is equal to or above max, the
        // clock gains exactly min.
        clock += min >= max ? min : min + (long) (random.nextDouble() * (max - min));
    }

    private static Coordinate coordinate(String field) {
        int[] n = Arrays.stream(field.trim().split("\\s+")).mapToInt(Integer::parseInt).toArray();
        return new Coordinate(n[0], n[1], n[2]);
    }

    private static List<String> list(String[] f, int index) {
        return f.length > index ? Arrays.stream(f[index].split(",")).map(String::trim).toList() : List.of();
    }
}
