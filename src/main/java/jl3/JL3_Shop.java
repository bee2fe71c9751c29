/*
 * Lists buyable items, lets the player buy them with the party's money, and on X leaves for a
 * freshly built dungeon.
 */
package jl3;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

class JL3_Shop {
    ArrayList<Item> goods=new ArrayList<>();
    int c;
    String mes="";
    JL3_Shop(){
        // Tries every number from 1 to 127 and keeps items that have a name and an id of 10 or
        // more.
        for(int n=1;n<128;n++){
            Item t=new Item(n);
            if(t.get_name()!=null && t.get_id()>=10){goods.add(t);}
        }
        JLabyrinth3rd.Main.bgm_change("shop");
    }
    void KeyPressed(int e){
        JL3_Main m=JLabyrinth3rd.Main;
        if(e==KeyEvent.VK_UP && c>0){
            c--;
        }else if(e==KeyEvent.VK_DOWN && c<goods.size()-1){
            c++;
        }else if(e==KeyEvent.VK_Z && c<goods.size()){
            Item t=goods.get(c);
            // A purchase fails without change when money is short; otherwise the same Item object
            // goes into the bag, so buying twice adds one object twice.
            if(m.money<t.get_g()){
                mes="お金が足りません";
            }else{
                m.money-=t.get_g();
                m.item.add(t);
                mes=t.get_name()+"を買いました";
            }
        }else if(e==KeyEvent.VK_X){
            m.shop=false;
            // A new JL3_Dungeon starts again at floor 0's entrance.
            m.Dungeon=new JL3_Dungeon();
            m.dungeon=true;
        }
    }
    void draw(Graphics g){
        JL3_Main m=JLabyrinth3rd.Main;
        g.setFont(new Font(JLabyrinth3rd.font_name,Font.PLAIN,24));
        g.drawString("店　　所持金 "+m.money+"G",10,40);
        for(int i=0;i<goods.size();i++){
            g.drawString((i==c?"▶":"　")+goods.get(i).get_name()+"　"+goods.get(i).get_g()+"G",10,100+i*35);
        }
        g.drawString("持ち物",450,100);
        for(int i=0;i<m.item.size();i++){
            g.drawString(((Item)m.item.get(i)).get_name(),450+i/12*100,135+i%12*35);
        }
        g.drawString(mes,10,520);
        g.setFont(new Font(JLabyrinth3rd.font_name,Font.PLAIN,16));
        g.drawString("↑↓:選択　Z:買う　X:ダンジョンへ",10,590);
    }
}
