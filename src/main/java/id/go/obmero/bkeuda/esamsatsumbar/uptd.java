/*
 * Immutable record of one uptd entry's id, name, address and phone, all strings set in the
 * constructor. UptdAdapter shows the last three and passes the id on when a card is tapped.
 */
package id.go.obmero.bkeuda.esamsatsumbar;

public class uptd {
    private String idupt, namaupt, alamatupt, telp;


    public uptd(String idupt, String namaupt, String alamatupt,String telp) {
        this.idupt = idupt;
        this.namaupt = namaupt;
        this.alamatupt = alamatupt;
        this.telp = telp;

    }

    public String getIdupt() {
        return idupt;
    }

    public String getNamaupt() {
        return namaupt;
    }

    public String getAlamatupt() {
        return alamatupt;
    }

    public String getTelp() {
        return telp;
    }
}
