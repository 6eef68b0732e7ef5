package xtra;

import com.runemate.game.api.hybrid.Environment;
import com.runemate.game.api.hybrid.GameEvents;
import com.runemate.game.api.hybrid.RuneScape;
import com.runemate.game.api.hybrid.entities.GameObject;
import com.runemate.game.api.hybrid.entities.GroundItem;
import com.runemate.game.api.hybrid.entities.Npc;
import com.runemate.game.api.hybrid.entities.Player;
import com.runemate.game.api.hybrid.input.Keyboard;
import com.runemate.game.api.hybrid.input.direct.DirectInput;
import com.runemate.game.api.hybrid.input.direct.MenuAction;
import com.runemate.game.api.hybrid.local.AccountInfo;
import com.runemate.game.api.hybrid.local.Skill;
import com.runemate.game.api.hybrid.local.WorldOverview;
import com.runemate.game.api.hybrid.local.Worlds;
import com.runemate.game.api.hybrid.local.hud.InteractablePoint;
import com.runemate.game.api.hybrid.local.hud.interfaces.Bank;
import com.runemate.game.api.hybrid.local.hud.interfaces.ChatDialog;
import com.runemate.game.api.hybrid.local.hud.interfaces.Equipment;
import com.runemate.game.api.hybrid.local.hud.interfaces.InterfaceComponent;
import com.runemate.game.api.hybrid.local.hud.interfaces.Interfaces;
import com.runemate.game.api.hybrid.local.hud.interfaces.Inventory;
import com.runemate.game.api.hybrid.local.hud.interfaces.Shop;
import com.runemate.game.api.hybrid.local.hud.interfaces.SpriteItem;
import com.runemate.game.api.hybrid.local.hud.interfaces.WorldHop;
import com.runemate.game.api.hybrid.location.Area;
import com.runemate.game.api.hybrid.location.Coordinate;
import com.runemate.game.api.hybrid.queries.results.WorldQueryResults;
import com.runemate.game.api.hybrid.region.GameObjects;
import com.runemate.game.api.hybrid.region.GroundItems;
import com.runemate.game.api.hybrid.region.Npcs;
import com.runemate.game.api.hybrid.region.Players;
import com.runemate.game.api.hybrid.util.Timer;
import com.runemate.game.api.hybrid.util.calculations.Random;
import com.runemate.game.api.osrs.local.hud.interfaces.ControlPanelTab;
import com.runemate.game.api.script.Execution;
import com.runemate.game.api.script.framework.LoopingBot;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;

import special.Assist;
import special.SpecialActions;

public class Freedom extends LoopingBot {

	Assist myAssist = new Assist();

	SpecialActions mySpecial = new SpecialActions();

	Timer startTimer = new Timer(999999999);
	Timer runeTimer = new Timer(1800000, 1920000);
	Timer logoutTimer = new Timer(999999999);

	boolean normalAccount = AccountInfo.getType() == AccountInfo.AccountType.REGULAR;
	
	public void onStart(String... args) {
		setLoopDelay(100, 200);
		GameEvents.Universal.GENIE_HANDLER.disable();
		GameEvents.OSRS.NPC_DISMISSER.disable();

		startTimer.start();
		logoutTimer.start();

		if (upperArea.contains(Players.getLocal())) {
			runeTimer.start();
		} else if (faladorArea.contains(Players.getLocal())) {
			chatTimer.start();
		}
		
		if(playerHasAxe()) {
			collectOaks = true;
		}
	}

	Player myPlayer;

	boolean mustHop = false;

	public void onLoop() {

		try {
			mainGo();
		} catch (NullPointerException e) {
		}

	}

	void mainGo() {
		myPlayer = Players.getLocal();

		if (extraActions()) {
			return;
		}

		if (faladorArea.contains(myPlayer)) {
			beerJob();
		} else if (draynorArea.contains(myPlayer)) {
			wineJob();
		} else {

			logJob();

		}

	}

