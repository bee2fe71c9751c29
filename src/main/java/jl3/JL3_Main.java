/*
 * Hosts the game's single drawing panel and routes input to whichever screen is active. Boolean
 * flags (title, making, shop, dungeon, battle) select the screen. keyPressed drops held-key
 * repeats and passes the code to joukyouhantei, which hands it to the first active screen object
 * and repaints; paintComponent then lets each active screen draw. Mouse motion shows a hand cursor
 * over clickable regions, and a helper thread restores the custom cursor once the pointer rests.
 * Music and sound effects live in static clips.
 */
package jl3;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

class JL3_Main extends JPanel implements KeyListener{
    boolean up, down, left, right, z, x, title = true, making = false, shop = false, dungeon = false, battle = false, end;
    ArrayList party = new ArrayList(), item = new ArrayList();
    short floor[][] = new short[20][20];
    byte floor_n;
    int money=5000;
    Image logo, cur;
    int X1 ,Y1;
    boolean cur_b=true;
    JL3_Making Making;
    /**
     * Shop, Dungeon and Battle start null and are called only while their flag is true, so each
     * must be assigned before its flag is set.
     */
    JL3_Shop Shop=null;
    JL3_Dungeon Dungeon=null;
    JL3_Battle Battle=null;
    static AudioClip se_system, se_kaidan, se_door, bgm;
    /**
     * walk means auto-walk is wanted; dwt is true while a Dungeon_walk thread runs, so a second
     * one is not started.
     */
    boolean walk, dwt;
    JL3_Main(){
        bgm_change("opening");
        se_system = Applet.newAudioClip(JLabyrinth3rd.class.getResource("sound/system.wav"));
        se_kaidan= Applet.newAudioClip(JLabyrinth3rd.class.getResource("sound/kaidan.wav"));
        se_door= Applet.newAudioClip(JLabyrinth3rd.class.getResource("sound/door.wav"));
        Making = new JL3_Making();
        addKeyListener(this);
        addMouseMotionListener(new MouseMotionListener(){
            public void mouseDragged(MouseEvent e){}
            public void mouseMoved(MouseEvent e){
                boolean b=true;
		Cursor q=null;
                    // Each region uses strict bounds and is live only on its screen; for example
                    // the title region accepts x 6..112 and y 91..117.
                    if(e.getX()>5 && e.getX()<113 && e.getY()>90 &&e.getY()<118 && title){
                        q=Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
                    }else if(e.getX()>10 && e.getX()<105 && e.getY()>135 &&e.getY()<160 && making){
                        q=Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
                    }else if(e.getX()>10-105 && e.getX()<105-105 && e.getY()>180 && e.getY()<205 && making){
                        q=Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
                    }else if(e.getX()>120+95 && e.getX()<165+95 && e.getY()>235-90 && e.getY()<260-90 && making && Making.k<13){
                        q=Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
                    }else if(e.getX()>5+625 && e.getX()<113+625 && e.getY()>420+95 && e.getY()<448+95 && making && Making.special){
                        q=Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
                    }else if(e.getX()>10+105 && e.getX()<105+105 && e.getY()>180+30 && e.getY()<205+30 && (shop||dungeon||battle)){
                        q=Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
                    }else if(e.getX()>10-105 && e.getX()<105-105 && e.getY()>180+30 && e.getY()<205+30 && (shop||dungeon||battle)){
                        q=Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
                    }else if(e.getX()>120 && e.getX()<165 && e.getY()>235 && e.getY()<260 && (shop||dungeon||battle)){
                        q=Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
                    }else if(e.getX()>5 && e.getX()<113 && e.getY()>500 && e.getY()<528 && end){
                        q=Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
                    }else{
                        b=false;
                    }
                // The hand cursor is set once per entry (cur_b then false) and a Cur_erace thread
                // gets this position; leaving every region sets cur_b back.
                if(b && cur_b){
				try{
                	                setCursor(q);
				}catch(Exception e2){}
                    cur_b=false;
                    new Thread(new Cur_erace(e.getX(),e.getY())).start();
                }else if(!b){
                    cur_b=true;
				try{
		            	    setCursor(getToolkit().createCustomCursor(cur,new Point(0,0),"cur"));
				}catch(Exception e2){}
                }
                X1=e.getX();
                Y1=e.getY();
            }
        });
	try{
	    setCursor(getToolkit().createCustomCursor(cur,new Point(0,0),"cur"));
	}catch(Exception e2){}
    }
    /**
     * Returns to the title screen with empty party and item lists and a new JL3_Making; money and
     * end are not reset here.
     */
    void restart(){
        item.clear();
        party.clear();
        bgm_change("opening");
        JLabyrinth3rd.Reading();
	JLabyrinth3rd.boss=false;
        Making = new JL3_Making();
        title = true;
        making = false;
        shop = false;
        dungeon = false;
        battle = false;
    }
    void bgm_change(String s){
        try{
            // On the first call bgm is still null, and the failed stop is caught.
            bgm.stop();
        }catch(Exception e){}
        try{
            bgm = Applet.newAudioClip(JLabyrinth3rd.class.getResource("sound/"+s+".au"));
            bgm.loop();
        }catch(Exception e){}
    }
    class Cur_erace implements Runnable{
        int X0, Y0;
        Cur_erace(int x, int y){
            X0=x;
            Y0=y;
        }
        /**
         * Resets the cursor only if the pointer is exactly where it was a second earlier. If it
         * moved, cur_b stays false and the hand remains until the pointer leaves all regions.
         */
        public void run(){
            try{
                Thread.sleep(1000);
            }catch(Exception e){}
            if(X0==X1&&Y0==Y1){
                try{
                    setCursor(getToolkit().createCustomCursor(cur,new Point(0,0),"cur"));
                    cur_b=true;
                }catch(Exception e){}
            }
        }
    }
    void joukyouhantei(int e){
        // Flags are tested in order title, making, shop, dungeon, battle, so only the first true
        // one gets the key. Once end is set no screen gets keys, but the panel still repaints.
        if(!end){
            if(title){
                if(e==KeyEvent.VK_Z){
                    Making.Making_Main();
                    System.gc();
                }
            }else if(making){
                Making.KeyPressed(e);
            }else if(shop){
                Shop.KeyPressed(e);
            }else if(dungeon){
                Dungeon.KeyPressed(e);
            }else if(battle){
                Battle.KeyPressed(e);
            }
        }
        repaint();
    }
    class Dungeon_walk implements Runnable{
        /**
         * Runs a VK_UP step on the event thread every 250 ms until Up is released or the dungeon
         * is left; invokeAndWait finishes each step before the sleep. A new Ctrl+Up during the
         * sleep sets walk again, and this same thread carries on.
         */
        public synchronized void run(){
            dwt=true;
            while(walk && dungeon){
                try{
                    SwingUtilities.invokeAndWait(() -> joukyouhantei(KeyEvent.VK_UP));
                    Thread.sleep(250);
                }catch(Exception e){}
            }
            dwt=false;
        }
    }
    /**
     * A held flag for each handled key makes auto-repeat ignored: a key acts once per press until
     * keyReleased clears its flag.
     */
    public void keyPressed(KeyEvent e){
        if(e.getKeyCode()==KeyEvent.VK_UP){
            // Ctrl+Up in the dungeon keeps walking forward while held
            if((e.getModifiers() & KeyEvent.CTRL_MASK) != 0){
                // Auto-walk starts only in the dungeon with its menu closed and no walk active;
                // otherwise Ctrl+Up acts as a single Up press.
                if(dungeon&&!walk&&!Dungeon.menu){
                    walk=true;
                    up=true;
                    if(!dwt){
                        new Thread(new Dungeon_walk()).start();
                    }
                }else if(!up){
                    up=true;
                    joukyouhantei(e.getKeyCode());
                }
            }else if(!up){
                up=true;
                joukyouhantei(e.getKeyCode());
            }
        }else if(e.getKeyCode()==KeyEvent.VK_DOWN){
            if(!down){
                down=true;
                joukyouhantei(e.getKeyCode());
            }
        }else if(e.getKeyCode()==KeyEvent.VK_LEFT){
            if(!left){
                left=true;
                joukyouhantei(e.getKeyCode());
            }
        }else if(e.getKeyCode()==KeyEvent.VK_RIGHT){
            if(!right){
                right=true;
                joukyouhantei(e.getKeyCode());
            }
        }else if(e.getKeyCode()==KeyEvent.VK_Z){
            if(!z){
                z=true;
                if(!end){
                    se_system.play();
                }
                joukyouhantei(e.getKeyCode());
            }
        }else if(e.getKeyCode()==KeyEvent.VK_X){
            if(!x){
                x=true;
                joukyouhantei(e.getKeyCode());
            }
        }
    }
    public void keyTyped(KeyEvent e){}
    public void keyReleased(KeyEvent e){
        if(e.getKeyCode()==KeyEvent.VK_UP){
            up=false;
            // Releasing Up also ends auto-walk, which checks walk before each step.
            walk=false;
        }else if(e.getKeyCode()==KeyEvent.VK_DOWN){
            down=false;
        }else if(e.getKeyCode()==KeyEvent.VK_LEFT){
            left=false;
        }else if(e.getKeyCode()==KeyEvent.VK_RIGHT){
            right=false;
        }else if(e.getKeyCode()==KeyEvent.VK_Z){
            z=false;
        }else if(e.getKeyCode()==KeyEvent.VK_X){
            x=false;
        }
    }
    void money_syuusei(){
        // Caps money at 100,000,000; for example 150,000,000 becomes 100,000,000, and lower values
        // are unchanged.
        money=(money>100000000)?100000000:money;
    }
    public void paintComponent(Graphics g){
        super.paintComponent(g);
        g.setColor(Color.black);
        // Each paint clears a fixed 800 by 600 area. Unlike key dispatch, every screen whose flag
        // is true draws, in flag order.
        g.fillRect(0,0,800,600);
        g.setColor(Color.white);
        if(title){
            g.drawImage(logo,0,70,this);
            g.setFont(new Font(JLabyrinth3rd.font_name,Font.PLAIN,32));
            g.drawString("　　制作　　　kiro　　",220,400);
            g.drawString(" Zキーを押してください",220,500);
        }
        if(making){
            Making.draw(g);
        }
        if(shop){
            Shop.draw(g);
        }
        if(dungeon){
            Dungeon.draw(g);
        }
        if(battle){
            Battle.draw(g);
        }
    }
}
