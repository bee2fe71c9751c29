/*
 * Loads one item's stats from a binary file named after its number and keeps them in read-only
 * fields. The constructor checks a fixed header string, then reads the id byte and the name.
 * Further blocks are read only as the id crosses thresholds: 10 or more adds g and effect, 20 or
 * more adds job and six double stats, and ids from 20 to 49 also read a list of shorts into
 * tokusyu.
 */
package jl3;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;

class Item {
    private String name;
    private double kougeki, bougyo, mkougeki, mbougyo, hayasa, un;
    private byte id;
    private int g;
    private short tokusyu[]=null;
    private short job=0;
    private int effect;
    
    /**
     * Any open or read failure is swallowed, so a missing or short file leaves the unread fields
     * at their defaults (null name, zeros, null tokusyu). Because id is a byte, an n outside
     * -128..127 never matches it, and reading stops after the id.
     */
    Item(int n){
        boolean b=true;
        try{
            DataInputStream is = new DataInputStream(new BufferedInputStream(new FileInputStream("jl3_data/I"+n)));
            if(!is.readUTF().equals("JL3itemfile_made_by_kiro")){b=false;}
            if(b){id=is.readByte();}
            if(n!=id){b=false;}
            if(b){
                name=is.readUTF();
                if(id>=10){
                    g=is.readInt();
                    effect=is.readInt();
                    if(id>=20){
                        job=is.readShort();
                        kougeki=is.readDouble();
                        bougyo=is.readDouble();
                        mkougeki=is.readDouble();
                        mbougyo=is.readDouble();
                        hayasa=is.readDouble();
                        un=is.readDouble();
                        if(id<50){
                            // The count is a signed byte, so zero or a negative count leaves
                            // tokusyu null; callers of get_tokusyu must handle null.
                            byte s=is.readByte();
                            if(s>0){
                                tokusyu = new short[s];
                                for(int i=0;i<s;i++){
                                    tokusyu[i]=is.readShort();
                                }
                            }
                        }
                    }
                }
            }
            is.close();
        }catch(Exception e){}
    }
    String get_name(){return name;}
    double get_kougeki(){return kougeki;}
    double get_bougyo(){return bougyo;}
    double get_mkougeki(){return mkougeki;}
    double get_mbougyo(){return mbougyo;}
    double get_hayasa(){return hayasa;}
    double get_un(){return un;}
    int get_g(){return g;}
    int get_effect(){return effect;}
    short get_job(){return job;}
    short[] get_tokusyu(){return tokusyu;}
    byte get_id(){return id;}
}