	GameObject myBank = null;
	long logCounter = 0;
	int logoutCounter = 0;
	long logoutLimit = Random.nextLong(4500000, 5820000);
	boolean useBreak = false;

	boolean extendSession = true;
	boolean collectOaks = false;

	void logJob() {

		extendSession = false;

		if (upperArea.contains(myPlayer)) {

			if ((!normalAccount && !runeTimer.isRunning() && Inventory.getEmptySlots() >= 2) ||(collectOaks && !Inventory.isFull())) {

				GameObject stairCase = GameObjects.newQuery().within(stairArea03).names("Staircase").results()
						.random();
				if (stairCase != null) {
					DirectInput.send(MenuAction.forGameObject(stairCase, "Climb-down"));

					Execution.delayUntil(() -> stairArea02.contains(myPlayer), 12222, 15222);
				}

			} else if (!normalAccount && groupBankIsOpen() && !Bank.isOpen()) {
				useBreak = true;

				for (InteractablePoint point : pointList) {
					point.click();
					Execution.delay(333, 444);
				}

				itemList.clear();
				pointList.clear();

				closeBank();
				if (!groupBankIsOpen()) {

					Execution.delay(1277, 1555);

					if (logCounter > 0) {

						float time = ((startTimer.getElapsedTime() / 1000.0f) / 60.0f / 60.0f);
						long countDisplay = (long) (logCounter / time);

						System.out.println(countDisplay + " logs an hour");
						System.out.println("Logged out " + logoutCounter + " times");

					}
				}

			} else if (Bank.isOpen()) {

				if (!Inventory.isEmpty()) {

					if (Inventory.contains("Mind rune")) {
						if (Bank.close()) {
							Execution.delay(15000, 25000);
							return;
						}
					}

					InterfaceComponent ifc = Interfaces.newQuery().actions("Deposit inventory").results().first();
					DirectInput.send(MenuAction.forInterfaceComponent(ifc, "Deposit inventory"));

					Execution.delayUntil(() -> Inventory.isEmpty(), 444, 666);

				} else {

					if (Bank.close()) {
						Execution.delayUntil(() -> !Bank.isOpen(), 777, 1111);
						Execution.delay(333, 444);
					}

				}

			} else {
				if (!Inventory.isFull()) {

					int logCount = Inventory.getQuantity("Logs", "Ashes");

					GroundItem groundLogs = null;

					if (myAssist.behaviorNum == 0) {
						groundLogs = GroundItems.newQuery().within(logArea).names("Logs", "Ashes").results()
								.nearestTo(myPlayer);
					} else {
						groundLogs = GroundItems.newQuery().within(logArea).names("Logs", "Ashes").results().random();
					}
					mySpecial.setChatSize();

					if (groundLogs != null) {

						DirectInput.send(MenuAction.forGroundItem(groundLogs, "Take"));

						Execution.delayUntil(() -> Inventory.getQuantity("Logs", "Ashes") > logCount || mySpecial.checkChat("take"), 7777, 9999);

						if (Inventory.getQuantity("Logs", "Ashes") > logCount) {
							logCounter++;
						}
						
						if(mySpecial.checkChat("take")) {
							mustHop = true;
						}
					} else {
						mustHop = true;
					}

				} else {

					
					scanInventory();
					
					if (!normalAccount) {
						
						myBank = GameObjects.newQuery().within(upperArea).names("Group storage").results().random();

						if (myBank != null) {
							
							DirectInput.send(MenuAction.forGameObject(myBank, "Open"));

							Execution.delayUntil(() -> groupBankIsOpen(), 12222, 14444);

							Execution.delay(444, 777);
						}

					} else {
						if (myAssist.behaviorNum == 0) {
							myBank = GameObjects.newQuery().within(upperArea).names("Bank booth").results()
									.nearestTo(myPlayer);
						} else {
							myBank = GameObjects.newQuery().within(upperArea).names("Bank booth").results().random();
						}

						if (myBank != null) {

							DirectInput.send(MenuAction.forGameObject(myBank, "Bank"));

							Execution.delayUntil(() -> groupBankIsOpen(), 14444, 16444);

							Execution.delay(444, 777);
						}

					}

				}

			}

		} else if (stairArea02.contains(myPlayer)) {

			if (runeTimer.isRunning() && (!collectOaks || Inventory.isFull())) {

				
				
				GameObject stairCase = GameObjects.newQuery().within(stairArea02).names("Staircase").results()
						.random();
				if (stairCase != null) {
					DirectInput.send(MenuAction.forGameObject(stairCase, "Climb-up"));

					Execution.delayUntil(() -> upperArea.contains(myPlayer), 12222, 15222);
					Execution.delay(333, 777);

				}

			} else {
				
				GameObject stairCase = GameObjects.newQuery().within(stairArea02).names("Staircase").results()
						.random();
				if (stairCase != null) {
					DirectInput.send(MenuAction.forGameObject(stairCase, "Climb-down"));

					Execution.delayUntil(() -> lowerArea.contains(myPlayer), 12222, 15222);
					Execution.delay(333, 777);

				}

			}

		} else if (lowerArea.contains(myPlayer)) {

			if (!runeTimer.isRunning()) {

				if (Inventory.contains("Mind rune") || (mageArea.contains(myPlayer) && ChatDialog.isOpen())) {
					runeTimer = new Timer(1800000, 1920000);
					runeTimer.start();
				} else {

					Npc myMage = Npcs.newQuery().within(mageArea).names("Magic combat tutor").actions("Claim").results()
							.random();

					if (myMage != null) {
						DirectInput.send(MenuAction.forNpc(myMage, "Claim"));

						Execution.delayUntil(() -> Inventory.contains("Mind rune") || (mageArea.contains(myPlayer) && ChatDialog.isOpen()), 90000, 120000);
					} else {
						DirectInput.sendMovement(mageArea.getRandomCoordinate());
						Execution.delayUntil(() -> mageArea.contains(myPlayer), 90000, 120000);
					}

				}

			} else if ((collectOaks || playerHasAxe()) && !Inventory.isFull()) {
				Area treeArea = southOakArea;

				if (mageArea.contains(myPlayer)) {
					treeArea = northOakArea;
				}

				String treeName;

				if (Skill.WOODCUTTING.getBaseLevel() < 15) {
					treeName = "Tree";
					treeArea = new Area.Rectangular(new Coordinate(3187, 3216, 0), new Coordinate(3240, 3247, 0));
				} else {
					treeName = "Oak tree";
				}

				GameObject myOak = GameObjects.newQuery().within(treeArea).names(treeName).results().nearestTo(myPlayer);

				if (myOak != null) {

					myOak.hover();
					Execution.delay(222, 333);
					DirectInput.send(MenuAction.forGameObject(myOak, "Chop down"));

					Area finalTreeArea = myOak.getArea();

					myAssist.resetIdleTimer();

					Execution.delayUntil(
							() -> (GameObjects.newQuery().within(finalTreeArea).names(treeName).results().random() == null
									|| Inventory.isFull()) || myAssist.playerIsIdle(),
							55000, 75000);

					if (myAssist.behaviorNum == 1) {
						Execution.delay(17777, 25555);
					} else {
						if (!Inventory.isFull() && Skill.WOODCUTTING.getBaseLevel() >= 15) {

							// wait for the tree to grow back
							Execution.delayUntil(() -> GameObjects.newQuery().within(finalTreeArea).names(treeName)
									.results().random() != null, 13000, 21000);

						}

						smallDelay();
					}

				}

			} else {
				
				GameObject stairCase = GameObjects.newQuery().within(stairArea01).names("Staircase").results()
						.random();
				if (stairCase != null) {
					DirectInput.send(MenuAction.forGameObject(stairCase, "Climb-up"));

					Execution.delayUntil(() -> stairArea02.contains(myPlayer), 90000, 120000);

				}else {
					
					DirectInput.sendMovement(stairArea01.getRandomCoordinate());
					Execution.delayUntil(() -> stairArea01.contains(myPlayer), 90000, 120000);
				}

			}

		}

	}

