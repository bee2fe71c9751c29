/*
 * Moves the party through a 20×20 floor grid one key at a time and draws it; stepping onto a cell
 * acts on its tile value, switching floors, going back to the shop, or starting a random or boss
 * battle, while X opens a menu that uses healing items from the bag.
 */
package jl3;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.KeyEvent;

class JL3_Dungeon {
    /**
     * Step offsets per facing, with y growing downward.
     */
    static int DX[]={0,1,0,-1}, DY[]={-1,0,1,0};
    /**
     * Colour per tile value, so tiles must stay within 0 to 5.
     */
    static Color COL[]={Color.black,Color.gray,Color.orange,Color.blue,Color.green,Color.red};
    boolean menu;
    /** The party's cell, its facing (0 north, 1 east, 2 south, 3 west) and the menu's cursor. */
    int x, y, d, c;
    JL3_Dungeon(){
        JL3_Main m=JLabyrinth3rd.Main;
        m.floor_n=0;
        m.floor=JLabyrinth3rd.maps[0];
        // Scans all 400 cells row by row; with no break, the last tile 4 found becomes the start.
        for(int i=0;i<400;i++){
            if(m.floor[i/20][i%20]==4){y=i/20;x=i%20;}
        }
        m.bgm_change("dungeon");
    }
    void KeyPressed(int e){
        JL3_Main m=JLabyrinth3rd.Main;
        if(menu){
            if(e==KeyEvent.VK_UP && c>0){
                c--;
            }else if(e==KeyEvent.VK_DOWN && c<m.item.size()-1){
                c++;
            }else if(e==KeyEvent.VK_Z && c<m.item.size() && ((Item)m.item.get(c)).get_id()<20){
                Item t=(Item)m.item.remove(c);
                for(Object o : m.party){
                    Chara h=(Chara)o;
                    // Every member, including one at 0 HP, gains the item's effect, capped at its
                    // maximum.
                    h.hp=Math.min(h.mhp,h.hp+t.get_effect());
                }
                // Pulls the cursor back when the last item was used, so it stays inside the list.
                if(c>0 && c==m.item.size()){c--;}
            }else if(e==KeyEvent.VK_X){
                menu=false;
            }
        }else if(e==KeyEvent.VK_LEFT){
            // Adding 3 turns left without a negative modulus: from north 0 to west 3.
            d=(d+3)%4;
        }else if(e==KeyEvent.VK_RIGHT){
            d=(d+1)%4;
        }else if(e==KeyEvent.VK_DOWN){
            d=(d+2)%4;
        }else if(e==KeyEvent.VK_X){
            menu=true;
            c=0;
        }else if(e==KeyEvent.VK_UP && m.floor[y+DY[d]][x+DX[d]]!=1){
            x+=DX[d];
            y+=DY[d];
            int f=m.floor[y][x];
            if(f==2){
                m.se_door.play();
            }else if(f==3){
                m.se_kaidan.play();
                // Only the floor changes; x and y keep their values on the new map.
                m.floor=JLabyrinth3rd.maps[++m.floor_n];
            }else if(f==4){
                m.se_kaidan.play();
                if(m.floor_n==0){
                    m.dungeon=false;
                    m.Shop=new JL3_Shop();
                    m.shop=true;
                }else{
                    m.floor=JLabyrinth3rd.maps[--m.floor_n];
                }
            }else if(f==5 || Math.random()<0.1){
                JLabyrinth3rd.boss=f==5;
                m.dungeon=false;
                m.Battle=new JL3_Battle();
                m.battle=true;
            }
        }
    }
    void draw(Graphics g){
        JL3_Main m=JLabyrinth3rd.Main;
        for(int i=0;i<400;i++){
            g.setColor(COL[m.floor[i/20][i%20]]);
            g.fillRect(10+i%20*25,50+i/20*25,25,25);
        }
        g.setColor(Color.yellow);
        g.setFont(new Font(JLabyrinth3rd.font_name,Font.BOLD,22));
        g.drawString("↑→↓←".substring(d,d+1),13+x*25,70+y*25);
        g.setColor(Color.white);
        g.drawString("地下"+(m.floor_n+1)+"階",550,80);
        g.setFont(new Font(JLabyrinth3rd.font_name,Font.PLAIN,16));
        g.drawString("↑:進む　←→↓:向き　Ctrl+↑:歩き続ける　X:メニュー",10,590);
        if(menu){
            g.setColor(Color.black);
            g.fillRect(300,60,480,480);
            g.setColor(Color.white);
            g.drawRect(300,60,480,480);
            g.setFont(new Font(JLabyrinth3rd.font_name,Font.PLAIN,22));
            for(int i=0;i<m.party.size();i++){
                Chara h=(Chara)m.party.get(i);
                g.drawString(h.name+"　HP "+h.hp+"/"+h.mhp,320,100+i*32);
            }
            for(int i=0;i<m.item.size();i++){
                g.drawString((i==c?"▶":"　")+((Item)m.item.get(i)).get_name(),320+i/8*110,260+i%8*32);
            }
            g.drawString("Z:使う　X:閉じる",320,525);
        }
    }
}
