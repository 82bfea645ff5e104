/*
 * Models one radio station or list entry: its id, name, image, stream URL, category and favorite
 * flag, plus a view type that tells a list which row kind to draw and a flag for ad placeholder
 * rows. Every constructor first resets the text fields to empty strings, the flags to false and
 * the view type to ITEM_RADIO, then copies its own arguments. Any field a constructor does not
 * take keeps that default. Identity rests on radio_id alone, because equals and hashCode ignore
 * every other field. setAdaptive and changeName return this so calls can be chained.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models;

import java.util.ArrayList;
import java.util.Objects;

public class ItemRadio {
    private String radio_id;
    private String radio_name;
    private String radio_image;
    private String radio_url;
    private String category_name;
    /**
     * Boxed Boolean, so setIsFavorite(null) stores null and getFavorite then returns null rather
     * than false.
     */
    private Boolean isFavorite;
    public Boolean adView;
    private GeneralViewType viewType;
    private String audioDuration;
    private String dataSave;
    /**
     * No constructor sets it, so it stays null until setId is called; equals and hashCode ignore
     * it.
     */
    private String id;
    /**
     * The field initializer runs before any constructor body, so each item starts with its own
     * empty list.
     */
    public ArrayList<String> genreList = new ArrayList<>();

    /**
     * Leaves id null; every other field gets its default.
     */
    public ItemRadio() {
        radio_id = "";
        radio_name = "";
        radio_image = "";
        radio_url = "";
        category_name = "";
        isFavorite = false;
        adView = false;
        viewType = GeneralViewType.ITEM_RADIO;
        audioDuration = "";
        dataSave = "";
    }


    public ItemRadio(String radio_id, String radio_name, String radio_image, String radio_url, Boolean isFavorite, GeneralViewType generalViewType) {
        this.radio_id = "";
        this.radio_name = "";
        this.radio_image = "";
        this.radio_url = "";
        this.category_name = "";
        this.isFavorite = false;
        adView = false;
        this.viewType = GeneralViewType.ITEM_RADIO;
        audioDuration = "";
        dataSave = "";

        // Arguments are stored as given, so a null argument replaces the empty-string default with
        // null.
        this.radio_id = radio_id;
        this.radio_name = radio_name;
        this.radio_image = radio_image;
        this.radio_url = radio_url;
        this.category_name = category_name;
        this.isFavorite = isFavorite;
        this.viewType = generalViewType;
    }

    /**
     * Keeps isFavorite false and viewType ITEM_RADIO while filling the text fields, audioDuration
     * and dataSave.
     */
    public ItemRadio(String radio_id, String radio_name, String radio_image, String radio_url, String category_name, String audioDuration, String dataSave) {
        this.radio_id = "";
        this.radio_name = "";
        this.radio_image = "";
        this.radio_url = "";
        this.category_name = "";
        this.isFavorite = false;
        adView = false;
        this.viewType = GeneralViewType.ITEM_RADIO;
        this.audioDuration = "";
        this.dataSave = "";

        this.radio_id = radio_id;
        this.radio_name = radio_name;
        this.radio_image = radio_image;
        this.radio_url = radio_url;
        this.category_name = category_name;
        this.audioDuration = audioDuration;
        this.dataSave = dataSave;
    }

    public ItemRadio(String radio_id, String radio_name, String radio_image, String radio_url, String category_name) {
        this.radio_id = "";
        this.radio_name = "";
        this.radio_image = "";
        this.radio_url = "";
        this.category_name = "";
        this.isFavorite = false;
        adView = false;
        this.viewType = GeneralViewType.ITEM_RADIO;
        audioDuration = "";
        dataSave = "";

        this.radio_id = radio_id;
        this.radio_name = radio_name;
        this.radio_image = radio_image;
        this.radio_url = radio_url;
        this.category_name = category_name;
    }

    /**
     * Fills only radio_id; because equals compares radio_id alone, such an instance equals any
     * full item with the same id.
     */
    public ItemRadio(String radio_id) {
        this.radio_id = "";
        this.radio_name = "";
        this.radio_image = "";
        this.radio_url = "";
        this.category_name = "";
        this.isFavorite = false;
        adView = false;
        this.viewType = GeneralViewType.ITEM_RADIO;
        audioDuration = "";
        dataSave = "";

        this.radio_id = radio_id;
    }

    /**
     * Sets only the adView flag; all text fields stay empty and viewType stays ITEM_RADIO.
     */
    public ItemRadio(Boolean adView) {
        this.radio_id = "";
        this.radio_name = "";
        this.radio_image = "";
        this.radio_url = "";
        this.category_name = "";
        this.isFavorite = false;
        this.adView = false;
        this.viewType = GeneralViewType.ITEM_RADIO;
        this.audioDuration = "";
        this.dataSave = "";

        this.adView = adView;
    }

    /**
     * Sets favorite state and view type together and returns this, so the result of
     * setAdaptive(true, type) can be used directly as the item.
     */
    public ItemRadio setAdaptive(Boolean isFavorite, GeneralViewType viewType) {
        this.isFavorite = isFavorite;
        this.viewType = viewType;
        return this;
    }

    public String getAudioDuration() {return audioDuration;}

    public void setAudioDuration(String audioDuration) {this.audioDuration = audioDuration;}

    public String getDataSave() {
        return dataSave;
    }

    public void setDataSave(String dataSave) {
        this.dataSave = dataSave;
    }

    public GeneralViewType getViewType() {
        return viewType;
    }

    public void setViewType(GeneralViewType viewType) {
        this.viewType = viewType;
    }

    public void setIsFavorite(Boolean bool) {
        this.isFavorite = bool;
    }

    public Boolean getFavorite() {
        return isFavorite;
    }

    /**
     * Leaves out viewType, audioDuration, dataSave, id and genreList.
     */
    @Override
    public String toString() {
        return "ItemRadio{" +
                "radio_id='" + radio_id + '\'' +
                ", radio_name='" + radio_name + '\'' +
                ", radio_image='" + radio_image + '\'' +
                ", radio_url='" + radio_url + '\'' +
                ", category_name='" + category_name + '\'' +
                ", isFavorite=" + isFavorite +
                ", adView=" + adView +
                '}';
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRadio_id() {
        return radio_id;
    }

    public void setRadio_id(String radio_id) {
        this.radio_id = radio_id;
    }

    public String getRadio_name() {
        return radio_name;
    }

    public void setRadio_name(String radio_name) {
        this.radio_name = radio_name;
    }

    public String getRadio_image() {
        return radio_image;
    }

    public void setRadio_image(String radio_image) {
        this.radio_image = radio_image;
    }

    public String getRadio_url() {
        return radio_url;
    }

    public void setRadio_url(String radio_url) {
        this.radio_url = radio_url;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public ItemRadio changeName(String name) {
        radio_name = name;
        return this;
    }

    /**
     * getClass is compared rather than instanceof, so a subclass instance never equals a plain
     * ItemRadio. Two items with null radio_id are equal, since Objects.equals treats two nulls as
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ItemRadio itemRadio = (ItemRadio) o;
        return Objects.equals(radio_id, itemRadio.radio_id);
    }

    /**
     * Hashes radio_id only, matching equals; changing radio_id with setRadio_id while the item is
     * in a hash set or is a map key makes later lookups miss it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(radio_id);
    }
}