	int beerNum = KeyEvent.VK_2;
	Timer wenchTimer = new Timer(120000, 180000);
	Timer chatTimer = new Timer(22000, 27000);
	Timer stopTimer = new Timer(999999999);
	int invNum = 0;
	int wenchChance = Random.nextInt(40, 77);

	void beerJob() {

		if (Inventory.getQuantity("Coins") < 50) {

			Environment.getBot().pause();
			Execution.delay(1000);
			Environment.getBot().stop();
		}

		runKeyThread();

		if (!normalAccount && groupBankIsOpen() && !Bank.isOpen()) {

			for (InteractablePoint point : pointList) {
				point.click();
				Execution.delay(333, 444);
			}

			itemList.clear();
			pointList.clear();

			closeBank();
			if (!groupBankIsOpen()) {

				Execution.delay(1277, 1555);

				if (logCounter > 0) {

					float time = ((startTimer.getElapsedTime() / 1000.0f) / 60.0f / 60.0f);
					long countDisplay = (long) (logCounter / time);

					System.out.println(countDisplay + " beers an hour");

				}
			}

		} else if (Bank.isOpen()) {

			for (InteractablePoint point : pointList) {
				point.click();
				Execution.delay(333, 444);
			}

			itemList.clear();
			pointList.clear();

			Npc barWench;

			barWench = Npcs.newQuery().within(faladorArea).names("Kaylee").results().random();

			if (barWench != null) {

				logCounter++;

				DirectInput.send(MenuAction.forNpc(barWench, "Talk-to"));
				Execution.delayUntil(() -> ChatDialog.isOpen(), 12222, 14444);
				Execution.delay(222, 333);

				invNum = Inventory.getUsedSlots();

				chatTimer.reset();
				chatTimer.start();
			}
		} else if (!Inventory.isFull()) {

			if (dialogCheck()) {

				// the key thread keeps pressing heldKey: a dialog option number, or space to continue
				if (ChatDialog.getOptions().size() > 0) {
					heldKey = beerNum;
					Execution.delay(222, 333);
				} else {
					heldKey = KeyEvent.VK_SPACE;
					Execution.delay(222, 333);
				}

			} else {

				if (Inventory.getUsedSlots() > invNum || !chatTimer.isRunning() || !faladorBarArea.contains(myPlayer)) {

					Npc barWench;

					barWench = Npcs.newQuery().within(faladorArea).names("Kaylee").results().random();

					if (myAssist.behaviorNum == 1) {

						if (faladorBarArea.contains(myPlayer) && wenchTimer.isRunning()) {
							barWench = Npcs.newQuery().within(faladorArea).names("Emily").results().random();
							myAssist.behaviorNum = 0;
						}
					}

					if (barWench != null) {

						logCounter++;

						DirectInput.send(MenuAction.forNpc(barWench, "Talk-to"));
						Execution.delayUntil(() -> ChatDialog.isOpen(), 17222, 19444);
						Execution.delay(222, 333);

						invNum = Inventory.getUsedSlots();

						chatTimer.reset();
						chatTimer.start();
					}

				}

			}

		} else {

			scanInventory();
			
			if (!normalAccount) {
				myBank = GameObjects.newQuery().within(faladorArea).names("Group storage").results().random();

				if (myBank != null) {
					DirectInput.send(MenuAction.forGameObject(myBank, "Open"));
					Execution.delayUntil(() -> groupBankIsOpen(), 17222, 19444);
					Execution.delay(444, 777);
				}

			} else {
				if (myAssist.behaviorNum == 0) {
					myBank = GameObjects.newQuery().within(faladorArea).names("Bank booth").results()
							.nearestTo(myPlayer);
				} else {
					myBank = GameObjects.newQuery().within(faladorArea).names("Bank booth").results().random();
				}

				if (myBank != null) {

					DirectInput.send(MenuAction.forGameObject(myBank, "Bank"));
					Execution.delayUntil(() -> groupBankIsOpen(), 14444, 16444);
					Execution.delay(444, 777);
				}

			}
		}

	}

