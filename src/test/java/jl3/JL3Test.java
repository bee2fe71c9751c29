/*
 * Drives the game through simulated key presses on a fresh JL3_Main per test, checking each
 * screen's rules from party making to the boss's defeat.
 */
package jl3;

import static java.awt.event.KeyEvent.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import org.junit.Before;
import org.junit.Test;

public class JL3Test {
    JL3_Main m;

    @Before
    public void start(){
        JLabyrinth3rd.Reading();
        m = JLabyrinth3rd.Main = new JL3_Main();
    }
    void key(int k, int mod){
        KeyEvent e = new KeyEvent(m, KEY_PRESSED, 0, mod, k, CHAR_UNDEFINED);
        // Each key is pressed and released at once.
        m.keyPressed(e);
        m.keyReleased(e);
    }
    /** Keys by letter: U D L R Z X; a random battle on the way is left at once, as if won. */
    void keys(String s){
        for(char c : s.toCharArray()){
            key(new int[]{VK_UP, VK_DOWN, VK_LEFT, VK_RIGHT, VK_Z, VK_X}["UDLRZX".indexOf(c)], 0);
            if(m.battle){m.battle = false; m.dungeon = true;}
        }
    }
    void paint(){
        m.paintComponent(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB).getGraphics());
    }
    /** From the dungeon's entrance, walks to and fro on plain floor until a battle comes. */
    void battle(){
        key(VK_RIGHT, 0);
        key(VK_UP, 0);
        // Stepping up and back repeats the 10 % roll; 1000 tries make missing a battle very
        // unlikely.
        for(int i = 0; i < 1000 && !m.battle; i++){key(VK_UP, 0); key(VK_DOWN, 0);}
        assertTrue(m.battle);
    }

    @Test
    public void startOpensMakingOnZ(){
        assertTrue(m.title);
        keys("Z");
        assertTrue(m.making);
        assertFalse(m.title);
    }

    @Test
    public void makingTakesFourThenOpensShop(){
        keys("ZZZZZ");
        assertEquals(4, m.party.size());
        assertTrue(m.shop && !m.making);
        paint();
    }

    @Test
    public void makingRules(){
        // The first Z leaves the title; of the 15 rerolls only 12 take effect, so k stops at 13.
        keys("ZDDDDDDDDDDDDDDD");
        assertEquals(13, m.Making.k);
        keys("ZX");
        assertEquals(0, m.party.size());
        keys("X");
        assertEquals(0, m.party.size());
        m.Making.special = false;
        // Without job 4, left from job 0 wraps to 3; with it, to 4.
        keys("L");
        assertEquals(3, m.Making.job);
        m.Making.special = true;
        m.Making.job = 0;
        keys("L");
        assertEquals(4, m.Making.job);
    }

    @Test
    public void bagItemCountsOnlyForItsJobs(){
        double s[] = {5, 5, 5, 5, 5, 5};
        Chara w = new Chara("w", 0, s, 9), mage = new Chara("m", 1, s, 9);
        m.item.add(new Item(20));
        // Item 20 is expected to add 10 attack to job 0 but nothing to job 1.
        assertEquals(15, w.get(0), 0);
        assertEquals(5, mage.get(0), 0);
    }

    @Test
    public void shopBuysUntilMoneyIsShort(){
        // Title, four members, then buying the first two goods from a starting 5000 G.
        keys("ZZZZZZDZ");
        assertEquals(5000 - 50 - 500, m.money);
        assertEquals("薬草", ((Item)m.item.get(0)).get_name());
        assertEquals("剣", ((Item)m.item.get(1)).get_name());
        m.money = 10;
        keys("Z");
        assertEquals(10, m.money);
        assertEquals(2, m.item.size());
        assertEquals("お金が足りません", m.Shop.mes);
        keys("X");
        assertTrue(m.dungeon && !m.shop);
    }

    @Test
    public void dungeonWallsDoorsStairs(){
        keys("ZZZZZXLU");
        // Turning west and stepping once from the entrance reaches column 1.
        assertEquals(1, m.Dungeon.x);
        keys("RUU");
        assertEquals(2, m.floor[m.Dungeon.y][m.Dungeon.x]);
        keys("UUU");
        assertEquals(1, m.floor_n);
        paint();
        keys("DUDU");
        assertEquals(0, m.floor_n);
        keys("DUUUUU");
        assertTrue(m.shop && !m.dungeon);
    }

    @Test
    public void menuHerbHealsToMaximumAndCtrlUpMovesCursor(){
        keys("ZZZZZZZX");
        Chara a = (Chara)m.party.get(0), b = (Chara)m.party.get(1);
        a.hp = 1;
        keys("XD");
        // With the menu open, Ctrl+Up moves the cursor from 1 back to 0 and the party stays in row
        // 18.
        key(VK_UP, CTRL_MASK);
        assertEquals(0, m.Dungeon.c);
        assertEquals(18, m.Dungeon.y);
        keys("Z");
        assertEquals(1, m.item.size());
        // The used herb is expected to heal 30, while the unhurt member stays at its maximum.
        assertEquals(Math.min(31, a.mhp), a.hp);
        assertEquals(b.mhp, b.hp);
    }

    @Test
    public void heldCtrlUpWalksOnlyByTheWalker() throws Exception{
        keys("ZZZZZXU");
        KeyEvent e = new KeyEvent(m, KEY_PRESSED, 0, CTRL_MASK, VK_UP, CHAR_UNDEFINED);
        m.keyPressed(e);
        // Waits up to about two seconds for the held walk to reach row 16; the second press and
        // release must leave it there.
        for(int i = 0; i < 100 && m.Dungeon.y != 16; i++){Thread.sleep(20);}
        m.keyPressed(e);
        m.keyReleased(e);
        assertEquals(16, m.Dungeon.y);
    }

    @Test
    public void winAddsGoldUpToTheCapThenBackToDungeon(){
        keys("ZZZZZX");
        battle();
        // One below the cap, so any win's gold is expected to stop at 100000000.
        m.money = 100000000 - 1;
        while(m.Battle.st == 0){key(VK_Z, 0);}
        assertEquals(100000000, m.money);
        key(VK_Z, 0);
        assertTrue(m.dungeon && !m.battle);
    }

    @Test
    public void defeatRestartsFromTitle(){
        keys("ZZZZZX");
        battle();
        m.Battle.e.hp = 1000000;
        // An enemy this strong fells one member per Z, so four turns wipe the party; boss is set
        // to check that the restart clears it.
        m.Battle.e.s[0] = 1000;
        JLabyrinth3rd.boss = true;
        for(int i = 0; i < 4; i++){key(VK_Z, 0);}
        assertEquals("全滅しました…", m.Battle.mes);
        key(VK_Z, 0);
        assertTrue(m.title && m.party.isEmpty() && !JLabyrinth3rd.boss);
        keys("Z");
        assertTrue(m.making);
    }

    @Test
    public void bossFallEndsTheGame(){
        keys("ZZZZZX");
        m.floor = JLabyrinth3rd.maps[m.floor_n = 1];
        m.Dungeon.x = 7;
        m.Dungeon.y = 9;
        m.Dungeon.d = 1;
        // Facing east from (7, 9) on floor 1 steps onto the boss tile.
        key(VK_UP, 0);
        assertTrue(JLabyrinth3rd.boss && m.battle);
        m.Battle.e.hp = 1;
        key(VK_Z, 0);
        assertTrue(m.end);
        key(VK_X, 0);
        key(VK_Z, 0);
        // After the win, X and Z are expected to leave the ending on screen.
        assertTrue(m.end && m.battle);
        paint();
    }
}
