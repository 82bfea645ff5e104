package fm.radio.amradio.liveradio.radiostation.music.live.models;

public class DrawerModel {

    String title;

    int id;

    int r;

    public DrawerModel(){}

    /**
     * r comes before id here, the reverse of the field order. Swapping the two ints still
     * compiles.
     */
    public DrawerModel(String title, int r, int id) {
        this.title = title;
        this.id = id;
        this.r = r;
    }

    public int getId() {
        return id;
    }

    public int getR() {
        return r;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setR(int r) {
        this.r = r;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