	int wineAmount = 5;
	void wineJob() {
		extendSession = false;
		increaseLimit = true;

		if (Inventory.getQuantity("Coins") < 50) {

			if (stopTimer.getElapsedTime() > 30000) {
				if (RuneScape.isLoggedIn()) {
					Environment.getBot().pause();
					Execution.delay(1000);
					Environment.getBot().stop();
				}
			}

		} else {
			stopTimer.reset();
			stopTimer.start();
		}

		if(worldCounter >= jumpLimit) {
			worldCounter = 0;
			Execution.delay(2700000, 3900000);
		}
		
		if (wineAmount <= 0 && !Shop.isOpen() && !Bank.isOpen() && !Inventory.isFull()) {
			mustHop = true;
			return;
		} else if (Bank.isOpen()) {

			for (InteractablePoint point : pointList) {
				point.click();
				Execution.delay(333, 444);
			}

			itemList.clear();
			pointList.clear();

			if (wineAmount > 0) {

				Npc barWench;

				barWench = Npcs.newQuery().within(draynorArea).names("Fortunato").results().random();

				if (barWench != null) {

					DirectInput.send(MenuAction.forNpc(barWench, "Trade"));
					Execution.delayUntil(() -> Shop.isOpen(), 12222, 14444);
					Execution.delay(222, 333);
				}
			} else {
				if (Bank.close()) {
					Execution.delayUntil(() -> !Bank.isOpen(), 555, 777);
				}
			}
		} else if (!Inventory.isFull()) {

			if (Shop.isOpen()) {

				wineAmount = Shop.getQuantity("Jug of wine");

				if (wineAmount > 0 && !Inventory.isFull()) {
					invNum = Inventory.getUsedSlots();
					if (Shop.buy("Jug of wine", 5)) {
						Execution.delayUntil(() -> Inventory.getUsedSlots() > invNum, 555, 777);
					}
				} else {
					if (Shop.close()) {
						Execution.delayUntil(() -> !Shop.isOpen(), 555, 777);
					}

				}
			} else {
				Npc barWench;

				barWench = Npcs.newQuery().within(draynorArea).names("Fortunato").results().random();

				if (barWench != null) {

					DirectInput.send(MenuAction.forNpc(barWench, "Trade"));
					Execution.delayUntil(() -> Shop.isOpen(), 12222, 14444);
					Execution.delay(222, 333);
				}
			}
		} else {

			scanInventory();
			
			if (myAssist.behaviorNum == 0) {
				myBank = GameObjects.newQuery().within(draynorArea).names("Bank booth")
						.actions("Bank").results().nearestTo(myPlayer);
			} else {
				myBank = GameObjects.newQuery().within(draynorArea).names("Bank booth")
						.actions("Bank").results().random();
			}

			if (myBank != null) {

				DirectInput.send(MenuAction.forGameObject(myBank, "Bank"));
				Execution.delayUntil(() -> Bank.isOpen(), 14444, 16444);
				Execution.delay(444, 777);
			}

		}
	}

