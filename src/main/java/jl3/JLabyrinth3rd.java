/*
 * Holds shared game state in statics, loads the floor maps and opens an 800×600 window around the
 * JL3_Main panel.
 */
package jl3;

import java.awt.Dimension;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

class JLabyrinth3rd {
    static String font_name = "Dialog";
    static boolean boss;
    static JL3_Main Main;
    static short maps[][][];
    /**
     * Reads jl3_data/map: floors one after another, each 20 lines of 20 digits (0 floor, 1 wall,
     * 2 door, 3 stairs down, 4 stairs up, 5 the boss).
     */
    static void Reading(){
        try{
            List<String> l = Files.readAllLines(Paths.get("jl3_data/map"));
            // Floor count is lines / 20; a trailing partial floor is ignored.
            maps = new short[l.size()/20][20][20];
            for(int i=0;i<l.size()/20*20;i++){
                for(int j=0;j<20;j++){
                    maps[i/20][i%20][j]=(short)(l.get(i).charAt(j)-'0');
                }
            }
        }catch(Exception e){}
    }
    public static void main(String[] args) throws Exception{
        Reading();
        Main = new JL3_Main();
        Main.logo = ImageIO.read(JLabyrinth3rd.class.getResource("image/logo.png"));
        Main.cur = ImageIO.read(JLabyrinth3rd.class.getResource("image/cur.png"));
        JFrame f = new JFrame("JLabyrinth3rd");
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        Main.setPreferredSize(new Dimension(800,600));
        f.add(Main);
        f.pack();
        f.setVisible(true);
        // Focus goes to the panel so it gets the key events.
        Main.requestFocusInWindow();
    }
}
