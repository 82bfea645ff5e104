package fm.radio.amradio.liveradio.radiostation.music.live.models;

public class DrawerModel {

    String title;

    int id;

    int icon;

    public DrawerModel(){}

    /**
     * icon comes before id here, the reverse of the field order. Swapping the two ints still
     * compiles.
     */
    public DrawerModel(String title, int icon, int id) {
        this.title = title;
        this.id = id;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