	boolean dialogCheck() {

		if (myAssist.behaviorNum == 0) {
			return ChatDialog.isOpen();
		}

		if (ChatDialog.isOpen() && Inventory.getUsedSlots() > invNum) {
			return false;
		}

		return ChatDialog.isOpen();
	}

	boolean extraActions() {

		myAssist.behaviorChange(false);

		if (myAssist.behaviorNum == 0) {
			beerNum = KeyEvent.VK_2;
		} else {
			beerNum = KeyEvent.VK_1;

			if (Random.nextInt(35, 150) < wenchChance) {
				wenchTimer.reset();
				wenchTimer.start();
			}

		}

		if (!groupBankIsOpen() && !Shop.isOpen()) {

			if (extendSession) {
				myAssist.sessionTimer(-1);
			}

			myAssist.toggleRun();

			myAssist.breakHandler();

			if (logoutTimer.getElapsedTime() > logoutLimit && useBreak) {
				RuneScape.logout();
			}

		}

		if (!RuneScape.isLoggedIn() || RuneScape.isDisconnected()) {

			GameEvents.Universal.LOGIN_HANDLER.disable();
			if (logoutTimer.getElapsedTime() > logoutLimit && useBreak) {
				changeDelay();
				
				if(playerHasAxe()) {
					collectOaks = !collectOaks;
				}else {
					Execution.delay(3300000, 4500000);
					logoutLimit = Random.nextLong(4500000, 5820000);
				}
				
				logoutTimer.reset();
			}
			if (logoutTimer.getElapsedTime() < 7200000) {
				Execution.delay(7777, 9999);
			} else {
				Execution.delay(77777, 199999);
			}

			GameEvents.Universal.LOGIN_HANDLER.enable();
			Execution.delayUntil(RuneScape::isLoggedIn, 4444, 6666);
			logoutCounter++;
			return true;

		} else {

			// in game checks

			// an opened bar door counts as trouble, so hop away
			if (faladorArea.contains(myPlayer)) {
				int trollDoors = GameObjects.newQuery().within(faladorBarArea).actions("Open").names("Door").results()
						.size();

				if (trollDoors > 0) {
					mustHop = true;
					myAssist.behaviorNum = 0;
					wenchTimer.stop();
				}

			}

			if (mustHop) {
				int currentWorld = Worlds.getCurrent();

				if (ChatDialog.isOpen()) {

					InterfaceComponent ifc = Interfaces.newQuery().actions("Switch world").results().random();

					if (ifc != null) {
						Execution.delay(333, 777);
						DirectInput.send(MenuAction.forInterfaceComponent(ifc, "Switch world"));

						Execution.delay(777, 1111);
						Execution.delay(4444);

						Execution.delayUntil(() -> Worlds.getCurrent() != currentWorld || ChatDialog.isOpen(), 14000,17000);

						if (Worlds.getCurrent() != currentWorld) {
							Execution.delay(6666, 7777);
							mustHop = false;
							wineAmount = 5;
						}

					}

				} else {
					if(worldSelector()) {
					
					Execution.delayUntil(() -> Worlds.getCurrent() != currentWorld || ChatDialog.isOpen(), 14000,17000);

					if (Worlds.getCurrent() != currentWorld) {
						Execution.delay(6666, 7777);
						mustHop = false;
						wineAmount = 5;
					}

					}
				}
				
				return true;

			}

		}

		return false;
	}

