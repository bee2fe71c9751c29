package jl3;

class Chara {
    String name;
    int job, hp, mhp;
    /** kougeki, bougyo, mkougeki, mbougyo, hayasa, un, in Item's order. */
    double s[];
    Chara(String name, int job, double s[], int mhp){
        this.name=name;
        this.job=job;
        this.s=s;
        this.mhp=hp=mhp;
    }
    /** Stat i counting what the member wears: every bag item of id 20 or more for its job. */
    double get(int i){
        double v=s[i];
        for(Object o : JLabyrinth3rd.Main.item){
            Item t=(Item)o;
            if(t.get_id()>=20 && (t.get_job()>>job&1)==1){
                v+=new double[]{t.get_kougeki(),t.get_bougyo(),t.get_mkougeki(),t.get_mbougyo(),t.get_hayasa(),t.get_un()}[i];
            }
        }
        return v;
    }
}
