/*
 * Builds a party of four by rolling six stats per member and letting the player pick a job and
 * confirm; the fourth confirmation opens the shop.
 */
package jl3;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.KeyEvent;

class JL3_Making {
    static String JOB[]={"戦士","魔法使い","僧侶","盗賊","勇者"}, ST[]={"攻撃","防御","魔攻","魔防","速さ","運"};
    /** k counts the rolls of the member in hand; special marks a rare roll that may be 勇者. */
    int k, job;
    boolean special;
    double s[];
    void Making_Main(){
        JLabyrinth3rd.Main.title=false;
        JLabyrinth3rd.Main.making=true;
        roll();
    }
    void roll(){
        s=new double[6];
        int t=0;
        for(int i=0;i<6;i++){
            // Each stat is 3 to 18.
            s[i]=3+(int)(Math.random()*16);
            t+=s[i];
        }
        k++;
        // Totals of 78 or more out of a possible 108 unlock job 4; losing that on a reroll sends
        // job 4 back to 0.
        special=t>=78;
        if(!special && job==4){job=0;}
    }
    void KeyPressed(int e){
        JL3_Main m=JLabyrinth3rd.Main;
        int n=special?5:4;
        // k is 1 after the first roll, so a member gets 13 rolls in all.
        if(e==KeyEvent.VK_DOWN && k<13){
            roll();
        }else if(e==KeyEvent.VK_LEFT){
            job=(job+n-1)%n;
        }else if(e==KeyEvent.VK_RIGHT){
            job=(job+1)%n;
        }else if(e==KeyEvent.VK_X && m.party.size()>0){
            m.party.remove(m.party.size()-1);
        }else if(e==KeyEvent.VK_Z){
            // Max HP is 20 + 2×defence + luck, e.g. 20 + 2×10 + 8 = 48; roll makes a fresh s
            // afterwards, so each member keeps its own array.
            m.party.add(new Chara(JOB[job]+(m.party.size()+1),job,s,(int)(20+s[1]*2+s[5])));
            if(m.party.size()==4){
                m.making=false;
                m.Shop=new JL3_Shop();
                m.shop=true;
            }else{
                k=0;
                roll();
            }
        }
    }
    void draw(Graphics g){
        JL3_Main m=JLabyrinth3rd.Main;
        g.setFont(new Font(JLabyrinth3rd.font_name,Font.PLAIN,24));
        g.drawString("パーティを作ってください",10,60);
        g.drawString(JOB[job],10,157);
        if(k<13){g.drawString("振直",215,167);}
        if(special){g.drawString("勇者",640,538);}
        g.drawString("残り"+(13-k)+"回",300,167);
        for(int i=0;i<6;i++){
            g.drawString(ST[i]+"　"+(int)s[i],10,240+i*35);
        }
        for(int i=0;i<m.party.size();i++){
            Chara c=(Chara)m.party.get(i);
            g.drawString(c.name+"　HP "+c.mhp,400,240+i*35);
        }
        g.setFont(new Font(JLabyrinth3rd.font_name,Font.PLAIN,16));
        g.drawString("←→:職業　↓:振り直し　Z:決定　X:取り消し",10,590);
    }
}