	InterfaceComponent myCloser = null;

	// the combat options tab is hidden while the group storage interface is open
	public boolean groupBankIsOpen() {
		return !ControlPanelTab.COMBAT_OPTIONS.getComponent().isVisible();
	}

	public void closeBank() {

		myCloser = Interfaces.newQuery().actions("Save").results().random();

		if (myCloser != null) {
			DirectInput.send(MenuAction.forInterfaceComponent(myCloser, "Save"));
		}

	}

	ArrayList<InteractablePoint> pointList = new ArrayList<>();
	ArrayList<String> itemList = new ArrayList<>();

	String[] keptItems = { "Coins", "Steel axe", "Rune axe" };

	public void scanInventory() {

		if (pointList.isEmpty()) {

			for (int i = 0; i < 28; i++) {
				SpriteItem tempSprite = Inventory.getItemIn(i);

				if (pointList.isEmpty()) {
					if (tempSprite != null) {
						if (!itemIsKept(tempSprite)) {
							itemList.add(tempSprite.getDefinition().getName());
							pointList.add(tempSprite.getInteractionPoint());
						}
					}
				} else {
					if (tempSprite != null && !itemList.contains(tempSprite.getDefinition().getName())) {
						if (!itemIsKept(tempSprite)) {
							itemList.add(tempSprite.getDefinition().getName());
							pointList.add(tempSprite.getInteractionPoint());
						}
					}
				}

			}

		}

	}

