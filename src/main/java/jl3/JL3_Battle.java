/*
 * Runs one fight: each Z lets every living member strike the enemy, then the enemy strikes one of
 * them, until st becomes 1 or 2; the next Z then returns to the dungeon or restarts.
 */
package jl3;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

class JL3_Battle {
    /**
     * Indexed by floor_n, so each floor where random battles happen needs a name here.
     */
    static String NAME[]={"スライム","ゴブリン"};
    Chara e;
    String mes;
    /** gold is the enemy's worth; st is 0 while fighting, 1 after a win, 2 after a defeat. */
    int gold, st;
    JL3_Battle(){
        JL3_Main m=JLabyrinth3rd.Main;
        int l=m.floor_n+1;
        if(JLabyrinth3rd.boss){
            e=new Chara("魔王",0,new double[]{30,20,30,20,20,20},300);
        }else{
            // Stats grow with l = floor_n + 1; on floor 0 the enemy has 6,4,6,4,5,5 and 15 HP and
            // is worth 100 G, while the boss leaves gold at 0.
            e=new Chara(NAME[m.floor_n],0,new double[]{6*l,4*l,6*l,4*l,5*l,5*l},15*l);
            gold=100*l;
        }
        mes=e.name+"が現れた！";
        m.bgm_change("battle");
    }
    void KeyPressed(int k){
        JL3_Main m=JLabyrinth3rd.Main;
        if(k!=KeyEvent.VK_Z){
            return;
        }else if(st==1){
            m.battle=false;
            m.dungeon=true;
            m.bgm_change("dungeon");
            return;
        }else if(st==2){
            m.restart();
            return;
        }
        ArrayList<Chara> a=new ArrayList<>();
        for(Object o : m.party){
            Chara c=(Chara)o;
            if(c.hp>0){
                // Jobs 1 and 2 attack with stat 2 against the enemy's stat 3, others with stat 0
                // against stat 1; e.g. stat 10 against defence 4 deals 10 - 4/2 = 8, never below
                // 1.
                int g=(c.job==1 || c.job==2)?2:0;
                e.hp-=Math.max(1,(int)(c.get(g)-e.s[g+1]/2));
                a.add(c);
            }
        }
        if(e.hp<=0){
            e.hp=0;
            st=1;
            if(JLabyrinth3rd.boss){
                m.end=true;
            }else{
                m.money+=gold;
                m.money_syuusei();
                mes=e.name+"を倒した！　"+gold+"Gを手に入れた";
            }
            return;
        }
        // Only members who were alive this turn can be hit; a defeat needs the hit one to fall
        // while it was the last one alive.
        Chara c=a.get((int)(Math.random()*a.size()));
        int d=Math.max(1,(int)(e.s[0]-c.get(1)/2));
        c.hp=Math.max(0,c.hp-d);
        mes=e.name+"の攻撃！　"+c.name+"に"+d+"のダメージ";
        if(c.hp==0 && a.size()==1){
            mes="全滅しました…";
            st=2;
        }
    }
    void draw(Graphics g){
        JL3_Main m=JLabyrinth3rd.Main;
        g.setFont(new Font(JLabyrinth3rd.font_name,Font.PLAIN,24));
        if(m.end){
            g.drawString("魔王を倒した！",300,250);
            g.drawString("迷宮に平和が戻った　　おわり",220,320);
            return;
        }
        g.drawString(e.name+"　HP "+e.hp+"/"+e.mhp,300,100);
        for(int i=0;i<m.party.size();i++){
            Chara c=(Chara)m.party.get(i);
            g.drawString(c.name+"　HP "+c.hp+"/"+c.mhp,50+i%2*380,380+i/2*40);
        }
        g.drawString(mes,50,500);
        g.setFont(new Font(JLabyrinth3rd.font_name,Font.PLAIN,16));
        g.drawString("Z:攻撃",10,590);
    }
}