	boolean itemIsKept(SpriteItem tempSprite) {

		for (String x : keptItems) {
			if (Objects.requireNonNull(tempSprite.getDefinition()).getName().equals(x)) {
				return true;
			}
		}

		return false;
	}
	
	public boolean playerHasAxe() {

		return (Equipment.contains("Iron axe") || Equipment.contains("Steel axe") || Equipment.contains("Rune axe") ||

				Inventory.contains("Steel axe") || Inventory.contains("Rune axe")
				);

	}
	
	int firstDelay = Random.nextInt(1111, 4444);
	int secondDelay = Random.nextInt(5555, 9999);
	
	void smallDelay() {

		if (Skill.WOODCUTTING.getBaseLevel() < 15) {
			Execution.delay(1111, 2222);
		} else {
			Execution.delay(firstDelay, secondDelay);
		}

	}
	
	void changeDelay() {
			firstDelay = Random.nextInt(1111, 4444);
		secondDelay = Random.nextInt(5555, 9999);
	}
	
ArrayList<Integer> myWorlds = null;
ArrayList<Integer> memberWorlds = new ArrayList<>();
int worldCounter = 0;
int jumpLimit = Random.nextInt(5, 9);
boolean increaseLimit = false;

public boolean worldSelector() {
	 
 if(!Worlds.getCurrentOverview().isMembersOnly()) {
 
 if(Equipment.contains("Fancier boots")) {
  
  if(worldCounter == 0) {
  if(myWorlds == null) {
   myWorlds = new ArrayList<>(Arrays.asList(highFreeWorlds));
  }else {
   myWorlds.clear();
   myWorlds.addAll(Arrays.asList(highFreeWorlds));
  }
  
  Collections.shuffle(myWorlds);
  }else {
   if(worldCounter >= jumpLimit) {
    worldCounter = 0;
    jumpLimit = Random.nextInt(5,9);
   }
  }
  
  if(increaseLimit) {
   jumpLimit = myWorlds.size()-1;
  }
  
  return WorldHop.hopTo(myWorlds.get(++worldCounter));
 } else if(Equipment.contains("Fighting boots")) {
  if(worldCounter == 0) {
  if(myWorlds == null) {
   myWorlds = new ArrayList<>(Arrays.asList(lowFreeWorlds));
  }else {
   myWorlds.clear();
   myWorlds.addAll(Arrays.asList(lowFreeWorlds));
  }
  
  Collections.shuffle(myWorlds);
  }else {
   if(worldCounter >= jumpLimit) {
    worldCounter = 0;
    jumpLimit = Random.nextInt(5,9);
   }
  }
  
  if(increaseLimit) {
   jumpLimit = myWorlds.size()-1;
  }
  return WorldHop.hopTo(myWorlds.get(++worldCounter));
 } else {
  if(worldCounter == 0) {
   if(myWorlds == null) {
    myWorlds = new ArrayList<>(Arrays.asList(freeWorlds));
   }else {
    myWorlds.clear();
    myWorlds.addAll(Arrays.asList(freeWorlds));
   }
  
   Collections.shuffle(myWorlds);
  }else {
   if(worldCounter >= jumpLimit) {
    worldCounter = 0;
    jumpLimit = Random.nextInt(5,9);
   }
  }
  
  if(increaseLimit) {
   jumpLimit = myWorlds.size()-1;
  }
  return WorldHop.hopTo(myWorlds.get(++worldCounter));
 }
 
 } else {
  
  if(worldCounter >= memberWorlds.size()-1) {
   memberWorlds.clear();
   worldCounter = 0;
  }
  
  if(memberWorlds.isEmpty()) {
   
   WorldQueryResults worlds = Worlds.newQuery().member().results();
   
   for(WorldOverview world: worlds) {
    memberWorlds.add(world.getId());
   }
   
   Collections.shuffle(memberWorlds);
   
   if(increaseLimit) {
    jumpLimit = memberWorlds.size()-1;
   }
   
  }
  
  return  WorldHop.hopTo(memberWorlds.get(++worldCounter));
  
 }
 
}

private static int heldKey = KeyEvent.VK_SPACE;

private static Thread keyThread;

// clearing the field ends the key thread when the bot stops without a pause
public void onStop() {
	keyThread = null;
}

// presses heldKey repeatedly until the bot is paused or stopped
private static void runKeyThread() {

	Runnable runnable = () -> {

		while (keyThread != null) {
			try {

				int tempKey = heldKey;
				if (!Environment.getBot().isPaused()) {
					Keyboard.pressKey(tempKey);

					Thread.sleep(50);

					Keyboard.releaseKey(tempKey);

				} else {
					keyThread = null;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	if (keyThread == null) {
		keyThread = new Thread(runnable);

	}

	if (!keyThread.isAlive()) {
		keyThread.start();

	}
}
 

Integer[] allFreeWorlds = {
  316,326,335,371,372,379,380,381,382,383,384,393,394,397,398,399,
  413,414,417,418,419,427,430,431,432,433,435,436,437,451,452,453,454,455,456,468,469,
  475,476,483,497,498,499,500,501,530,537,544,545,546,547,552,553,554,555,571,575
 };

 Integer[] freeWorlds = {
   316,326,335,371,379,380,382,383,384,
   394,397,398,399,
   417,418,
   430,431,433,435,436,437,451,452,453,454,455,456,
   469,
   475,476,
   483,497,498,499,500,501,
   537,544,545,546,547,552,553,554,555,571,575
 };

 Integer[] lowFreeWorlds = {
  316,326,335,371,379,380,382,383,384,394,397,398,399,417,418,430,431,433,435,436,437,451,452,453,454
 };

 Integer[] highFreeWorlds = {
  455,456,469,475,476,483,497,498,499,500,501,537,544,545,546,547,552,553,554,555,571,575
 };

Area logArea = new Area.Rectangular(new Coordinate(3205, 3224, 2), new Coordinate(3209, 3226, 2));

Area upperArea = new Area.Rectangular(new Coordinate(3204, 3207, 2), new Coordinate(3213, 3230, 2));
Area stairArea01 = new Area.Rectangular(new Coordinate(3204, 3228, 0), new Coordinate(3206, 3230, 0));
Area stairArea02 = new Area.Rectangular(new Coordinate(3204, 3228, 1), new Coordinate(3206, 3230, 1));
Area stairArea03 = new Area.Rectangular(new Coordinate(3204, 3228, 2), new Coordinate(3206, 3230, 2));
Area lowerArea = new Area.Rectangular(new Coordinate(3150, 3150, 0), new Coordinate(3250, 3250, 0));

Area mageArea = new Area.Rectangular(new Coordinate(3202, 3236, 0), new Coordinate(3221, 3244, 0));

Area faladorArea = new Area.Rectangular(new Coordinate(2941, 3365, 0), new Coordinate(2965, 3381, 0));
Area faladorBarArea = new Area.Rectangular(new Coordinate(2953, 3366, 0), new Coordinate(2962, 3379, 0));
Area draynorArea = new Area.Rectangular(new Coordinate(3078, 3240, 0), new Coordinate(3097, 3255, 0));

Area southOakArea = new Area.Rectangular(new Coordinate(3217, 3204, 0), new Coordinate(3221, 3208, 0));
Area northOakArea = new Area.Rectangular(new Coordinate(3203, 3239, 0), new Coordinate(3206, 3243, 0));

}
